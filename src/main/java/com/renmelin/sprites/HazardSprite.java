package com.renmelin.sprites;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A thin platform that shakes and crumbles under the player. The level gives it its static body; checkPlayer() is its
 * per-frame hook. triggered: it is watching (or has reacted to) the player; startY: the body's rest height in metres,
 * -99 until the first trigger records it.
 */
public abstract class HazardSprite extends org.andengine.c.e.a_2 {
    /**
     * Set by the level, not by this class; checkPlayer runs every frame from attachment on.
     */
    public Body body;
    public boolean triggered;
    /**
     * -99 marks "not recorded yet"; checks against it rely on no real rest height being -99.
     */
    public float startY = -99.0f;

    public HazardSprite(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public abstract void checkPlayer();

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        checkPlayer();
    }
}
