/*
 * Drives the level countdown, once per timer tick, until the level is finished. Each tick shows
 * the current count in timeLabel and then decrements it. The first tick at or below 50 adds a
 * looping pulse to the label, shows a hurry-up label in the HUD and plays the warning sound. A
 * tick at zero or below ends the level with endLevel(true, true).
 */
package com.renmelin.level;

import com.renmelin.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

final class CountdownHandler implements org.andengine.b.b.b.a_2 {
   /**
    * Set when the warning is shown, so the pulse, label and sound are added only once even though
    * the countdown stays at or below 50.
    */
   boolean warned;

   final GameLevel level;

   CountdownHandler(GameLevel level) {
      this.level = level;
      this.warned = false;
   }

   @Override
   public void a(org.andengine.b.b.b.b pTimerHandler) {
      if (!this.level.finished) {
         if (this.level.countdown > 0) {

            if (this.level.countdown <= 50 && !this.warned) {
               org.andengine.c.a.i modifier = new org.andengine.c.a.i(new p(
                  new o(0.9F, 1.0F, 1.1F),
                  new o(0.9F, 1.1F, 1.0F)));
               this.level.timeLabel.a(modifier);

               this.warned = true;

               // show the warning message and play the warning sound
                final b_2 label = new b_2(600.0F, 450.0F, this.level.game.mediumFont, this.level.game.resources.getString(R.string.hurry_up), this.level.vertexBufferManager);

               this.level.hud.c(label);

                if (this.level.game.runningTimeSound != null) {
                    this.level.game.runningTimeSound.e();
                }

                // Waits 2.0 on the level, then gives the hurry-up label a 5.0 a_2 from 1 to 0. The
                // label itself stays attached to the HUD.
                this.level.a(new org.andengine.c.a.c(2.0F, new org.andengine.c.a.h.a_2() {

                    @Override
                    public void a(Object caller) {
                    }

                    @Override
                    public void a(org.andengine.g.g.g other, Object caller) {
                        org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(5.0F, 1.0F, 0.0F);
                        label.a(modifier);
                    }
                }));

            }

            // Shows the value before this tick's decrement, so 50 is shown and then the count
            // becomes 49.
            this.level.timeLabel.a(this.level.game.resources.getString(R.string.time_left) + "\n" + this.level.countdown);

         } else {                                       // time finished
            this.level.endLevel(true, true);          // end level
         }

         // Also runs on the ending branch, so a count of 0 becomes -1.
         this.level.countdown--;
      }

   }
}
