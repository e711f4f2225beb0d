/*
 * Handles the block a player bumps to reveal its hidden bonus. On the first qualifying update it
 * marks the block as bumped and clears the level-wide canSpawn flag. It places the block, either
 * in the occupancy grid now or with a() at the end, then spawns the item named by the first entry
 * of spawnData.e. Finally it counts the find, activates the physics body and unlocks the
 * hidden-item achievement once. The spawn actions it creates receive this block as their owner.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.renmelin.R;
import com.renmelin.manager.GameManager;
import com.renmelin.objects.Block;
import com.renmelin.objects.items.CoinEffect;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class BonusBlockSprite extends Block {
   final GameLevel level;
   final int col;
   final int row;
   final org.andengine.d.b.d spawnData;
   /**
    * Guards update so that the reveal runs at most once for this block.
    */
   private boolean bumped = false;

   BonusBlockSprite(GameLevel level, float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbom, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, int col, int row, org.andengine.d.b.d spawnData) {
      super(x, y, textureRegion, vbom, physicsWorld, fixtureDef);
      this.level = level;
      this.col = col;
      this.row = row;
      this.spawnData = spawnData;
   }

   @Override
   public void update() {

      // Every listed condition must fail for the bump to count. The block must not a(camera),
      // canSpawn must be set, and the player must a() this block, have y velocity >= 0, be alive
      // and be within 16 of this block's z(). The player's A() - D()/2 + D()/3 * I() must also
      // stay below this A() - 32. Example: a player with A() 100, D() 48 and I() 1 gives 92, which
      // passes against a block at 130, whose limit is 98.
      if (a(this.level.camera) || !this.level.canSpawn || bumped || !this.level.player.a(this) || this.level.player.body.getLinearVelocity().y < 0.0F || this.level.player.A() - this.level.player.D() / 2.0F + this.level.player.D() / 3.0F * this.level.player.I() >= this.A() - 32.0F || Math.abs(this.level.player.z() - this.z()) > 16.0F || this.level.player.dead) {
         return;
      }
      // Set before anything else, so later frames return at once even if a spawn below throws.
      bumped = true;
      // Clearing canSpawn blocks every other bonus block until it is set again.
      this.level.canSpawn = false;

      // Claims the 2x2 cells from (col, row) to (col+1, row+1), so col+1 and row+1 must be inside
      // the occupancy arrays or this throws. In deferred mode the grid is left alone and a() runs
      // at the very end instead.
      if(!this.level.deferredSpawn) {        // check how should entity be placed
         this.level.occupancy[col][row] = this;
         this.level.occupancy[col][row + 1] = this;
         this.level.occupancy[col + 1][row] = this;
         this.level.occupancy[col + 1][row + 1] = this;
         this.level.registerSprite(this, true);

      }

      aF= false;
      aM= ac() - 1;
      b(true);

      // Only the first entry decides the spawn. An empty list spawns nothing, but the counter,
      // body activation and achievement below still run.
      org.andengine.d.b.i<org.andengine.d.b.g> spawnItems = spawnData.e;

      if (spawnItems.size() != 0) {
         if (spawnItems.get(0).a.equals("coin")) {
            this.level.coins++;
            this.level.updateHud();

            if(this.level.game.coinSound != null) {
               this.level.game.coinSound.e();
            }

            CoinTimerAction timer = new CoinTimerAction(this);
            this.a(new org.andengine.b.b.b.b(0.1F, timer));
            // The coin starts above the block's top half: A() + D()/2 + 20 + half the coin
            // region's c(). With A() 200, D() 64 and c() 32 it starts at 268.
            float spawnY = this.A() + this.D() / 2.0F + 20.0F + this.level.game.coinRegion.c() / 2.0F;
            org.andengine.opengl.c.c.c coinTextureRegion = this.level.game.coinRegion;
            org.andengine.opengl.d.e vbom = this.level.vertexBufferManager;

            CoinEffect coinSprite = new CoinEffect(this.z(), spawnY, coinTextureRegion, vbom);

            this.level.c(coinSprite);
            this.level.addScore(50);

         } else {
            // Every non-coin item first plays the coin sound, including a name that matches none
            // of the cases below, which then spawns nothing.
            if(this.level.game.coinSound != null) {
               this.level.game.coinSound.e();
            }

            if (spawnItems.get(0).a.equals("star")) {
               if(this.level.game.diamondSound != null) {
                  this.level.game.diamondSound.e();
               }

               float spawnX = this.z();
               float spawnY = this.A() + 11.0F;
               org.andengine.opengl.c.c.c textureRegion = this.level.game.starRegion;
               org.andengine.opengl.d.e vbom = this.level.vertexBufferManager;
               org.andengine.d.a.a.e physicsBody = this.level.physicsWorld;
               FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short)4, (short)129);
               StarSpawnAction starAction = new StarSpawnAction(this, spawnX, spawnY, textureRegion, vbom);
               // Stars and mushrooms go on itemLayer, behind the blocks, rather than on the level itself,
               // while coins, diamonds and balloons are added to the level directly.
               this.level.itemLayer.c(starAction);

            } else if (spawnItems.get(0).a.equals("diamond")) {
               if(this.level.game.diamondSound != null) {
                  this.level.game.diamondSound.e();
               }

               float spawnX = this.z() + 1.0F;
               float spawnY = this.A() + this.D() / 2.0F + 20.0F;
               org.andengine.opengl.c.c.c textureRegion = this.level.game.diamondRegion;
               org.andengine.opengl.d.e vertexBufferObjectManager = this.level.vertexBufferManager;
               org.andengine.d.a.a.e physicsBody = this.level.physicsWorld;
               FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false, (short)4, (short)129);
               DiamondSpawnAction diamondAction = new DiamondSpawnAction(this, spawnX, spawnY, textureRegion, vertexBufferObjectManager);
               this.level.c(diamondAction);

            } else if (spawnItems.get(0).a.equals("mush")) {
               if(this.level.game.mushroomAppearSound != null) {
                  this.level.game.mushroomAppearSound.e();
               }

               // A player at powerLevel 0 gets the small mushroom action on itemLayer. Any other
               // power level gets the powerRegion item instead.
               if (this.level.player.powerLevel == 0) {
                  float spawnX = this.z();
                  float spawnY = this.A() + 10.0F;
                  org.andengine.opengl.c.c.b textureRegion = this.level.game.mushroomRegion;
                  org.andengine.opengl.d.e vertexBufferObjectManager = this.level.vertexBufferManager;
                  org.andengine.d.a.a.e physicsBody = this.level.physicsWorld;
                  FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short)4, (short)129);
                  SmallMushroomSpawnAction smallMushroomAction = new SmallMushroomSpawnAction(this, spawnX, spawnY, textureRegion, vertexBufferObjectManager, physicsBody, fixtureDef);
                  this.level.itemLayer.c(smallMushroomAction);
               } else {
                  float spawnX = this.z();
                  float spawnY = 11.0F + this.A();
                  org.andengine.opengl.c.c.c textureRegion = this.level.game.powerRegion;
                  org.andengine.opengl.d.e vbom = this.level.vertexBufferManager;
                  BigMushroomSpawnAction bigMushroomAction = new BigMushroomSpawnAction(this, spawnX, spawnY, textureRegion, vbom);
                  this.level.itemLayer.c(bigMushroomAction);
               }

            } else if (spawnItems.get(0).a.equals("baloon")) {
               float balloonX = this.z();
               // The balloon always starts at 800. l is given 2.0, that start and this block's A()
               // plus 160, so a block at 300 gives 460. The callback then arms the touch handler.
               float balloonY = 800.0F;
               org.andengine.opengl.c.c.b balloonRegion = this.level.game.balloonRegion;
               org.andengine.opengl.d.e vbom = this.level.vertexBufferManager;
               org.andengine.c.e.e balloonSprite = new org.andengine.c.e.e(balloonX, balloonY, balloonRegion, vbom);
               balloonSprite.J();
               if(this.level.game.balloonSound != null) {
                  this.level.game.balloonSound.e();
               }

               float startY = balloonSprite.A();
               float targetY = this.A() + 160.0F;
               BalloonSpawnCallback callback = new BalloonSpawnCallback(this, balloonSprite);
               balloonSprite.a(new l(2.0F, startY, targetY, callback));
               org.andengine.c.a.h[] shapeModifier = new org.andengine.c.a.h[]{new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F)};
               p wobble = new p(shapeModifier);
               balloonSprite.a(new org.andengine.c.a.i(wobble));
               this.level.c(balloonSprite);
            }
         }
      }

      // Runs for every bump, whatever was spawned.
      this.level.hiddenBlocksFound = this.level.hiddenBlocksFound + 1;
      this.body.setActive(true);

      // The preference flag stops repeat unlocks. It is written only after an unlock attempt with
      // a connected client, so a bump while disconnected leaves the achievement for a later hidden
      // block.
      if (!this.level.preferences.getBoolean("hiddenFound") && this.level.game.apiClient.isConnected()) {
         Games.Achievements.unlock(GameManager.getInstance().apiClient, GameManager.getInstance().resources.getString(R.string.achievement_hidden_item));
         this.level.preferences.edit().putBoolean("hiddenFound", true).apply();
      }

      // In deferred mode a() is called only after all spawning and the counter, body and
      // achievement work above.
      if(this.level.deferredSpawn) {
         this.a();
      }
   }
}
