package com.renmelin.levelcomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.renmelin.manager.SceneManager;
import com.renmelin.scene.MenuScene;

import org.junit.Test;

import smash.world.bros.GameTest;
import util.SoundSettings;

public class SoundSettingsSceneTest extends GameTest {
    @Test
    public void slidersSetAndKeepTheTwoVolumesAndBackReturnsToTheMenu() {
        launch();
        MenuScene menu = SceneManager.getInstance().menuScene;
        // This opens the sound settings over the menu.
        tap(180, 90);
        assertTrue(menu.getChildScene() instanceof SoundSettingsScene);

        // The effects knob starts at full volume (x 800), the music knob at 0.3 (x 520); 300 left of the finger.
        press(800, 700, MotionEvent.ACTION_DOWN);
        press(900, 700, MotionEvent.ACTION_MOVE);
        // The knob ends up 300 left of the finger, and volume rises 0.0025 per pixel from x 400.
        // Finger 900 puts the knob at 600 for 0.5; finger 1000 puts it at 700 for 0.75.
        assertEquals(0.5f, activity.getEngine().c().getMasterVolume(), 0.001f);
        press(900, 700, MotionEvent.ACTION_UP);
        press(520, 535, MotionEvent.ACTION_DOWN);
        press(1000, 535, MotionEvent.ACTION_MOVE);
        assertEquals(0.75f, activity.getEngine().d().getMasterVolume(), 0.001f);
        press(1000, 535, MotionEvent.ACTION_UP);
        // Both volumes are kept in SoundSettings.
        assertEquals(0.5f, SoundSettings.getInstance(activity).getFloat("sound_effects", 1f), 0.001f);
        assertEquals(0.75f, SoundSettings.getInstance(activity).getFloat("sound_music", 1f), 0.001f);

        // After pause and resume the saved volumes are still applied.
        controller.pause().resume();
        assertEquals(0.5f, activity.getEngine().c().getMasterVolume(), 0.001f);
        assertEquals(0.75f, activity.getEngine().d().getMasterVolume(), 0.001f);
        // This tap is the back button.
        tap(600, 290);
        assertNull(menu.getChildScene());
    }

    private void press(float x, float y, int action) {
        touch(action, x, y);
        // 20 ms lets each touch be handled before the next.
        advance(20);
    }
}
