/*
 * Launch for HighLeap: plays jumpEffect if present, sets velocity to facing*8 across and 26
 * vertically (LeapLanding uses 20), then clears leaping so IdleWatcher reacts again.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class HighLeapLanding implements org.andengine.b.b.b.a_2 {
	final HighLeap highLeap;

	HighLeapLanding( HighLeap highLeap) {
		this.highLeap = highLeap;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {

		if(GameManager.getInstance().jumpEffect!= null)
	      	GameManager.getInstance().jumpEffect.play();
		
		
		highLeap.script.enemy.body.setLinearVelocity(highLeap.script.enemy.facing*8,26);
		highLeap.script.enemy.leaping = false;
	}
}
