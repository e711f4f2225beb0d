package com.pelvedex.imotracking.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.model.Ad;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderTest extends TrackerTest {
    @Test
    public void theLoaderHandsOnTheAdsOfItsType() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        // The listener gets one array per fetch; for this type the stub answers with a single ad,
        // id 201.
        AdLoader loader = new AdLoader(game, 2, 3);
        List<Ad[]> loaded = new ArrayList<>();
        loader.setListener(loaded::add);
        loader.fetchAds();
        await(() -> !loaded.isEmpty());
        assertEquals(1, loaded.get(0).length);
        assertEquals(201, loaded.get(0)[0].id);
    }
}
