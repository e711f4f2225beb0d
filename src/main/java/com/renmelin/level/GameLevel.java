package com.renmelin.level;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.R;
import com.renmelin.entity.MotionConfig;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.objects.Block;
import com.renmelin.scenes.BaseScene;

import java.io.IOException;
import java.util.ArrayList;

import storage.SaveDataHelper;
import util.PreferencesHelper;

/**
 * A level: built from its TMX map, it holds the physics world, the player, the HUD and the lists its pieces use. Each
 * frame the world steps, then the level re-arms the blocks once the player falls and attaches the items the blocks
 * queued, then every piece runs its own hook. A 1 s timer counts the time down; at 0 the level ends. initScene builds
 * what every level has, the constructor the map's part, so no field here has an initialiser (BaseScene calls initScene
 * before they would run).
 */
public class GameLevel extends BaseScene {
    /**
     * Downward, in m/s². Worked: a jump at JUMP_SPEED 14 rises about 14² / (2 · 25) ≈ 3.9 m.
     */
    static final float GRAVITY = -25f;
    static final int LEVEL_SECONDS = 300;
    static final float BACK_TO_MENU_SECONDS = 3f;

    /** Stops everything but the player (category 128), e.g. enemies at the gap of a broken block. */
    public static final FixtureDef obstacleFixtureDef = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 128,
            (short) ~MotionConfig.CATEGORY);

    public Hud hud;
    public boolean gameOver;
    public int coins;

    public int levelNumber;
    public int score;
    /** Seconds left; the countdown's label is timeLabel. */
    public int countdown;
    /** The score a level is measured against (the result popup's stars): the map's "target". */
    public int targetScore;
    /** Blocks broken, hidden blocks found, enemies killed, bullets held. */
    public int blocksDestroyed;
    public int hiddenBlocksFound;
    public int enemyKills;
    public int bullets;
    /** A block may react to a hit; a hit clears it and the player's next fall sets it again. */
    public boolean canSpawn;
    public boolean finished;
    public boolean locked;
    public boolean defeatShown;
    public boolean deferredSpawn;

    public MotionConfig player;
    public org.andengine.d.a.a.e physicsWorld;
    public Timer timer;
    /** Items the blocks hand in; the level attaches them to itemLayer on its next update. */
    public ArrayList<org.andengine.c.b_2> pendingItems;
    /** The layer the items go to, behind the blocks. */
    public org.andengine.c.a_2 itemLayer;
    public ArrayList<org.andengine.c.b_2> enemies;
    /** The map's grid of blocks, [row][column] with row 0 at the top; occupancy is [column][row]. */
    public Block[][] blocks;
    public Object[][] occupancy;
    public SaveDataHelper preferences;
    public org.andengine.c.f.b_2 coinLabel;
    public org.andengine.c.f.b_2 scoreLabel;
    public org.andengine.c.f.b_2 timeLabel;
    public org.andengine.c.e.c jumpButton;
    public org.andengine.c.e.c leftButton;
    public org.andengine.c.e.c rightButton;
    public org.andengine.c.e.c storeButton;
    /** The level's end on a level without a boss: reaching it finishes the level (finishLevel). */
    public org.andengine.c.e.e flag;

    /**
     * The order matters: build makes the player before the carried-over state is applied to it,
     * and placeBosses wraps the music only after world1Music has become the current track.
     */
    public GameLevel(int levelNumber) {
        this.levelNumber = levelNumber;
        this.countdown = LEVEL_SECONDS;
        this.coins = PreferencesHelper.getInstance(this.activity).getInt("coinsCollectedGP");
        this.preferences = SaveDataHelper.getInstance(this.activity);
        org.andengine.d.b.n map;
        try {
            map = new org.andengine.d.b.c(this.activity.getAssets()).loadFromAsset(mapPath(levelNumber));
        } catch (IOException e) {
            // A missing or unreadable map aborts the level's construction with an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        build(map);
        // The power state and bullets that the previous level saved as it ended carry over.
        if (this.preferences.getInt("playerStateInLevel", 0) == levelNumber - 1) {
            this.player.powerUp(this.preferences.getInt("playerState", 0));
            this.bullets = this.preferences.getInt("bullets", 0);
        }
        updateHud();
        this.timeLabel.a(this.game.resources.getString(R.string.time_left) + "\n" + this.countdown);
        this.timer = new Timer(this);
        a(this.timer);
        // The previous track is paused before the swap, so two tracks never play together.
        if (this.game.music != null) {
            this.game.music.pause();
        }
        this.game.music = this.game.world1Music;
        if (this.game.music != null) {
            this.game.music.g();
        }
        placeBosses(map);
    }

    /** The map of level n: one placeholder map serves every level (README). */
    static String mapPath(int levelNumber) {
        return "tmx/level.tmx";
    }

    @Override
    public void initScene() {
        this.game.loadLevelResources();
        this.physicsWorld = new org.andengine.d.a.a.e(new Vector2(0f, GRAVITY), false);
        this.pendingItems = new ArrayList<org.andengine.c.b_2>();
        this.enemies = new ArrayList<org.andengine.c.b_2>();
        this.particles = new ArrayList<com.renmelin.entity.enemy.Particle>();
        this.canSpawn = true;
        // The world is registered before the level's own handler, so onLevelUpdate sees the bodies
        // after this frame's step.
        a(this.physicsWorld);
        a(new org.andengine.b.b.c() {
            @Override
            public void a_(float pSecondsElapsed) {
                onLevelUpdate();
            }

            @Override
            public void h_() {
            }
        });
        this.itemLayer = new org.andengine.c.a_2();
        c(this.itemLayer);
        this.hud = new Hud();
        org.andengine.opengl.a.a font = this.game.mediumFont;
        this.coinLabel = new org.andengine.c.f.b_2(160f, 660f, font, "", this.vertexBufferManager);
        this.scoreLabel = new org.andengine.c.f.b_2(600f, 660f, font, "", this.vertexBufferManager);
        this.timeLabel = new org.andengine.c.f.b_2(1060f, 640f, font, "", this.vertexBufferManager);
        this.hud.c(this.coinLabel);
        this.hud.c(this.scoreLabel);
        this.hud.c(this.timeLabel);
        this.leftButton = button(110f, this.game.leftButtonRegion);
        this.rightButton = button(270f, this.game.rightButtonRegion);
        this.jumpButton = button(1090f, this.game.jumpButtonRegion);
        this.storeButton = new org.andengine.c.e.c(850f, 650f, this.game.storeSmallRegion, this.vertexBufferManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Every touch on the button is consumed; openShop runs only for events where f()
                // is true.
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    openShop();
                }
                return true;
            }
        };
        this.hud.c(this.storeButton);
        this.hud.a(this.storeButton);
    }

    /**
     * The HUD's store button: the shop with every offer over the level, which stops meanwhile. The HUD and the music
     * leave with it; closing the shop puts the HUD back (zoomReset), resumes the music and shows the new balance.
     */
    private void openShop() {
        // Coins are written under the same key the constructor reads, so the balance also carries
        // into the next level.
        PreferencesHelper.getInstance(this.activity).edit().putInt("coinsCollectedGP", this.coins).apply();
        this.hud.c(-this.game.cameraHeight);
        if (this.game.music != null) {
            this.game.music.pause();
        }
        setChildScene(new ShopScene(this.camera, this.game, this.vertexBufferManager, this, this.engine, true,
                this.game.currentWorld, this.game.music, false, false), false, true, true);
    }

    private org.andengine.c.e.c button(float pX, org.andengine.opengl.c.c.c pRegion) {
        org.andengine.c.e.c button = new org.andengine.c.e.c(pX, 90f, pRegion, this.vertexBufferManager);
        this.hud.c(button);
        this.hud.a(button);
        return button;
    }

    /**
     * The tile layer's solid tiles become one static body per run in a row; the objects: "player" (where it
     * starts), "block" (an ItemBlock: its first property is its tier, a second names its reward), "hidden" (a
     * BonusBlockSprite two tiles square: its property names its reward), "hazard", "platform" (a DropTrigger) and, on a
     * level without a boss, "flag" (its end).
     * Walls stand at both ends; the camera follows the player inside the map.
     */
    private void build(org.andengine.d.b.n map) {
        int tileWidth = map.getTileWidth();
        int tileHeight = map.getTileHeight();
        float width = map.getWidth() * tileWidth;
        float height = map.getHeight() * tileHeight;
        this.blocks = new Block[map.getHeight()][map.getWidth()];
        this.occupancy = new Object[map.getWidth()][map.getHeight()];
        // The map needs a numeric "target" property; a missing or non-numeric value makes parseInt
        // throw.
        this.targetScore = Integer.parseInt(map.getProperties().getValue("target"));
        FixtureDef solid = org.andengine.d.a.a.d.a(1f, 0f, 0.5f, false, (short) 1, (short) -1);
        for (org.andengine.d.b.a layer : map.getLayers()) {
            for (int row = 0; row < layer.getHeight(); row++) {
                int start = -1;
                // col runs one past the last column, so a run that reaches the right edge is still
                // closed and built.
                for (int col = 0; col <= layer.getWidth(); col++) {
                    boolean filled = col < layer.getWidth() && layer.getTileGID(col, row) != 0;
                    if (filled && start < 0) {
                        start = col;
                    } else if (!filled && start >= 0) {
                        // Worked, with 32 px tiles and a run over columns 2 to 4: width 96, x = 64
                        // + 48 = 112. Row 0 of a 20-row map gives y = 640 - 16 = 624, because TMX
                        // rows count from the top.
                        float runWidth = (col - start) * tileWidth;
                        float x = start * tileWidth + runWidth / 2f;
                        float y = height - (row + 0.5f) * tileHeight;
                        org.andengine.d.a.a.d.a(this.physicsWorld, x, y, runWidth, tileHeight,
                                BodyDef.BodyType.StaticBody, solid);
                        c(new org.andengine.c.e.e(x, y, runWidth, tileHeight, this.game.groundRegion,
                                this.vertexBufferManager));
                        start = -1;
                    }
                }
            }
        }
        // Walls one tile wide sit just outside x 0 and x width and span the map's full height, so
        // neither the player nor a boss (mask includes 1) can leave sideways.
        org.andengine.d.a.a.d.a(this.physicsWorld, -tileWidth / 2f, height / 2f, tileWidth, height,
                BodyDef.BodyType.StaticBody, solid);
        org.andengine.d.a.a.d.a(this.physicsWorld, width + tileWidth / 2f, height / 2f, tileWidth, height,
                BodyDef.BodyType.StaticBody, solid);
        ArrayList<org.andengine.d.b.d> objects = new ArrayList<org.andengine.d.b.d>();
        for (org.andengine.d.b.e group : map.getObjectGroups()) {
            objects.addAll(group.getObjects());
        }
        // The player is made in a pass of its own, so a "platform" anywhere in the object list
        // gets a non-null player.
        for (org.andengine.d.b.d object : objects) {
            if ("player".equals(object.getType())) {
                this.player = new MotionConfig(object.getX() + object.getWidth() / 2f,
                        height - object.getY() - object.getHeight() / 2f, this.game.playerRegion,
                        this.vertexBufferManager, this.physicsWorld, this.jumpButton, this.leftButton,
                        this.rightButton);
            }
        }
        for (org.andengine.d.b.d object : objects) {
            float x = object.getX() + object.getWidth() / 2f;
            float y = height - object.getY() - object.getHeight() / 2f;
            // The cell comes from the object's top-left corner in TMX coordinates, so row 0 is the
            // top row. An object outside the map throws when the grid is indexed.
            int col = (int) (object.getX() / tileWidth);
            int row = (int) (object.getY() / tileHeight);
            if ("block".equals(object.getType())) {
                ItemBlock block = new ItemBlock(this, x, y, this.game.blockRegion, this.vertexBufferManager,
                        this.physicsWorld, solid, object, row, col);
                // With no property the tier is 0; otherwise the first property must parse as an
                // int. Each tier has three tiles: tier 2 starts at tile 6.
                block.tier = object.e.isEmpty() ? 0 : Integer.parseInt(object.e.get(0).b);
                block.frame = 3 * block.tier;
                block.aM = block.frame;
                this.blocks[row][col] = block;
                c(block);
            } else if ("hidden".equals(object.getType())) {
                BonusBlockSprite block = new BonusBlockSprite(this, x, y, this.game.hiddenBlockRegion,
                        this.vertexBufferManager, this.physicsWorld, solid, col, row, object);
                block.b(false);
                // Until it is revealed, the player passes through it and onGround ignores it.
                block.body.setActive(false);
                c(block);
            } else if ("hazard".equals(object.getType())) {
                ChaserSprite hazard = new ChaserSprite(this, x, y, this.game.hazardRegion, this.vertexBufferManager);
                hazard.body = org.andengine.d.a.a.d.a(this.physicsWorld, x, y, hazard.B(), hazard.D(),
                        BodyDef.BodyType.StaticBody, solid);
                c(hazard);
            } else if ("platform".equals(object.getType())) {
                c(new DropTrigger(this, x, y, this.game.platformRegion, this.vertexBufferManager, this.physicsWorld,
                        BodyDef.BodyType.StaticBody, solid, this.camera, this.player, 0));
            } else if ("flag".equals(object.getType()) && this.levelNumber % BOSS_EVERY != 0) {
                this.flag = new org.andengine.c.e.e(x, y, this.game.flagRegion, this.vertexBufferManager);
                c(this.flag);
            }
        }
        c(this.player);
        this.camera.a(0f, width, height);
        this.camera.a(true);
        this.camera.p = this.player;
        this.camera.a(this.hud);
    }

    private void onLevelUpdate() {
        if (this.player.body.getLinearVelocity().y < 0f) {
            this.canSpawn = true;
        }
        // Each pending item is attached once; the list is cleared after the loop rather than
        // during it, which would throw ConcurrentModificationException.
        for (org.andengine.c.b_2 item : this.pendingItems) {
            this.itemLayer.c(item);
        }
        this.pendingItems.clear();
        // The camera stops following while the level is locked or finished; finished also keeps
        // the flag from ending the level twice.
        this.camera.p = this.locked || this.finished ? null : this.player;
        if (this.flag != null && !this.finished && this.player.a(this.flag)) {
            finishLevel();
        }
    }

    /**
     * The player has reached the flag: the level ends as a boss's defeat ends it, without the boss's bonus, world
     * unlock and achievements. The player and the time stop, the flag-down sound plays, each life left adds 500, the
     * result shows (it saves the points and coins) and the player's state is saved for the next level.
     */
    void finishLevel() {
        this.finished = true;
        this.game.activity.logLevelEnded(this.levelNumber, true, -1);
        smash.world.bros.GameActivity.logLevelResult(this.levelNumber, true, -1);
        this.game.activity.tryShowInterstitialAd();
        this.player.stopMoving();
        this.timer.stop();
        if (this.game.flagDownSound != null) {
            this.game.flagDownSound.e();
        }
        // Worked: 3 lives add 1500.
        this.score += this.player.lives * 500;
        this.levelCompleteScene.showResult(this, this.camera, this.levelNumber, this.score, this.targetScore,
                this.coins, this.enemyKills, this.blocksDestroyed, this.hiddenBlocksFound);
        // Saved under this level's number, so the next level (levelNumber + 1) picks the state up
        // in its constructor.
        this.preferences.edit().putInt("playerState", this.player.powerLevel).putInt("playerStateInLevel",
                this.levelNumber).putInt("bullets", this.bullets).apply();
    }

    public void addScore(int points) {
        this.score += points;
        updateHud();
    }

    /** Shows the coins and the score. */
    public void updateHud() {
        this.coinLabel.a(this.game.resources.getString(R.string.coins) + " " + this.coins);
        this.scoreLabel.a(this.game.resources.getString(R.string.score_label) + " " + this.score);
    }

    /** The mushroom-caught sound. */
    static void playPickup() {
        if (GameManager.getInstance().mushroomCatchSound != null) {
            GameManager.getInstance().mushroomCatchSound.e();
        }
    }

    /** A revealed block joins the grid: as a solid block it fills its two by two cells. */
    void registerSprite(BonusBlockSprite sprite, boolean solid) {
        // A block at row r and column c fills rows r and r + 1 and columns c and c + 1, so it must
        // not sit in the grid's last row or column. A non-solid sprite is not registered at all.
        if (solid) {
            for (int row = sprite.row; row <= sprite.row + 1; row++) {
                for (int col = sprite.col; col <= sprite.col + 1; col++) {
                    this.blocks[row][col] = sprite;
                }
            }
        }
    }

    /** A broken block's four pieces fall and fade. */
    void breakBlock(float x, float y, int tier) {
        for (int i = 0; i < 4; i++) {
            // i = 0 and 1 sit 8 above the centre and i = 2 and 3 sit 8 below; even i go left. The
            // tile is the tier's third (tier 1 gives tile 5).
            org.andengine.c.e.f piece = new org.andengine.c.e.f(x + (i % 2 == 0 ? -8f : 8f), y + (i < 2 ? 8f : -8f),
                    this.game.blockRegion, this.vertexBufferManager);
            piece.aM = 3 * tier + 2;
            piece.i(0.5f);
            piece.a(new org.andengine.c.a.a_2(0.6f, 1f, 0f));
            piece.a(new org.andengine.c.a.l(0.6f, piece.A(), piece.A() - 200f, new org.andengine.c.a.h.a_2() {
                @Override
                public void a(Object pItem) {
                }

                @Override
                public void a(org.andengine.g.g.g pModifier, Object pItem) {
                    ((org.andengine.c.a_2) pItem).detachSelf();
                }
            }));
            c(piece);
        }
    }

    /** Takes a block out of the world and the scene and, unless kept, out of the grid. */
    void removeBlock(ItemBlock block, boolean keepInGrid) {
        this.physicsWorld.destroyBody(block.body);
        block.detachSelf();
        // With keepInGrid the cell still points at the removed block.
        if (!keepInGrid) {
            this.blocks[block.row][block.col] = null;
        }
    }

    /**
     * The level ends (the countdown at 0): the time and the music stop, the player stops, dead if the time ran out,
     * and after BACK_TO_MENU_SECONDS the main menu comes back.
     */
    public void endLevel(boolean timeUp, boolean showGameOver) {
        // Set first, so from now on onLevelUpdate stops the camera and the flag check, and
        // handlePlayerContact returns 0.
        this.finished = true;
        this.timer.stop();
        this.player.stopMoving();
        // handlePlayerContact also passes true when a small player is hit, so this marks that
        // death too.
        this.player.dead = timeUp;
        this.gameOver = showGameOver;
        if (this.game.music != null) {
            this.game.music.stop();
        }
        if (showGameOver && this.game.gameOverSound != null) {
            this.game.gameOverSound.e();
        }
        // Once the delay passes, loadScene goes to the menu, unless the shop is open, in which
        // case it only closes the shop.
        a(new org.andengine.b.b.b.b(BACK_TO_MENU_SECONDS, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                loadScene();
            }
        }));
    }

    /** The activity pauses: the music stops and the HUD shows the level as paused. */
    public void pause() {
        this.hud.paused = true;
        if (this.game.music != null) {
            this.game.music.pause();
        }
    }

    public void resume() {
        this.hud.paused = false;
        // A finished level keeps its music off after a resume.
        if (this.game.music != null && !this.finished) {
            this.game.music.g();
        }
    }

    /** Back: closes the shop as its close button does, or leaves the level for the main menu. */
    @Override
    public void loadScene() {
        // While the shop is open, Back only closes it and the level stays.
        if (getChildScene() instanceof ShopScene) {
            ((ShopScene) getChildScene()).closeScene();
            return;
        }
        unloadScene();
        SceneManager.getInstance().loadMenuScene(this.engine);
    }

    @Override
    public void unloadScene() {
        if (this.game.music != null) {
            this.game.music.stop();
        }
        // Undoes what build set on the camera and recentres it before the scene is torn down.
        this.camera.a((org.andengine.b.a.a.a_2) null);
        this.camera.p = null;
        this.camera.a(false);
        this.camera.a(this.game.cameraWidth / 2f, this.game.cameraHeight / 2f);
        n();
    }

    @Override
    public int getSceneId() {
        return SceneIds.LEVEL;
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }

    /** The level's HUD (camera-fixed controls and labels). paused: the level is shown as paused. */
    public static class Hud extends org.andengine.b.a.a.a_2 {
        public boolean paused;
    }

    /** The countdown's timer: CountdownHandler every second until stop(). */
    public static final class Timer extends org.andengine.b.b.b.b {
        final GameLevel level;

        Timer(GameLevel level) {
            super(1f, true, new CountdownHandler(level));
            this.level = level;
        }

        public void stop() {
            this.level.unregisterUpdateHandler(this);
        }
    }

    // Bosses and the level's end
    /** A boss's shot: a sensor that meets nothing; its contacts are the sprites' overlap (handlePlayerContact). */
    public static final FixtureDef projectileFixture = org.andengine.d.a.a.d.a(0f, 0f, 0f, true, (short) 4, (short) 0);
    /** A boss stands on the ground, blocks and obstacles (categories 1 and 128) and lets the player through. */
    static final FixtureDef bossFixture = org.andengine.d.a.a.d.a(1f, 0f, 0f, false, (short) 4, (short) 129);
    /** Every tenth level has a boss; its type is the level's tenth, at most 10 (the type of level 140, the last). */
    static final int BOSS_EVERY = 10;
    /**
     * Worked: level 30 gets type 3, and levels 100 to 140 all get type 10.
     */
    static final int LAST_BOSS_TYPE = 10;
    /** The player's bounce off a boss (m/s) and the time a hurt player can't be hurt again. */
    static final float BOUNCE_SPEED = 10f;
    static final float HURT_SECONDS = 1.5f;

    public ArrayList<com.renmelin.entity.enemy.Particle> particles;
    public com.renmelin.levelcomplete.LevelCompleteScene2 levelCompleteScene;
    /** The music that plays: the level's, as a BossSound; a fight swaps it for the boss music. */
    public com.renmelin.enemy.BossSound currentMusic;
    /** The boss whose defeat ends the level, or null. */
    public com.renmelin.entity.enemy.Boss boss;
    private boolean playerHurt;

    /**
     * Readies the level's end (the result popup) and, on a boss level, places what its map names: "boss" (the
     * BossEnemy of the level's type), "sideboss" (a SideBossEnemy, one of the level's enemies) and "obstacle" (a
     * wall that only the player passes, so that a boss stays in the fight's view). The constructor runs it once the
     * level is built and its music plays.
     */
    private void placeBosses(org.andengine.d.b.n map) {
        // This wraps world1Music, which the constructor has just made current, so it must run
        // after that swap.
        this.currentMusic = new com.renmelin.enemy.BossSound(this.game.music);
        // Made on every level, boss or not, because finishLevel uses it too.
        this.levelCompleteScene = new com.renmelin.levelcomplete.LevelCompleteScene2(this.vertexBufferManager);
        if (this.levelNumber % BOSS_EVERY != 0) {
            return;
        }
        // Worked: level 50 gives 5; level 140 gives 14, which is capped to 10.
        int type = Math.min(this.levelNumber / BOSS_EVERY, LAST_BOSS_TYPE);
        float height = map.getHeight() * map.getTileHeight();
        for (org.andengine.d.b.e group : map.getObjectGroups()) {
            for (org.andengine.d.b.d object : group.getObjects()) {
                float x = object.getX() + object.getWidth() / 2f;
                float y = height - object.getY() - object.getHeight() / 2f;
                if ("boss".equals(object.getType())) {
                    this.boss = new BossEnemy(this, x, y, this.game.bossSheetRegion, this.vertexBufferManager,
                            this.physicsWorld, BodyDef.BodyType.DynamicBody, bossFixture, this.camera, type,
                            this.player, this, type);
                    c(this.boss);
                } else if ("sideboss".equals(object.getType())) {
                    // A static body, so the side boss stays put. Being in enemies lets startBattle
                    // and boss shots reach it.
                    SideBossEnemy side = new SideBossEnemy(this, x, y, this.game.sideBossRegion,
                            this.vertexBufferManager, this.physicsWorld, BodyDef.BodyType.StaticBody, bossFixture,
                            this.camera, this.player, this);
                    this.enemies.add(side);
                    c(side);
                } else if ("obstacle".equals(object.getType())) {
                    // An obstacle has no sprite, so it is an invisible wall.
                    org.andengine.d.a.a.d.a(this.physicsWorld, x, y, object.getWidth(), object.getHeight(),
                            BodyDef.BodyType.StaticBody, obstacleFixtureDef);
                }
            }
        }
    }

    /** The player has reached the boss: every boss of the level starts its fight. */
    public void startBattle() {
        // Valid only where placeBosses set boss; on other levels boss is null.
        this.boss.startBattle();
        // Every entry of enemies must be an Enemy, or the cast throws.
        for (org.andengine.c.b_2 enemy : this.enemies) {
            ((com.renmelin.enemy.Enemy) enemy).startBattle();
        }
    }

    /**
     * The player meets a boss or a boss's shot (pOther), checked by them each frame. Returns 0 when nothing is checked
     * (the level is over, the player dead or just hurt), 1 when they don't touch, 2 when the player lands on a boss from
     * above (a hit: it loses health and blinks, unless it blinks already; the player bounces) or touches something
     * harmless, 3 when it hurts the player: a powered player shrinks, a small one dies and the level ends.
     * touchingPlayer is the caller's flag, which it sets from the result;
     * deadly: a touch other than a landing on a boss hurts.
     */
    public int handlePlayerContact(MotionConfig pPlayer, org.andengine.c.a_2 pOther, boolean touchingPlayer, boolean deadly) {
        // playerHurt gives HURT_SECONDS of grace after a hit: meanwhile nothing counts, not even a
        // landing on a boss.
        if (this.finished || pPlayer.dead || this.playerHurt) {
            return 0;
        }
        if (!pPlayer.a(pOther)) {
            return 1;
        }
        if (pOther instanceof com.renmelin.enemy.Enemy) {
            com.renmelin.enemy.Enemy enemy = (com.renmelin.enemy.Enemy) pOther;
            // A dying boss, or one taken out by markFinished, is harmless to touch.
            if (enemy.dying || !enemy.body.isActive()) {
                return 2;
            }
            // A landing needs downward speed and the A() and D() test; running into a boss from
            // the side or below counts as a touch, not a hit.
            if (pPlayer.body.getLinearVelocity().y < 0f && pPlayer.A() - pPlayer.D() / 2f > pOther.A()) {
                // A blinking boss takes no damage, but the player still bounces off it.
                if (!enemy.blinking) {
                    enemy.health--;
                    enemy.update();
                }
                pPlayer.body.setLinearVelocity(pPlayer.body.getLinearVelocity().x, BOUNCE_SPEED);
                return 2;
            }
        }
        // Star mode makes every touch harmless, yet a landing still hits, since it is checked
        // first.
        if (!deadly || pPlayer.invincible) {
            return 2;
        }
        if (pPlayer.powerLevel == 0) {
            // A small player dies: the player is marked dead and the game-over sound plays.
            endLevel(true, true);
            return 3;
        }
        // Worked: power 2 drops to 1, and 1 drops to 0.
        pPlayer.powerUp(pPlayer.powerLevel - 1);
        pPlayer.onPowerUp();
        if (this.game.playerDecreaseSound != null) {
            this.game.playerDecreaseSound.e();
        }
        this.playerHurt = true;
        // While playerHurt is set no new hurt can start, so only one grace timer runs at a time.
        a(new org.andengine.b.b.b.b(HURT_SECONDS, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                GameLevel.this.playerHurt = false;
            }
        }));
        return 3;
    }
}
