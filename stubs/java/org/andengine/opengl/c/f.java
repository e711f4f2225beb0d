/* Stand-in for AndEngine (not AndEngine's code): TextureOptions. */
package org.andengine.opengl.c;

public final class f {
    /** BILINEAR */
    public static final f b = new f();
    /** BILINEAR_PREMULTIPLYALPHA */
    public static final f f = new f();

    private f() {
    }
}
