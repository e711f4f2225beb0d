/*
 * On each update until dying is set, moves the body to the sprite's center divided by 32 with
 * angle 0. For example, a center of (640, 320) places the body at (20, 10).
 */
package com.renmelin.enemy;

final class PositionSync implements org.andengine.b.b.c {
	
	final BehaviorScript script;

	public PositionSync(BehaviorScript bowserScript) {
		this.script = bowserScript;
	}

	@Override
	public void a_(float pSecondsElapsed) {
		if(!script.enemy.dying)
			script.enemy.body.setTransform(script.enemy.getCenterX()/32f, script.enemy.getCenterY()/32f, 0);
	}

	@Override
	public void h_() {
		
	}
}
