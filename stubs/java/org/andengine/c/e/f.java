/* Stand-in for AndEngine (not AndEngine's code): TiledSprite; aM is the shown tile. */
package org.andengine.c.e;

public class f extends e {
    /** mCurrentTileIndex */
    public int aM;

    public f(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** getTileCount */
    public int ac() {
        return ((org.andengine.opengl.c.c.c) getTextureRegion()).getTileCount();
    }
}
