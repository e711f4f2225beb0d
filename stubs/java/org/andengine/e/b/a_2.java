/* Stand-in for AndEngine (not AndEngine's code): TouchEvent, with y-up coordinates (scene or camera). */
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;
    private final int pointerId;
    private final MotionEvent motionEvent;

    /** pAction is a MotionEvent action (ACTION_DOWN, ACTION_MOVE, ...). */
    public a_2(int pAction, float pX, float pY, int pPointerId, MotionEvent pMotionEvent) {
        this.action = pAction;
        this.x = pX;
        this.y = pY;
        this.pointerId = pPointerId;
        this.motionEvent = pMotionEvent;
    }

    /** getX */
    public float a() {
        return this.x;
    }

    /** getY */
    public float b() {
        return this.y;
    }

    public int getAction() {
        return this.action;
    }

    public int getPointerID() {
        return this.pointerId;
    }

    public MotionEvent getMotionEvent() {
        return this.motionEvent;
    }

    /** isActionDown */
    public boolean e() {
        return this.action == MotionEvent.ACTION_DOWN;
    }

    /** isActionUp */
    public boolean f() {
        return this.action == MotionEvent.ACTION_UP;
    }

    /** isActionMove */
    public boolean g() {
        return this.action == MotionEvent.ACTION_MOVE;
    }

    /** isActionCancel */
    public boolean h() {
        return this.action == MotionEvent.ACTION_CANCEL;
    }

    /** isActionOutside */
    public boolean i() {
        return this.action == MotionEvent.ACTION_OUTSIDE;
    }
}
