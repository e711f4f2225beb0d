/*
 * Used for enemy type 8. Unless the player is dead, it sets the handler's a to 4.8 and registers
 * on the enemy an object built from 0.8, ChaseFinished and 3. Once the player is dead it does
 * nothing.
 */
package com.renmelin.enemy;

final class DelayedChase implements org.andengine.b.b.b.a_2 {
	final BehaviorScript script;
	DelayedChase(BehaviorScript bowserScript) {
		this.script = bowserScript;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if(!script.enemy.getPlayer().dead){
			pTimerHandler.a = 4.8f;
			script.enemy.a(new org.andengine.c.a.i(new org.andengine.c.a.c(.8f, new ChaseFinished(this)),3));
		}
	}
}
