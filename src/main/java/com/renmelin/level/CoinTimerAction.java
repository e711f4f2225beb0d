/*
 * Timer callback that plays the level's hit-block sound when it fires, if that sound is loaded.
 */
package com.renmelin.level;

final class CoinTimerAction implements org.andengine.b.b.b.a_2 {

	final BonusBlockSprite parent;
	
	CoinTimerAction(BonusBlockSprite parent1) {
		this.parent = parent1;
	}
	
	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		if(parent.level.game.hitBlockSound != null)
			parent.level.game.hitBlockSound.e();
	}

}
