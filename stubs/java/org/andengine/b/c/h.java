/* Stand-in for AndEngine (not AndEngine's code): TouchOptions (nothing to set up without a surface). */
package org.andengine.b.c;

public final class h {
    public boolean a;
}
