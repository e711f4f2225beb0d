/*
 * Shows the AdMob interstitial if it is loaded; otherwise it tries Unity Ads, tries the Facebook
 * ad only when Unity could not queue a show, and requests a new AdMob interstitial. Nothing here
 * reloads after an AdMob show; that is left to loadInterstitial being called from a close listener
 * such as AdCloseListener.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;

public final class ShowInterstitialRunnable implements Runnable {

    final ImoInterstitialAd ad;
    final Activity activity;

    public ShowInterstitialRunnable(ImoInterstitialAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ad.interstitialAd.isLoaded()) {
            ad.interstitialAd.show();
        } else {
            if (!ad.showUnityAd(activity)) {
                ad.showFacebookAd(activity);
            }
            ad.loadInterstitial();
        }
    }

}
