/*
 * Check run on each update for types 9 and 10. At vertical rest, and neither inAir nor leaping, it
 * flips the sprite and plays landEffect and attackB like StopWatcher, but does not pass
 * currentFrames again. The first time health is 4 or lower it enters the final phase, sets
 * retreating, clears inAir and hands stunFrames with 8 and 11 to the enemy together with
 * WaitSequenceListener.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class WaitUpdater implements org.andengine.b.b.c {
	
	final BehaviorScript script;
	

	WaitUpdater(BehaviorScript bowserScript) {
		this.script = bowserScript;
	}

	@Override
	public final void a_(float pSecondsElapsed) {
		if(script.enemy.body.getLinearVelocity().y == 0){
			if(!script.enemy.inAir && !script.enemy.leaping){
				if(script.enemy.facing==1)script.enemy.setFlipped(true);
				
				if(!script.enemy.getPlayer().dead){
					if(GameManager.getInstance().landEffect != null){
						GameManager.getInstance().landEffect.play();
					}
					if(GameManager.getInstance().attackB != null){
						GameManager.getInstance().attackB.play();
					}	
				}
			}
		}
		// finalPhase makes this run once: health dropping from 8 to 4 triggers it, and later drops
		// to 3 or 2 do not.
		if(script.enemy.health <= 4 && !script.enemy.isFinalPhase()){
			script.enemy.enterFinalPhase();
			// Retreating keeps JumpUpdater from starting attacks until WaitSequenceListener.c
			// clears it.
			script.enemy.setRetreating(true);
			script.enemy.inAir = false;
			script.enemy.a(Enemy.stunFrames, 8, 11, false, 
					new WaitSequenceListener(this));
		}
	}

	@Override
	public void h_() {
		
	}

}
