package com.pelvedex.imotracking.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.TrackerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RewardedVideoManagerTest extends TrackerTest {
    @Test
    public void aRewardedVideoLoadsShowsPaysAndReloads() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        int[] rewards = {0};
        RewardedVideoManager manager = new RewardedVideoManager(game, "app", "rewarded-unit", () -> rewards[0]++);

        // Not loaded yet: the user is asked to try again.
        new ShowRewardedVideoRunnable(manager).run();
        assertEquals(game.getString(R.string.msg_try_rewarded_video_again), ShadowToast.getTextOfLatestToast());
        // Lets the pending load finish on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.rewardedVideoAd.isLoaded());

        new ShowRewardedVideoRunnable(manager).run();
        // Showing takes the loaded video at once.
        assertFalse(manager.rewardedVideoAd.isLoaded());
        // The reward and the next load both come on the main looper: one reward per show, and a
        // fresh video ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rewards[0]);
        assertTrue(manager.rewardedVideoAd.isLoaded());
    }
}
