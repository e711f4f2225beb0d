/*
 * Shows the end-of-level panel and records the run. The constructor only builds a full-camera
 * child placed at half of this object's B() and D() values. showResult does the rest in order: it
 * marks the result ready and updates this level's entry in the per-world score string kept in
 * SaveDataHelper. It adds the run's counts to running totals in PreferencesHelper and, when the
 * Games client is connected, submits six leaderboards and requests achievement unlocks. It then
 * builds the panel's title objects and buttons, passes the menu, achievements and leaderboard
 * buttons to level.a and finally passes itself to level.c.
 */
package com.renmelin.levelcomplete;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.renmelin.R;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import util.PreferencesHelper;
import storage.SaveDataHelper;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {
    private Activity activity;
    /**
     * Best stored score for the current level as a string, reset to "0" at the start of every
     * showResult and replaced by the saved value only when the level already has an entry.
     */
    private String bestScore = "0";
    /**
     * False from construction until showResult sets it as its first step; the button handlers
     * created later in showResult check it before acting.
     */
    boolean resultReady = false;
    /**
     * Half of the camera width; the title, subtitle and buttons are placed at fixed offsets from
     * it.
     */
    private float centerX;
    /**
     * Copied from GameManager when the panel is built; showResult checks it for null and for a
     * connection before any Games call.
     */
    GoogleApiClient apiClient;

    public LevelCompleteScene(final org.andengine.opengl.d.e vbo) {
        super(0.0f, 0.0f, GameManager.getInstance().cameraWidth, GameManager.getInstance().cameraHeight, vbo);
        apiClient = GameManager.getInstance().apiClient;
        activity = GameManager.getInstance().activity;

        a(org.andengine.g.a.c.a_2.i);

        float width = GameManager.getInstance().cameraWidth;
        float height = GameManager.getInstance().cameraHeight;
        centerX = width / 2.0F;

        org.andengine.c.b.b background = new org.andengine.c.b.b(this.B() / 2.0F, this.D() / 2.0F, width, height, vbo);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.j(0.5F);

        this.c(background);

        this.j(0.0F);
    }

    /**
     * levelNumber is expected from 1 up; with 0 the slot index is -1, and a non-empty world string
     * then makes the else branch throw ArrayIndexOutOfBoundsException.
     */
    public final void showResult(final GameLevel level, final org.andengine.b.a.b camera, final int levelNumber, final int score, final int targetScore, final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocks) {
        resultReady = true;
        // The GameManager flag is set at the very start, before any storage or parsing step that
        // could throw.
        GameManager.getInstance().levelCompleted = true;

            bestScore = "0";

            SaveDataHelper saveFile = SaveDataHelper.getInstance(GameManager.getInstance().activity);
            String rebuiltPoints = "";
            String worldPoints = "";
            // Each level has a slot in its world's string: the world is (levelNumber - 1) / 20 and
            // the slot is (levelNumber - 1) % 20, so level 23 uses key points1, slot 2, and level
            // 20 uses points0, slot 19.
            String worldPointKey = "points" + ((levelNumber - 1) / 20);
            worldPoints = saveFile.getString(worldPointKey, "");
            // String.split drops trailing empty strings, so "850,3;900,2;" gives two entries, but
            // an empty stored value gives one empty entry, which the check further down treats as
            // no entries.
            String[] worldPointsArr = worldPoints.split(";");
            int levelsFinished = 0;

            PreferencesHelper pref = PreferencesHelper.getInstance(GameManager.getInstance().activity);
            SharedPreferences.Editor editor = pref.edit();

            // Score, enemies, blocks and hidden blocks from this run are added onto the totals
            // already stored under the GP keys.
            int totalscoreGoogleplay = pref.getInt("totalScoreGP");
            totalscoreGoogleplay += score;
            int enemiesGoogleplay = pref.getInt("enemiesKilledGP");
            enemiesGoogleplay += enemiesKilled;
            int blocksGoogleplay = pref.getInt("blocksDestroyedGP");
            blocksGoogleplay += blocksDestroyed;
            int hiddenGoogleplay = pref.getInt("hiddenBlocksGP");
            hiddenGoogleplay += hiddenBlocks;

            // Counts the entries in worlds 0 to 6 (140 levels); the result is what gets stored and
            // submitted as levels finished.
            int world = 0;
            // Runs before this level's entry is saved at the end of the method, so a level
            // completed for the first time is not in this count; for example, points0 with 20
            // entries and points1 with 3 gives 23. Empty strings are skipped because splitting
            // them would count one.
            for (; world < 7; ++world) {
                String points = saveFile.getString("points" + world, "");
                if (!points.equals("")) {
                    String entries[] = points.split(";");
                    levelsFinished += entries.length;
                }
            }

            // Written whether or not the client is connected, so the totals keep growing offline
            // and a later connected completion submits the accumulated values.
            editor.putInt("levelsFinishedGP", levelsFinished)
                    .putInt("totalScoreGP", totalscoreGoogleplay)
                    .putInt("coinsCollectedGP", coins)
                    .putInt("enemiesKilledGP", enemiesGoogleplay)
                    .putInt("blocksDestroyedGP", blocksGoogleplay)
                    .putInt("hiddenBlocksGP", hiddenGoogleplay)
                    .apply();

            if (apiClient != null && apiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_high_score), totalscoreGoogleplay);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_coins_collected), coins);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_blocks_destroyed), blocksGoogleplay);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_enemies_killed), enemiesGoogleplay);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_levels_finished), levelsFinished);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), hiddenGoogleplay);

            // The achievements check the running totals (coins is the balance).
            if (coins >= 600) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_collect_600_coins));
            }
            if (coins >= 1500) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_collect_1500_coins));
            }
            if (coins >= 11500) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_collect_11500_coins));
            }
            // Each threshold is tested on its own, so 1200 total enemies requests the 10, 100 and
            // 1000 unlocks together, and they are requested again on every later completion above
            // those totals.
            if (enemiesGoogleplay >= 10) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_kill_10_enemies));
            }
            if (enemiesGoogleplay >= 100) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_kill_100_enemies));
            }
            if (enemiesGoogleplay >= 1000) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_kill_1000_enemies));
            }
            if (enemiesGoogleplay >= 5000) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_kill_5000_enemies));
            }
            if (hiddenGoogleplay >= 5) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_find_5_secret_blocks));
            }
            if (hiddenGoogleplay >= 10) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_find_10_secret_blocks));
            }
            if (hiddenGoogleplay >= 25) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_find_25_secret_blocks));
            }
            if (hiddenGoogleplay >= 50) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_find_50_secret_blocks));
            }
            if (hiddenGoogleplay >= 100) {
                Games.Achievements.unlock(apiClient, activity.getString(R.string.achievement_find_100_secret_blocks));
            }
        }

        // A new entry is appended when the world string has fewer entries than slot + 1 or is
        // empty; for level 23 (slot 2) that means fewer than three entries. The entry goes at the
        // end of the string, not at the slot index.
        if (worldPointsArr.length < ((levelNumber - 1) % 20) + 1 || (worldPointsArr[0].equals(""))) {
            //create points array
            String stars = "1";
            // Stars come from the ratio to targetScore: 60% or more gives 2 and 80% or more gives
            // 3, so with a target of 1000 a score of 599 gets 1, 600 gets 2 and 800 gets 3.
            if (score >= targetScore * 6.0F / 10.0F) {
                stars = "2";
                if (score >= targetScore * 8.0F / 10.0F) {
                    stars = "3";
                }
            }

            // Every entry ends with a semicolon, so appending to an empty store gives "850,3;".
            worldPoints += score + "," + stars + ";";

        } else {
            //modify points
            bestScore = worldPointsArr[(levelNumber - 1) % 20].split(",")[0];
            // A score equal to or below the stored best leaves worldPoints as read, so the save
            // below writes back the same string.
            if (score > Integer.valueOf(bestScore)) {
                String stars = "1";
                if (score >= targetScore * 6.0F / 10.0F) {
                    stars = "2";
                    if (score >= targetScore * 8.0F / 10.0F) {
                        stars = "3";
                    }
                }

                worldPointsArr[(levelNumber - 1) % 20] = score + "," + stars;

                // Rejoins every entry with a trailing semicolon, matching the append format, so
                // later splits see the same layout.
                for (String s : worldPointsArr) {
                    rebuiltPoints += s + ";";
                }
                worldPoints = rebuiltPoints;
            }

        }

        // Saved even when nothing changed, after the leaderboard work above, under the same key
        // the string was read from.
        saveFile.edit().putString(worldPointKey, worldPoints).apply();

        b_2 title = new b_2(centerX, 400f, GameManager.getInstance().defaultFont, GameManager.getInstance().activity.getString(R.string.level_complete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);


        title.i(0.75f);

        this.c(title);


        b_2 subtitle = new b_2(centerX, 220f, GameManager.getInstance().defaultFont, GameManager.getInstance().activity.getString(R.string.level_complete_subheading), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameManager.getInstance().vertexBufferObjectManager);

        subtitle.i(0.60f);

        this.c(subtitle);


        final GameManager game = GameManager.getInstance();
        final org.andengine.opengl.d.e vertexBufferManager = game.vertexBufferObjectManager;

        final org.andengine.c.e.c replayButton = new org.andengine.c.e.c(centerX - 200f, -20f, game.replayButtonRegion, vertexBufferManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.e()) {
                    //down
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    //up
                    if (pressed == true) {
                        if (resultReady) {
                            game.camera.a(0.0F, 1200.0F, 704.0F);
                            game.camera.p = null;
                            game.camera.a(600.0F, 352.0F);

                            level.n();
                            GameManager.getInstance().gameRunning = false;

                            SceneManager.getInstance().loadLevel(game.engine, levelNumber);
                        }
                    }
                }
                return true;
            }
        };

        // Acts only in the f() branch after one e() event and only once resultReady is set; the
        // flag is never cleared, so a later f() event repeats the transition.
        final org.andengine.c.e.c menuButton = new org.andengine.c.e.c(centerX, -20f, game.menuButtonRegion, vertexBufferManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.e()) {
                    //down
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    //up
                    if (pressed == true) {
                        if (resultReady) {
                            game.camera.a((org.andengine.b.a.a.a_2) null);
                            game.camera.a(0.0F, 1200.0F, 704.0F);
                            game.camera.p = null;
                            game.camera.a(600.0F, 240.0F);

                            // Records the world of the finished level, e.g. level 23 gives (23 -
                            // 1) / 20 = 1, before the level resources are unloaded and the menu
                            // scene is loaded.
                            GameManager.getInstance().currentWorld = (levelNumber - 1) / 20;

                            GameManager.getInstance().unloadLevelResources();
                            level.n();

                            GameManager.getInstance().gameRunning = false;

                            SceneManager.getInstance().loadMenuScene(game.engine);
                        }
                    }
                }
                return true;
            }
        };

        final org.andengine.c.e.c nextLevelButton = new org.andengine.c.e.c(centerX + 200f, -20f, game.nextButtonRegion, vertexBufferManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.e()) {
                    //down
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    //up
                    if (pressed == true) {
                        if (resultReady) {
                            game.camera.a(0.0F, 1200.0F, 704.0F);
                            game.camera.p = null;
                            game.camera.a(600.0F, 352.0F);

                            GameManager.getInstance().unloadLevelResources();
                            level.n();

                            GameManager.getInstance().gameRunning = false;

                            SceneManager.getInstance().loadLevel(game.engine, levelNumber + 1);
                        }
                    }
                }
                return true;
            }
        };
        // Both buttons are 120 apart around centerX at y 520; when disablePlayServices is set they
        // are moved to x -1000 rather than left out, so they are still built, added and passed to
        // level.a.
        float achievementsButtonX = centerX - 60f;
        float leaderboardButtonX = centerX + 60f;

        if (GameManager.getInstance().disablePlayServices) {
            // move the achievements and leaderboard buttons off screen
            achievementsButtonX = -1000;
            leaderboardButtonX = -1000;
        }


        final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsButtonX, 520f, game.achievementsRegion, vertexBufferManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    //down
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    //up
                    if (pressed) {
                        // The click is logged to the activity and to ImoTrackingSdk before the
                        // connection check, so it is recorded whether or not the achievements
                        // screen opens.
                        GameManager.getInstance().activity.logEventWithContent("ACHIEVEMENT_CLICK", "GAME_COMPLETE");
                        ImoTrackingSdk.logItemEvent("ACHIEVEMENT_CLICK", "GAME_COMPLETE");
                        // When the client is not connected, this tap only starts connect(); the
                        // achievements screen needs a later tap made once the connection is up.
                        if (GameManager.getInstance().apiClient.isConnected()) {
                            // Request code 1234567 is what the activity's result handling receives
                            // for this screen; the leaderboard button uses 123456.
                            GameManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1234567);
                        } else {
                            GameManager.getInstance().apiClient.connect();
                        }

                    }
                }
                return true;
            }
        };

        final org.andengine.c.e.c leaderboardButton = new org.andengine.c.e.c(leaderboardButtonX, 520f, game.leaderboardsRegion, vertexBufferManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                if (pSceneTouchEvent.e()) {
                    //down
                    if (GameManager.getInstance().clickSound != null) {
                        GameManager.getInstance().clickSound.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    //up
                    if (pressed) {
                        GameManager.getInstance().activity.logEventWithContent("LEADER_BOARD_CLICK", "GAME_COMPLETE");
                        ImoTrackingSdk.logItemEvent("LEADER_BOARD_CLICK", "GAME_COMPLETE");
                        // Same pattern as the achievements button: a disconnected client gets a
                        // connect() call and the all-leaderboards screen opens only on a tap made
                        // while connected.
                        if (GameManager.getInstance().apiClient.isConnected()) {
                            GameManager.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameManager.getInstance().apiClient), 123456);
                        } else {
                            GameManager.getInstance().apiClient.connect();
                        }

                    }
                }
                return true;
            }
        };

        // The menu, achievements and leaderboard buttons become children of this panel and are
        // also passed to level.a.
        this.c(menuButton);

        achievementsButton.i(0.6f);
        leaderboardButton.i(0.6f);

        this.c(achievementsButton);
        this.c(leaderboardButton);

        level.a(menuButton);
        level.a(achievementsButton);
        level.a(leaderboardButton);

        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;

        this.b(camera.m(), camera.n() + 80f);

        // Runs last, after every child and button has been added to the panel.
        level.c(this);
    }
}
