/*
 * Registered by startSequence for types 9 and 10. Unless the player is dead, it sets the handler's
 * a to 4.5 and points facing toward the player; equal centers count as right, giving facing 1 and
 * a flip.
 */
package com.renmelin.enemy;

final class FacePlayer implements org.andengine.b.b.b.a_2 {
	final BehaviorScript script;
	FacePlayer(BehaviorScript bowserScript) {
		this.script = bowserScript;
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
		}
	}
}
