/* Stand-in for AndEngine (not AndEngine's code): the shape base (IShape / RectangularShape): collision, culling and
   touch-area hit tests on the scaled, axis-aligned box in scene coordinates. */
package org.andengine.c.d;

public abstract class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    protected a_2(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** collidesWith: the two boxes overlap or touch. */
    public boolean a(org.andengine.c.b_2 pOtherEntity) {
        float[] box = getSceneBoundingBox();
        float[] other = ((org.andengine.c.a_2) pOtherEntity).getSceneBoundingBox();
        return box[0] <= other[2] && other[0] <= box[2] && box[1] <= other[3] && other[1] <= box[3];
    }

    /** isCulled: the box lies wholly outside the camera's rectangle. */
    public boolean a(org.andengine.b.a.b pCamera) {
        float[] box = getSceneBoundingBox();
        return box[2] < pCamera.getXMin() || box[0] > pCamera.getXMax() || box[3] < pCamera.getYMin()
                || box[1] > pCamera.getYMax();
    }

    @Override
    public boolean contains(float pX, float pY) {
        float[] box = getSceneBoundingBox();
        return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
    }

    /** onAreaTouched: not handled unless overridden. */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /** setCullingEnabled(true) (its argument was a removed constant); there is no drawing to cull. */
    public void J() {
    }
}
