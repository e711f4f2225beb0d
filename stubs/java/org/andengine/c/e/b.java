/* Stand-in for AndEngine (not AndEngine's code): AnimationData: frame durations (ms) over tiles first..last and a
   loop count (-1 = endless, n = n + 1 passes). */
package org.andengine.c.e;

public class b {
    long[] mFrameDurations;
    int mFirstTile;
    int mLoopCount;

    /** set */
    public void a(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
        if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
            throw new IllegalArgumentException("pFrameDurations must have the length of the tile range.");
        }
        this.mFrameDurations = pFrameDurations;
        this.mFirstTile = pFirstTileIndex;
        this.mLoopCount = pLoopCount;
    }
}
