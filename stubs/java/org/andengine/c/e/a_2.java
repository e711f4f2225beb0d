/* Stand-in for AndEngine (not AndEngine's code): AnimatedSprite. The animation advances after the entity's own
   update; 0 ms frames are skipped. Listener: started on the first update, frame changed with the frame's index within
   the animation (also for the first frame), loop finished after each pass that is followed by another, finished once
   at the end (the last frame stays shown). */
package org.andengine.c.e;

public class a_2 extends f {
    /** IAnimationListener */
    public interface a_3 {
        /** onAnimationStarted */
        void a();

        /** onAnimationFrameChanged */
        void a(int pNewFrameIndex);

        /** onAnimationLoopFinished */
        void b();

        /** onAnimationFinished */
        void c();
    }

    /** mAnimationRunning */
    public boolean aF;
    /** mAnimationData */
    public final b aG = new b();
    private a_3 mListener;
    private boolean mStartPending;
    private int mFrame;
    private float mFrameMillis;
    private int mLoopsLeft;
    private int mRun;

    public a_2(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** animate over tiles 0..n-1, looping */
    public void a(long[] pFrameDurations, a_3 pListener) {
        this.aG.a(pFrameDurations, 0, pFrameDurations.length - 1, -1);
        a(pListener);
    }

    /** animate over tiles 0..n-1, once */
    public void b(long[] pFrameDurations, a_3 pListener) {
        this.aG.a(pFrameDurations, 0, pFrameDurations.length - 1, 0);
        a(pListener);
    }

    /** animate */
    public void a(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, a_3 pListener) {
        this.aG.a(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0);
        a(pListener);
    }

    /** initAnimation: starts the animation set in aG. */
    public void a(a_3 pListener) {
        this.mListener = pListener;
        this.mRun++;
        this.mStartPending = true;
        this.mFrame = 0;
        this.mFrameMillis = 0f;
        this.mLoopsLeft = this.aG.mLoopCount;
        this.aM = this.aG.mFirstTile;
        this.aF = true;
    }

    /** stopAnimation, where it is */
    public void a() {
        this.aF = false;
    }

    /** stopAnimation, showing the given tile */
    public void d(int pTileIndex) {
        this.aF = false;
        this.aM = pTileIndex;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (this.aF) {
            animate(pSecondsElapsed * 1000f);
        }
    }

    private void animate(float pMillis) {
        long[] durations = this.aG.mFrameDurations;
        int current = this.mRun;
        if (this.mStartPending) {
            this.mStartPending = false;
            if (this.mListener != null) {
                this.mListener.a();
            }
            if (current != this.mRun || !this.aF) {
                return;
            }
            int first = nextShownFrame(durations, 0);
            if (first == durations.length) {
                finish();
                return;
            }
            show(first);
            if (current != this.mRun || !this.aF) {
                return;
            }
        }
        this.mFrameMillis += pMillis;
        while (this.mFrameMillis >= durations[this.mFrame]) {
            this.mFrameMillis -= durations[this.mFrame];
            int next = nextShownFrame(durations, this.mFrame + 1);
            if (next == durations.length) {
                if (this.mLoopsLeft == 0) {
                    finish();
                    return;
                }
                if (this.mLoopsLeft > 0) {
                    this.mLoopsLeft--;
                }
                if (this.mListener != null) {
                    this.mListener.b();
                }
                if (current != this.mRun || !this.aF) {
                    return;
                }
                next = nextShownFrame(durations, 0);
            }
            show(next);
            if (current != this.mRun || !this.aF) {
                return;
            }
        }
    }

    private static int nextShownFrame(long[] pDurations, int pFrom) {
        int index = pFrom;
        while (index < pDurations.length && pDurations[index] <= 0) {
            index++;
        }
        return index;
    }

    private void show(int pFrame) {
        this.mFrame = pFrame;
        this.aM = this.aG.mFirstTile + pFrame;
        if (this.mListener != null) {
            this.mListener.a(pFrame);
        }
    }

    private void finish() {
        this.aF = false;
        if (this.mListener != null) {
            this.mListener.c();
        }
    }
}
