package com.renmelin.manager;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.GoogleApiClient;
import com.renmelin.level.GameLevel;
import com.renmelin.scene.CoinText;
import com.renmelin.scene.RewardCounter;

import smash.world.bros.GameActivity;

/**
 * The game's shared state: the engine objects, the loaded art, fonts and sounds, and the running level. One
 * instance, there from the start; GameActivity fills it through prepareManager and its loading steps.
 */
public class GameManager {
    /**
     * The instance is created eagerly, so getInstance never returns null. Its fields, however,
     * stay empty until prepareManager runs.
     */
    private static GameManager instance = new GameManager();

    public org.andengine.b.a_2 engine;
    public GameActivity activity;
    public Context context;
    public Resources resources;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    public float cameraWidth;
    public float cameraHeight;

    // Play Games
    public GoogleApiClient apiClient;
    public boolean disablePlayServices;

    // Game state
    public GameLevel level;
    public boolean inMenu;
    public boolean transitioning;
    public boolean paused;
    public boolean gameRunning;
    public boolean levelCompleted;
    public boolean rateDismissed;
    public boolean isTrial;
    public int currentWorld;
    public int currentLevel;
    public boolean shopOpen;
    public boolean wideLayout;
    public boolean musicPlaying;
    /** The music that plays under the current screen. */
    public org.andengine.a.b.a_2 music;
    public CoinText coinText;
    public RewardCounter rewardCounter;
    /** Resumed with the activity. */
    public Resumable scoreText;

    // Splash, loading screen and level background
    public org.andengine.opengl.c.a.a.a_2 splashTexture;
    public org.andengine.opengl.c.c.b splashRegion;
    public org.andengine.opengl.c.a.a.c backgroundTexture;
    public org.andengine.opengl.c.c.b backgroundRegion;
    public org.andengine.opengl.c.a.a.c loadingTexture;
    public org.andengine.opengl.c.c.b loadingRegion;

    // Fonts
    public org.andengine.opengl.a.a loadingFont;
    public org.andengine.opengl.a.a largeFont;
    public org.andengine.opengl.a.a mediumFont;
    public org.andengine.opengl.a.a defaultFont;

    // Menu atlas (gfx/menu/)
    public org.andengine.opengl.c.a.a.c menuTexture;
    public org.andengine.opengl.c.c.b soundAdjustRegion;
    public org.andengine.opengl.c.c.c playBigRegion;
    public org.andengine.opengl.c.c.c videoRewardRegion;
    public org.andengine.opengl.c.c.c menuExitRegion;
    public org.andengine.opengl.c.c.c menuEffectsRegion;
    public org.andengine.opengl.c.c.c menuRateRegion;
    public org.andengine.opengl.c.c.c moreGamesRegion;
    public org.andengine.opengl.c.c.c menuSoundRegion;
    public org.andengine.opengl.c.c.c sliderButtonRegion;
    public org.andengine.opengl.c.c.c plusCoinsButtonRegion;
    public org.andengine.opengl.c.c.b coinBackgroundRegion;
    public org.andengine.opengl.c.c.c coinRegion;

    // Button atlas (gfx/)
    public org.andengine.opengl.c.a.a.c buttonTexture;
    public org.andengine.opengl.c.c.c buttonConfirmRegion;
    public org.andengine.opengl.c.c.c buttonCancelRegion;
    public org.andengine.opengl.c.c.c achievementsRegion;
    public org.andengine.opengl.c.c.c leaderboardsRegion;
    public org.andengine.opengl.c.c.c storeRegion;
    public org.andengine.opengl.c.c.c storeSmallRegion;
    public org.andengine.opengl.c.c.c storeIconsRegion;
    public org.andengine.opengl.c.c.c buyButtonRegion;

    // In-level art, read by the level's blocks, items and bosses
    public org.andengine.opengl.c.c.c starRegion;
    public org.andengine.opengl.c.c.c diamondRegion;
    public org.andengine.opengl.c.c.c powerRegion;
    public org.andengine.opengl.c.c.b mushroomRegion;
    public org.andengine.opengl.c.c.b balloonRegion;
    public org.andengine.opengl.c.c.c fireballRegion;
    public org.andengine.opengl.c.c.c blastRegion;
    public org.andengine.opengl.c.c.c shockwaveRegion;

    // Music
    public org.andengine.a.b.a_2 menuMusic;
    public org.andengine.a.b.a_2 world1Music;
    public org.andengine.a.b.a_2 castleMusic;
    public org.andengine.a.b.a_2 bossMusic;
    public org.andengine.a.b.a_2 cloudsBonusMusic;
    public org.andengine.a.b.a_2 waterBonusMusic;
    public org.andengine.a.b.a_2 undergroundBonusMusic;
    public org.andengine.a.b.a_2 starBonusMusic;

    // Sounds (mfx/)
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 coinSound;
    public org.andengine.a.c.a_2 jumpSound;
    public org.andengine.a.c.a_2 jumpWaterSound;
    public org.andengine.a.c.a_2 mushroomAppearSound;
    public org.andengine.a.c.a_2 mushroomCatchSound;
    public org.andengine.a.c.a_2 pipeEnterSound;
    public org.andengine.a.c.a_2 trampolineSound;
    public org.andengine.a.c.a_2 trampolineJumpSound;
    public org.andengine.a.c.a_2 gameOverSound;
    public org.andengine.a.c.a_2 hitBlockSound;
    public org.andengine.a.c.a_2 blockDestroyedSound;
    public org.andengine.a.c.a_2 playerDecreaseSound;
    public org.andengine.a.c.a_2 shotSound;
    public org.andengine.a.c.a_2 killedByBulletSound;
    public org.andengine.a.c.a_2 levelClearSound;
    public org.andengine.a.c.a_2 flagDownSound;
    public org.andengine.a.c.a_2 diamondSound;
    public org.andengine.a.c.a_2 iceBlockSound;
    public org.andengine.a.c.a_2 slidingBounceSound;
    public org.andengine.a.c.a_2 fallingBlockSound;
    public org.andengine.a.c.a_2 balloonSound;
    public org.andengine.a.c.a_2 birdStoneSound;
    public org.andengine.a.c.a_2 explosionSound;
    public org.andengine.a.c.a_2 ghostSound;
    public org.andengine.a.c.a_2 flyingFishSound;
    public org.andengine.a.c.a_2 highScoreSound;
    public org.andengine.a.c.a_2 runningTimeSound;
    public org.andengine.a.c.a_2 snowmanSound;
    public org.andengine.a.c.a_2 boss2GroundSound;

    /** Something on screen that picks up again when the activity resumes. */
    public interface Resumable {
        void resume();
    }

    public static GameManager getInstance() {
        return instance;
    }

    /**
     * This must run before anything reads the engine, activity, camera or size fields. All of them
     * are null or zero until then.
     */
    public static void prepareManager(org.andengine.b.a_2 engine, GameActivity activity, org.andengine.b.a.a_2 camera,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        GameManager manager = getInstance();
        manager.engine = engine;
        manager.activity = activity;
        // context and activity are the same object, so either one can be used where a Context is
        // needed.
        manager.context = activity;
        manager.resources = activity.getResources();
        manager.camera = camera;
        manager.vertexBufferObjectManager = vertexBufferObjectManager;
        // The camera's size is copied once here. A later change to the camera is not reflected in
        // cameraWidth or cameraHeight until prepareManager runs again.
        manager.cameraWidth = camera.i();
        manager.cameraHeight = camera.j();
    }

    // Level art (gfx/level/): the blocks, platforms, player and the HUD's buttons
    public org.andengine.opengl.c.a.a.c levelTexture;
    public org.andengine.opengl.c.c.c blockRegion;
    public org.andengine.opengl.c.c.c hiddenBlockRegion;
    public org.andengine.opengl.c.c.c hazardRegion;
    public org.andengine.opengl.c.c.c platformRegion;
    public org.andengine.opengl.c.c.b flagRegion;
    public org.andengine.opengl.c.c.b groundRegion;
    public org.andengine.opengl.c.c.c playerRegion;
    public org.andengine.opengl.c.c.c leftButtonRegion;
    public org.andengine.opengl.c.c.c rightButtonRegion;
    public org.andengine.opengl.c.c.c jumpButtonRegion;

    // Shop, sound settings and the reset dialog
    /** The open shop, or null. */
    public com.renmelin.level.ShopScene shopScene;
    /** The sound settings' slider track (gfx/menu/slider_bar.png). */
    public org.andengine.opengl.c.c.b sliderBarRegion;

    /** Tears a scene down; the menu, if it was that one, is built anew the next time it is shown. */
    public void disposeScene(org.andengine.c.c.e scene) {
        scene.n();
        // This is a reference comparison. Only the exact menu instance clears SceneManager's
        // field, and any other scene leaves it alone.
        if (scene == SceneManager.getInstance().menuScene) {
            SceneManager.getInstance().menuScene = null;
        }
    }

    // Bosses and the level's end: the enemy package's flag and sounds, the bosses' and the result screens' art
    public boolean bossActive;
    /** The boss music, which takes over from the level's (GameLevel.currentMusic) when a fight starts. */
    public com.renmelin.enemy.BossSound bossFightMusic;
    /** The attack sound that plays now, and the sounds of the bosses' runs, walks, charges, flights, leaps and falls. */
    public com.renmelin.enemy.BossSound currentAttack;
    public com.renmelin.enemy.BossSound attackA;
    public com.renmelin.enemy.BossSound attackB;
    public com.renmelin.enemy.BossSound chargeEffect;
    public com.renmelin.enemy.BossSound pathEffect;
    public com.renmelin.enemy.BossSound leapEffect;
    public com.renmelin.enemy.BossSound jumpEffect;
    public com.renmelin.enemy.BossSound landEffect;
    public org.andengine.opengl.c.a.a.c bossTexture;
    public org.andengine.opengl.c.c.c bossSheetRegion;
    public org.andengine.opengl.c.c.c sideBossRegion;
    public org.andengine.opengl.c.c.c starsRegion;
    public org.andengine.opengl.c.c.c replayButtonRegion;
    public org.andengine.opengl.c.c.c menuButtonRegion;
    public org.andengine.opengl.c.c.c nextButtonRegion;

    /**
     * Loads the level's art (gfx/level/) and the bosses', their shots' and the result screens' art (gfx/boss/) once,
     * and names the bosses' sounds; a level runs it as it is built.
     */
    public void loadLevelResources() {
        // The levelTexture check makes this run once per load cycle. levelTexture is set only
        // after the whole level atlas is built, and unloadLevelResources nulls it, so the next
        // level rebuilds both atlases and all the boss sounds.
        if (this.levelTexture != null) {
            return;
        }
        org.andengine.opengl.c.a.a.b.a("gfx/level/");
        // All fifteen level files below share this one 1024x512 atlas. A file that is added or
        // enlarged has to fit in it too.
        org.andengine.opengl.c.a.a.c texture = new org.andengine.opengl.c.a.a.c(this.activity.j(), 1024, 512,
                org.andengine.opengl.c.f.b);
        this.starRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "star.png", 1, 1);
        this.diamondRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "diamond.png", 1, 1);
        this.powerRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "power.png", 1, 1);
        this.mushroomRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "mushroom.png");
        this.balloonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "balloon.png");
        this.blockRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "block.png", 3, 1);
        this.hiddenBlockRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "hidden_block.png", 2, 1);
        this.hazardRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "hazard.png", 3, 1);
        this.platformRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "platform.png", 1, 1);
        this.flagRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "flag.png");
        this.groundRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "ground.png");
        this.playerRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "player.png", 3, 1);
        this.leftButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "left.png", 2, 1);
        this.rightButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "right.png", 2, 1);
        this.jumpButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "jump.png", 2, 1);
        // levelTexture is assigned only after every level region has been added. Until this point
        // the guard at the top still sees null.
        this.levelTexture = load(texture);
        // The boss atlas sets its own path before its regions, so its file names are not taken
        // from gfx/level/. Keep each path call ahead of that atlas's region calls.
        org.andengine.opengl.c.a.a.b.a("gfx/boss/");
        // This is a second, separate 1024x1024 atlas for the boss, shot and result-screen art. It
        // is kept in bossTexture so unloadLevelResources can release it apart from the level
        // atlas.
        texture = new org.andengine.opengl.c.a.a.c(this.activity.j(), 1024, 1024, org.andengine.opengl.c.f.b);
        this.bossSheetRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "boss.png", 6, 3);
        this.sideBossRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "side_boss.png", 5, 3);
        this.fireballRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "fireball.png", 1, 1);
        this.blastRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "blast.png", 1, 1);
        this.shockwaveRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "shockwave.png", 1, 1);
        this.starsRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "stars.png", 2, 1);
        this.replayButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "replay.png", 2, 1);
        this.menuButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "menu.png", 2, 1);
        this.nextButtonRegion = org.andengine.opengl.c.a.a.b.a(texture, this.activity, "next.png", 2, 1);
        this.bossTexture = load(texture);
        // This reads bossMusic and the sound fields as they are now. Those must already be loaded
        // when a level is built, or a wrapper is made around whatever the field holds then, which
        // may be null.
        this.bossFightMusic = new com.renmelin.enemy.BossSound(this.bossMusic);
        this.attackA = new com.renmelin.enemy.BossSound(this.ghostSound);
        this.attackB = new com.renmelin.enemy.BossSound(this.birdStoneSound);
        this.chargeEffect = new com.renmelin.enemy.BossSound(this.flyingFishSound);
        this.pathEffect = new com.renmelin.enemy.BossSound(this.snowmanSound);
        this.leapEffect = new com.renmelin.enemy.BossSound(this.slidingBounceSound);
        this.jumpEffect = new com.renmelin.enemy.BossSound(this.trampolineJumpSound);
        this.landEffect = new com.renmelin.enemy.BossSound(this.boss2GroundSound);
    }

    /** Packs the atlas's regions and loads it. */
    private static org.andengine.opengl.c.a.a.c load(org.andengine.opengl.c.a.a.c texture) {
        // The same texture is returned, so callers can build, load and store the atlas in a single
        // expression.
        try {
            texture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 1));
        } catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
            // The checked exception is rethrown unchecked, so callers need not declare it. A
            // failure here stops the level from being built.
            throw new IllegalStateException(e);
        }
        texture.f();
        return texture;
    }

    /** Leaving a level: its art is unloaded (the next level loads it again), its music stops, no fight is on. */
    public void unloadLevelResources() {
        // Either atlas may be null, for example when this runs before any level was loaded or runs
        // twice in a row. The null check makes repeated calls harmless.
        for (org.andengine.opengl.c.a.a.c texture : new org.andengine.opengl.c.a.a.c[] {this.levelTexture,
                this.bossTexture}) {
            if (texture != null) {
                texture.g();
            }
        }
        // Clearing both fields is what lets loadLevelResources run again, since its guard tests
        // levelTexture. A texture left set here would stop the next level from loading its art.
        this.levelTexture = null;
        this.bossTexture = null;
        // music stays null until some screen assigns it, so leaving a level before that must not
        // touch it.
        if (this.music != null) {
            this.music.stop();
        }
        // This is reset so the next level never starts with a fight still marked as on.
        this.bossActive = false;
    }
}
