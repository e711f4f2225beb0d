package com.renmelin.level;

import android.view.MotionEvent;

import com.renmelin.entity.MotionConfig;

import org.junit.Before;

import smash.world.bros.GameTest;

/**
 * Starts the game against the stand-in server, opens level 1 as the menu's play does, and plays it: the HUD's
 * buttons are pressed by touch, game time runs on the main looper.
 */
public abstract class LevelTest extends GameTest {
    /**
     * The level's player, kept for the helpers below.
     */
    MotionConfig player;

    @Before
    public void openLevel() {
        open(1);
        this.player = this.level.player;
    }

    /** A finger down on (or up from) a HUD button. */
    void press(org.andengine.c.e.c button) {
        touch(MotionEvent.ACTION_DOWN, button.z(), button.A());
    }

    void release(org.andengine.c.e.c button) {
        touch(MotionEvent.ACTION_UP, button.z(), button.A());
    }

    /** Runs to x along the ground. */
    void walkTo(float x) {
        // The button is chosen from which side x lies on. The sign keeps the loop test positive
        // until the player is within 1.5 px.
        org.andengine.c.e.c button = x > this.player.z() ? this.level.rightButton : this.level.leftButton;
        float direction = Math.signum(x - this.player.z());
        press(button);
        while ((x - this.player.z()) * direction > 1.5f) {
            // Each 16 ms step is about one 60 fps frame.
            advance(16);
        }
        release(button);
        // 32 ms settles the player after release.
        advance(32);
    }

    /** Jumps straight up and lands. */
    void jump() {
        press(this.level.jumpButton);
        advance(32);
        release(this.level.jumpButton);
        // 1300 ms covers the rise and the landing.
        advance(1300);
    }

    /** From the ground, jumps onto the thing whose top is at top and centre at x, from its left; returns as the
     * player comes down on it. */
    void climbOnto(float x, float top) {
        // The jump starts 56 left of x, so the player comes down on the target from its left.
        walkTo(x - 56f);
        press(this.level.jumpButton);
        advance(32);
        release(this.level.jumpButton);
        // Wait until A() minus 16 is more than 2 above top, then drift right until within 2 of x.
        while (this.player.A() - 16f < top + 2f) {
            advance(16);
        }
        press(this.level.rightButton);
        while (this.player.z() < x - 2f) {
            advance(16);
        }
        release(this.level.rightButton);
    }

    /** Hits the block in column col from below, then climbs onto it to its reward and waits for the pickup. */
    void collectFrom(int col) {
        ItemBlock block = block(col);
        walkTo(block.z());
        jump();
        // The block's top is taken as its A() plus 16.
        climbOnto(block.z(), block.A() + 16f);
        // 500 ms for the reward to reach the player.
        advance(500);
    }

    /** The "?" block in the map's column col (README: 6 coin, 10 plain, 14 and 18 mush, 22 star, 26 diamond,
     * 30 balloon). */
    ItemBlock block(int col) {
        // All "?" blocks are in row 17. A column holding no ItemBlock throws ClassCastException
        // here.
        return (ItemBlock) this.level.blocks[17][col];
    }
}
