/* Stand-in for the Facebook SDK's callback manager (CallbackManagerImpl, obfuscated name; not the real SDK). */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.e;

/** No Facebook dialog of these stand-ins waits for a result, so no result is handled. */
public final class f implements e {
    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
