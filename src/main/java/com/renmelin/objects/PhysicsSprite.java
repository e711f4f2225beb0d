package com.renmelin.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.MotionConfig;
import com.renmelin.manager.GameManager;

/**
 * A sprite on a body of its size that it follows (a platform of the level). update() is its per-frame hook;
 * release() runs as the platform is let go (its caller makes the body fall).
 */
public class PhysicsSprite extends org.andengine.c.e.a_2 {
    public final Body body;

    /** The camera, kind, player, speed and number in the map are the caller's; a platform needs none of them. */
    public PhysicsSprite(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pCamera, int pKind,
            MotionConfig pPlayer, float pSpeed, int pIndex) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        // The body is created at the sprite's spot with the sprite's size, and with the caller's
        // body type.
        this.body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, B(), D(), pBodyType, pFixtureDef);
        // The body never turns from collisions, so the platform stays level however it is hit or
        // dropped.
        this.body.setFixedRotation(true);
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
    }

    /** The per-frame hook. */
    public void update() {
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        update();
    }

    /** The falling-block sound. */
    public void release() {
        // Without a loaded sound this does nothing; the caller still makes the body fall.
        if (GameManager.getInstance().fallingBlockSound != null) {
            GameManager.getInstance().fallingBlockSound.e();
        }
    }
}
