/* Stand-in for AndEngine (not AndEngine's code): Font (no glyphs are rendered; it keeps its size). */
package org.andengine.opengl.a;

public class a {
    private final float size;

    a(float pSize) {
        this.size = pSize;
    }

    /** load (nothing is uploaded without GL) */
    public void c() {
    }

    public float getSize() {
        return this.size;
    }
}
