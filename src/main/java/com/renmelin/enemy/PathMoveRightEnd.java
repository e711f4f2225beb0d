/*
 * Paired with PathMoveRight. Its single-argument callback plays pathEffect if present, and the
 * two-argument one sets the body's velocity to 0.001 across and 0 vertically.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class PathMoveRightEnd implements org.andengine.c.a.h.a_2 {
	final PathMoveRight moveRight;

	PathMoveRightEnd(PathMoveRight moveRight) {
		this.moveRight = moveRight;
	}

	@Override
	public void a(Object pItem) {
		if (GameManager.getInstance().pathEffect != null) {
			GameManager.getInstance().pathEffect.play();
		}
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pItem) {
		moveRight.script.enemy.body.setLinearVelocity(.001f, 0);

	}
}
