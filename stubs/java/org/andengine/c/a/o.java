/* Stand-in for AndEngine (not AndEngine's code): ScaleModifier. */
package org.andengine.c.a;

public class o extends d {
    public o(float pDuration, float pFromScale, float pToScale) {
        super(pDuration, pFromScale, pToScale, null);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.i(pValue);
    }
}
