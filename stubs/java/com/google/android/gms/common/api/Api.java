/* Stand-in for a Google Play services API key (not the real SDK). */
package com.google.android.gms.common.api;

/** Names a Play services API that a client is built with. */
public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
