/*
 * Runs when the balloon's rising modifier calls its two-argument callback, and then attaches a
 * BalloonTouchHandler to the balloon so that player contact is checked from then on.
 */
package com.renmelin.level;

final class BalloonSpawnCallback implements org.andengine.c.a.h.a_2 {
   final BonusBlockSprite owner;

   final org.andengine.c.e.e balloon;

   BalloonSpawnCallback(BonusBlockSprite owner, org.andengine.c.e.e balloon) {
      this.owner = owner;
      this.balloon = balloon;
   }

   @Override
   public void a(Object caller) {
   }

   @Override
   public void a(org.andengine.g.g.g other, Object caller) {
      balloon.a(new BalloonTouchHandler(this));
   }
}
