package com.renmelin.level;

import android.view.KeyEvent;

import com.renmelin.manager.SceneManager.SceneIds;
import com.renmelin.scenes.BaseScene;

// Outline with the members the game start uses; the level issue fills it.
public class GameLevel extends BaseScene {
    public Hud hud;
    public boolean gameOver;
    public int coins;

    public GameLevel(int levelNumber) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void updateHud() {
    }

    @Override
    public void initScene() {
    }

    @Override
    public void loadScene() {
    }

    @Override
    public void unloadScene() {
    }

    @Override
    public int getSceneId() {
        return SceneIds.LEVEL;
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent event) {
        return false;
    }

    /** The level's HUD (camera-fixed controls and labels). */
    public static class Hud extends org.andengine.b.a.a.a_2 {
        public boolean visible;
    }
}
