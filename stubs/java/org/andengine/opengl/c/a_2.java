/* Stand-in for AndEngine (not AndEngine's code): ITexture. */
package org.andengine.opengl.c;

public interface a_2 {
    /** load */
    void f();

    /** getWidth */
    int a();

    /** getHeight */
    int b();
}
