/*
 * Resolves a hit from below on a map block. Each frame, update tests whether the player struck it,
 * then reads string a of entry 1 in mapObject.e to pay a coin, spawn a star, gem, mushroom or
 * power item, or float up a balloon. A second pass bumps, marks or breaks the block. Pickups and
 * timers keep this block as their owner and reach level, player and sounds through it. Shared
 * level state (canSpawn, coins, score, pendingItems, blocks) is both read and written here.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.objects.Block;
import com.renmelin.objects.items.CoinEffect;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * Question-style block. Its second map property (coin, star, diamond, mush, baloon) decides what
 * a hit releases. With no second entry, it breaks under a powered player and only bumps otherwise.
 */
final class ItemBlock extends Block {

    final GameLevel level;

    /**
     * Once true, the entry check in update can never pass again, so the block is spent.
     */
    private boolean spawnDone = false;
    /**
     * Package-visible so CoinDelayCallback can clear it; while true, every coin-block hit pays a
     * coin.
     */
    boolean freshBlock = true;
    /**
     * Ensures the final coin after freshBlock clears is paid at most once.
     */
    private boolean coinGiven = false;
    /**
     * A hit only counts while A() still equals this value, captured in the constructor.
     */
    private float initialY;

    /**
     * Its e list drives the outcome; an entry at index 1 turns this into an item block.
     */
    final org.andengine.d.b.d mapObject;
    /**
     * row and col index level.blocks; row is used below to look two rows away when the block
     * breaks.
     */
    final int row;
    final int col;

    ItemBlock(GameLevel level, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef, org.andengine.d.b.d pMapObject, int row, int col) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, pFixtureDef);
        this.initialY = A();
        this.level = level;
        this.mapObject = pMapObject;
        this.row = row;
        this.col = col;
    }

    @Override
    public final void update() {
        // The two OR-ed clauses differ only in powerLevel > 0 versus == 0, so together they need
        // !spawnDone, A() == initialY and a non-negative powerLevel. The player must also pass
        // a(this), have vertical velocity >= 0, have A() below this A(), and be alive. Horizontal
        // centres must differ by under half of B(): with B() = 64, a gap of 31 passes and 32
        // fails.
        if (!this.a(this.level.camera) && this.level.canSpawn && (this.level.player.powerLevel > 0 && !this.spawnDone && this.A() == this.initialY || this.level.player.powerLevel == 0 && !this.spawnDone && this.A() == this.initialY) && this.level.player.a(this) && this.level.player.body.getLinearVelocity().y >= 0.0f && this.level.player.A() < this.A() && Math.abs(this.level.player.z() - this.z()) < this.B() / 2.0f && !this.level.player.dead) {
            org.andengine.d.b.i<org.andengine.d.b.g> hitEntries = this.mapObject.e;
            // Cleared before any branch, so no other ItemBlock can pass this check until something
            // sets canSpawn again.
            this.level.canSpawn = false;
            // A powered hit on a plain block breaks it below, so it is marked spent here.
            if (this.level.player.powerLevel > 0 && hitEntries.size() == 1) {
                this.spawnDone = true;
            }
            if (hitEntries.size() > 1) {
                if (hitEntries.get(1).a.equals("coin")) {
                    // a coin block pays out on every hit until its timer clears freshBlock, then gives one last coin
                    if (this.freshBlock) {
                        if (this.level.game.coinSound != null) {
                            this.level.game.coinSound.e();
                        }
                        ++this.level.coins;
                        this.level.updateHud();
                        CoinSpawnSound spawnSound = new CoinSpawnSound(this);
                        this.a(new org.andengine.b.b.b.b(0.1f, spawnSound));
                        GameLevel gameLevel = this.level;
                        float pX = this.z();
                        // Example: A() = 100, D() = 32 and coinRegion.c() = 16 give 100 + 16 + 20
                        // + 8 = 144.
                        float pY = this.A() + this.D() / 2.0f + 20.0f + this.level.game.coinRegion.c() / 2.0f;
                        org.andengine.opengl.c.c.c coinRegion = this.level.game.coinRegion;
                        org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                        gameLevel.c(new CoinEffect(pX, pY, coinRegion, pixelBufferManager));
                        this.level.addScore(50);
                    } else {
                        // (tier + 1) * 3 - 2 equals tier * 3 + 1, the same frame the item branch
                        // sets below; tier 0 gives 1, tier 2 gives 7.
                        this.frame = (this.tier + 1) * 3 - 2;
                        this.spawnDone = true;
                        if (!this.coinGiven) {
                            ++this.level.coins;
                            this.level.updateHud();
                            if (this.level.game.coinSound != null) {
                                this.level.game.coinSound.e();
                            }
                            CoinBurstSound burstSound = new CoinBurstSound(this);
                            this.a(new org.andengine.b.b.b.b(0.1f, burstSound));
                            GameLevel gameLevel = this.level;
                            float pX = this.z();
                            // Same placement as the fresh-coin effect above.
                            float pY = this.A() + this.D() / 2.0f + 20.0f + this.level.game.coinRegion.c() / 2.0f;
                            org.andengine.opengl.c.c.c coinRegion = this.level.game.coinRegion;
                            org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                            gameLevel.c(new CoinEffect(pX, pY, coinRegion, pixelBufferManager));
                            this.level.addScore(50);
                            this.coinGiven = true;
                        }
                    }
                } else {
                    // Every non-coin item branch shares this sound call; a string matching no
                    // branch still makes it.
                    if (this.level.game.coinSound != null) {
                        this.level.game.coinSound.e();
                    }
                    if (hitEntries.get(1).a.equals("star")) {
                        if (this.level.game.diamondSound != null) {
                            this.level.game.diamondSound.e();
                        }
                        float pX = this.z() + 1.0f;
                        float pY = this.A() + 11.0f;
                        org.andengine.opengl.c.c.c starRegion = this.level.game.starRegion;
                        org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                        org.andengine.d.a.a.e physicsWorld = this.level.physicsWorld;
                        FixtureDef pFixtureDef = org.andengine.d.a.a.d.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129);
                        StarPickup starPickup = new StarPickup(this, pX, pY, starRegion, pixelBufferManager);
                        // Queued on level.pendingItems instead of being attached directly like the
                        // gem.
                        this.level.pendingItems.add(starPickup);
                    } else if (hitEntries.get(1).a.equals("diamond")) {
                        if (this.level.game.diamondSound != null) {
                            this.level.game.diamondSound.e();
                        }
                        float pX = this.z() + 1.0f;
                        // The gem appears 20 px above the block's top edge. It is attached
                        // directly, not queued through pendingItems.
                        float pY = this.A() + this.D() / 2.0f + 20.0f;
                        org.andengine.opengl.c.c.c diamondRegion = this.level.game.diamondRegion;
                        org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                        org.andengine.d.a.a.e physicsWorld = this.level.physicsWorld;
                        FixtureDef pFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129);
                        GemPickup gemPickup = new GemPickup(this, pX, pY, diamondRegion, pixelBufferManager);
                        this.level.c(gemPickup);
                    } else if (hitEntries.get(1).a.equals("mush")) {
                        if (this.level.game.mushroomAppearSound != null) {
                            this.level.game.mushroomAppearSound.e();
                        }
                        // An unpowered player gets a mushroom, which calls powerUp(1); any other
                        // powerLevel gets a power item instead.
                        if (this.level.player.powerLevel == 0) {
                            float pX = this.z();
                            float pY = this.A() + 10.0f;
                            org.andengine.opengl.c.c.b mushroomRegion = this.level.game.mushroomRegion;
                            org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                            org.andengine.d.a.a.e physicsWorld = this.level.physicsWorld;
                            FixtureDef pFixtureDef = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.0f, false, (short) 4, (short) 129);
                            MushroomPickup mushroomPickup = new MushroomPickup(this, pX, pY, mushroomRegion, pixelBufferManager, physicsWorld, pFixtureDef);
                            this.level.pendingItems.add(mushroomPickup);
                        } else {
                            float pX = this.z();
                            float pY = this.A() + 11.0f;
                            org.andengine.opengl.c.c.c powerRegion = this.level.game.powerRegion;
                            org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                            PowerPickup powerPickup = new PowerPickup(this, pX, pY, powerRegion, pixelBufferManager);
                            this.level.pendingItems.add(powerPickup);
                        }
                    } else if (hitEntries.get(1).a.equals("baloon")) {
                        float pX = this.z();
                        // The balloon starts at 800 on this axis; its l targets this.A() + 160, so
                        // a block at 100 gives 260.
                        float pY = 800.0f;
                        org.andengine.opengl.c.c.b balloonRegion = this.level.game.balloonRegion;
                        org.andengine.opengl.d.e pixelBufferManager = this.level.vertexBufferManager;
                        org.andengine.c.e.e balloon = new org.andengine.c.e.e(pX, pY, balloonRegion, pixelBufferManager);
                        balloon.J();
                        if (this.level.game.balloonSound != null) {
                            this.level.game.balloonSound.e();
                        }
                        float pX2 = balloon.A();
                        float pY2 = this.A() + 160.0f;
                        BalloonSpawn balloonSpawn = new BalloonSpawn(this, balloon);
                        // balloonSpawn is handed to this l and attaches BalloonRise to the balloon
                        // when its two-argument a is called.
                        balloon.a(new l(2.0f, pX2, pY2, balloonSpawn));
                        // endless squash-and-stretch while the balloon floats
                        org.andengine.c.a.h[] pulse = new org.andengine.c.a.h[]{new o(1.0f, 0.95f, 1.05f), new o(1.0f, 1.05f, 0.95f)};
                        p pulseSequence = new p(pulse);
                        balloon.a(new org.andengine.c.a.i(pulseSequence));
                        this.level.c(balloon);
                    }
                }
            }
            // Second pass: applies the block's own reaction after the payout above.
            if (hitEntries.size() > 1) {
                if (hitEntries.get(1).a.equals("coin")) {
                    // The 3 s CoinDelayCallback is restarted on every coin hit, even after
                    // freshBlock has already cleared.
                    this.bump(false);
                    CoinDelayCallback delayCallback = new CoinDelayCallback(this);
                    this.a(new org.andengine.b.b.b.b(3.0f, delayCallback));
                } else {
                    // Any non-coin item block is spent after one hit and shows frame tier * 3 + 1.
                    this.spawnDone = true;
                    this.bump(false);
                    this.frame = this.tier * 3 + 1;
                }
            } else if (this.level.player.powerLevel > 0) {
                // A plain block under a powered player breaks: it counts, adds 10 points, runs
                // bump(true), calls e() on the sound when non-null, then calls breakBlock and
                // removeBlock.
                this.level.blocksDestroyed += 1;
                this.level.addScore(10);
                this.bump(true);
                if (this.level.game.blockDestroyedSound != null) {
                    this.level.game.blockDestroyedSound.e();
                }
                this.level.breakBlock(this.z(), this.A(), this.tier);
                this.level.removeBlock(this, false);
                // row > 1 keeps row - 2 at index 0 or above. When that slot in level.blocks is
                // empty, a static 64 x 32 body tagged enemy_obstacle is placed B()/2 + 16 beyond
                // this block's A().
                if (this.row > 1 && this.level.blocks[this.row - 2][this.col] == null) {
                    Body body = org.andengine.d.a.a.d.a(this.level.physicsWorld, this.z(), this.A() + this.B() / 2.0f + 16.0f, 64.0f, 32.0f, BodyDef.BodyType.StaticBody, GameLevel.obstacleFixtureDef);
                    body.setUserData("enemy_obstacle");
                }
            } else {
                // An unpowered hit on a plain block only bumps it. spawnDone stays false, so it
                // can be hit again.
                if (this.level.game.coinSound != null) {
                    this.level.game.coinSound.e();
                }
                this.bump(false);
            }
        }
    }

}
