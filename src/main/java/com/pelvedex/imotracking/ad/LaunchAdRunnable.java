/*
 * Opens InterstitialAdActivity with the stored own-server ad and the requested orientation, then
 * clears singleAd and requests the next one through loadSingleAd. The ad goes into the intent
 * before the field is cleared, so the activity still receives it.
 */
package com.pelvedex.imotracking.ad;

import android.content.Context;
import android.content.Intent;

import com.pelvedex.imotracking.activity.InterstitialAdActivity;

public final class LaunchAdRunnable implements Runnable {

    final ImoInterstitialAd ad;
    final Context context;
    final int orientation;

    public LaunchAdRunnable(ImoInterstitialAd ad, Context context, int orientation) {
        this.ad = ad;
        this.context = context;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.putExtra("orientation", orientation);
        intent.putExtra("ad", ad.singleAd);

        context.startActivity(intent);

        ad.singleAd = null;
        ad.loadSingleAd(context);
    }
}
