package smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.StandInBillingService;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.obrovan.notification.receivers.FetchAlarmReceiver;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.pelvedex.imotracking.util.PrefsManager;
import com.renmelin.AppWidget;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.scene.LoadingScene;
import com.renmelin.scene.MenuScene;
import com.renmelin.scenes.BaseScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.StubServer;
import util.Inventory;
import util.PreferencesHelper;
import util.QueryInventoryRunnable;
import util.SoundSettings;

public class GameStartTest extends GameTest {
    @Test
    public void launchShowsSplashThenMenuWithBannerSocialContainerAndOneWelcomeBonus() {
        // Not launch(): the splash has to be checked at 100 ms, before the 2.5 s timer brings up
        // the menu.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        advance(100);
        SceneManager scenes = SceneManager.getInstance();
        assertTrue(scenes.activeScene instanceof LoadingScene);
        assertSame(scenes.activeScene, activity.getEngine().getScene());

        // 100 + 2400 = 2500 ms, the same game time launch() runs to reach the menu.
        advance(2400);
        assertTrue(scenes.activeScene instanceof MenuScene);
        assertSame(scenes.activeScene, activity.getEngine().getScene());
        assertNull(scenes.loadingScene);
        assertNotNull(ImoBannerAd.getInstance().bannerView.getParent());
        assertTrue(find(activity.getWindow().getDecorView(), LikeView.class).isShown());
        // A fresh start holds 500 coins, the welcome bonus.
        assertEquals(500, coins());
        assertEquals("Coins: 500", GameManager.getInstance().coinText.getText().toString());

        // A second GameActivity created over the same preferences must not pay the bonus again, so
        // the balance stays 500.
        Robolectric.buildActivity(GameActivity.class).create();
        assertEquals(500, coins());
        // The start also arms the notifications' campaign fetch.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        boolean fetchArmed = false;
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // An alarm whose saved intent has no component is passed over rather than failing the
            // search.
            ComponentName target = shadowOf(alarm.operation).getSavedIntent().getComponent();
            fetchArmed |= target != null && target.getClassName().equals(FetchAlarmReceiver.class.getName());
        }
        assertTrue(fetchArmed);
    }

    @Test
    public void backAndOtherKeysReachTheActiveScene() {
        launch();
        final List<String> seen = new ArrayList<>();
        // Set directly in place of the menu; the expected list shows back reaching loadScene and
        // any other key reaching handleKey.
        SceneManager.getInstance().activeScene = new BaseScene() {
            @Override
            public void initScene() {
            }

            @Override
            public void loadScene() {
                seen.add("back");
            }

            @Override
            public void unloadScene() {
            }

            @Override
            public int getSceneId() {
                return 0;
            }

            @Override
            public boolean handleKey(int keyCode, KeyEvent event) {
                seen.add("key " + keyCode);
                return true;
            }
        };
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(List.of("back", "key " + KeyEvent.KEYCODE_MENU), seen);
    }

    @Test
    public void pauseMutesAndResumeRestoresTheSoundSettings() {
        launch();
        // Only the music setting is written; after resume d() should read it back as 0.5 and c()
        // return to 1.
        SoundSettings.getInstance(activity).edit().putFloat("sound_music", 0.5f).apply();
        controller.pause();
        assertEquals(0f, activity.getEngine().d().getMasterVolume(), 0f);
        assertEquals(0f, activity.getEngine().c().getMasterVolume(), 0f);
        controller.resume();
        assertEquals(0.5f, activity.getEngine().d().getMasterVolume(), 0f);
        assertEquals(1f, activity.getEngine().c().getMasterVolume(), 0f);
    }

    @Test
    public void videoAndOfferRewardsPayTheRemoteAmountsAndRefreshTheCoinText() {
        launch();
        // The reward amounts come with the remote config, which arrives on a network thread.
        await(() -> PrefsManager.getInstance(activity).getAppConfig() != null);
        activity.showRewardedVideo();
        advance(100);
        // 500 + 40 for the video = 540; the offer then adds 60, giving 600.
        assertEquals(540, coins());
        ImoTrackingSdk.openOfferList(activity);
        // -1 is Activity.RESULT_OK.
        activity.onActivityResult(ImoTrackingSdk.OFFER_LIST_REQUEST, -1, null);
        assertEquals(600, coins());
        assertEquals("Coins: 600", GameManager.getInstance().coinText.getText().toString());
    }

    @Test
    public void rewardsPay50WithoutRemoteConfig() {
        // The config request fails, so both rewards pay 50: 500 + 50 + 50 = 600.
        server.on("GET tracker.example/api/v1/publishers/apps/\\d+/configs", c -> StubServer.error(1, "none"));
        launch();
        // No config will ever arrive to wait on, so this waits for the failed request itself.
        await(() -> !server.hits("GET tracker.example/api/v1/publishers/apps/\\d+/configs").isEmpty());
        advance(100);
        activity.showRewardedVideo();
        advance(100);
        activity.onActivityResult(ImoTrackingSdk.OFFER_LIST_REQUEST, -1, null);
        assertEquals(600, coins());
    }

    @Test
    public void inventoryRestoreLeavesOutAnOwnedItemWhoseSignatureFailsTheCheck() {
        bindStandInStore();
        StandInBillingService.ownForTest("unlock_world_2");
        try {
            launch();
            // The setup's own query runs on another thread; waiting for it leaves the helper idle
            // before the query below.
            await(() -> activity.billingHelper.setupDone && !activity.billingHelper.asyncInProgress);
            // The same query again, on this thread, so that its result is seen.
            Inventory[] restored = new Inventory[1];
            new QueryInventoryRunnable(activity.billingHelper, (result, inventory) -> restored[0] = inventory,
                    new Handler(Looper.getMainLooper())).run();
            // Lets the main-looper handler deliver the result into restored.
            advance(20);
            assertNull(restored[0].getPurchase("unlock_world_2"));
            assertFalse(activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("world_unlocked1", false));
        } finally {
            StandInBillingService.resetForTest();
        }
    }

    @Test
    public void playGamesResolvesAFailedConnectionOnceAndSubmitsTimesPlayedOnConnect() {
        // Seeded before launch so that the submission on connect has a known value, 7.
        PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).edit().putInt("timesPlayedGP", 7).apply();
        launch();
        IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        // The connection that fails at launch starts its resolution with request code 9001.
        assertEquals(9001, resolution.requestCode);
        GameManager.getInstance().apiClient.connect();
        advance(20);
        // A second failed connect starts no new resolution: the last request is still the same
        // object.
        assertSame(resolution, shadowOf(activity).getLastIntentSenderRequest());

        GoogleApiClient.setSignedInForTest(true);
        // Result OK for 9001 connects again, now signed in, and 7 goes to the trophies
        // leaderboard.
        activity.onActivityResult(9001, -1, null);
        advance(20);
        assertEquals(Long.valueOf(7), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_trophies)));
    }

    @Test
    public void widgetUpdateMakesItsLayoutOpenTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        assertEquals(AppWidget.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(update, 0).get(0).activityInfo.name);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(AppWidget.class, R.layout.activity_widget);
        widgets.getViewFor(id).findViewById(R.id.widgetLayout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Depth-first; the view itself counts, and the result is null when nothing in the tree
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
