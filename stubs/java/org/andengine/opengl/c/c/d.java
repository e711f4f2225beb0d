/* Stand-in for AndEngine (not AndEngine's code): TextureRegion, which here is also the tiled region (columns x rows
   tiles of equal size; a plain region is one tile). */
package org.andengine.opengl.c.c;

public class d implements c {
    private float textureX;
    private float textureY;
    private final float width;
    private final float height;
    private final int columns;
    private final int rows;

    /** The trailing byte is a dummy that the build added. */
    public d(org.andengine.opengl.c.a_2 pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight,
            byte pUnused) {
        // The texture is not kept, unlike AndEngine's region, which derives its UVs from it.
        this(pTextureX, pTextureY, pWidth, pHeight, 1, 1);
    }

    public d(float pTextureX, float pTextureY, float pWidth, float pHeight, int pColumns, int pRows) {
        this.textureX = pTextureX;
        this.textureY = pTextureY;
        this.width = pWidth;
        this.height = pHeight;
        this.columns = pColumns;
        this.rows = pRows;
    }

    @Override
    public float b() {
        return this.width / this.columns;
    }

    @Override
    public float c() {
        return this.height / this.rows;
    }

    @Override
    public int getTileCount() {
        return this.columns * this.rows;
    }

    /** The whole region's width and height (all tiles). */
    public float getSourceWidth() {
        return this.width;
    }

    public float getSourceHeight() {
        return this.height;
    }

    public float getTextureX() {
        return this.textureX;
    }

    public float getTextureY() {
        return this.textureY;
    }

    public void setTexturePosition(float pTextureX, float pTextureY) {
        this.textureX = pTextureX;
        this.textureY = pTextureY;
    }
}
