/* Stand-in for AndEngine (not AndEngine's code): ITiledTextureRegion; getWidth/getHeight give one tile's size. */
package org.andengine.opengl.c.c;

public interface c extends b {
    int getTileCount();
}
