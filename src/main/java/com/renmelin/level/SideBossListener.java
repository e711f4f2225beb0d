/*
 * Listener that SideBossEnemy.attack hands to b(), and only its c() does any work. It plays the
 * shot sound when the boss's a(camera) is false, bossActive is set and the sound is loaded. It
 * then always adds a SideBossShot with direction -1, offset from the boss's z() by half its B()
 * plus a quarter of the fireball region's b(), and calls d(0) on the boss.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.entity.enemy.Projectile;

final class SideBossListener implements org.andengine.c.e.a_2.a_3 {

	final SideBossEnemy parent;
	
	SideBossListener(SideBossEnemy parent1) {
		this.parent = parent1;
	}
	
	@Override
	public final void a() {
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(int pCurrentFrameIndex) {
		
	}

	@Override
	public final void c() {
		if(!parent.a(parent.level.camera) && parent.level.game.bossActive && parent.level.game.shotSound != null)
			parent.level.game.shotSound.e();
		Projectile bullet = new SideBossShot(SideBossListener.this, parent.z() - parent.B()/2.0f - parent.level.game.fireballRegion.b()/4.0f, parent.A(), parent.level.game.fireballRegion, parent.level.vertexBufferManager,
				parent.level.physicsWorld, BodyDef.BodyType.KinematicBody, GameLevel.projectileFixture, parent.level.camera);
		bullet.direction = -1;
		bullet.i(0.7f);
		parent.level.c(bullet);
		
		parent.d(0);
	}

}
