/*
 * Timer callback DropTrigger schedules 0.05 s after the player lands on it. It calls release() on
 * the platform, then switches its Box2D body to DynamicBody so the physics world moves it.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class DynamicBodyCallback implements org.andengine.b.b.b.a_2 {

    final DropTrigger drop;

    DynamicBodyCallback(DropTrigger drop) {
        this.drop = drop;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        this.drop.release();
        this.drop.body.setType(BodyDef.BodyType.DynamicBody);
    }

}
