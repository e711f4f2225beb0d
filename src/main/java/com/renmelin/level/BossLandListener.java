/*
 * Animation listener for the boss's landing attack. a() plays the ground sound. When frame 6 is
 * reported, it plays the explosion and adds a BossShockwave at the boss's z() minus half its B(),
 * at A() - 40. c() passes a 160, 160 vibrate pattern to the boss.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.manager.GameManager;

final class BossLandListener implements org.andengine.c.e.a_2.a_3 {

	final BossEnemy parent;
	
	BossLandListener(BossEnemy parent1) {
		this.parent = parent1;
	}
	
	@Override
	public final void a() {
		if(parent.level.game.boss2GroundSound != null)
			parent.level.game.boss2GroundSound.e();
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(int pCurrentFrameIndex) {
		
		if(pCurrentFrameIndex == 6) {
			if(parent.level.game.explosionSound != null)
				parent.level.game.explosionSound.e();
			BossShockwave shock = new BossShockwave(BossLandListener.this, parent.z() - parent.B()/2.0f, parent.A() - 40, GameManager.getInstance().shockwaveRegion, parent.level.vertexBufferManager, parent.level.physicsWorld,
					BodyDef.BodyType.KinematicBody, GameLevel.projectileFixture, parent.level.camera);
			parent.level.c(shock);
		}
	}

	@Override
	public final void c() {
		long[] mVibratePattern = { 160, 160 };
		parent.a(mVibratePattern, null);
	}

}
