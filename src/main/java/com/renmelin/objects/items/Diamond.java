package com.renmelin.objects.items;

/** A diamond: picked up, it scores. */
public abstract class Diamond extends Pickup {
    protected Diamond(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // The rise and staying put come from Pickup; subclasses supply checkPickup.
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }
}
