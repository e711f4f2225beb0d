package com.renmelin.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renmelin.manager.GameManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BossTest extends BossLevelTest {
    @Test
    public void theFightStartsWhenThePlayerReachesTheBossAndTheRunnerRunsLeft() {
        open(10);
        this.level.player.invincible = true;
        putPlayer(900f);
        // At 900 px the fight has not started: the view is free and the boss's body inactive.
        advance(200);
        assertFalse(this.level.locked);
        assertFalse(this.boss.body.isActive());
        putPlayer(1000f);
        advance(700);
        assertTrue(this.level.locked);
        assertTrue(GameManager.getInstance().bossActive);
        assertTrue(GameManager.getInstance().bossMusic.isPlaying());
        assertFalse(GameManager.getInstance().world1Music.isPlaying());
        advance(300);
        // After one second in all, the runner moves left at 9 units/s.
        assertEquals(-9f, this.boss.body.getLinearVelocity().x, 0.01f);
        assertEquals(7, this.boss.health);
        float x = this.boss.z();
        advance(300);
        assertTrue(this.boss.z() < x - 50f);
        assertTrue(GameManager.getInstance().ghostSound.getPlayCount() > 0);
        // It runs past the player and ends its run at the map's obstacle (column 27), inside the held view, where a
        // landing still hurts it.
        advance(3000);
        assertEquals(0f, this.boss.body.getLinearVelocity().x, 0.01f);
        float[] box = this.boss.getSceneBoundingBox();
        // 896 is 28 × 32 px, the right edge of column 27.
        assertTrue(box[0] > this.level.camera.getXMin() && box[0] < 896f);
        stomp();
        assertEquals(6, this.boss.health);
        // Back leaves the fight for the menu: the boss music stops.
        this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(GameManager.getInstance().bossMusic.isPlaying());
    }

    @Test
    public void theLeaperCrouchesThenJumpsAndLands() {
        open(30);
        reachBoss(true);
        float ground = this.boss.A();
        float top = ground;
        // 250 frames of 16 ms, 4 s, fit a crouch, a jump and a landing.
        for (int i = 0; i < 250; i++) {
            advance(16);
            top = Math.max(top, this.boss.A());
        }
        assertTrue(top > ground + 150f);
        // Back on its starting height within 1 px.
        assertEquals(ground, this.boss.A(), 1f);
        assertTrue(GameManager.getInstance().slidingBounceSound.getPlayCount() > 0);
        assertTrue(GameManager.getInstance().trampolineJumpSound.getPlayCount() > 0);
    }

    @Test
    public void theChargerChargesLeftWithItsSound() {
        open(50);
        float x = this.boss.z();
        reachBoss(true);
        // x is read before reachBoss, so its one second shows the charge.
        assertTrue(this.boss.z() < x - 20f);
        assertTrue(GameManager.getInstance().flyingFishSound.getPlayCount() > 0);
    }

    @Test
    public void theFlierFollowsItsArcLeftAndUp() {
        open(60);
        reachBoss(true);
        assertEquals(BodyDef.BodyType.KinematicBody, this.boss.body.getType());
        float x = this.boss.z();
        float y = this.boss.A();
        advance(5500);
        assertTrue(this.boss.z() < x - 200f);
        assertTrue(this.boss.A() > y + 200f);
        // Kinematic, so the body follows the drawn position at 32 px per unit.
        assertEquals(this.boss.z() / 32f, this.boss.body.getPosition().x, 0.1f);
        assertTrue(GameManager.getInstance().snowmanSound.getPlayCount() > 0);
    }

    @Test
    public void theStomperLandsEveryFourSecondsWithAShockwave() {
        open(70);
        reachBoss(true);
        advance(2000);
        // The first landing comes within 2 s; 4 s later a second explosion follows.
        assertEquals(1, count("BossShockwave"));
        assertTrue(GameManager.getInstance().boss2GroundSound.getPlayCount() > 0);
        assertEquals(1, GameManager.getInstance().explosionSound.getPlayCount());
        advance(4000);
        assertEquals(2, GameManager.getInstance().explosionSound.getPlayCount());
    }

    @Test
    public void theHopperHopsShootsAndEndsInTheFinalSlam() {
        open(90);
        reachBoss(true);
        boolean shot = false;
        while (this.boss.aM < 12) {
            advance(16);
            shot |= count("BossJumpShot") > 0;
        }
        assertTrue(shot);
        // Health 4 must bring aM into 8 to 11 within two frames.
        this.boss.health = 4;
        advance(32);
        assertTrue(this.boss.aM >= 8 && this.boss.aM <= 11);
        boolean slam = false;
        for (int i = 0; i < 80; i++) {
            advance(16);
            slam |= count("BossShockwave") > 0;
        }
        assertTrue(slam);
    }

    @Test
    public void theHopperJumpsAgainOnlyOnceItsHopsAreDone() {
        open(90);
        reachBoss(true);
        // Each jump fires a shot (the explosion): one timer per attack keeps every cycle (jump, pause, hops, rest)
        // as long as the first; a timer left from an earlier attack starts a jump in the middle of the hops.
        List<Integer> jumps = new ArrayList<>();
        // 14 s in 16 ms frames; ms is the frame's start time.
        for (int ms = 0; ms < 14000; ms += 16) {
            int shots = GameManager.getInstance().explosionSound.getPlayCount();
            advance(16);
            if (GameManager.getInstance().explosionSound.getPlayCount() > shots) {
                jumps.add(ms);
            }
        }
        assertEquals(4, jumps.size());
        for (int i = 2; i < jumps.size(); i++) {
            // Every gap after the first equals the first within one frame.
            assertEquals(jumps.get(1) - jumps.get(0), jumps.get(i) - jumps.get(i - 1), 16);
        }
    }

    @Test
    public void stompsLowerTheBossHealthWithTheBlink() {
        open(10);
        reachBoss(true);
        stomp();
        assertEquals(6, this.boss.health);
        assertTrue(this.boss.blinking);
        assertTrue(this.level.player.body.getLinearVelocity().y > 0f);
        stomp();
        // A second stomp during the blink does no damage.
        assertEquals(6, this.boss.health);
        assertNotEquals(1f, this.boss.getAlpha(), 0.01f);
        // The blink ends within a second, with full alpha again.
        advance(1000);
        assertFalse(this.boss.blinking);
        assertEquals(1f, this.boss.getAlpha(), 0.01f);
        stomp();
        assertEquals(5, this.boss.health);
    }

    @Test
    public void shockwavesAndShotsHurtThePlayer() {
        open(70);
        // One power-up, so a hit drops power to 0 rather than killing.
        this.level.player.powerUp(1);
        putPlayer(1360f);
        advance(3600);
        assertEquals(0, this.level.player.powerLevel);
        assertTrue(GameManager.getInstance().playerDecreaseSound.getPlayCount() > 0);
        assertFalse(this.level.player.dead);
        // Reopening resets the level; at 1000 px, without invincibility, the fight kills the
        // player.
        open(10);
        putPlayer(1000f);
        advance(4000);
        assertTrue(this.level.player.dead);
        assertTrue(this.level.gameOver);
    }

    @Test
    public void theBossKillsOtherEnemiesItTouches() {
        open(10);
        reachBoss(true);
        Enemy side = sideBoss();
        // 1420 px / 32 puts the side boss in the runner's path.
        side.body.setTransform(1420f / 32f, side.body.getPosition().y, 0f);
        advance(1000);
        assertTrue(side.dying);
        assertTrue(GameManager.getInstance().killedByBulletSound.getPlayCount() > 0);
        // Once its death ends, it leaves both the level's enemies and the scene.
        advance(3000);
        assertFalse(this.level.enemies.contains(side));
        assertEquals(null, side.getParent());
    }
}
