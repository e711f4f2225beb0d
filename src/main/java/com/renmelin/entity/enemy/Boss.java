package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.enemy.Enemy;
import com.renmelin.entity.MotionConfig;
import com.renmelin.level.GameLevel;
import com.renmelin.manager.GameManager;

/**
 * A boss: the concrete Enemy. Its type (1 to 10) picks the enemy package's pattern, whose hooks are the boss's own
 * moves: a landing (and the hops' final slam) is attack(), a jump is jumpAttack(), and the end of the death animation
 * ends the fight (clearParticles, then onDefeated). Each frame, while alive, it checks its contacts, and the level's
 * fight starts when the player has come so far that a camera centred on the player shows the whole boss.
 */
public abstract class Boss extends Enemy {
    /** The landing animation (tiles 0 to 6; the shockwave leaves on the last) and the jump's (tiles 0 to 3). */
    static final long[] LAND_FRAMES = {100, 100, 100, 100, 100, 100, 200};
    static final long[] JUMP_FRAMES = {100, 100, 100, 200};

    public boolean defeated;
    public boolean attackReady;
    public int jumpDirection;
    /**
     * To change a boss's timing, point these at new arrays; writing into them would change every
     * boss that still shares the defaults.
     */
    public long[] landFrames = LAND_FRAMES;
    public long[] jumpFrames = JUMP_FRAMES;
    protected final GameLevel arena;
    private final MotionConfig player;

    public Boss(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pCamera, int pEnemyType,
            MotionConfig pPlayer, GameLevel pLevel) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, pCamera,
                pEnemyType, pPlayer, pLevel);
        this.arena = pLevel;
        this.player = pPlayer;
    }

    /** The per-frame contact check. */
    public abstract void checkCollisions();

    public abstract void onDefeated();

    public abstract void attack();

    public abstract void jumpAttack();

    public abstract void clearParticles();

    @Override
    public void onLand() {
        attack();
    }

    @Override
    public void onJump() {
        jumpAttack();
    }

    @Override
    public void onSlam() {
        attack();
    }

    @Override
    public void onDefeat() {
        GameManager.getInstance().bossActive = false;
        clearParticles();
        onDefeated();
    }

    /** It killed an enemy it touched. */
    public void onEnemyContact() {
        if (GameManager.getInstance().killedByBulletSound != null) {
            GameManager.getInstance().killedByBulletSound.e();
        }
    }

    /** Out of the fight (or back in): its body leaves (or rejoins) the world's simulation. */
    public void markFinished(boolean pFinished) {
        // An inactive body also makes GameLevel.handlePlayerContact treat a touch as harmless (2).
        this.defeated = pFinished;
        this.body.setActive(!pFinished);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // A dying boss no longer starts the fight or checks contacts.
        if (this.dying) {
            return;
        }
        // Worked: a player at x 1000 with cameraWidth 1280 gives 1640, so the fight starts once
        // getSceneBoundingBox()[2] is 1640 or less. The check repeats every frame while the arena
        // is not locked.
        if (!this.arena.locked && this.player.z() + GameManager.getInstance().cameraWidth / 2f >= getSceneBoundingBox()[2]) {
            this.arena.startBattle();
        }
        checkCollisions();
    }
}
