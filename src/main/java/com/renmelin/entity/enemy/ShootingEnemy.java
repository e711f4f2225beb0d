package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.enemy.Enemy;
import com.renmelin.entity.MotionConfig;
import com.renmelin.level.GameLevel;

/**
 * A boss that stands and shoots: the enemy package's type 7, whose timed landings (every 4 s once the fight is on) are
 * its attacks. It stands in the level's enemies, so another boss or a boss's shot can kill it; once its death
 * animation ends it leaves the level.
 */
public abstract class ShootingEnemy extends Enemy {
    static final int TYPE = 7;

    protected final GameLevel arena;

    public ShootingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pCamera, MotionConfig pPlayer,
            GameLevel pLevel) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, pCamera,
                TYPE, pPlayer, pLevel);
        this.arena = pLevel;
    }

    /** The per-frame contact check. */
    public abstract void checkCollisions();

    public abstract void attack();

    @Override
    public void onLand() {
        attack();
    }

    /**
     * Jumps and slams do nothing for this boss; only landings attack.
     */
    @Override
    public void onJump() {
    }

    @Override
    public void onSlam() {
    }

    @Override
    public void onDefeat() {
        // Once it leaves enemies, a later GameLevel.startBattle no longer reaches it.
        this.arena.enemies.remove(this);
        this.arena.physicsWorld.destroyBody(this.body);
        detachSelf();
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // While dying it stops checking contacts, so it neither hurts nor kills during its death
        // animation.
        if (!this.dying) {
            checkCollisions();
        }
    }
}
