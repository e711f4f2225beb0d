package com.renmelin.scene;

import android.view.KeyEvent;

import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.scenes.BaseScene;

/**
 * The splash shown while the start loads the game's art, fonts and sounds.
 */
public class LoadingScene extends BaseScene {
    @Override
    public void initScene() {
        // Centred on the camera: half its width and half its height.
        c(new org.andengine.c.e.e(this.game.cameraWidth / 2, this.game.cameraHeight / 2, this.game.splashRegion,
                this.vertexBufferManager));
    }

    /** Back does nothing while loading. */
    @Override
    public void loadScene() {
    }

    @Override
    public void unloadScene() {
        // The splash is not shown again once the start has finished loading.
        n();
    }

    @Override
    public int getSceneId() {
        return SceneIds.LOADING;
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Returns false for every key, the back key included.
        return false;
    }
}
