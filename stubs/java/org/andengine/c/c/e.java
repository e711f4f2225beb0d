/* Stand-in for AndEngine (not AndEngine's code): Scene. Touch dispatch (scene coordinates): the touch area bound on
   ACTION_DOWN (when C is set) gets the rest of that gesture; else the child scene; else the registered touch areas
   that contain the point, in registration order, until one returns true. A subclass that overrides a(TouchEvent) and
   calls super is the scene's own handler. A child scene is updated after the scene, or alone when modal. */
package org.andengine.c.c;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
    /** mBackgroundEnabled */
    public boolean B = true;
    /** mTouchAreaBindingOnActionDownEnabled */
    public boolean C;
    private final ArrayList<d> mTouchAreas = new ArrayList<d>();
    private d mBoundTouchArea;
    private e mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public e() {
        super();
    }

    /** registerTouchArea */
    public void a(d pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(d pTouchArea) {
        return this.mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        this.mTouchAreas.clear();
        this.mBoundTouchArea = null;
    }

    /**
     * pModalDraw is ignored here, since nothing is drawn; AndEngine's Scene uses it to skip
     * drawing this scene under the child.
     */
    public void setChildScene(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        this.mChildScene = pChildScene;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public e getChildScene() {
        return this.mChildScene;
    }

    /** clearChildScene */
    public void W() {
        this.mChildScene = null;
    }

    /** Tears the scene down: child scene, touch areas, update handlers, modifiers and children. */
    public void n() {
        W();
        clearTouchAreas();
        P();
        clearEntityModifiers();
        detachChildren();
    }

    @Override
    protected void a(float pSecondsElapsed) {
        e child = this.mChildScene;
        if (child == null || !this.mChildSceneModalUpdate) {
            super.a(pSecondsElapsed);
        }
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** onSceneTouchEvent */
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        d bound = this.mBoundTouchArea;
        if (bound != null && !pSceneTouchEvent.e()) {
            if (!pSceneTouchEvent.g()) {
                this.mBoundTouchArea = null;
            }
            return touch(bound, pSceneTouchEvent);
        }
        this.mBoundTouchArea = null;
        e child = this.mChildScene;
        if (child != null) {
            if (child.a(pSceneTouchEvent)) {
                return true;
            }
            if (this.mChildSceneModalTouch) {
                return false;
            }
        }
        for (d area : this.mTouchAreas.toArray(new d[0])) {
            if (area.contains(pSceneTouchEvent.a(), pSceneTouchEvent.b()) && touch(area, pSceneTouchEvent)) {
                if (this.C && pSceneTouchEvent.e()) {
                    this.mBoundTouchArea = area;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean touch(d pArea, org.andengine.e.b.a_2 pSceneTouchEvent) {
        float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.a(), pSceneTouchEvent.b());
        return pArea.a(pSceneTouchEvent, local[0], local[1]);
    }
}
