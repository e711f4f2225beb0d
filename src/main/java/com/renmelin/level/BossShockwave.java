/*
 * Shockwave projectile from the boss's landing attack; the BossLandListener that spawned it is its
 * route to the boss and the level. Each collision check feeds the contact result into the boss's
 * flag, then kills every active enemy it overlaps while not defeated.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.enemy.Enemy;
import com.renmelin.entity.enemy.Projectile;

import org.andengine.c.b_2;

final class BossShockwave extends Projectile {

	final BossLandListener parent;
	
	BossShockwave(BossLandListener parent1, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		this.parent = parent1;
	}
	
	@Override
	public final void checkCollisions() {
		// Player contact updates the owning boss's touchingPlayer flag, which reaches it through the
		// listener chain.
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
				// targetDx is set to the player's z() minus the shockwave's, cast to int, just
				// before onEnemyContact; 80.0 - 200.5 gives -120.
				targetDx = (int) (parent.parent.level.player.z() - z());
				onEnemyContact();
				((Enemy) parent.parent.level.enemies.get(i)).kill();
			}
		}
	}
}
