/* Stand-in for AndEngine (not AndEngine's code): BoundCamera over the 1200x704 game view (its size was a removed
   constant). While the bounds are enabled, setCenter keeps the camera inside them. */
package org.andengine.b.a;

public class a_2 extends b {
    private boolean boundsEnabled;
    private float boundsXMin = 0f;
    private float boundsXMax = 1200f;
    private float boundsYMin = 0f;
    private float boundsYMax = 704f;

    public a_2() {
        super(0f, 0f, 1200f, 704f);
    }

    /** setBoundsEnabled */
    public void a(boolean pBoundsEnabled) {
        this.boundsEnabled = pBoundsEnabled;
        if (pBoundsEnabled) {
            a(m(), n());
        }
    }

    /** setBounds, with the minimum y (a removed constant 0). */
    public void a(float pBoundsXMin, float pBoundsXMax, float pBoundsYMax) {
        this.boundsXMin = pBoundsXMin;
        this.boundsXMax = pBoundsXMax;
        this.boundsYMin = 0f;
        this.boundsYMax = pBoundsYMax;
        if (this.boundsEnabled) {
            a(m(), n());
        }
    }

    @Override
    public void a(float pCenterX, float pCenterY) {
        if (this.boundsEnabled) {
            pCenterX = clamp(pCenterX, this.boundsXMin, this.boundsXMax, i());
            pCenterY = clamp(pCenterY, this.boundsYMin, this.boundsYMax, j());
        }
        super.a(pCenterX, pCenterY);
    }

    private static float clamp(float centre, float min, float max, float size) {
        if (max - min < size) {
            return (min + max) * 0.5f;
        }
        return Math.max(min + size * 0.5f, Math.min(max - size * 0.5f, centre));
    }
}
