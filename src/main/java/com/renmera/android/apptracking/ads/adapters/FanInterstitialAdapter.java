/*
 * Adapts an interstitial from the Facebook Audience Network library to the base interstitial
 * adapter. internalLoadAd replaces the ad when the placement changes and creates one when needed.
 * It then either posts a call on the ad to the main thread or reports it as loaded, and it fails
 * with code 3 while an interstitial is showing. show sets the showing flag, and
 * onInterstitialDismissed or a placement change clears it.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renmera.android.apptracking.ads.errors.FanErrorMapper;
import com.renmera.android.apptracking.ads.base.adapters.BaseInterstitialAdapter;
import com.renmera.android.apptracking.models.AdRequest2;

import java.util.Map;

public class FanInterstitialAdapter extends BaseInterstitialAdapter implements InterstitialAdListener {

    /**
     * Static, so it is shared by every instance: one interstitial showing makes all of them refuse
     * loads until it is dismissed or a placement change clears the flag.
     */
    private static boolean interstitialShown = false;
    private InterstitialAd interstitialAd;

    public FanInterstitialAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(AdRequest2 args, Map<String, Object> extras) {
        String placementId = args.interstitialId;

        // A changed or null placement drops the old ad; it is released on the main thread, as in
        // internalDestroy, and the shown flag is cleared, since a destroyed ad sends no dismiss.
        if (interstitialAd != null && !interstitialAd.a.equals(placementId)) {
            final InterstitialAd oldAd = interstitialAd;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    oldAd.b();
                }
            });
            interstitialAd = null;
            interstitialShown = false;
        }

        if (interstitialAd == null && !TextUtils.isEmpty(placementId)) {
            interstitialAd = new InterstitialAd(context, placementId);
            interstitialAd.c = this;
        }

        if (interstitialAd != null) {
            // While an interstitial is showing, the load fails with code 3 and nothing is called
            // on the ad.
            if (!interstitialShown) {
                // This is the same flag that isLoaded reports and show checks; when it is set, the
                // loaded event is sent at once instead of posting a call.
                if (!interstitialAd.b_3) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            interstitialAd.a();
                        }
                    });
                } else {
                    notifyInterstitialLoaded();
                }
            } else {
                this.notifyInterstitialFailed(3);
            }
        } else {
            this.notifyInterstitialFailed(3);
        }
    }

    @Override
    protected final void internalDestroy() {
        // The null check also runs in the posted task, so the field stays set until the main
        // thread reaches it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (interstitialAd != null) {
                    interstitialAd.b();
                    interstitialAd = null;
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.b_3;
    }

    @Override
    public void show() {
        if (interstitialAd.b_3) {
            // Set before the ad's call, so any load that arrives from here on is refused.
            interstitialShown = true;
            interstitialAd.c();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        interstitialShown = false;
        notifyInterstitialClosed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        notifyInterstitialFailed(FanErrorMapper.mapError(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        notifyInterstitialLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        notifyInterstitialClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
