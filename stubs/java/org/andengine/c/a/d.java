/* Stand-in for AndEngine (not AndEngine's code): DurationEntityModifier: a value goes linearly from..to over the
   duration and is applied at the start and at each update. */
package org.andengine.c.a;

public abstract class d extends e {
    private final float duration;
    private final float fromValue;
    private final float toValue;
    private float elapsed;

    protected d(float pDuration, float pFromValue, float pToValue, h.a_2 pListener) {
        super(pListener);
        this.duration = pDuration;
        this.fromValue = pFromValue;
        this.toValue = pToValue;
    }

    @Override
    protected void onStarted(org.andengine.c.a_2 pEntity) {
        apply(pEntity, this.fromValue);
    }

    @Override
    protected float step(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
        float used;
        if (pSecondsElapsed >= this.duration - this.elapsed) {
            used = this.duration - this.elapsed;
            this.elapsed = this.duration;
            apply(pEntity, this.toValue);
            finish();
        } else {
            used = pSecondsElapsed;
            this.elapsed += pSecondsElapsed;
            apply(pEntity, this.fromValue + (this.toValue - this.fromValue) * this.elapsed / this.duration);
        }
        return Math.max(used, 0f);
    }

    @Override
    public void reset() {
        super.reset();
        this.elapsed = 0f;
    }

    protected abstract void apply(org.andengine.c.a_2 pEntity, float pValue);
}
