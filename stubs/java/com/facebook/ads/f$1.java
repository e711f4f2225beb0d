/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

/**
 * Keeps the interstitial's state in step with its display controller.
 */
public class f$1 {
    private final f ad;

    public f$1(f ad) {
        this.ad = ad;
    }

    public void onLoaded() {
        ad.e = true;
    }

    public void onDismissed() {
        ad.f_3 = false;
    }
}
