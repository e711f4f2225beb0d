package com.pelvedex.imotracking;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvedex.imotracking.model.RemoteConfig;
import com.pelvedex.imotracking.util.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImoTrackingSdkTest extends TrackerTest {
    @Test
    public void initFetchesTheRemoteConfigThatPrefsManagerServes() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        PrefsManager prefs = PrefsManager.getInstance(game);
        // The config arrives on network threads; await idles the main looper until it is stored.
        await(() -> prefs.getAppConfig() != null);

        // Exactly one config request for this test.
        assertEquals(1, server.hits("GET tracker.example/api/v1/publishers/apps/14/configs").size());
        RemoteConfig config = ImoTrackingSdk.getConfig();
        // The default is 50, so 40 shows the value came from the served config.
        assertEquals(40, config.getExtraInt("rewardedVideoCoins", 50));
    }
}
