package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renmera.android.apptracking.ads.base.adapters.BaseNativeAdapter;
import com.renmera.android.apptracking.ads.base.layout.NativeAdLayout;
import com.renmera.android.apptracking.models.AdRequest2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdxNativeAdAdapter extends BaseNativeAdapter {

    private String adUnitId;
    private PublisherAdView adView;
    private boolean adLoaded;


    public AdxNativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    protected final void internalLoadAd(AdRequest2 args) {
        String adUnitId = args.nativeId;
        // A different non-empty ad unit id clears the stored one, so the next block builds a new
        // view. An empty incoming id keeps the current view.
        if (!TextUtils.isEmpty(this.adUnitId) && !TextUtils.isEmpty(adUnitId) && !this.adUnitId.equals(adUnitId)) {
            this.adUnitId = null;
        }

        // A view is only created when no unit id is stored. Repeated calls with the same id make
        // no new view and send no new request; a failed first load clears the stored id, so the
        // next call builds a new view and requests again.
        if (this.adUnitId == null && !TextUtils.isEmpty(adUnitId)) {
            // Create ad view. A view it replaces is destroyed on the main thread, as in
            // internalDestroy, and the new one is not loaded until its own onAdLoaded.
            if (adView != null) {
                final PublisherAdView oldView = adView;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        oldView.destroy();
                    }
                });
            }
            this.adUnitId = adUnitId;
            adLoaded = false;
            adView = new PublisherAdView(context);
            // FLUID lets the returned creative set its own height instead of a fixed banner size.
            adView.setAdSizes(AdSize.FLUID);
            adView.setAdUnitId(this.adUnitId);
            adView.setAdListener(new AdListener() {
                @Override
                public final void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public final void onAdFailedToLoad(int error) {
                    super.onAdFailedToLoad(error);
                    // Only a view that never loaded is given up, so a failed refresh keeps the shown ad.
                    if (!adLoaded) AdxNativeAdAdapter.this.adUnitId = null;
                    notifyNativeFailed();
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    // Set before notifying so listeners that call isAdLoaded or render see the ad
                    // as ready.
                    adLoaded = true;
                    notifyNativeLoaded();
                }
            });

            // Execute on main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    adView.loadAd(new PublisherAdRequest.Builder().build());
                }
            });
        }
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public View render(NativeAdLayout nativeAdLayout) {
        // Returns null until the current view has loaded. A view that loaded once stays loaded for
        // later calls.
        if (adLoaded) {
            // Remove ad from parent before returning it
            ViewParent adParent = adView.getParent();
            // A view can have only one parent. Detaching it lets the caller add the same view to a
            // new container without an IllegalStateException.
            if (adParent != null && adParent instanceof ViewGroup)
                ((ViewGroup) adParent).removeView(adView);

            return adView;
        } else {
            return null;
        }
    }

    @Override
    protected final void notifyNativeLoaded() {
        super.notifyNativeLoaded();
    }

    @Override
    protected final void internalDestroy() {
        if (adView != null) {
            // The view is destroyed and cleared on the main thread, so it stays non-null until the
            // posted task runs. The unit id is cleared too, so a later load builds a new view.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    adView.destroy();
                    adView = null;
                    adUnitId = null;
                }
            });
        }
    }
}
