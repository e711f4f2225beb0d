/*
 * Initialises Unity Ads from the config and shows the "video" placement only if it is ready,
 * otherwise doing nothing. Unlike showUnityAd it calls UnityAds.show directly on whatever thread
 * runs it, without runOnUiThread.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;

import com.pelvedex.imotracking.ImoTrackingSdk;
import com.unity3d.ads.UnityAds;

public final class UnityShowRunnable implements Runnable {

    final ImoInterstitialAd ad;
    final Activity activity;

    public UnityShowRunnable(ImoInterstitialAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImoTrackingSdk.initUnityAdsFromConfig(activity);
        if (UnityAds.isReady()) {
            UnityAds.show(activity, "video");
        }
    }
}
