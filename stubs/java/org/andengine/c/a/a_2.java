/* Stand-in for AndEngine (not AndEngine's code): AlphaModifier. */
package org.andengine.c.a;

public class a_2 extends d {
    public a_2(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration, pFromAlpha, pToAlpha, null);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.j(pValue);
    }
}
