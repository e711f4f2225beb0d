/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

import com.facebook.ads.internal.AdControllerListener;

/**
 * Keeps the interstitial's state in step with its display controller.
 */
public class f$1 implements AdControllerListener {
    private final f ad;

    public f$1(f ad) {
        this.ad = ad;
    }

    @Override
    public void onLoaded() {
        ad.e = true;
    }

    @Override
    public void onDismissed() {
        ad.f_3 = false;
    }
}
