package smash.world.bros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.scene.MenuScene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import storage.SaveDataHelper;

public class MenuSceneTest extends GameTest {
    @Test
    public void playOpensTheFirstUnfinishedLevelAndStopsTheMenuMusic() {
        // Two finished entries in points0, so play is expected to open level 3, the first
        // unfinished.
        SaveDataHelper.getInstance(RuntimeEnvironment.getApplication()).edit().putString("points0", "100,3;200,2;").apply();
        launch();
        assertTrue(GameManager.getInstance().menuMusic.isPlaying());
        // (600, 330) is the play button in camera units.
        tap(600, 330);
        assertTrue(SceneManager.getInstance().activeScene instanceof GameLevel);
        assertEquals(3, GameManager.getInstance().currentLevel);
        assertFalse(GameManager.getInstance().inMenu);
        assertFalse(GameManager.getInstance().menuMusic.isPlaying());
    }

    @Test
    public void videoRewardPlaysTheRewardedVideoUntilTheDailyLimit() {
        launch();
        await(() -> com.pelvedex.imotracking.ImoTrackingSdk.getConfig() != null);
        // Five videos at 40 coins each: 500 + 200 = 700, after which the counter reads 0.
        for (int i = 0; i < 5; i++) {
            tap(170, 330);
        }
        assertEquals(500 + 5 * 40, coins());
        assertEquals("0", GameManager.getInstance().rewardCounter.getText().toString());
        // A sixth tap is over the limit: it pays nothing and shows the limit toast.
        tap(170, 330);
        assertEquals(700, coins());
        assertEquals(activity.getString(R.string.limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePageAndMoreGamesTheTopCharts() {
        launch();
        tap(330, 90);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=smash.world.bros", rate.getDataString());
        tap(480, 90);
        // Play Games' failed connection may start its sign-in screen meanwhile: look for the charts among the starts.
        String[] started = {""};
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started[0] = next.getComponent().getClassName();
            }
            return started[0].endsWith("TopChartActivity");
        });
    }

    @Test
    public void exitAsksFirstAndBackAndCancelCloseTheQuestion() {
        launch();
        MenuScene menu = SceneManager.getInstance().menuScene;
        // Exit at the top right opens the question as a child scene of the menu.
        tap(1130, 640);
        assertNotNull(menu.getChildScene());
        // (720, 352) cancels the question; (480, 352) confirms it and finishes the activity.
        tap(720, 352);
        assertNull(menu.getChildScene());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(menu.getChildScene());
        // While the question is open, the play button's spot starts no level: the menu stays the
        // active scene.
        tap(600, 330);
        assertTrue(SceneManager.getInstance().activeScene instanceof MenuScene);
        assertFalse(activity.isFinishing());
        tap(480, 352);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void achievementsAndLeaderboardsSignInFirstThenOpenPlayGames() {
        launch();
        GoogleApiClient.setSignedInForTest(true);
        // The first tap only connects Play Games; only the second opens the achievements.
        tap(870, 90);
        assertTrue(GameManager.getInstance().apiClient.isConnected());
        tap(870, 90);
        IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
        tap(1020, 90);
        IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", leaderboards.intent.getAction());
    }
}
