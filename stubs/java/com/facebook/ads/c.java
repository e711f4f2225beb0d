/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

/**
 * An ad size; b is the interstitial (full screen).
 */
public final class c {
    public static final c b = new c();

    private c() {
    }
}
