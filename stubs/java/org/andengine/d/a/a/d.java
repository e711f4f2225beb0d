/* Stand-in for AndEngine's Box2D extension (not AndEngine's code): PhysicsFactory. Positions and sizes come in pixels
   (32 per metre); polygon vertices in metres. */
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class d {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

    private d() {
    }

    /** createFixtureDef (the group index, a removed constant, is 0) */
    public static FixtureDef a(float pDensity, float pElasticity, float pFriction, boolean pSensor,
            short pCategoryBits, short pMaskBits) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        fixtureDef.isSensor = pSensor;
        fixtureDef.filter.categoryBits = pCategoryBits;
        fixtureDef.filter.maskBits = pMaskBits;
        fixtureDef.filter.groupIndex = 0;
        return fixtureDef;
    }

    /** createBoxBody around the centre (pCenterX, pCenterY) */
    public static Body a(e pPhysicsWorld, float pCenterX, float pCenterY, float pWidth, float pHeight,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT, pHeight * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT);
        return createBody(pPhysicsWorld, pCenterX, pCenterY, pBodyType, pFixtureDef, shape);
    }

    /** createPolygonBody at the entity's centre */
    public static Body a(e pPhysicsWorld, org.andengine.c.b_2 pEntity, Vector2[] pVertices,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        org.andengine.c.a_2 entity = (org.andengine.c.a_2) pEntity;
        PolygonShape shape = new PolygonShape();
        shape.set(pVertices);
        return createBody(pPhysicsWorld, entity.z(), entity.A(), pBodyType, pFixtureDef, shape);
    }

    private static Body createBody(e pPhysicsWorld, float pCenterX, float pCenterY, BodyDef.BodyType pBodyType,
            FixtureDef pFixtureDef, PolygonShape pShape) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO_DEFAULT, pCenterY / PIXEL_TO_METER_RATIO_DEFAULT);
        Body body = pPhysicsWorld.getWorld().createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pShape.dispose();
        return body;
    }
}
