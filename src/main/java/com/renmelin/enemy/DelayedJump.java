/*
 * Used for enemy type 7. Unless the player is dead, it sets the handler's a to 4 and calls the
 * enemy's onLand hook.
 */
package com.renmelin.enemy;

final class DelayedJump implements org.andengine.b.b.b.a_2 {
	final BehaviorScript script;

	DelayedJump(BehaviorScript bowserScript) {
		this.script = bowserScript;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if(!script.enemy.getPlayer().dead){
			pTimerHandler.a = 4f;
			script.enemy.onLand();
		}
	}
}
