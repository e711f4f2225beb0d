/*
 * Block built from a map object that gives out one bonus when the player hits it from below.
 * update() checks the hit conditions, then reads the first bonus entry of the map object. A coin
 * adds to the count and the score directly, while star, diamond, mush and baloon spawn a matching
 * item or balloon. A hit clears the level's canSpawn flag, and the block then calls bump(false).
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.objects.Block;
import com.renmelin.objects.items.CoinEffect;

import org.andengine.c.a.l;
import org.andengine.c.a.o;

final class ItemBlockAlt extends Block {

	/**
	 * Set on the first qualifying hit, so the block yields its bonus only once.
	 */
	private boolean hit = false;
	
	final GameLevel level;
	final org.andengine.d.b.d mapObject;

	ItemBlockAlt(GameLevel pLevel, final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.d.a.a.e pPhysicsWorld, final FixtureDef pFixtureDef, org.andengine.d.b.d pMapObject) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
		this.level = pLevel;
		this.mapObject = pMapObject;
	}
	
	@Override
	public final void update() {
		// All must hold: block on screen, the level's shared canSpawn flag set, not already hit,
		// touching the player, player not falling (y velocity >= 0), player below the block and
		// within half its width horizontally, and player alive.
		if(!a(level.camera) && level.canSpawn && hit==false && level.player.a(ItemBlockAlt.this) && level.player.body.getLinearVelocity().y>=0 && 
				level.player.A() < A() && Math.abs(level.player.z() - z()) < B()/2 && level.player.dead==false) {

			//hit block from below
			hit = true;
			// Cleared on the level itself, so any block that tests canSpawn stops spawning until
			// the flag is set again.
			level.canSpawn = false;
			
			org.andengine.d.b.i<org.andengine.d.b.g> bonuses = mapObject.e;
			// A map object with no bonus entries only bumps and returns.
			if(bonuses.size() == 0) {
				bump(false);
				return;
			}
			// Only the first entry counts: its a is compared with coin, star, diamond, mush and
			// baloon, and an unmatched value plays only the coin sound before bumping.
			if(bonuses.get(0).a.equals("coin")) {
				level.coins++;
				level.updateHud();
				if(level.game.coinSound != null)
					level.game.coinSound.e();
				BlockBumpSound bbs = new BlockBumpSound(ItemBlockAlt.this);
				a(new org.andengine.b.b.b.b(0.1f, bbs));
				// Coin effect at z() and A() + D()/2 + 20 + c()/2 of the coin region; A() 300, D()
				// 32 and c() 24 give 300 + 16 + 20 + 12 = 348.
				level.c(new CoinEffect(z(), A() + D() / 2.0f + 20.0f + level.game.coinRegion.c() / 2.0f, level.game.coinRegion, level.vertexBufferManager));
				level.addScore(50);
			}
			else {
				if(level.game.coinSound != null)
					level.game.coinSound.e();
				if(bonuses.get(0).a.equals("star")) {
					if(level.game.diamondSound != null)
						level.game.diamondSound.e();
					FixtureDef boxDef3 = org.andengine.d.a.a.d.a(0, 1, 0, false, (short) 4, (short) 129);
					final StarBonus starSpawn = new StarBonus(ItemBlockAlt.this, z() + 1, A() + 11, level.game.starRegion, level.vertexBufferManager);
					level.itemLayer.c(starSpawn);
				}
				else if(bonuses.get(0).a.equals("diamond")) {
					if(level.game.diamondSound != null)
						level.game.diamondSound.e();
					GemBonus diamondSpawn = new GemBonus(ItemBlockAlt.this, z() + 1, A() + D() / 2.0f + 20.0f, level.game.diamondRegion, level.vertexBufferManager);
					
					FixtureDef boxDef4 = org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short) 4, (short) 129);
					level.c(diamondSpawn);
				}
				else if(bonuses.get(0).a.equals("mush")) {
					if(level.game.mushroomAppearSound != null)
						level.game.mushroomAppearSound.e();
					// A player at power level 0 gets a MushroomBonus with a physics body; any
					// other level gets a PowerBonus on the item layer.
					if(level.player.powerLevel == 0) {
						FixtureDef boxDef2 = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 4, (short) 129);
						MushroomBonus mushroomSpawn = new MushroomBonus(ItemBlockAlt.this, z(), A() + 10, level.game.mushroomRegion, level.vertexBufferManager, level.physicsWorld, boxDef2);
						mushroomSpawn.setDirection(0);
						level.c(mushroomSpawn);
					} else {
						PowerBonus powerSpawn = new PowerBonus(ItemBlockAlt.this, z(), A() + 11, level.game.powerRegion, level.vertexBufferManager);
						level.itemLayer.c(powerSpawn);
					}
				}
				else if(bonuses.get(0).a.equals("baloon")) {
					// The balloon is built at z() and 800. The l modifier takes 2.0f, its A(), the
					// block's A() + 160 and a BalloonSpawnAlt for this block, and the two o
					// modifiers swap 0.95 and 1.05 between them.
					final org.andengine.c.e.e baloon = new org.andengine.c.e.e(z(), 800.0f, level.game.balloonRegion, level.vertexBufferManager);
					baloon.J();
					if(level.game.balloonSound != null)
						level.game.balloonSound.e();
					l moveToCeiling = new l(2.0f, baloon.A(), A() + 160.0f, new BalloonSpawnAlt(ItemBlockAlt.this, baloon));
					baloon.a(moveToCeiling);
					org.andengine.c.a.h[] balloonFlySequence = { new o(1.0f, 0.95f, 1.05f), new o(1.0f, 1.05f, 0.95f) };
					org.andengine.c.a.p balloonFlyModifier = new org.andengine.c.a.p(balloonFlySequence);
					baloon.a(new org.andengine.c.a.i(balloonFlyModifier));
					level.c(baloon);
				}
			}
			bump(false);
		}
	}
}
