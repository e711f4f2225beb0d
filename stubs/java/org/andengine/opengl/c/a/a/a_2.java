/* Stand-in for AndEngine (not AndEngine's code): BitmapTextureAtlas; a region placed on it must fit inside it. */
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.a_2 {
    private final int width;
    private final int height;

    public a_2(org.andengine.opengl.c.e pTextureManager, int pWidth, int pHeight,
            org.andengine.opengl.c.f pTextureOptions) {
        this.width = pWidth;
        this.height = pHeight;
    }

    void place(org.andengine.opengl.c.c.d pRegion) {
        if (pRegion.getTextureX() + pRegion.getSourceWidth() > this.width
                || pRegion.getTextureY() + pRegion.getSourceHeight() > this.height) {
            throw new IllegalArgumentException("The region does not fit inside the texture atlas.");
        }
    }

    /** load (nothing is uploaded without GL) */
    @Override
    public void f() {
    }

    /** unload */
    public void g() {
    }

    @Override
    public int a() {
        return this.width;
    }

    @Override
    public int b() {
        return this.height;
    }
}
