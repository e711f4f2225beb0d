/*
 * Shooting side boss whose own collision check does nothing; its touchingPlayer flag is updated
 * instead by the SideBossShot projectiles it fires. attack() acts only while health is above 1,
 * passing an array of five 150 values and a SideBossListener to b(), and that listener fires the
 * shot from c().
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.entity.MotionConfig;
import com.renmelin.entity.enemy.ShootingEnemy;

final class SideBossEnemy extends ShootingEnemy {

	final GameLevel level;
	
	boolean touchingPlayer = false;
	
	SideBossEnemy(GameLevel level1, float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld,
			BodyDef.BodyType pType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera, MotionConfig pPlayer, GameLevel level2) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pType, pFixtureDef, camera, pPlayer, level2);
		this.level = level1;
	}

	@Override
	public final void checkCollisions() {
	}
	
	@Override
	public final void attack() {
		if(health>1)
			b(new long[]{150, 150, 150, 150, 150}, new SideBossListener(this));
	}
}
