/* Stand-in for AndEngine (not AndEngine's code): Engine. Nothing is drawn; while started it ticks on the main Looper
   (about 60 times a second, game time = looper time). One tick: runnables posted with a(Runnable), then the engine's
   update handlers, then the scene tree, then the camera (HUD, chase entity). Touches run at once, on the main thread. */
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

public class a_2 {
    static final long TICK_MILLIS = 16L;

    /** mTextureManager */
    public final org.andengine.opengl.c.e i = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final org.andengine.b.c.c engineOptions;
    private final org.andengine.b.a.b camera;
    private final org.andengine.b.b.UpdateHandlerList<org.andengine.b.b.c> updateHandlers =
            new org.andengine.b.b.UpdateHandlerList<org.andengine.b.b.c>();
    private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastTickMillis;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!a_2.this.running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - a_2.this.lastTickMillis) / 1000f;
            a_2.this.lastTickMillis = now;
            onUpdate(secondsElapsed);
            if (a_2.this.running) {
                a_2.this.mainHandler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public a_2(org.andengine.b.c.c pEngineOptions) {
        this.engineOptions = pEngineOptions;
        this.camera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!this.running) {
            this.running = true;
            this.lastTickMillis = SystemClock.uptimeMillis();
            this.mainHandler.postDelayed(this.tick, TICK_MILLIS);
        }
    }

    public void stop() {
        this.running = false;
        this.mainHandler.removeCallbacks(this.tick);
    }

    public org.andengine.b.a.b getCamera() {
        return this.camera;
    }

    public org.andengine.c.c.e getScene() {
        return this.scene;
    }

    public void setScene(org.andengine.c.c.e pScene) {
        this.scene = pScene;
    }

    public org.andengine.opengl.a.c getFontManager() {
        return this.fontManager;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return this.vertexBufferObjectManager;
    }

    /** registerUpdateHandler */
    public void a(org.andengine.b.b.c pUpdateHandler) {
        this.updateHandlers.add(pUpdateHandler);
    }

    /** unregisterUpdateHandler */
    public void b(org.andengine.b.b.c pUpdateHandler) {
        this.updateHandlers.remove(pUpdateHandler);
    }

    /** runOnUpdateThread: runs at the start of the next tick. */
    public void a(Runnable pRunnable) {
        this.updateThreadRunnables.add(pRunnable);
    }

    /** getSoundManager */
    public org.andengine.a.c.c c() {
        if (!this.engineOptions.g.a.a) {
            throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
        }
        return this.soundManager;
    }

    /** getMusicManager */
    public org.andengine.a.b.c d() {
        if (!this.engineOptions.g.b.a) {
            throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
        }
        return this.musicManager;
    }

    protected void onUpdate(float pSecondsElapsed) {
        if (!this.updateThreadRunnables.isEmpty()) {
            Runnable[] runnables = this.updateThreadRunnables.toArray(new Runnable[0]);
            this.updateThreadRunnables.clear();
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        }
        this.updateHandlers.onUpdate(handler -> handler.a_(pSecondsElapsed));
        if (this.scene != null) {
            this.scene.onUpdate(pSecondsElapsed);
        }
        this.camera.onUpdate(pSecondsElapsed);
    }

    /**
     * Turns a touch on a surface of the given size (y down) into y-up coordinates: the HUD gets it first in camera
     * coordinates, then the scene in scene coordinates (camera offset added).
     */
    public boolean onTouchEvent(MotionEvent pEvent, float pSurfaceWidth, float pSurfaceHeight) {
        int action = pEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action = MotionEvent.ACTION_DOWN;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            action = MotionEvent.ACTION_UP;
        }
        int index = pEvent.getActionIndex();
        float cameraX = pEvent.getX(index) / pSurfaceWidth * this.camera.i();
        float cameraY = (1f - pEvent.getY(index) / pSurfaceHeight) * this.camera.j();
        if (this.camera.o != null
                && this.camera.o.a(new org.andengine.e.b.a_2(action, cameraX, cameraY))) {
            return true;
        }
        return this.scene != null && this.scene.a(new org.andengine.e.b.a_2(action,
                this.camera.getXMin() + cameraX, this.camera.getYMin() + cameraY));
    }
}
