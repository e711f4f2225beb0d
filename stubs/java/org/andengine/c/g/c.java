/* Stand-in for AndEngine (not AndEngine's code): FPSLogger; logs the tick rate every 5 seconds. */
package org.andengine.c.g;

import android.util.Log;

public class c implements org.andengine.b.b.c {
    private float seconds;
    private int frames;

    @Override
    public void a_(float pSecondsElapsed) {
        this.seconds += pSecondsElapsed;
        this.frames++;
        if (this.seconds >= 5f) {
            Log.d("AndEngine", "FPS: " + this.frames / this.seconds);
            h_();
        }
    }

    @Override
    public void h_() {
        this.seconds = 0f;
        this.frames = 0;
    }
}
