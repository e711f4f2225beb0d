/* Stand-in for AndEngine (not AndEngine's code): FillResolutionPolicy (the surface fills its parent). */
package org.andengine.b.c.a;

public class b {
}
