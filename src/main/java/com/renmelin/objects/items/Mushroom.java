package com.renmelin.objects.items;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A mushroom: once out of its block it walks on its own body, to the right unless setDirection says otherwise
 * (1 right, -1 left, 0 stand).
 */
public abstract class Mushroom extends Pickup {
    static final float WALK_SPEED = 2f;

    private final org.andengine.d.a.a.e physicsWorld;
    private final Body body;
    private int direction = 1;

    protected Mushroom(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            FixtureDef pFixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.physicsWorld = pPhysicsWorld;
        this.body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, B(), D(), BodyDef.BodyType.DynamicBody, pFixtureDef);
        this.body.setFixedRotation(true);
        // Inactive while the item rises out of its block, so it neither falls nor collides with
        // that block.
        this.body.setActive(false);
    }

    public void setDirection(int pDirection) {
        this.direction = pDirection;
    }

    /** Out of the block: the body takes over where the sprite is. */
    @Override
    protected void onRisen() {
        // Moves the body to where the rise left the sprite, in metres (pixels over the ratio),
        // before it turns active.
        this.body.setTransform(z() / org.andengine.d.a.a.d.PIXEL_TO_METER_RATIO_DEFAULT,
                A() / org.andengine.d.a.a.d.PIXEL_TO_METER_RATIO_DEFAULT, 0f);
        this.body.setActive(true);
        this.physicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        if (this.body.isActive()) {
            // Only the horizontal speed is forced, every frame; the vertical one is left to
            // gravity. Direction 0 stands still.
            this.body.setLinearVelocity(this.direction * WALK_SPEED, this.body.getLinearVelocity().y);
        }
        super.a(pSecondsElapsed);
    }

    @Override
    public void remove() {
        // The sprite leaves first, then the body goes; this body must not be used after remove().
        super.remove();
        this.physicsWorld.destroyBody(this.body);
    }
}
