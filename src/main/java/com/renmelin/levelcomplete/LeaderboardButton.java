/*
 * A level-complete button at height 520 that works like the achievements button. An event passing
 * e() plays the shared click sound and marks it touched. A later event passing f() logs
 * LEADER_BOARD_CLICK twice, then opens the all-leaderboards screen from GameManager's API client.
 * If that client is not connected, it only asks it to connect, so the user must tap again.
 */
package com.renmelin.levelcomplete;

import com.google.android.gms.games.Games;
import com.renmelin.manager.GameManager;

final class LeaderboardButton extends org.andengine.c.e.c {
	final LevelCompleteScene2 scene;
	boolean wasTouched = false;

	LeaderboardButton(final LevelCompleteScene2 scene, final float x, final org.andengine.opengl.c.c.c texRegion,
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
			GameManager.getInstance().activity.logEventWithContent("LEADER_BOARD_CLICK",
					"LEVEL_COMPLETE");
			com.pelvedex.imotracking.ImoTrackingSdk.logItemEvent("LEADER_BOARD_CLICK",
					"LEVEL_COMPLETE");

			if (GameManager.getInstance().apiClient.isConnected()) {
				GameManager.getInstance().activity.startActivityForResult(
						Games.Leaderboards.getAllLeaderboardsIntent(GameManager.getInstance().apiClient),
						123456);
			} else {
				GameManager.getInstance().apiClient.connect();
			}
		}
		return true;
	}
}
