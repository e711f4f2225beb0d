/* Stand-in for AndEngine (not AndEngine's code): BaseGameActivity. onCreate: engine options, engine, window options,
   content view. The game is created from the first onResume (there is no GL surface callback here): a Runnable posted to
   the main Looper runs resources -> scene (set on the engine) -> populate; when populate is finished the engine starts
   ticking. onPause stops the engine, onResume starts it again. */
package org.andengine.f.a;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class b extends Activity implements org.andengine.f.a_2, org.andengine.opengl.e.c {
    /** mEngine */
    protected org.andengine.b.a_2 a_5;
    /** mRenderSurfaceView */
    protected org.andengine.opengl.e.e b_3;
    private boolean gameCreated;
    private boolean gameCreationPosted;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        org.andengine.b.c.c engineOptions = f();
        this.a_5 = a(engineOptions);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (engineOptions.i_3 == org.andengine.b.c.i.SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Only LANDSCAPE_SENSOR sets an orientation here. AndEngine's activity also applies the
        // fixed and portrait orientations.
        if (engineOptions.getScreenOrientation() == org.andengine.b.c.f.LANDSCAPE_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        l();
    }

    /** onSetContentView */
    protected abstract void l();

    /** createSurfaceViewLayoutParams */
    protected static FrameLayout.LayoutParams m() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
    }

    public org.andengine.b.a_2 getEngine() {
        return this.a_5;
    }

    /** getVertexBufferObjectManager */
    public org.andengine.opengl.d.e i() {
        return this.a_5.getVertexBufferObjectManager();
    }

    /** getTextureManager */
    public org.andengine.opengl.c.e j() {
        return this.a_5.i;
    }

    /** getFontManager */
    public org.andengine.opengl.a.c k() {
        return this.a_5.getFontManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.gameCreated) {
            this.a_5.start();
        } else if (!this.gameCreationPosted) {
            this.gameCreationPosted = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    createGame();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        this.a_5.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the engine is stopped here. AndEngine's onDestroy also destroys the engine and
        // calls onDestroyResources and onGameDestroyed.
        this.a_5.stop();
    }

    private void createGame() {
        try {
            a(new org.andengine.f.a_2.a_3() {
                @Override
                public void a() {
                    onCreateResourcesFinished();
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onCreateResourcesFinished() {
        try {
            a(new org.andengine.f.a_2.b() {
                @Override
                public void a(org.andengine.c.c.e pScene) {
                    onCreateSceneFinished(pScene);
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onCreateSceneFinished(org.andengine.c.c.e pScene) {
        this.a_5.setScene(pScene);
        try {
            a(new org.andengine.f.a_2.c() {
                @Override
                public void a() {
                    onPopulateSceneFinished();
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onPopulateSceneFinished() {
        this.gameCreated = true;
        if (this.resumed) {
            this.a_5.start();
        }
    }
}
