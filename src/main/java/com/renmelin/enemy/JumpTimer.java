/*
 * Runs on the timer JumpUpdater registers for types 9 and 10. While the player lives and hitCount
 * is at least 3, it resets the count, sets the handler's a to 4 if high or 2.2 otherwise, and
 * registers one object combining AfterJumpCallback with 1.2, the value 2 if high or 1 otherwise,
 * and JumpSequenceListener.
 */
package com.renmelin.enemy;

final class JumpTimer implements org.andengine.b.b.b.a_2 {
	
final JumpUpdater jumpUpdater;

	

	JumpTimer(JumpUpdater jumpUpdater) {
		this.jumpUpdater = jumpUpdater;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if(!jumpUpdater.script.enemy.getPlayer().dead){
			if(jumpUpdater.script.enemy.getHitCount() >= 3){
				// JumpUpdater sets the count to 3 so this acts on the first run; after the reset,
				// the next jump waits for JumpAnimationListener to count back to 3.
				jumpUpdater.script.enemy.setHitCount(0);
				pTimerHandler.a = (jumpUpdater.high)?4:2.2f;
				
				org.andengine.c.a.i s = new org.andengine.c.a.i(
						new org.andengine.c.a.c(1.2f,  new AfterJumpCallback(this)),
						jumpUpdater.high?2:1, 
						new JumpSequenceListener(this));
				
				jumpUpdater.script.enemy.a(s);
			}
		}
	}

}
