/*
 * Its two-argument callback sets the body moving at facing*8 across, resets hitCount to 0, passes
 * hopFrames with 12, 17 and 4 to aG, and registers JumpAnimationListener. That listener's b()
 * calls bring the count back up to the 3 that JumpTimer waits for.
 */
package com.renmelin.enemy;

import com.badlogic.gdx.math.Vector2;

final class JumpSequenceListener implements org.andengine.c.a.h.a_2 {
	
final JumpTimer jumpTimer;

	

	JumpSequenceListener(JumpTimer jumpTimer) {
		this.jumpTimer = jumpTimer;
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pItem) {
		jumpTimer.jumpUpdater.script.enemy.body.setLinearVelocity(new Vector2(jumpTimer.jumpUpdater.script.enemy.facing*8, 0));
		jumpTimer.jumpUpdater.script.enemy.setHitCount(0);
		jumpTimer.jumpUpdater.script.enemy.aG.a(
				Enemy.hopFrames, 12, 17, 4);
		jumpTimer.jumpUpdater.script.enemy.a(
				new JumpAnimationListener(this));
	}

	@Override
	public void a(Object pItem) {
		
	}

}
