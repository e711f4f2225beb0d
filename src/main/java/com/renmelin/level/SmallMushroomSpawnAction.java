/*
 * Mushroom item owned by a BonusBlockSprite. On its first overlap with a living player, it removes
 * itself, calls powerUp(1) whatever the current power level, calls GameLevel.playPickup() and adds
 * 100 points; the collected flag stops a second pickup.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.objects.items.Mushroom;

final class SmallMushroomSpawnAction extends Mushroom {

	final BonusBlockSprite parent;
	
	boolean collected=false;
	
	SmallMushroomSpawnAction(BonusBlockSprite parent1, final float pX, final float pY, final org.andengine.opengl.c.c.b pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager,
			final org.andengine.d.a.a.e pPhysicsWorld, final FixtureDef pFixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
		this.parent = parent1;
	}

	@Override
	public final void checkPickup() {
		if(collected==false){
			if(parent.level.player.a(SmallMushroomSpawnAction.this) && parent.level.player.dead==false){
				remove();
				collected = true;
				parent.level.player.powerUp(1);
				GameLevel.playPickup();
				parent.level.addScore(100);
			}
		}
	}
}
