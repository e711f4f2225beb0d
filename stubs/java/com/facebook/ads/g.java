/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

/**
 * The interstitial's listener (the code implements none of its calls).
 */
public interface g {
}
