/*
 * Its single-argument callback calls the enemy's onLand hook through DelayedChase's script; the
 * other callback is empty.
 */
package com.renmelin.enemy;

final class ChaseFinished implements org.andengine.c.a.h.a_2{
	final DelayedChase chase;
	

	ChaseFinished( DelayedChase bowserScript) {
		this.chase = bowserScript;
	}

	@Override
	public void a(org.andengine.g.g.g pModifier, Object pItem) {
		
	}

	@Override
	public void a(Object pItem) {
		chase.script.enemy.onLand();
	}

}
