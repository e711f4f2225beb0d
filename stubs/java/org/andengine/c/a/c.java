/* Stand-in for AndEngine (not AndEngine's code): DelayModifier. */
package org.andengine.c.a;

public class c extends d {
    public c(float pDuration, h.a_2 pListener) {
        super(pDuration, 0f, 0f, pListener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
    }
}
