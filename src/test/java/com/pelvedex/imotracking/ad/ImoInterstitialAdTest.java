package com.pelvedex.imotracking.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.activity.InterstitialAdActivity;
import com.pelvedex.imotracking.model.SingleAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ImoInterstitialAdTest extends TrackerTest {
    @Test
    public void ownInterstitialCountsDownThenATapSendsTheClickAndOpensTheAd() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        ImoInterstitialAd interstitial = ImoInterstitialAd.getInstance();
        interstitial.loadSingleAd(game);
        await(() -> interstitial.singleAd != null);
        SingleAd ad = interstitial.singleAd;
        assertEquals(101, ad.id);

        new LaunchAdRunnable(interstitial, game, ad.orientation).run();
        // Launching clears the loaded ad; the checks below use the copy kept in ad.
        assertNull(interstitial.singleAd);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), intent.getComponent().getClassName());

        InterstitialAdActivity screen = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
        View close = screen.findViewById(AppResources.id.close);
        TextView clock = screen.findViewById(AppResources.id.clock_countdown);
        // The countdown starts at 5 with the close button hidden.
        assertEquals("5", clock.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // Back is ignored during the countdown.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Six seconds cover the five-second countdown with one to spare; then close replaces the
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, clock.getVisibility());

        screen.findViewById(AppResources.id.image).performClick();
        String clicks = "PUT tracker.example/api/v1/publishers/apps/14/ads/101/clicks";
        await(() -> !server.hits(clicks).isEmpty());
        // The click reports the impression id the loaded ad carried.
        assertEquals(String.valueOf(ad.impressionId), server.hits(clicks).get(0).query.get("impressionId"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The tap opens the ad's tracking URL.
        assertEquals(ad.trackingUrl, opened.getDataString());
    }
}
