package com.renmelin.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * An animated sprite on a Box2D body that its subclass builds (Enemy makes its polygon body and connector itself, so
 * none is made here). It holds the fight's state (health and the blink, death and air flags) and gives the enemy
 * package readable names for the engine's entity calls. update() is run once per hit, not every frame.
 */
public abstract class PhysicsSprite extends org.andengine.c.e.a_2 {
    /** Health before the type's own value is set (0.8 s into the fight). */
    static final int START_HEALTH = 8;

    public Body body;
    public int health;
    public boolean blinking;
    public boolean dying;
    public boolean inAir;
    public int animation;

    /**
     * pKind, the physics world, body type, fixture and camera are not used here; the subclass
     * builds the body from its own arguments.
     */
    public PhysicsSprite(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, int pKind, org.andengine.d.a.a.e pPhysicsWorld,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pCamera) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /**
     * Touches only health; the flags and animation keep whatever they held.
     */
    void init() {
        this.health = START_HEALTH;
    }

    /** Run when a hit finds the sprite not blinking; the fade itself is the subclass's. */
    void blink() {
    }

    /** The per-hit hook. */
    public void update() {
    }

    public void startBattle() {
    }

    public void onContact(org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pOtherFixtureDef) {
    }

    /** Stops the body and everything that would move or attack again: timers, watchers and modifiers. */
    void stopMoving() {
        // The vertical velocity is kept, so a sprite in the air still falls; only sideways motion
        // stops.
        this.body.setLinearVelocity(0f, this.body.getLinearVelocity().y);
        P();
        clearEntityModifiers();
    }

    /** Stops the running animation and faces the default way. */
    void resetPose() {
        a();
        setFlipped(false);
    }

    /** Once: health 0 and the death run by update(). */
    public void kill() {
        if (!this.dying) {
            this.health = 0;
            update();
        }
    }

    public void setOpacity(float pAlpha) {
        j(pAlpha);
    }

    public void setFlipped(boolean pFlipped) {
        d(pFlipped);
    }

    public float getCenterX() {
        return z();
    }

    public float getCenterY() {
        return A();
    }

    /** Scaled, so a body measured after setScale follows the drawn size. */
    public float getWidth() {
        return C();
    }

    public float getHeight() {
        return E();
    }

    /**
     * Changes the sprite only; a body made earlier keeps its size.
     */
    public void setScale(float pScale) {
        i(pScale);
    }
}
