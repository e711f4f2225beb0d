package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.MotionConfig;
import com.renmelin.objects.PhysicsSprite;

/**
 * Platform body that is made to fall a short time after the player stands on it.
 */
final class DropTrigger extends PhysicsSprite {

    final GameLevel level;
    /** Set once the fall is timed, so the platform is let go once. */
    private boolean dropping;

    DropTrigger(GameLevel level, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pPixelBufferManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 fixtureTestContactListener, MotionConfig config, int index) {
        super(pX, pY, pTextureRegion, pPixelBufferManager, pPhysicsWorld, bodyType, pFixtureDef, fixtureTestContactListener, 2, config, 0.0f, index);
        this.level = level;
    }

    @Override
    public final void update() {
        // the player stands on top and is not moving upwards: let the body fall shortly after
        if (!this.dropping && this.level.player.a(this) && ((this.level.player.A() - this.level.player.D() / 2.0f) + (this.D() / 2.0f)) + 5.0f > this.A() && this.level.player.body.getLinearVelocity().y <= 0.0f && !this.level.player.dead) {
            // Fires 0.05 s later, once.
            this.dropping = true;
            this.a(new org.andengine.b.b.b.b(0.05f, new DynamicBodyCallback(this)));
        }
    }

}
