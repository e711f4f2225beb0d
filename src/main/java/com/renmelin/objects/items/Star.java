package com.renmelin.objects.items;

/** A star: picked up, it gives star mode. */
public abstract class Star extends Pickup {
    protected Star(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // The rise comes from Pickup; subclasses supply checkPickup.
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }
}
