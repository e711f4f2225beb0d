/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal;

/**
 * The placement an ad size is served in.
 */
public enum g_2 {
    INTERSTITIAL
}
