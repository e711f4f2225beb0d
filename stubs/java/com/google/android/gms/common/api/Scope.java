/* Stand-in for a Google Play services OAuth scope (not the real SDK). */
package com.google.android.gms.common.api;

/** An access scope that a client asks the user for. */
public final class Scope {
}
