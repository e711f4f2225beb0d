/*
 * Power-up item owned by a BonusBlockSprite. When the player picks it up, it removes itself,
 * raises the player's power level and adds 100 points, and the collected flag makes that happen
 * only once.
 */
package com.renmelin.level;

import com.renmelin.objects.items.PowerItem;

final class BigMushroomSpawnAction extends PowerItem {

	final BonusBlockSprite parent;
	
	boolean collected=false;

	BigMushroomSpawnAction(BonusBlockSprite parent1, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.parent = parent1;
	}

	@Override
	public final void checkPickup() {
		if(collected==false){
			if(parent.level.player.a(BigMushroomSpawnAction.this) && parent.level.player.dead==false 
					&& parent.level.player.A()>=A() && parent.level.player.z()+10.0f > z()-B()/2.0f && parent.level.player.z()-10.0f < z()+B()/2.0f) {
				remove();
				collected = true;
				// Power level 0 calls powerUp(1) and any positive level calls powerUp(2); a
				// negative level calls neither but still reaches onPowerUp().
				if(parent.level.player.powerLevel==0)
					parent.level.player.powerUp(1);
				else if(parent.level.player.powerLevel>0)
					parent.level.player.powerUp(2);
				parent.level.player.onPowerUp();
				GameLevel.playPickup();
				parent.level.addScore(100);
			}
		}
	}
}
