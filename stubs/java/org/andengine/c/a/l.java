/* Stand-in for AndEngine (not AndEngine's code): MoveYModifier. */
package org.andengine.c.a;

public class l extends d {
    public l(float pDuration, float pFromY, float pToY) {
        this(pDuration, pFromY, pToY, null);
    }

    public l(float pDuration, float pFromY, float pToY, h.a_2 pListener) {
        super(pDuration, pFromY, pToY, pListener);
    }

    @Override
    protected void apply(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.c(pValue);
    }
}
