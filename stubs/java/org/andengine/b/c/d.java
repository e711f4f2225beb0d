/* Stand-in for AndEngine (not AndEngine's code): MusicOptions. */
package org.andengine.b.c;

public final class d {
    /** needsMusic */
    public boolean a;
}
