package com.renmelin.scene;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.renmelin.level.ShopScene;
import com.renmelin.levelcomplete.SoundSettingsScene;
import com.renmelin.manager.SceneManager;
import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.scenes.BaseScene;

import smash.world.bros.R;
import storage.SaveDataHelper;

/**
 * The main menu: play, the rewarded video, the store, the coin balance, sound, rate, more games, exit (asked with
 * the confirm and cancel buttons), and the Play Games achievements and leaderboards.
 */
public class MenuScene extends BaseScene {
    // Set in initScene, which runs from BaseScene's constructor: no field initialisers here.
    private org.andengine.c.c.e exitDialog;

    @Override
    public void initScene() {
        org.andengine.opengl.d.e vbom = this.vertexBufferManager;
        // A 1200 by 704 background centred at 600, 352 covers the area from 0, 0 to 1200, 704.
        c(new org.andengine.c.e.e(600, 352, 1200, 704, this.game.backgroundRegion, vbom));
        c(new org.andengine.c.f.b_2(600, 590, this.game.largeFont, this.activity.getString(R.string.game_name), vbom));

        add(this, new Control(600, 330, this.game.playBigRegion) {
            @Override
            void onClick() {
                // nextLevel is worked out at click time, so progress saved since the menu was
                // built counts.
                SceneManager.getInstance().loadLevel(engine, nextLevel());
            }
        });
        add(this, new Control(170, 330, this.game.videoRewardRegion) {
            @Override
            void onClick() {
                // The limit is checked again on each click, so a video is not offered once today's
                // count has reached it.
                if (RewardCounter.watchedToday(activity) >= RewardCounter.dailyLimit()) {
                    // The Toast is posted to the UI thread, where Android needs it shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.limit_reached, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    game.activity.showRewardedVideo();
                }
            }
        });
        // Kept on the game, because show() refreshes it each time the menu comes up.
        this.game.rewardCounter = new RewardCounter(170, 240, this.game.mediumFont, this.activity, vbom);
        c(this.game.rewardCounter);
        add(this, new Control(1030, 330, this.game.storeRegion) {
            @Override
            void onClick() {
                openShop(false);
            }
        });

        c(new org.andengine.c.e.e(200, 640, this.game.coinBackgroundRegion, vbom));
        c(new org.andengine.c.e.e(100, 640, this.game.coinRegion, vbom));
        // Kept on the game, because show() refreshes it, after the shop closes as well.
        this.game.coinText = new CoinText(230, 640, this.game.mediumFont, this.activity, vbom);
        c(this.game.coinText);
        add(this, new Control(380, 640, this.game.plusCoinsButtonRegion) {
            @Override
            void onClick() {
                openShop(true);
            }
        });
        add(this, new Control(1130, 640, this.game.menuExitRegion) {
            @Override
            void onClick() {
                showExitDialog();
            }
        });

        add(this, new Control(180, 90, this.game.menuSoundRegion) {
            @Override
            void onClick() {
                setChildScene(new SoundSettingsScene(vertexBufferManager, MenuScene.this, null), false, true, true);
            }
        });
        add(this, new Control(330, 90, this.game.menuRateRegion) {
            @Override
            void onClick() {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
        add(this, new Control(480, 90, this.game.moreGamesRegion) {
            @Override
            void onClick() {
                ImoTrackingSdk.openTopCharts(activity);
            }
        });
        // With Play Services disabled, neither button exists.
        if (!this.game.disablePlayServices) {
            add(this, new Control(870, 90, this.game.achievementsRegion) {
                @Override
                void onClick() {
                    // While not connected, a click only starts connecting, and the player taps
                    // again once it has connected.
                    if (game.apiClient.isConnected()) {
                        // This request code and the leaderboards one must differ from the billing
                        // requestCode, which IabHelper claims first.
                        activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.apiClient), 1234567);
                    } else {
                        game.apiClient.connect();
                    }
                }
            });
            add(this, new Control(1020, 90, this.game.leaderboardsRegion) {
                @Override
                void onClick() {
                    if (game.apiClient.isConnected()) {
                        activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.apiClient), 123456);
                    } else {
                        game.apiClient.connect();
                    }
                }
            });
        }

        this.exitDialog = new org.andengine.c.c.e();
        this.exitDialog.B = false;
        this.exitDialog.c(new org.andengine.c.f.b_2(600, 470, this.game.mediumFont,
                this.activity.getString(R.string.exit_question), vbom));
        // This button and the cancel one belong to the exit dialog, not the menu.
        add(this.exitDialog, new Control(480, 352, this.game.buttonConfirmRegion) {
            @Override
            void onClick() {
                // Confirming ends the whole activity, not just the menu.
                activity.finish();
            }
        });
        add(this.exitDialog, new Control(720, 352, this.game.buttonCancelRegion) {
            @Override
            void onClick() {
                W();
            }
        });
    }

    /** Called each time the menu comes up: fresh balances, and the menu music. */
    public void show() {
        this.game.coinText.update();
        this.game.rewardCounter.refresh();
        // Without menu music, the music fields are left as they were.
        if (this.game.menuMusic != null) {
            // game.music names the track now playing for other code.
            this.game.music = this.game.menuMusic;
            this.game.musicPlaying = true;
            this.game.menuMusic.g();
        }
    }

    /**
     * The shop over the menu, with the background of the current world: every offer, products first; or (coin +)
     * only the ways to get coins, the video and the offer wall first. Closing it brings the menu up again.
     */
    private void openShop(boolean coinOffers) {
        // coinOffers sets both the coin-only offer list and its ordering, so a coin + click gets
        // both and a store click gets neither.
        ShopScene shop = new ShopScene(this.camera, this.game, this.vertexBufferManager, this, this.engine, false,
                this.game.currentWorld, null, coinOffers, coinOffers);
        shop.closeListener = new ShopScene.OnCloseListener() {
            @Override
            public void onClose() {
                // Refreshes the coin and video balances after anything bought or earned in the
                // shop.
                show();
            }
        };
        setChildScene(shop, false, true, true);
    }

    private void showExitDialog() {
        setChildScene(this.exitDialog, false, false, true);
    }

    /**
     * The first level not finished yet, at most the last (140): each world w keeps one "score,stars;" entry per
     * finished level under "points" + w.
     */
    private int nextLevel() {
        SaveDataHelper saved = SaveDataHelper.getInstance(this.activity);
        int finished = 0;
        // The count stops at the first world with no entry, so worlds after a gap are not counted.
        // An entry such as "100,3;200,2;" splits into 2, since split drops the trailing empty
        // piece.
        for (int world = 0; !saved.getString("points" + world, "").isEmpty(); world++) {
            finished += saved.getString("points" + world, "").split(";").length;
        }
        // For example, 20 levels in world 0 and 5 in world 1 give 26; every level finished gives
        // 140.
        return Math.min(finished + 1, 140);
    }

    /** Back asks before leaving the game, or closes the question, or the shop as its close button does. */
    @Override
    public void loadScene() {
        // The shop is checked first; any other child, such as the exit question or sound settings,
        // just closes.
        if (getChildScene() instanceof ShopScene) {
            ((ShopScene) getChildScene()).closeScene();
        } else if (getChildScene() != null) {
            W();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void unloadScene() {
        n();
    }

    @Override
    public int getSceneId() {
        return SceneIds.MENU;
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Every control goes through here, so the one it is attached to is the same scene it is
     * registered on.
     */
    private static void add(org.andengine.c.c.e scene, Control control) {
        scene.c(control);
        scene.a(control);
    }

    /** A menu button: it clicks when pressed and acts when released on it. */
    private abstract class Control extends org.andengine.c.e.c {
        /**
         * Only a release on this same control clears pressed, so a press that is not released here
         * leaves it set, and a later release on the control still clicks.
         */
        private boolean pressed;

        Control(float x, float y, org.andengine.opengl.c.c.c region) {
            super(x, y, region, MenuScene.this.vertexBufferManager);
        }

        @Override
        public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
            super.a(event, x, y);
            // Click sound on press, action on release, so one tap sounds once and acts once.
            if (event.e()) {
                this.pressed = true;
                if (game.clickSound != null) {
                    game.clickSound.e();
                }
            } else if (event.f() && this.pressed) {
                this.pressed = false;
                onClick();
            }
            // Every touch on a control is reported as handled.
            return true;
        }

        abstract void onClick();
    }
}
