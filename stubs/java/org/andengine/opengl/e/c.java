/* Stand-in for AndEngine (not AndEngine's code): IRendererListener (no renderer here, so no surface callbacks). */
package org.andengine.opengl.e;

public interface c {
}
