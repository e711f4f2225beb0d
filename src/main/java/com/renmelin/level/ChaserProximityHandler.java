/*
 * Runs each time the timer that ChaserSprite starts fires. When the player touches the hazard from
 * above within 50 horizontally, it keeps triggered set and records the body's y once. It then adds
 * a five-repeat modifier running HazardSpawnAction, plus a frame call with HazardSoundAction.
 * Otherwise it clears triggered.
 */
package com.renmelin.level;

import com.renmelin.sprites.HazardSpawnAction;
import com.renmelin.sprites.HazardSoundAction;
import com.renmelin.sprites.HazardSprite;

final class ChaserProximityHandler implements org.andengine.b.b.b.a_2 {
   final ChaserSprite owner;

   final HazardSprite hazard;

   ChaserProximityHandler(ChaserSprite owner, HazardSprite hazard) {
      this.owner = owner;
      this.hazard = hazard;
   }

   @Override
   public void a(org.andengine.b.b.b.b pTimerHandler) {
      if(owner.level.player.a(hazard)                                 // touch player
            && owner.level.player.A() > hazard.A() + hazard.D()      // touch from top
            && Math.abs(owner.level.player.z() - hazard.z()) < 50.0F) {   // hitbox
         owner.triggered = true;

         // remember the body's starting height on the first trigger
         if (owner.startY == -99.0F) {
            owner.startY = owner.body.getPosition().y;
         }

         // The modifier is rebuilt on every tick while the contact holds, so the owner can collect
         // several of these sequences.
         org.andengine.c.a.c hazardModifier = new org.andengine.c.a.c(
            0.05F,
            new HazardSpawnAction(owner));

         org.andengine.c.a.i sequence = new org.andengine.c.a.i(hazardModifier, 5);
         owner.a(sequence);

         long[] frameDurations = new long[]{
            0, 50, 200
         };
         HazardSoundAction sound = new HazardSoundAction(owner, owner.level.player);
         owner.b(frameDurations, sound);
      } else {
         // Clearing triggered lets checkPlayer pass its guard again and start another timer.
         owner.triggered = false;
      }

   }
}
