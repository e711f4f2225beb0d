/* Stand-in for AndEngine (not AndEngine's code): RenderOptions (nothing is rendered here). */
package org.andengine.b.c;

public final class e {
    public boolean a;
}
