/*
 * Star item owned by a BonusBlockSprite. The first time a living player overlaps it, it removes
 * itself, adds 250 points and starts the player's invincibility, and collected prevents a repeat.
 */
package com.renmelin.level;

import com.renmelin.objects.items.Star;

final class StarSpawnAction extends Star {
	
	final BonusBlockSprite parent;
	
	boolean collected=false;

	StarSpawnAction(BonusBlockSprite parent1, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.parent = parent1;
	}

	@Override
	public final void checkPickup() {
		if(collected==false){
			if(parent.level.player.a(StarSpawnAction.this) && parent.level.player.dead==false){
				remove();
				collected = true;
				parent.level.addScore(250);
				parent.level.player.startInvincibility();
			}
		}
	}

}
