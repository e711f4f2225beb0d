/*
 * checkPlayer arms the hazard only while triggered is false. It starts a 0.02 timer running
 * ChaserProximityHandler, which does the contact test and may clear triggered again.
 */
package com.renmelin.level;

import com.renmelin.sprites.HazardSprite;

/**
 * Hazard that starts watching for contact with the player once the
 * falling player reaches its height.
 */
final class ChaserSprite extends HazardSprite {
   final GameLevel level;

   ChaserSprite(GameLevel level, float x, float y, org.andengine.opengl.c.c.c defTextureRegion, org.andengine.opengl.d.e vbo) {
      super(x, y, defTextureRegion, vbo);
      this.level = level;
   }

   @Override
   public void checkPlayer() {
      if(!this.triggered && this.level.player.A() - this.level.player.D() / 2.0F + this.D() / 2.0F + 5.0F > this.A() && this.level.player.body.getLinearVelocity().y < 0.0F && !this.level.player.dead) {

         this.triggered = true;
         // This sprite is passed as both owner and hazard, so contact is tested against itself.
         ChaserProximityHandler handler = new ChaserProximityHandler(this, this);
         org.andengine.b.b.b.b timer = new org.andengine.b.b.b.b(0.02F,
             handler);
         this.a(timer);
      }

   }
}
