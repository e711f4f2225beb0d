/*
 * Paired with PathMoveLeft. Its single-argument callback plays pathEffect if present, and the
 * two-argument one sets the body's velocity to -0.001 across and 0 vertically.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class PathMoveLeftEnd implements org.andengine.c.a.h.a_2 {
	final PathMoveLeft moveLeft;

	PathMoveLeftEnd(PathMoveLeft moveLeft) {
		this.moveLeft = moveLeft;
	}

	@Override
	public void a(Object pItem) {
		if (GameManager.getInstance().pathEffect != null) {
			GameManager.getInstance().pathEffect.play();
		}
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pItem) {
		moveLeft.script.enemy.body.setLinearVelocity(-.001f, 0);

	}
}
