package com.renmelin.manager;

import com.renmelin.level.GameLevel;
import com.renmelin.level.ScrollingLevelScene;
import com.renmelin.scene.LoadingScene;
import com.renmelin.scene.MenuScene;
import com.renmelin.scenes.BaseScene;

/**
 * Which scene the engine shows: the loading splash, the main menu, or a level.
 */
public class SceneManager {
    /**
     * Created with the class, so getInstance never returns null and every caller shares these
     * scene fields.
     */
    private static SceneManager instance = new SceneManager();

    public BaseScene activeScene;
    public LoadingScene loadingScene;
    public MenuScene menuScene;
    public ScrollingLevelScene levelScene;

    /** The scenes' ids (BaseScene.getSceneId). */
    public static final class SceneIds {
        public static final int LOADING = 0;
        public static final int MENU = 1;
        public static final int SCROLLING_LEVEL = 2;
        public static final int LEVEL = 3;
    }

    public static SceneManager getInstance() {
        return instance;
    }

    public void setScene(BaseScene scene) {
        GameManager.getInstance().engine.setScene(scene);
        // inMenu is true only while the menu is the scene; switching to the splash or a level
        // clears it.
        GameManager.getInstance().inMenu = scene == this.menuScene;
        this.activeScene = scene;
        // show() runs on every switch to the menu, not only the first, so balances and music are
        // fresh each time.
        if (scene == this.menuScene) {
            this.menuScene.show();
        }
    }

    /** Shows the main menu; the level, if one ran, is torn down by the caller. */
    public void loadMenuScene(org.andengine.b.a_2 engine) {
        GameManager game = GameManager.getInstance();
        game.level = null;
        // The menu is built once and then reused; only the level reference is dropped.
        if (this.menuScene == null) {
            this.menuScene = new MenuScene();
        }
        setScene(this.menuScene);
    }

    /** Builds level n and shows it. */
    public void loadLevel(org.andengine.b.a_2 engine, int levelNumber) {
        GameManager game = GameManager.getInstance();
        game.currentLevel = levelNumber;
        // Twenty levels per world, counted from 0: levels 1 to 20 give world 0, 21 gives 1, 140
        // gives 6.
        game.currentWorld = (levelNumber - 1) / 20;
        game.level = new GameLevel(levelNumber);
        setScene(game.level);
    }
}
