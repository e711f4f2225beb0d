/*
 * JumpSequenceListener registers this. Each b() call adds one to the hit count that JumpTimer
 * waits on, and c() clears inAttack and stops the body, so JumpUpdater can start the next attack.
 */
package com.renmelin.enemy;

import com.badlogic.gdx.math.Vector2;

final class JumpAnimationListener implements org.andengine.c.e.a_2.a_3 {
	
final JumpSequenceListener jumpSequence;

	

	JumpAnimationListener(JumpSequenceListener jumpSequence) {
		this.jumpSequence = jumpSequence;
	}

	@Override
	public void a() {
		
		
	}

	@Override
	public void a(int pNewFrameIndex) {
		
	}  

	@Override
	public void b() {
		
		jumpSequence.jumpTimer.jumpUpdater.script.enemy.incrementHitCount();
		
	}

	@Override
	public void c() { 
		jumpSequence.jumpTimer.jumpUpdater.script.enemy.setInAttack(false);
		jumpSequence.jumpTimer.jumpUpdater.script.enemy.body.setLinearVelocity(new Vector2(0,0));
		
	}
}
