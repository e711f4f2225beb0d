/*
 * WaitUpdater passes this with stunFrames. When a() receives 2 it calls onSlam, and c() clears
 * retreating and inAttack, which lets JumpUpdater start attacking again.
 */
package com.renmelin.enemy;

final class WaitSequenceListener implements org.andengine.c.e.a_2.a_3 {
	
final WaitUpdater waitUpdater;

	

	WaitSequenceListener(WaitUpdater waitUpdater) {
		this.waitUpdater = waitUpdater;
	}

	@Override
	public void a() {
		
		
	}

	@Override
	public void a(int pNewFrameIndex) {
		if(pNewFrameIndex == 2){
			waitUpdater.script.enemy.onSlam();
		}
	}  

	@Override
	public void b() {
		
		
	}

	@Override
	public void c() { 
		waitUpdater.script.enemy.setRetreating(false);
		waitUpdater.script.enemy.setInAttack(false);
	}
}
