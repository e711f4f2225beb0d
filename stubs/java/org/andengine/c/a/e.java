/* Stand-in for AndEngine (not AndEngine's code): EntityModifier base: listeners hear "started" at the first update and
   "finished" in the update where it ends; reset() lets it run (and fire) again. */
package org.andengine.c.a;

import java.util.ArrayList;

public abstract class e implements h {
    private final ArrayList<h.a_2> listeners = new ArrayList<h.a_2>(1);
    private boolean started;
    private boolean finished;

    protected e(h.a_2 pListener) {
        if (pListener != null) {
            this.listeners.add(pListener);
        }
    }

    public void addModifierListener(h.a_2 pListener) {
        this.listeners.add(pListener);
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
            for (h.a_2 listener : this.listeners.toArray(new h.a_2[0])) {
                listener.a(pItem);
            }
        }
        float used = step(pSecondsElapsed, (org.andengine.c.a_2) pItem);
        if (this.finished) {
            for (h.a_2 listener : this.listeners.toArray(new h.a_2[0])) {
                listener.a(this, pItem);
            }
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
