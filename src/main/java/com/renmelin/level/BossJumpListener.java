/*
 * Animation listener for the boss's jump attack. a() plays the ground sound if it is loaded. When
 * frame 3 is reported, it plays the explosion and adds a BossJumpShot to the level, placed half
 * the boss's B() along jumpDirection at A() - 40 and moving in that same direction.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.entity.enemy.Projectile;
import com.renmelin.manager.GameManager;

final class BossJumpListener implements org.andengine.c.e.a_2.a_3 {

	final BossEnemy parent;
	
	BossJumpListener(BossEnemy parent1) {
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
		
		if(pCurrentFrameIndex == 3) {
			if(parent.level.game.explosionSound != null)
				parent.level.game.explosionSound.e();
			Projectile shot = new BossJumpShot(this, parent.z() + parent.jumpDirection * parent.B() / 2.0f, parent.A() - 40, GameManager.getInstance().blastRegion, parent.level.vertexBufferManager, 
					parent.level.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevel.projectileFixture, parent.level.camera);
			shot.direction = parent.jumpDirection;
			parent.level.c(shot);
		}
	}

	@Override
	public final void c() {
		
	}
}
