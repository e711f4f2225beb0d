package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.renmera.android.apptracking.ads.errors.FanErrorMapper;
import com.renmera.android.apptracking.ads.base.adapters.BaseNativeAdapter;
import com.renmera.android.apptracking.ads.base.layout.NativeAdLayout;
import com.renmera.android.apptracking.models.AdRequest2;

public class FanNativeAdAdapter extends BaseNativeAdapter implements AdListener {

    private NativeAd nativeAd;
    private boolean adLoaded;

    public FanNativeAdAdapter(Context context) {
        super(context);
    }

    @Override
    protected final void internalLoadAd(final AdRequest2 args) {
        final String placementId = args.nativeId;

        // The check runs now, but creation and loading are posted, so the ad object is built on
        // the main thread. A dropped ad is destroyed there too, as in internalDestroy, and the
        // adapter counts as not loaded until the new ad loads.
        if (nativeAd != null && !nativeAd.a.c_3.equals(placementId)) {
            final NativeAd oldAd = nativeAd;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    oldAd.b();
                }
            });
            nativeAd = null;
            adLoaded = false;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                if (nativeAd == null && !TextUtils.isEmpty(placementId)) {
                    // Placement id is valid
                    nativeAd = new NativeAd(context, placementId);
                    nativeAd.a(FanNativeAdAdapter.this);
                }

                if (nativeAd != null) {
                    // Checked on the main thread. An ad that is already loaded is reported again
                    // without a new request.
                    if (nativeAd.a.b()) {
                        notifyNativeLoaded();
                    } else {
                        nativeAd.a();
                    }
                } else {
                    notifyNativeFailed();
                }
            }
        });

    }

    @Override
    public boolean isAdLoaded() {
        // Cleared when the ad is dropped for another placement or destroyed.
        return adLoaded;
    }

    @Override
    public View render(NativeAdLayout nativeAdLayout) {
        if (isAdLoaded()) {
            // Inflated with no parent so the caller can attach it anywhere. Each layout view
            // id is optional, and a missing view is skipped.
            View adView = LayoutInflater.from(context).inflate(nativeAdLayout.layoutId, null);
            TextView title = (TextView) adView.findViewById(nativeAdLayout.titleViewId);
            TextView body = (TextView) adView.findViewById(nativeAdLayout.bodyViewId);
            TextView callToAction = (TextView) adView.findViewById(nativeAdLayout.callToActionViewId);
            ImageView icon = (ImageView) adView.findViewById(nativeAdLayout.iconViewId);
            ImageView cover = (ImageView) adView.findViewById(nativeAdLayout.coverViewId);
            ImageView mediaView = (ImageView) adView.findViewById(nativeAdLayout.mediaViewId);

            // Set ad-info
            nativeAd.a.u();
            if (title != null) title.setText(nativeAd.a.f());
            if (body != null) body.setText(nativeAd.a.g());
            if (callToAction != null) callToAction.setText(nativeAd.a.i());
            // Images are set only when both the target view and the ad asset exist.
            if (icon != null && nativeAd.c() != null) NativeAd.a(nativeAd.c(), icon);
            if (cover != null && nativeAd.d() != null) NativeAd.a(nativeAd.d(), cover);

            // Register views
            nativeAd.a.a(adView);

            // Media
            if (mediaView != null && nativeAd.e() != null)
                NativeAd.a(nativeAd.e(), mediaView);


            return adView;
        } else {
            return null;
        }
    }

    @Override
    protected final void internalDestroy() {
        // Execute on main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // Runs on the main thread. The field is cleared, so a later load for the same
                // placement builds a new ad.
                if (nativeAd != null) {
                    nativeAd.b();
                    nativeAd = null;
                    adLoaded = false;
                }
            }
        });
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The mapped error code is discarded. Listeners only receive a failure with no code.
        FanErrorMapper.mapError(adError);
        notifyNativeFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Set before notifying so isAdLoaded is already true for listeners.
        adLoaded = true;
        notifyNativeLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
