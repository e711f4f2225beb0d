/*
 * Checks a spawned balloon against the player each time a_ is called. When the living player
 * touches the balloon from at or above its lower half, the balloon gets one more l modifier and
 * the player rides it using the level's jump, left and right buttons.
 */
package com.renmelin.level;

import com.renmelin.entity.MotionConfig;

import org.andengine.c.a.l;

final class BalloonTouchHandler implements org.andengine.b.b.c {
   final BalloonSpawnCallback outer;

   /**
    * Set once the ride starts and never cleared, so each balloon carries the player only once.
    */
   boolean launched;

   BalloonTouchHandler(BalloonSpawnCallback outer) {
      this.outer = outer;
      this.launched = false;
   }

   @Override
   public void a_(float pSecondsElapsed) {
      org.andengine.c.e.e balloon = this.outer.balloon;
      MotionConfig m = outer.owner.level.player;
      // Skips when the player's A() is at or below the balloon's A() minus half its D(). For
      // example, a balloon at 460 with D() 80 needs the player above 420.
      if(this.launched || !balloon.a(m) || m.A() <= balloon.A() - balloon.D() / 2.0F) {
         return;
      }

      if(!m.dead) {
         this.launched = true;
         balloon.a(new l(2.0F, balloon.A(), 900.0F));
         m.rideBalloon(balloon, outer.owner.level.jumpButton, outer.owner.level.leftButton,
               outer.owner.level.rightButton);
      }

   }

   @Override
   public void h_() {
   }
}
