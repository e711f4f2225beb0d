/* Stand-in for AndEngine (not AndEngine's code): ITouchArea. */
package org.andengine.c.c;

public interface d {
    /** Whether the point in scene coordinates hits the area. */
    boolean contains(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    /** onAreaTouched, with the point in the area's coordinates (origin at its bottom-left corner). */
    boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
