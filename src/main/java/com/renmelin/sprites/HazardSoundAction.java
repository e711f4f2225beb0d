package com.renmelin.sprites;

import com.renmelin.entity.MotionConfig;
import com.renmelin.manager.GameManager;

/**
 * Listens to the hazard's crack animation: the crack sound at its start while the player lives, and at its end the
 * hazard crumbles (its body goes and it is no longer shown), so whoever stands on it falls.
 */
public class HazardSoundAction implements org.andengine.c.e.a_2.a_3 {
    final HazardSprite hazard;
    final MotionConfig player;

    public HazardSoundAction(HazardSprite pHazard, MotionConfig pPlayer) {
        this.hazard = pHazard;
        this.player = pPlayer;
    }

    @Override
    public void a() {
        // No sound once the player has died, or when the sound is not loaded.
        if (!this.player.dead && GameManager.getInstance().iceBlockSound != null) {
            GameManager.getInstance().iceBlockSound.e();
        }
    }

    @Override
    public void a(int pNewFrameIndex) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        // The body goes first, so nothing stands on the hazard once it is no longer shown.
        this.hazard.body.setActive(false);
        this.hazard.b(false);
    }
}
