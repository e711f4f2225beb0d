/* Stand-in for AndEngine (not AndEngine's code): FontManager. */
package org.andengine.opengl.a;

public class c {
}
