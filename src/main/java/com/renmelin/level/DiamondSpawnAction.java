package com.renmelin.level;

import com.renmelin.entity.item.Diamond;

/**
 * Diamond that can be picked up once and gives 350 points. Its sound plays on pickup, not when it
 * spawns.
 */
final class DiamondSpawnAction extends Diamond {
	
	final BonusBlockSprite parent;
	
	boolean collected=false;

	DiamondSpawnAction(BonusBlockSprite parent1, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.parent = parent1;
	}

	@Override
	public final void checkPickup() {
		// The collected flag makes sure the points are added only once.
		if(collected==false){
			if(parent.level.player.a(DiamondSpawnAction.this) && parent.level.player.dead==false){
				hide();
				collected = true;
				if(parent.level.game.starSound != null)
					parent.level.game.starSound.e();
				parent.level.addScore(350);
			}
		}
	}
}
