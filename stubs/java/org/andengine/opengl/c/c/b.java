/* Stand-in for AndEngine (not AndEngine's code): ITextureRegion. */
package org.andengine.opengl.c.c;

public interface b {
    /** getWidth */
    float b();

    /** getHeight */
    float c();
}
