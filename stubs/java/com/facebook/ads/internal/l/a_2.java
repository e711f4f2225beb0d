/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal.l;

/**
 * The kind of placement an adapter serves.
 */
public enum a_2 {
    INTERSTITIAL, BANNER, NATIVE, INSTREAM, REWARDED_VIDEO
}
