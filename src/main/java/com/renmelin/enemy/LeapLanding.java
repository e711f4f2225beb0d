/*
 * Launch for LeapAttack: plays jumpEffect if present, sets velocity to facing*8 across and 20
 * vertically, then clears leaping so StopWatcher reacts again.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class LeapLanding implements org.andengine.b.b.b.a_2 {
	final LeapAttack leap;

	LeapLanding( LeapAttack bowserLeap) {
		this.leap = bowserLeap;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {

		if(GameManager.getInstance().jumpEffect!= null)
	      	GameManager.getInstance().jumpEffect.play();
		
		
		leap.script.enemy.body.setLinearVelocity(leap.script.enemy.facing*8,20);
		leap.script.enemy.leaping = false;
	}
}
