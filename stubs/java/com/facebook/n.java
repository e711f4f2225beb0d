/* Stand-in for the Facebook SDK's setup (FacebookSdk, obfuscated name; not the real SDK). */
package com.facebook;

import android.content.Context;

public final class n {
    private n() {
    }

    /** sdkInitialize: these stand-ins need no setup. */
    public static void a(Context context) {
    }
}
