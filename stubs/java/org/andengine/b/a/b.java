/* Stand-in for AndEngine (not AndEngine's code): Camera. A rectangle of the scene (y up); each update it follows its
   chase entity and updates its HUD. */
package org.andengine.b.a;

public class b {
    /** mHUD */
    public org.andengine.b.a.a.a_2 o;
    /** mChaseEntity */
    public org.andengine.c.b_2 p;
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public b(float pX, float pY, float pWidth, float pHeight) {
        this.xMin = pX;
        this.xMax = pX + pWidth;
        this.yMin = pY;
        this.yMax = pY + pHeight;
    }

    public float getXMin() {
        return this.xMin;
    }

    public float getYMin() {
        return this.yMin;
    }

    public float getXMax() {
        return this.xMax;
    }

    public float getYMax() {
        return this.yMax;
    }

    /** getWidth */
    public float i() {
        return this.xMax - this.xMin;
    }

    /** getHeight */
    public float j() {
        return this.yMax - this.yMin;
    }

    /** getCenterX */
    public float m() {
        return (this.xMin + this.xMax) * 0.5f;
    }

    /** getCenterY */
    public float n() {
        return (this.yMin + this.yMax) * 0.5f;
    }

    /** setCenter */
    public void a(float pCenterX, float pCenterY) {
        float dx = pCenterX - m();
        float dy = pCenterY - n();
        this.xMin += dx;
        this.xMax += dx;
        this.yMin += dy;
        this.yMax += dy;
    }

    /** setHUD */
    public void a(org.andengine.b.a.a.a_2 pHUD) {
        // Only stores the HUD; AndEngine's Camera also hands itself to the HUD.
        this.o = pHUD;
    }

    public void onUpdate(float pSecondsElapsed) {
        if (this.o != null) {
            this.o.onUpdate(pSecondsElapsed);
        }
        if (this.p != null) {
            float[] centre = ((org.andengine.c.a_2) this.p).getSceneCenterCoordinates();
            a(centre[0], centre[1]);
        }
    }
}
