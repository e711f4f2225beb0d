/*
 * A level-complete button at height 50 that returns to the menu. An event passing e() plays the
 * click sound and marks it touched. An event passing f() acts only when the mark is set and the
 * scene's canContinue is true, and it clears the mark either way. The action resets the camera,
 * records the finished level's world, unloads the level's resources and scene, unpauses, loads the
 * menu scene and hides the banner.
 */
package com.renmelin.levelcomplete;

import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.level.GameLevel;

final class MenuButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 scene;
	final GameManager man;
	final int levelNumber;
	final GameLevel level;
	boolean wasTouched = false;

	MenuButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c texRegion,
			final org.andengine.opengl.d.e vbo, final GameManager man,
			final int levelNumber, final GameLevel level) {
		super(x, 50, texRegion, vbo);
		this.scene = scene;
		this.man = man;
		this.levelNumber = levelNumber;
		this.level = level;
	}

	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.e()) {
			if (GameManager.getInstance().clickSound != null) {
				GameManager.getInstance().clickSound.e();
			}
			this.wasTouched = true;
		} else if (pSceneTouchEvent.f() && this.wasTouched && this.scene.canContinue) {
			this.man.camera.a((org.andengine.b.a.a.a_2) null);
			this.man.camera.a(0, 1200, 704);
			this.man.camera.p = null;
			this.man.camera.a(600, 240);
			// Same grouping as the save key in showResult: level 41 gives 40 / 20 = 2.
			GameManager.getInstance().currentWorld = (this.levelNumber - 1) / 20;
			GameManager.getInstance().unloadLevelResources();
			this.level.unloadScene();
			GameManager.getInstance().paused = false;
			SceneManager.getInstance().loadMenuScene(this.man.engine);
			ImoBannerAd.getInstance().hideBanner();
		}
		if (pSceneTouchEvent.f()) {
			this.wasTouched = false;
		}
		return true;
	}
}
