/*
 * Requests a new interstitial for the shared ImoInterstitialAd whenever an AdMob ad is closed, so
 * the next one loads as soon as the last is dismissed; the other callbacks only defer to
 * AdListener.
 */
package com.pelvedex.imotracking.ad;

import com.google.android.gms.ads.AdListener;

public final class AdCloseListener extends AdListener {
    final ImoInterstitialAd ad;

    public AdCloseListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        ad.loadInterstitial();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
