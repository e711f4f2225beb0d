/*
 * A level-complete button at height 50 that starts the following level. An event passing e() plays
 * the click sound and marks it touched. An event passing f() runs the action only when the mark is
 * set and the scene's canContinue is true. It clears the mark in every case, so a release that
 * comes before the delay ends needs a fresh press.
 */
package com.renmelin.levelcomplete;

import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.level.GameLevel;

/**
 * Loads the next level after the popup's input delay.
 */
final class NextButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 scene;
	final GameManager man;
	final GameLevel level;
	final int levelNumber;
	boolean wasTouched = false;

	NextButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c p,
			final org.andengine.opengl.d.e vbo, final GameManager man,
			final GameLevel level, final int levelNumber) {
		super(x, 50, p, vbo);
		this.scene = scene;
		this.man = man;
		this.level = level;
		this.levelNumber = levelNumber;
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
			this.man.camera.a(0, 1200, 704);
			this.man.camera.p = null;
			this.man.camera.a(600, 352);
			// The level's resources and its scene are both unloaded before loadLevel runs; level
			// 20 continues to 21, the first slot of the next world in showResult's save keys.
			GameManager.getInstance().unloadLevelResources();
			this.level.unloadScene();
			GameManager.getInstance().paused = false;
			// No bound is checked on levelNumber + 1 here, so the last level relies on loadLevel to handle
			// it.
			SceneManager.getInstance().loadLevel(this.man.engine,
					this.levelNumber + 1);
			ImoBannerAd.getInstance().hideBanner();
		}
		if (pSceneTouchEvent.f()) {
			this.wasTouched = false;
		}
		return true;
	}
}
