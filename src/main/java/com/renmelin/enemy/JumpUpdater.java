package com.renmelin.enemy;

/**
 * Each frame, starts one JumpTimer when the enemy is idle, grounded, not retreating and not
 * leaping.
 */
final class JumpUpdater implements org.andengine.b.b.c {
	
	final BehaviorScript script;
	final boolean high;

	/** The current attack's repeating timer; the next attack's replaces it. */
	private org.andengine.b.b.b.b timer;
	

	JumpUpdater(BehaviorScript bowserScript, boolean high) {
		this.script = bowserScript;
		this.high = high;
	}

	@Override
	public final void a_(float pSecondsElapsed) {
		if(!script.enemy.leaping){
		if(!script.enemy.isInAttack() && !script.enemy.inAir &&  !script.enemy.isRetreating()){
			// inAttack is set first so that only one timer is created per attack.
			script.enemy.setInAttack(true);
			
			// Seeding 3 lets the first JumpTimer tick jump at once.
			script.enemy.setHitCount(3);
			// The last attack's timer goes first, so that one timer runs at a time.
			script.enemy.unregisterUpdateHandler(timer);
			timer = new org.andengine.b.b.b.b(.5f,true, new JumpTimer(this));
			script.enemy.a(timer);
		}
		}
	}

	@Override
	public void h_() {
		
	}

}
