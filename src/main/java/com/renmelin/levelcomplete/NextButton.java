package com.renmelin.levelcomplete;

import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.level.GameLevel;

/**
 * Loads level n + 1 after the popup's input delay.
 */
final class NextButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 s;
	final GameManager man;
	final GameLevel l;
	final int n;
	boolean wasTouched = false;

	NextButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c p,
			final org.andengine.opengl.d.e vbo, final GameManager man,
			final GameLevel l, final int n) {
		super(x, 50, p, vbo);
		this.s = scene;
		this.man = man;
		this.l = l;
		this.n = n;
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
		} else if (pSceneTouchEvent.f() && this.wasTouched && this.s.canContinue) {
			this.man.camera.a(0, 1200, 704);
			this.man.camera.p = null;
			this.man.camera.a(600, 352);
			GameManager.getInstance().unloadLevelResources();
			this.l.unloadScene();
			GameManager.getInstance().paused = false;
			// No bound is checked on n + 1 here, so the last level relies on loadLevel to handle
			// it.
			SceneManager.getInstance().loadLevel(this.man.engine,
					this.n + 1);
			ImoBannerAd.getInstance().hideBanner();
		}
		if (pSceneTouchEvent.f()) {
			this.wasTouched = false;
		}
		return true;
	}
}
