/* Stand-in for AndEngine (not AndEngine's code): Sprite; its size is its region's (tile) size unless given. */
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
    private final org.andengine.opengl.c.c.b mTextureRegion;

    public e(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
    }

    public e(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
        this.mTextureRegion = pTextureRegion;
    }

    public org.andengine.opengl.c.c.b getTextureRegion() {
        return this.mTextureRegion;
    }

    /** setFlippedHorizontal (nothing is drawn) */
    public void d(boolean pFlippedHorizontal) {
    }
}
