/*
 * Diamond item owned by a BonusBlockSprite. The first time a living player overlaps it, it removes
 * itself, plays the diamond sound if loaded and adds 350 points; the collected flag blocks any
 * repeat pickup.
 */
package com.renmelin.level;

import com.renmelin.objects.items.Diamond;

final class DiamondSpawnAction extends Diamond {
	
	final BonusBlockSprite parent;
	
	boolean collected=false;

	DiamondSpawnAction(BonusBlockSprite parent1, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.parent = parent1;
	}

	@Override
	public final void checkPickup() {
		if(collected==false){
			if(parent.level.player.a(DiamondSpawnAction.this) && parent.level.player.dead==false){
				remove();
				collected = true;
				if(parent.level.game.diamondSound != null)
					parent.level.game.diamondSound.e();
				parent.level.addScore(350);
			}
		}
	}
}
