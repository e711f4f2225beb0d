/*
 * Leap step for type 3. Unless the player is dead, it sets the handler's a to 4.5, turns toward
 * the player, marks the enemy leaping, stops attackB, plays leapEffect, nearly halts the body and
 * registers LeapLanding with 0.5, which applies the launch.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class LeapAttack implements org.andengine.b.b.b.a_2 {
	final BehaviorScript script;
	boolean done;
	LeapAttack(BehaviorScript bowserScript) {
		this.script = bowserScript;
		done = false;
	}
	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if(!script.enemy.getPlayer().dead){
			pTimerHandler.a = 4.5f;
			if(script.enemy.getPlayer().getCenterX() < script.enemy.getCenterX()){
				script.enemy.facing = -1;
			}else{
				script.enemy.facing = 1;
				script.enemy.setFlipped(true);
			}
			
			// With inAir cleared and leaping set, StopWatcher does nothing until LeapLanding
			// clears leaping again.
			script.enemy.inAir = false;
			script.enemy.leaping = true;
			script.enemy.animation = 4;

			if(GameManager.getInstance().attackB	 != null)
			    GameManager.getInstance().attackB.stop();
			


			if(GameManager.getInstance().leapEffect != null){
				GameManager.getInstance().leapEffect.play();
			}
			// x becomes -0.001 or 0.001 and y becomes 0, so the body nearly stops before the
			// launch.
			script.enemy.body.setLinearVelocity(script.enemy.facing*.001f,0);
			script.enemy.a(new org.andengine.b.b.b.b(.5f, new LeapLanding(this)));
		}
	}
}
