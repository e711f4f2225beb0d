package com.renmelin.objects.items;

/** A power item, for a player who already has power. */
public abstract class PowerItem extends Pickup {
    protected PowerItem(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // The rise comes from Pickup; subclasses supply checkPickup.
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }
}
