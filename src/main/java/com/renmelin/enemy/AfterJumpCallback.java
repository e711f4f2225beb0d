/*
 * Calls the enemy's onJump hook, then sets the body moving at 0.01 in the facing direction with
 * vertical speed 0. Its two-argument callback does nothing.
 */
package com.renmelin.enemy;

import com.badlogic.gdx.math.Vector2;

final class AfterJumpCallback implements org.andengine.c.a.h.a_2 {
	
final JumpTimer jumpTimer;

	

	AfterJumpCallback(JumpTimer jumpTimer) {
	this.jumpTimer = jumpTimer;
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pItem) {
		
	}

	@Override
	public void a(Object pItem) {
		jumpTimer.jumpUpdater.script.enemy.onJump();
		jumpTimer.jumpUpdater.script.enemy.body.setLinearVelocity(new Vector2(jumpTimer.jumpUpdater.script.enemy.facing*.01f,0));
		
	}

}
