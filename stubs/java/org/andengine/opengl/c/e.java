/* Stand-in for AndEngine (not AndEngine's code): TextureManager (nothing is uploaded without GL). */
package org.andengine.opengl.c;

public class e {
}
