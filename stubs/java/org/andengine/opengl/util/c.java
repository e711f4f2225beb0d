/* Stand-in for AndEngine (not AndEngine's code): GLState (no GL: its calls do nothing). */
package org.andengine.opengl.util;

public class c {
    /** model-view matrix stack */
    public final b v = new b();

    /** enableDither */
    public void c() {
    }

    /** translateModelViewGLMatrixf(x, y, 0) */
    public void a(float pX, float pY) {
    }
}
