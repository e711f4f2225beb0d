/* Stand-in for AndEngine (not AndEngine's code): LoopEntityModifier: runs the modifier count times (-1: endlessly),
   resetting it between runs, so its own listener fires every run; this one's fires once at start and end. */
package org.andengine.c.a;

public class i extends e {
    private final h modifier;
    private final int loopCount;
    private int loopsDone;

    public i(h pModifier) {
        this(pModifier, -1, null);
    }

    public i(h pModifier, int pLoopCount) {
        this(pModifier, pLoopCount, null);
    }

    public i(h pModifier, int pLoopCount, h.a_2 pListener) {
        super(pListener);
        this.modifier = pModifier;
        this.loopCount = pLoopCount;
    }

    @Override
    protected float step(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
        float used = 0f;
        while (true) {
            float run = this.modifier.onUpdate(pSecondsElapsed - used, pEntity);
            used += run;
            if (!this.modifier.isFinished()) {
                break;
            }
            this.loopsDone++;
            if (this.loopCount >= 0 && this.loopsDone >= this.loopCount) {
                finish();
                break;
            }
            this.modifier.reset();
            if (run <= 0f || used >= pSecondsElapsed) {
                break;
            }
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        this.loopsDone = 0;
        this.modifier.reset();
    }
}
