/* Stand-in for AndEngine (not AndEngine's code): TimerHandler. A one-shot timer fires once and then stays registered
   but inert; an auto-reset timer fires every a seconds, and a callback may change a to pace the later periods. */
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    /** mTimerSeconds */
    public float a;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean triggered;

    public b(float pTimerSeconds, a_2 pCallback) {
        this(pTimerSeconds, false, pCallback);
    }

    public b(float pTimerSeconds, boolean pAutoReset, a_2 pCallback) {
        this.a = pTimerSeconds;
        this.autoReset = pAutoReset;
        this.callback = pCallback;
    }

    @Override
    public void a_(float pSecondsElapsed) {
        if (this.autoReset) {
            this.elapsed += pSecondsElapsed;
            while (this.elapsed >= this.a) {
                // A zero period fires once per update here; AndEngine's TimerHandler has no such
                // check.
                if (this.a <= 0f) {
                    this.elapsed = 0f;
                    this.callback.a(this);
                    break;
                }
                this.elapsed -= this.a;
                this.callback.a(this);
            }
        } else if (!this.triggered) {
            this.elapsed += pSecondsElapsed;
            if (this.elapsed >= this.a) {
                this.triggered = true;
                this.callback.a(this);
            }
        }
    }

    /** reset (nothing calls it on a timer) */
    @Override
    public void h_() {
    }
}
