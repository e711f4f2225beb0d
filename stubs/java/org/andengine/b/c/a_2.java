/* Stand-in for AndEngine (not AndEngine's code): AudioOptions. */
package org.andengine.b.c;

public final class a_2 {
    public final g a = new g();
    public final d b = new d();
}
