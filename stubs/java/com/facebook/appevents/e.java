/* Stand-in for the Facebook SDK's app event queue (AppEventQueue, obfuscated name; not the real SDK). */
package com.facebook.appevents;

public final class e {
    private e() {
    }

    /** flush: there is no server to send to. */
    public static void a(i reason) {
    }
}
