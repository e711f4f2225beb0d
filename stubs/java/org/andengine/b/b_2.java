/* Stand-in for AndEngine (not AndEngine's code): LimitedFPSEngine at 60 frames a second (a removed constant), which
   is the tick rate of the Engine stand-in. */
package org.andengine.b;

/**
 * Adds no frame limiting of its own, unlike AndEngine's LimitedFPSEngine, which waits out the rest
 * of each frame.
 */
public class b_2 extends a_2 {
    public b_2(org.andengine.b.c.c pEngineOptions) {
        super(pEngineOptions);
    }
}
