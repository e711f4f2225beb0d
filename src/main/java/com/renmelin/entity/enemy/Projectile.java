package com.renmelin.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A boss's shot or shockwave: it flies level in its direction on a body of its size and checks its contacts each
 * frame, until it leaves the camera's view or is spent on an enemy. A shot goes left unless told otherwise (the bosses
 * stand at the arena's right end).
 */
public abstract class Projectile extends Particle {
    /** Speed in metres per second. */
    static final float SPEED = 8f;

    public int direction = -1;
    public boolean defeated;
    /** How far the player was from the shot (x) when it hit an enemy, or -1. */
    public int targetDx;
    private final org.andengine.b.a.a_2 camera;

    public Projectile(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pCamera) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.camera = pCamera;
        this.physicsWorld = pPhysicsWorld;
        // The body takes B() by D() at construction; scaling the sprite later does not resize it.
        this.body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, B(), D(), pBodyType, pFixtureDef);
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
    }

    /** The per-frame contact check. */
    public abstract void checkCollisions();

    /** The shot is spent on the enemy it hit. */
    public void onEnemyContact() {
        this.defeated = true;
        this.expired = true;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        if (!this.expired) {
            // Velocity is reset every frame, so gravity and pushes never bend the flight. A
            // direction of -1 flies left and 1 flies right.
            this.body.setLinearVelocity(this.direction * SPEED, 0f);
            checkCollisions();
            // Expiry is set before super's update runs, so the removal is queued in the same frame
            // the shot leaves the view.
            this.expired |= a(this.camera);
        }
        super.a(pSecondsElapsed);
    }
}
