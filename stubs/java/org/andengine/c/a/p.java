/* Stand-in for AndEngine (not AndEngine's code): SequenceEntityModifier; time left over by one carries into the
   next. */
package org.andengine.c.a;

public class p extends e {
    private final h[] modifiers;
    private int index;

    public p(h... pModifiers) {
        super(null);
        this.modifiers = pModifiers;
    }

    @Override
    protected float step(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
        float used = 0f;
        while (this.index < this.modifiers.length) {
            h current = this.modifiers[this.index];
            used += current.onUpdate(pSecondsElapsed - used, pEntity);
            if (!current.isFinished()) {
                break;
            }
            this.index++;
            if (used >= pSecondsElapsed) {
                break;
            }
        }
        if (this.index >= this.modifiers.length) {
            finish();
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        this.index = 0;
        for (h modifier : this.modifiers) {
            modifier.reset();
        }
    }
}
