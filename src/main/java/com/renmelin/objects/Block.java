package com.renmelin.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block of the level's grid on a static body of its size. update() is its per-frame hook. The region holds three
 * tiles per tier; the level shows tile 3 * tier, and a bump ends on tile frame (a used block sets frame).
 */
public class Block extends org.andengine.c.e.a_2 {
    /**
     * With BUMP_SECONDS the bump goes 8 px up and back in 0.08 s each way, 0.16 s in all.
     */
    static final float BUMP_HEIGHT = 8f;
    static final float BUMP_SECONDS = 0.08f;

    public final Body body;
    public int tier;
    public int frame;

    public Block(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
            FixtureDef pFixtureDef) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        // Static: bump never touches the body, so the block still collides in place while its tile
        // jumps.
        this.body = org.andengine.d.a.a.d.a(pPhysicsWorld, pX, pY, B(), D(), BodyDef.BodyType.StaticBody, pFixtureDef);
    }

    /** The per-frame hook. */
    public void update() {
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Runs after the superclass's frame work, every frame, for subclasses that override it.
        update();
    }

    /** A hit from below: the block jumps up and back and then shows tile frame; a block that breaks just goes. */
    public void bump(boolean pBreak) {
        // A breaking block gets no bump, and its frame is never shown.
        if (pBreak) {
            b(false);
            return;
        }
        float y = A();
        a(new org.andengine.c.a.p(new org.andengine.c.a.l(BUMP_SECONDS, y, y + BUMP_HEIGHT),
                new org.andengine.c.a.l(BUMP_SECONDS, y + BUMP_HEIGHT, y, new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object pItem) {
                    }

                    @Override
                    public void a(org.andengine.g.g.g pModifier, Object pItem) {
                        // The tile changes only when the way back ends, so the old tile shows for
                        // the whole bump.
                        Block.this.aM = Block.this.frame;
                    }
                })));
    }
}
