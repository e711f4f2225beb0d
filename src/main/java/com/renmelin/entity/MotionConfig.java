package com.renmelin.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;

/**
 * The player. A Box2D body moved by the HUD's
 * left, right and jump buttons; the sprite's centre follows the body. The body's box sits at the sprite's bottom and
 * leaves the top 8 px of the sprite free, so the head touches a block a frame before the body reaches it; the sprite's
 * feet reach 1 px below the box, so standing on something counts as touching it. Tile n of the region shows power
 * level n (0 small, 1 big, 2 powered).
 */
public class MotionConfig extends org.andengine.c.e.a_2 {
    /**
     * Every conversion between sprite pixels and body metres divides by this, so positions, box
     * sizes and the ground query share one scale.
     */
    static final float PIXELS_PER_METRE = org.andengine.d.a.a.d.PIXEL_TO_METER_RATIO_DEFAULT;
    /** Running speed and take-off speed, in metres per second. */
    static final float RUN_SPEED = 6f;
    static final float JUMP_SPEED = 14f;
    static final float STAR_SECONDS = 10f;
    /** The player's collision category; it meets only category 1 (ground, blocks, platforms, walls). */
    public static final short CATEGORY = 2;

    public final Body body;
    public boolean dead;
    public int powerLevel;
    /** Star mode: set by startInvincibility for STAR_SECONDS. */
    public boolean invincible;
    public boolean levelFinished;
    public int lives = 3;
    private final org.andengine.c.e.c jumpButton;
    private final org.andengine.c.e.c leftButton;
    private final org.andengine.c.e.c rightButton;
    /** The balloon carrying the player, or null. */
    private org.andengine.c.e.e balloon;
    private boolean stopped;
    private boolean grounded;

    public MotionConfig(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            org.andengine.c.e.c pJumpButton, org.andengine.c.e.c pLeftButton, org.andengine.c.e.c pRightButton) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.jumpButton = pJumpButton;
        this.leftButton = pLeftButton;
        this.rightButton = pRightButton;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Fixed rotation keeps the box upright when it catches on a ledge, so the player never
        // tips over.
        bodyDef.fixedRotation = true;
        bodyDef.position.set(pX / PIXELS_PER_METRE, pY / PIXELS_PER_METRE);
        this.body = pPhysicsWorld.getWorld().createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        // Worked, with D() = 64 and B() = 32: halfHeight is 27.5 px, the box is 28 px wide, and
        // its centre sits 1 - 32 + 27.5 = -3.5 px from the body's, so it spans -31 to 24.
        float halfHeight = (D() - 9f) / 2f;
        box.setAsBox((B() - 4f) / 2f / PIXELS_PER_METRE, halfHeight / PIXELS_PER_METRE,
                new Vector2(0f, (1f - D() / 2f + halfHeight) / PIXELS_PER_METRE), 0f);
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1f, 0f, 0f, false, CATEGORY, (short) 1);
        fixtureDef.shape = box;
        this.body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the box can be freed as soon as the fixture
        // exists.
        box.dispose();
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
    }

    /** getCenterX */
    public float getCenterX() {
        return z();
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // A ride overrides the controls: the body is placed every frame, so nothing below this may
        // move it.
        if (this.balloon != null) {
            ride();
            return;
        }
        Vector2 velocity = this.body.getLinearVelocity();
        // The vertical velocity is kept, so a dead or stopped player still drops to the ground.
        if (this.dead || this.stopped) {
            this.body.setLinearVelocity(0f, velocity.y);
            return;
        }
        // Both buttons held cancel out to 0, and the facing then stays as it was.
        int direction = (held(this.rightButton) ? 1 : 0) - (held(this.leftButton) ? 1 : 0);
        if (direction != 0) {
            d(direction < 0);
        }
        float vy = velocity.y;
        // A jump needs ground and a vertical speed of at most 0.1 m/s, so holding the button while
        // rising gives no second boost.
        if (held(this.jumpButton) && vy <= 0.1f && onGround()) {
            vy = JUMP_SPEED;
        }
        // Horizontal speed is set outright every frame: releasing both buttons stops the player at
        // once, with no slide.
        this.body.setLinearVelocity(direction * RUN_SPEED, vy);
    }

    private static boolean held(org.andengine.c.e.c pButton) {
        // A hidden button, as during a balloon ride, counts as not held whatever its aM.
        return pButton.isVisible() && pButton.aM == 1;
    }

    /** Something solid (category 1) lies within 2 px under the feet. */
    private boolean onGround() {
        // Both edges are moved inward by 3 so that a wall beside the player does not count as
        // ground.
        float left = (z() - B() / 2f + 3f) / PIXELS_PER_METRE;
        float right = (z() + B() / 2f - 3f) / PIXELS_PER_METRE;
        float feet = (A() - D() / 2f) / PIXELS_PER_METRE;
        this.grounded = false;
        this.body.getWorld().QueryAABB(new QueryCallback() {
            @Override
            public boolean reportFixture(Fixture pFixture) {
                // Skips the player's own body, sensors, inactive bodies (such as unrevealed hidden
                // blocks) and anything without category bit 1. Returning false ends the query at
                // the first match.
                if (pFixture.getBody() != MotionConfig.this.body && !pFixture.isSensor()
                        && pFixture.getBody().isActive() && (pFixture.getFilterData().categoryBits & 1) != 0) {
                    MotionConfig.this.grounded = true;
                    return false;
                }
                return true;
            }
        }, left, feet - 2f / PIXELS_PER_METRE, right, feet);
        return this.grounded;
    }

    /** Hangs under the balloon until it leaves the camera, then lets go and gives the controls back. */
    private void ride() {
        org.andengine.c.e.e ridden = this.balloon;
        org.andengine.b.a.b camera = com.renmelin.manager.GameManager.getInstance().camera;
        if (ridden.a(camera) || this.dead) {
            this.balloon = null;
            ridden.detachSelf();
            this.jumpButton.b(true);
            this.leftButton.b(true);
            this.rightButton.b(true);
            return;
        }
        // The body is pinned under the balloon and its velocity zeroed every frame, so gravity
        // builds up no speed for the drop after letting go.
        this.body.setTransform(ridden.z() / PIXELS_PER_METRE,
                (ridden.A() - ridden.D() / 2f - D() / 2f) / PIXELS_PER_METRE, 0f);
        this.body.setLinearVelocity(0f, 0f);
    }

    /** Sets the power level (0 small, 1 big, 2 powered) and shows its tile. */
    public void powerUp(int pPowerLevel) {
        this.powerLevel = pPowerLevel;
        // The tile is clamped to ac() - 1, so a level beyond the last tile shows the last tile;
        // powerLevel keeps the value it was given.
        this.aM = Math.min(pPowerLevel, ac() - 1);
    }

    /** After a power item: the player blinks three times. */
    public void onPowerUp() {
        a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.1f, 1f, 0.3f),
                new org.andengine.c.a.a_2(0.1f, 0.3f, 1f)), 3));
    }

    /** Star mode for STAR_SECONDS. */
    public void startInvincibility() {
        this.invincible = true;
        a(new org.andengine.b.b.b.b(STAR_SECONDS, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b pTimerHandler) {
                MotionConfig.this.invincible = false;
            }
        }));
    }

    /** The balloon carries the player; the controls are hidden for the ride. */
    public void rideBalloon(org.andengine.c.e.e pBalloon, org.andengine.c.e.c pJumpButton,
            org.andengine.c.e.c pLeftButton, org.andengine.c.e.c pRightButton) {
        this.balloon = pBalloon;
        pJumpButton.b(false);
        pLeftButton.b(false);
        pRightButton.b(false);
    }

    /** Stops the player where it stands; the buttons no longer move it. */
    public void stopMoving() {
        // stopped is never cleared, so the player stays stopped for the rest of the level.
        this.stopped = true;
        this.body.setLinearVelocity(0f, this.body.getLinearVelocity().y);
    }
}
