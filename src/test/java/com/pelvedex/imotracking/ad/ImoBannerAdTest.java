package com.pelvedex.imotracking.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.widget.BannerAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImoBannerAdTest extends TrackerTest {
    @Test
    public void theBannerIsOwnNetworkOrAdMobByTheConfigPercentages() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        // chooseBannerType reads the fetched config, so the config must be there first.
        await(() -> ImoTrackingSdk.getConfig() != null);
        ImoBannerAd banner = ImoBannerAd.getInstance();

        // bannerAdPercents 100: the own network's banner fetches, shows and counts its ad.
        banner.bannerType = banner.chooseBannerType();
        assertEquals(1, banner.bannerType);
        BannerAdView own = new BannerAdView(game);
        // -2 is WRAP_CONTENT and 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 + 1): the
        // banner sits at the bottom centre.
        game.addContentView(own, new FrameLayout.LayoutParams(-2, -2, 81));
        banner.bannerView = own;
        banner.refreshBanner();
        // Hiding, then showing again must still leave it visible and count its impression.
        banner.hideBanner();
        banner.showBanner();
        await(() -> !server.hits("PUT .*/apps/14/ads/201/impressions").isEmpty());
        assertEquals("1", server.hits("GET .*/apps/14/ads/types/2").get(0).query.get("adSize"));
        assertEquals(View.VISIBLE, own.getVisibility());
        own.performClick();
        await(() -> !server.hits("PUT .*/apps/14/ads/201/clicks").isEmpty());
        assertEquals("http://tracker.example/go/201", shadowOf(game).getNextStartedActivity().getDataString());

        // bannerAdPercents 0: primaryBannerAds (2), an AdMob view sized by refreshBanner.
        ImoTrackingSdk.getConfig().bannerAdPercents = 0;
        banner.bannerType = banner.chooseBannerType();
        assertEquals(2, banner.bannerType);
        AdView adMob = new AdView(game);
        adMob.setAdUnitId(ImoTrackingSdk.getBannerAdUnitId(game, "default-unit"));
        game.addContentView(adMob, new FrameLayout.LayoutParams(-2, -2, 81));
        banner.bannerView = adMob;
        banner.refreshBanner();
        adMob.loadAd(new AdRequest.Builder().build());
        banner.hideBanner();
        // The hide takes effect only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adMob.getVisibility());
    }
}
