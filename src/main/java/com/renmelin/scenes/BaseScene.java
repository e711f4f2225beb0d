/*
 * Abstract base for scenes that copies the game, engine, activity, vertex buffer manager and
 * camera references from the GameManager singleton into fields and calls the subclass's initScene
 * from each constructor.
 */
package com.renmelin.scenes;

import android.app.Activity;
import android.view.KeyEvent;

import com.renmelin.manager.GameManager;

import org.andengine.c.c.e;

public abstract class BaseScene extends e {
    public GameManager game = GameManager.getInstance();
    public org.andengine.b.a_2 engine = this.game.engine;
    protected Activity activity = this.game.activity;
    public org.andengine.opengl.d.e vertexBufferManager = this.game.vertexBufferObjectManager;
    public org.andengine.b.a.a_2 camera = this.game.camera;

    public BaseScene() {
        // Field initializers run before this call, so initScene can use these fields, but a
        // subclass's own field initializers have not run yet at this point.
        initScene();
    }

    // Alternative constructor; the argument is not used.
    public BaseScene(byte flag) {
        initScene();
    }

    public abstract void initScene();

    public abstract void loadScene();

    public abstract void unloadScene();

    public abstract int getSceneId();

    public abstract boolean handleKey(int keyCode, KeyEvent event);
}
