/* Stand-in for AndEngine (not AndEngine's code): TouchEvent, with y-up coordinates (scene or camera). */
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;

    /** pAction is a MotionEvent action (ACTION_DOWN, ACTION_MOVE, ...). */
    public a_2(int pAction, float pX, float pY) {
        this.action = pAction;
        this.x = pX;
        this.y = pY;
    }

    /** getX */
    public float a() {
        return this.x;
    }

    /** getY */
    public float b() {
        return this.y;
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
