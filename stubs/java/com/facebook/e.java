/* Stand-in for the Facebook SDK's callback manager interface (CallbackManager, obfuscated name; not the real SDK). */
package com.facebook;

import android.content.Intent;

/** Receives the activity results of Facebook dialogs; true when one was handled. */
public interface e {
    boolean a(int requestCode, int resultCode, Intent data);
}
