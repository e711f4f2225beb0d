package com.renmelin.enemy;

import com.renmelin.entity.enemy.Boss;
import com.renmelin.entity.enemy.Particle;
import com.renmelin.manager.SceneManager;

import smash.world.bros.GameTest;

/**
 * A boss level as the game opens it (the menu's play goes through SceneManager.loadLevel): level 10n has the boss of
 * type n (at most 10) at the map's right end and a shooting side boss on the ground before it.
 */
public abstract class BossLevelTest extends GameTest {
    protected Boss boss;

    @Override
    protected void open(int levelNumber) {
        super.open(levelNumber);
        this.boss = this.level.boss;
    }

    /** The player stands at x, on the ground. */
    protected void putPlayer(float x) {
        // The body uses 32 px per unit: x 1000 px is 31.25, and y is 80 px, on the ground.
        this.level.player.body.setTransform(x / 32f, 80f / 32f, 0f);
        this.level.player.body.setLinearVelocity(0f, 0f);
    }

    /** The player comes where the boss is in view; the fight's script has started (0.8 s). */
    protected void reachBoss(boolean invincible) {
        this.level.player.invincible = invincible;
        putPlayer(1000f);
        // One second covers the script's 0.8 s start.
        advance(1000);
    }

    /** Drops the player onto the boss from just above it. */
    protected void stomp() {
        // Starts 20 px beyond the box value at index 3, moving down at 2 units/s, so the 150 ms
        // end with the landing.
        this.level.player.body.setTransform(this.boss.z() / 32f, (this.boss.getSceneBoundingBox()[3] + 20f) / 32f, 0f);
        this.level.player.body.setLinearVelocity(0f, -2f);
        advance(150);
    }

    /** Beats the boss with a last stomp and waits for the end of its death animation and the result's delay. */
    protected void defeatBoss() {
        reachBoss(true);
        // One health left, so a single stomp ends the fight.
        this.boss.health = 1;
        stomp();
        // 5.5 s cover the death animation and the result's delay.
        advance(5500);
    }

    protected int count(String particleClass) {
        int n = 0;
        for (Particle particle : this.level.particles) {
            n += particle.getClass().getSimpleName().equals(particleClass) ? 1 : 0;
        }
        return n;
    }

    protected Enemy sideBoss() {
        // The side boss is taken as the level's first enemy; another enemy listed first breaks
        // this.
        return (Enemy) this.level.enemies.get(0);
    }
}
