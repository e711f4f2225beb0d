/* Stand-in for AndEngine (not AndEngine's code): EntityModifier base: its listener (if any) hears "started" at the
   first update and "finished" in the update where it ends; reset() lets it run (and fire) again. */
package org.andengine.c.a;

public abstract class e implements h {
    private final h.a_2 listener;
    private boolean started;
    private boolean finished;

    protected e(h.a_2 pListener) {
        this.listener = pListener;
    }

    @Override
    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public final float onUpdate(float pSecondsElapsed, org.andengine.c.b_2 pItem) {
        if (this.finished) {
            return 0f;
        }
        if (!this.started) {
            this.started = true;
            onStarted((org.andengine.c.a_2) pItem);
            if (this.listener != null) {
                this.listener.a(pItem);
            }
        }
        float used = step(pSecondsElapsed, (org.andengine.c.a_2) pItem);
        if (this.finished && this.listener != null) {
            this.listener.a(this, pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        this.started = false;
        this.finished = false;
    }

    protected final void finish() {
        this.finished = true;
    }

    protected void onStarted(org.andengine.c.a_2 pEntity) {
    }

    protected abstract float step(float pSecondsElapsed, org.andengine.c.a_2 pEntity);
}
