/* Stand-in for AndEngine (not AndEngine's code): GLMatrixStack (no GL: nothing to push or pop). */
package org.andengine.opengl.util;

public class b {
    /** glPushMatrix */
    public void b() {
    }

    /** glPopMatrix */
    public void c() {
    }
}
