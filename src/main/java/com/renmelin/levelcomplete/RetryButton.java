package com.renmelin.levelcomplete;

import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.level.GameLevel;

/**
 * Replays the same level after the popup's input delay.
 */
final class RetryButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 scene;
	final GameManager man;
	final GameLevel level;
	final int levelNumber;
	boolean wasTouched = false;

	RetryButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c texRegion,
			final org.andengine.opengl.d.e vbo, final GameManager man,
			final GameLevel level, final int levelNumber) {
		super(x, 50, texRegion, vbo);
		this.scene = scene;
		this.man = man;
		this.level = level;
		this.levelNumber = levelNumber;
	}

	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		// Acting only on release after a press on this button, and ending the press at every release
		// it gets, keeps a drag that ends here from triggering it, unless an earlier press was
		// released off the button, where this never sees it.
		if (pSceneTouchEvent.e()) {
			if (GameManager.getInstance().clickSound != null) {
				GameManager.getInstance().clickSound.e();
			}
			this.wasTouched = true;
		} else if (pSceneTouchEvent.f() && this.wasTouched && this.scene.canContinue) {
			// Camera bounds and centre are reset before restarting so the new level starts from
			// its left edge.
			this.man.camera.a(0, 1200, 704);
			this.man.camera.p = null;

			this.man.camera.a(600, 352);
			this.level.unloadScene();
			GameManager.getInstance().paused = false;
			SceneManager.getInstance().loadLevel(this.man.engine,
					this.levelNumber);
			ImoBannerAd.getInstance().hideBanner();
		}
		if (pSceneTouchEvent.f()) {
			this.wasTouched = false;
		}
		return true;
	}
}
