/*
 * Holds the one banner shared across the app: bannerType and bannerView are public fields set from
 * outside, and chooseBannerType draws the type from remote config. showBanner, hideBanner and
 * refreshBanner act on bannerView according to bannerType, so both fields must describe the same
 * banner. Show and hide post their work to the view so it runs on the view's UI thread.
 */
package com.pelvedex.imotracking.ad;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.model.RemoteConfig;
import com.pelvedex.imotracking.widget.BannerAdView;

import java.util.Random;

public class ImoBannerAd {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImoBannerAd instance;
    public View bannerView;
    private Random random = new Random();
    public String adUnitId;
    public int bannerType;

    public static ImoBannerAd getInstance() {
        if (instance == null) {
            synchronized (ImoBannerAd.class) {
                if (instance == null) {
                    instance = new ImoBannerAd();
                }
            }
        }

        return instance;
    }

    private ImoBannerAd() {

    }

    // 1: own ad network banner, 2: AdMob banner.
    public final int chooseBannerType() {
        RemoteConfig config = ImoTrackingSdk.getConfig();

        int bannerAdPercents = config != null ? config.bannerAdPercents : 0;
        // nextInt(100) + 1 ranges 1 to 100, so bannerAdPercents 30 picks type 1 on about 30 of
        // every 100 draws; 0 or a missing config never picks it, 100 always does.
        if ((random.nextInt(100) + 1) <= bannerAdPercents) {
            return 1;
        }

        // Otherwise the config's primaryBannerAds decides, or type 2 when there is no config.
        return config != null ? config.primaryBannerAds : 2;
    }

    public final void showBanner() {
        if (bannerView != null) {
            bannerView.post(new Runnable() {
                @Override
                public final void run() {
                    switch (bannerType) {
                        // An AdMob banner is resumed and then falls through to be made visible
                        // like type 1; any other type is left as it is.
                        case 2:
                            ((AdView) bannerView).resume();
                        case 1:
                            bannerView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
    }

    public final void hideBanner() {
        if (bannerView != null) {
            bannerView.post(new Runnable() {
                @Override
                public final void run() {
                    switch (bannerType) {
                        // An AdMob banner is paused and then falls through to be hidden like type
                        // 1.
                        case 2:
                            ((AdView) bannerView).pause();
                        case 1:
                            bannerView.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
    }

    public final void refreshBanner() {
        // Sizes the view built for the type already chosen (bannerType); drawing again could pick
        // the other type, whose cast below would throw.
        if (bannerType == 1) {
            ((BannerAdView) bannerView).setAdSize(1);
            // requestLayout makes the view measure again so the new size takes effect.
            bannerView.requestLayout();
        } else if (bannerType == 2) {
            ((AdView) bannerView).setAdSize(AdSize.BANNER);
        }
    }
}
