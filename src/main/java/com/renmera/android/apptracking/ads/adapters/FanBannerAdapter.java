/*
 * Creates a banner view from the Facebook Audience Network library for the requested placement and
 * returns it to the caller without waiting for the ad's callbacks. One banner is kept per
 * placement, and asking for another placement releases the old view first. The listener reports
 * load and failure to adListener when one is set, and reports clicks through notifyBannerClicked.
 * The view's calls after setup and on release are posted to the main thread.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renmera.android.apptracking.ads.errors.FanErrorMapper;
import com.renmera.android.apptracking.ads.base.adapters.BaseBannerAdapter;
import com.renmera.android.apptracking.models.AdRequest2;

import java.util.Map;

public class FanBannerAdapter extends BaseBannerAdapter {

    private AdView bannerAd;

    public FanBannerAdapter(Context context) {
        super(context);
    }

    /**
     * Load a banner view
     */
    @Override
    public View loadBanner(AdRequest2 args, Map<String, Object> extras) {
        // A null id releases any current banner, because equals then fails, and the method returns
        // null.
        String placementId = args.bannerId;

        // Release banner if old and requested placements are different.
        if (bannerAd != null && !bannerAd.getPlacementId().equals(placementId))
            releaseBanner();

        // Create a new banner if null
        if (bannerAd == null && !TextUtils.isEmpty(placementId)) {
            // Placement id is valid, try to create new ad
            String sizeName = extras.containsKey("adsize") ? (String) extras.get("adsize") : "BANNER";
            AdSize adSize;
            // extras must not be null. A missing key gives "BANNER", a null value takes the else
            // branch, and any unlisted name such as "LARGE" gets the same size as "BANNER".
            if (!TextUtils.isEmpty(sizeName)) {
                // Unknown size names fall back to the standard banner
                switch (sizeName) {
                    case "BANNER_90":
                        adSize = AdSize.d;
                        break;
                    case "RECTANGLE_250":
                        adSize = AdSize.e;
                        break;
                    case "BANNER":
                    default:
                        adSize = AdSize.c;
                        break;
                }
            } else {
                adSize = AdSize.c;
            }

            // Create banner
            bannerAd = new AdView(context, placementId, adSize);
            bannerAd.setAdListener(new AbstractAdListener() {
                @Override
                public final void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    if (adListener != null) adListener.onBannerFailed(FanErrorMapper.mapError(adError));
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The loaded callback passes this adapter, not the view, to the listener.
                    if (adListener != null) adListener.onBannerLoaded(FanBannerAdapter.this);
                }

                @Override
                public final void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                    notifyBannerClicked();
                }
            });
        }

        // Request ad
        if (bannerAd != null) {
            // The view is captured in a local so the posted task still reaches it if releaseBanner
            // clears the field first.
            final AdView banner = bannerAd;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    banner.a();
                }
            });
        }

        return bannerAd;
    }

    @Override
    public void internalDestroy() {
        releaseBanner();
    }

    private void releaseBanner() {
        if (bannerAd != null) {
            final AdView banner = bannerAd;
            // The field is cleared at once, so a loadBanner call made before the posted task runs
            // already builds a new banner.
            bannerAd = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    banner.b();
                }
            });
        }
    }
}
