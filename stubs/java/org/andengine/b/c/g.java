/* Stand-in for AndEngine (not AndEngine's code): SoundOptions. */
package org.andengine.b.c;

public final class g {
    /** needsSound */
    public boolean a;
}
