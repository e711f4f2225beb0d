/*
 * Fireball from the side boss; it reaches the boss and the level through its SideBossListener.
 * Each collision check sets the boss's touchingPlayer from the player-contact result: 1 clears it,
 * 2 or 3 set it, and anything else leaves it. It also kills every active enemy it overlaps while
 * not defeated.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.enemy.Enemy;
import com.renmelin.entity.enemy.Projectile;

import org.andengine.c.b_2;

final class SideBossShot extends Projectile {

	final SideBossListener parent;
	
	SideBossShot(SideBossListener parent1, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		this.parent = parent1;
	}
	
	@Override
	public final void checkCollisions() {
		switch (parent.parent.level.handlePlayerContact(parent.parent.level.player, this, parent.parent.touchingPlayer, true)) {
		case 1:
			parent.parent.touchingPlayer = false;
			break;
		case 2:
			parent.parent.touchingPlayer = true;
			break;
		case 3:
			parent.parent.touchingPlayer = true;
			break;
		default:
			break;
		}
		for(int i = 0; i<parent.parent.level.enemies.size(); i++) {
			if(defeated == false && ((Enemy) parent.parent.level.enemies.get(i)).body.isActive() && a((b_2) parent.parent.level.enemies.get(i))) {
				// targetDx is fixed at -1 here, unlike BossJumpShot and BossShockwave, which
				// derive it from the player's z().
				targetDx = -1;
				onEnemyContact();
				((Enemy) parent.parent.level.enemies.get(i)).kill();
			}
		}
	}
}
