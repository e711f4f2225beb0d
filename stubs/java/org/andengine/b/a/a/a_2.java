/* Stand-in for AndEngine (not AndEngine's code): HUD, a scene in camera coordinates that gets touches first. */
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
}
