/* Stand-in for a Google Play services API key (not the real SDK). */
package com.google.android.gms.common.api;

/** A Play services API that a client is built with. */
public final class Api {
}
