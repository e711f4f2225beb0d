package com.renmelin.scene;

import android.view.KeyEvent;

import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.scenes.BaseScene;

/**
 * The main menu.
 */
public class MenuScene extends BaseScene {
    @Override
    public void initScene() {
    }

    @Override
    public void loadScene() {
    }

    @Override
    public void unloadScene() {
        n();
    }

    @Override
    public int getSceneId() {
        return SceneIds.MENU;
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }
}
