/*
 * Check run on each update for type 4, with the same logic as StopWatcher. While vertical speed is
 * exactly 0 and the enemy is neither inAir nor leaping, it flips the sprite if facing is 1, plays
 * landEffect and attackB while the player lives, and passes currentFrames again. Nothing records
 * that this was done, so it repeats on every update at rest. With nonzero vertical speed it clears
 * inAir and sets animation to 4.
 */
package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

final class IdleWatcher implements org.andengine.b.b.c{
	
	final BehaviorScript script;

	public IdleWatcher(BehaviorScript bowserScript) {
		this.script = bowserScript;
	}

	@Override
	public void a_(float pSecondsElapsed) {
		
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
				
				script.enemy.a(script.enemy.currentFrames, null);
				
			}
		}else{
			if(script.enemy.inAir){
				script.enemy.inAir = false;
				script.enemy.animation = 4;
			}
		}
	}

	@Override
	public void h_() {
		
	}

}
