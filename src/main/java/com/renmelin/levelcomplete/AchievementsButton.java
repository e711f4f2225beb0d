/*
 * A level-complete button at height 520. Its handler plays the shared click sound and marks the
 * button touched on an event passing e(). A later event passing f() logs ACHIEVEMENT_CLICK with
 * LEVEL_COMPLETE twice and opens the Games achievements screen. Unlike the retry, menu and next
 * buttons, it does not wait for the scene's canContinue.
 */
package com.renmelin.levelcomplete;

import com.google.android.gms.games.Games;
import com.renmelin.manager.GameManager;

final class AchievementsButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 scene;
	boolean wasTouched = false;

	AchievementsButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c texRegion,
			final org.andengine.opengl.d.e vbo) {
		super(x, 520, texRegion, vbo);
		this.scene = scene;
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
		} else if (pSceneTouchEvent.f() && this.wasTouched) {

			GameManager.getInstance().activity.logEventWithContent("ACHIEVEMENT_CLICK",
					"LEVEL_COMPLETE");
			com.pelvedex.imotracking.ImoTrackingSdk.logItemEvent("ACHIEVEMENT_CLICK", "LEVEL_COMPLETE");

			// connect() is asynchronous, so a tap while disconnected only starts connecting and
			// the screen opens on a later tap; the intent uses the scene's copy of this same
			// client.
			if (GameManager.getInstance().apiClient.isConnected()) {
				GameManager.getInstance().activity.startActivityForResult(
						Games.Achievements.getAchievementsIntent(this.scene.apiClient), 1234567);
			} else {
				GameManager.getInstance().apiClient.connect();
			}
		}
		return true;
	}

}
