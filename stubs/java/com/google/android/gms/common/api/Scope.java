/* Stand-in for a Google Play services OAuth scope (not the real SDK). */
package com.google.android.gms.common.api;

/** Names an access scope that a client asks the user for. */
public final class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
