package com.renmelin.levelcomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.renmelin.enemy.BossLevelTest;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import storage.SaveDataHelper;
import util.PreferencesHelper;

/**
 * The end of a boss level: the defeat's saves and unlocks, the per-level popup and the game-complete overlay; and the
 * package's scenes that no screen opens (the wipe dialog, the scrolling layer), put on the menu.
 */
public class LevelCompleteTest extends BossLevelTest {
    // The camera stops where the fight started (centre x 1000): the popup's buttons on the screen.
    static final float RETRY_X = 400f, MENU_X = 600f, NEXT_X = 800f, BUTTONS_Y = 130f;
    /**
     * The Play Games buttons sit above the popup row.
     */
    static final float ACHIEVEMENTS_X = 540f, LEADERBOARDS_X = 660f, GAMES_Y = 600f;

    @Test
    public void defeatSavesTheWorldUnlocksAchievementsAddsTheBonusesAndShowsTheResult() {
        // Signed in before the fight, so the defeat's achievements and score reach Games.
        GoogleApiClient.setSignedInForTest(true);
        open(20);
        defeatBoss();
        assertTrue(this.boss.dying);
        assertTrue(this.level.finished);
        assertSame(this.level, this.level.levelCompleteScene.getParent());
        // 7000 plus three 500 bonuses makes 8500, which is also the saved points0, totalScoreGP
        // and leaderboard score.
        assertEquals(7000 + 3 * 500, this.level.score);
        SaveDataHelper save = SaveDataHelper.getInstance(this.activity);
        assertTrue(save.getBoolean("world_unlocked1"));
        assertEquals("8500,3;", save.getString("points0", ""));
        assertTrue(Games.Achievements.unlocked.contains("achievement_complete_world_1"));
        assertTrue(Games.Achievements.unlocked.contains("achievement_level_2_1"));
        assertEquals(8500, PreferencesHelper.getInstance(this.activity).getInt("totalScoreGP"));
        assertEquals(Long.valueOf(8500), Games.Leaderboards.scores.get("leaderboard_high_score"));
        int lit = 0;
        String shown = "";
        for (int i = 0; i < this.level.levelCompleteScene.getChildCount(); i++) {
            Object child = this.level.levelCompleteScene.getChildByIndex(i);
            // Only f children that are not buttons (c) are counted; three of them must have aM 0.
            if (child instanceof org.andengine.c.e.f && !(child instanceof org.andengine.c.e.c)) {
                lit += ((org.andengine.c.e.f) child).aM == 0 ? 1 : 0;
            } else if (child instanceof org.andengine.c.f.b_2) {
                shown += ((org.andengine.c.f.b_2) child).getText() + "|";
            }
        }
        assertEquals(3, lit);
        assertTrue(shown, shown.contains("8500") && shown.contains("New record!"));
    }

    @Test
    public void milestoneAchievementsCountTheRunningTotals() {
        GoogleApiClient.setSignedInForTest(true);
        open(20);
        // The running totals are already at 100 kills and 5 hidden blocks.
        PreferencesHelper.getInstance(this.activity).edit().putInt("enemiesKilledGP", 100).putInt("hiddenBlocksGP", 5)
                .apply();
        defeatBoss();
        assertTrue(Games.Achievements.unlocked.contains("achievement_kill_100_enemies"));
        assertTrue(Games.Achievements.unlocked.contains("achievement_find_5_secret_blocks"));
        // After clearing, the level 140 defeat must report both milestones again.
        Games.Achievements.unlocked.clear();
        open(140);
        defeatBoss();
        assertTrue(Games.Achievements.unlocked.contains("achievement_kill_100_enemies"));
        assertTrue(Games.Achievements.unlocked.contains("achievement_find_5_secret_blocks"));
    }

    @Test
    public void retryMenuAndNextDoWhatTheySay() {
        open(20);
        defeatBoss();
        GameLevel first = this.level;
        // Retry builds a new GameLevel with the same number.
        tap(RETRY_X, BUTTONS_Y);
        GameLevel retried = GameManager.getInstance().level;
        assertNotSame(first, retried);
        assertEquals(20, retried.levelNumber);
        // Each button leaves the level, so the boss is fought again before the next tap.
        open(20);
        defeatBoss();
        tap(MENU_X, BUTTONS_Y);
        assertSame(SceneManager.getInstance().menuScene, SceneManager.getInstance().activeScene);
        assertTrue(GameManager.getInstance().menuMusic.isPlaying());
        assertFalse(GameManager.getInstance().bossMusic.isPlaying());
        open(20);
        defeatBoss();
        tap(NEXT_X, BUTTONS_Y);
        assertEquals(21, GameManager.getInstance().level.levelNumber);
        assertSame(GameManager.getInstance().level, SceneManager.getInstance().activeScene);
    }

    @Test
    public void achievementsAndLeaderboardsConnectFirstThenOpenPlayGames() {
        open(20);
        defeatBoss();
        // Signed in only after the defeat. The first tap connects apiClient and only the second
        // opens the achievements.
        GoogleApiClient.setSignedInForTest(true);
        tap(ACHIEVEMENTS_X, GAMES_Y);
        assertTrue(GameManager.getInstance().apiClient.isConnected());
        tap(ACHIEVEMENTS_X, GAMES_Y);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", startedForResult().intent.getAction());
        tap(LEADERBOARDS_X, GAMES_Y);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", startedForResult().intent.getAction());
    }

    @Test
    public void theRatePromptsThreeAnswers() {
        open(20);
        defeatBoss();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(GameManager.getInstance().rateDismissed);
        // Cleared so the prompt shows again for the next answer.
        GameManager.getInstance().rateDismissed = false;
        open(20);
        defeatBoss();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SaveDataHelper.getInstance(this.activity).getBoolean("gameRated"));
        Intent market = first(shadowOf(this.activity)::getNextStartedActivity,
                i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("market://details?id=smash.world.bros", market.getDataString());
        // Cleared so the prompt returns. The neutral answer sets gameRated too, after which no
        // prompt shows.
        SaveDataHelper.getInstance(this.activity).edit().putBoolean("gameRated", false).apply();
        open(20);
        defeatBoss();
        answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(SaveDataHelper.getInstance(this.activity).getBoolean("gameRated"));
        open(20);
        defeatBoss();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void level140ShowsTheGameCompleteOverlayWithItsButtons() {
        GoogleApiClient.setSignedInForTest(true);
        open(140);
        defeatBoss();
        assertTrue(Games.Achievements.unlocked.contains("achievement_beat_the_game"));
        // Level 140 attaches no popup. Its result is shown by a LevelCompleteScene found in the
        // level.
        assertNull(this.level.levelCompleteScene.getParent());
        assertTrue(find(this.level, LevelCompleteScene.class).resultReady);
        tap(ACHIEVEMENTS_X, GAMES_Y);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", startedForResult().intent.getAction());
        tap(LEADERBOARDS_X, GAMES_Y);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", startedForResult().intent.getAction());
        // The overlay's menu button sits at y 60.
        tap(MENU_X, 60f);
        assertSame(SceneManager.getInstance().menuScene, SceneManager.getInstance().activeScene);
    }

    @Test
    public void theWipeDialogWipesOnlyOnAPressAndReleaseOfItsOk() {
        launch();
        SaveDataHelper save = SaveDataHelper.getInstance(this.activity);
        save.edit().putString("points0", "100,1;").apply();
        org.andengine.c.c.e menu = SceneManager.getInstance().menuScene;
        // Built by hand, since no screen opens this dialog.
        ConfirmDialogScene dialog = new ConfirmDialogScene(GameManager.getInstance().vertexBufferObjectManager, menu, menu);
        menu.c(dialog);
        // Its children: the backdrop, OK, cancel.
        float[] ok = dialog.getChildByIndex(1).getSceneCenterCoordinates();
        float[] cancel = dialog.getChildByIndex(2).getSceneCenterCoordinates();
        // The finger goes down 200 below OK and is lifted on it. Without a press on OK, nothing is
        // wiped.
        touch(MotionEvent.ACTION_DOWN, ok[0], ok[1] + 200);
        touch(MotionEvent.ACTION_UP, ok[0], ok[1]);
        advance(20);
        assertEquals("100,1;", save.getString("points0", ""));
        tap(cancel[0], cancel[1]);
        assertNull(dialog.getParent());
        // Once cancelled, a tap where OK was does nothing.
        tap(ok[0], ok[1]);
        assertEquals("100,1;", save.getString("points0", ""));
        menu.c(new ConfirmDialogScene(GameManager.getInstance().vertexBufferObjectManager, menu, menu));
        // A new dialog's OK, pressed and released, empties points0.
        tap(ok[0], ok[1]);
        assertEquals("", save.getString("points0", ""));
    }

    @Test
    public void aLayerWithoutACameraRunsInItsScene() {
        launch();
        // The layer is attached to the menu without a camera and must still be there after 100 ms.
        ScrollingLayer layer = new ScrollingLayer();
        SceneManager.getInstance().menuScene.c(layer);
        advance(100);
        assertSame(SceneManager.getInstance().menuScene, layer.getParent());
    }

    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog has to be showing; 20 ms lets the click's effects run.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        advance(20);
    }

    private IntentForResult startedForResult() {
        // The first activity started for a result with a Play Games action.
        return first(shadowOf(this.activity)::getNextStartedActivityForResult,
                s -> s.intent.getAction().startsWith("com.google.android.gms.games"));
    }
}
