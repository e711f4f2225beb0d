/* Stand-in for AndEngine (not AndEngine's code): Font (no glyphs are rendered; it keeps its size). */
package org.andengine.opengl.a;

public class a {
    private final org.andengine.opengl.c.a_2 texture;
    private final float size;
    private boolean loaded;

    a(org.andengine.opengl.c.a_2 pTexture, float pSize) {
        this.texture = pTexture;
        this.size = pSize;
    }

    /** load */
    public void c() {
        this.texture.f();
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public float getSize() {
        return this.size;
    }
}
