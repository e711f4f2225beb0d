package com.renmelin.level;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renmelin.entity.MotionConfig;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smash.world.bros.GameActivity;
import stubserver.StubServer;

/**
 * Starts the game against the stand-in server, opens level 1 as the menu's play does, and plays it: the HUD's
 * buttons are pressed by touch, game time runs on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LevelTest {
    static final StubServer server = startServer();
    GameLevel level;
    MotionConfig player;
    private String proxyHost;
    private String proxyPort;

    private static StubServer startServer() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void openLevel() {
        this.proxyHost = System.getProperty("http.proxyHost");
        this.proxyPort = System.getProperty("http.proxyPort");
        server.reset();
        server.proxy();
        Robolectric.buildActivity(GameActivity.class).setup();
        advance(2500);
        SceneManager.getInstance().loadLevel(GameManager.getInstance().engine, 1);
        this.level = GameManager.getInstance().level;
        this.player = this.level.player;
        advance(300);
    }

    @After
    public void restoreProxy() {
        restore("http.proxyHost", this.proxyHost);
        restore("http.proxyPort", this.proxyPort);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger down on (or up from) a HUD button, on a 1200 x 704 screen. */
    static void touch(org.andengine.c.e.c button, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, button.z(), 704f - button.A(), 0);
        GameManager.getInstance().engine.onTouchEvent(event, 1200f, 704f);
        event.recycle();
    }

    void press(org.andengine.c.e.c button) {
        touch(button, MotionEvent.ACTION_DOWN);
    }

    void release(org.andengine.c.e.c button) {
        touch(button, MotionEvent.ACTION_UP);
    }

    /** Runs to x along the ground. */
    void walkTo(float x) {
        org.andengine.c.e.c button = x > this.player.z() ? this.level.rightButton : this.level.leftButton;
        float direction = Math.signum(x - this.player.z());
        press(button);
        while ((x - this.player.z()) * direction > 1.5f) {
            advance(16);
        }
        release(button);
        advance(32);
    }

    /** Jumps straight up and lands. */
    void jump() {
        press(this.level.jumpButton);
        advance(32);
        release(this.level.jumpButton);
        advance(1300);
    }

    /** From the ground, jumps onto the thing whose top is at top and centre at x, from its left; returns as the
     * player comes down on it. */
    void climbOnto(float x, float top) {
        walkTo(x - 56f);
        press(this.level.jumpButton);
        advance(32);
        release(this.level.jumpButton);
        while (this.player.A() - 16f < top + 2f) {
            advance(16);
        }
        press(this.level.rightButton);
        while (this.player.z() < x - 2f) {
            advance(16);
        }
        release(this.level.rightButton);
    }

    /** The "?" block in the map's column col (README: 6 coin, 10 plain, 14 and 18 mush, 22 star, 26 diamond,
     * 30 balloon). */
    ItemBlock block(int col) {
        return (ItemBlock) this.level.blocks[17][col];
    }

    <T> T find(Class<T> type) {
        for (org.andengine.c.b_2 child : children()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    org.andengine.c.b_2[] children() {
        org.andengine.c.b_2[] children = new org.andengine.c.b_2[this.level.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = this.level.getChildByIndex(i);
        }
        return children;
    }
}
