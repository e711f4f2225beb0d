/* Stand-in for AndEngine's Box2D extension (not AndEngine's code): PhysicsConnector: puts the entity's centre on the
   body's position (32 pixels per metre); the body's rotation is not copied (nothing is drawn). */
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

public class b {
    private final org.andengine.c.a_2 entity;
    private final Body body;
    private final boolean updatePosition;

    public b(org.andengine.c.b_2 pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        this.entity = (org.andengine.c.a_2) pEntity;
        this.body = pBody;
        this.updatePosition = pUpdatePosition;
    }

    public Body getBody() {
        return this.body;
    }

    void update() {
        if (this.updatePosition) {
            this.entity.b(this.body.getPosition().x * d.PIXEL_TO_METER_RATIO_DEFAULT,
                    this.body.getPosition().y * d.PIXEL_TO_METER_RATIO_DEFAULT);
        }
    }
}
