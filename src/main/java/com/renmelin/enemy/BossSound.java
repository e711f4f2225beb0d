package com.renmelin.enemy;

import com.renmelin.manager.GameManager;

/**
 * A boss's sound effect or a music track under the names the enemy package calls (GameManager's attackA ... landEffect,
 * currentAttack, bossFightMusic and the level's currentMusic). A music track that is activated becomes the music the
 * game pauses and resumes with the activity.
 */
public final class BossSound {
    /**
     * Exactly one of these is set, by whichever constructor ran; a null argument leaves both null
     * and every call does nothing.
     */
    private final org.andengine.a.b.a_2 music;
    private final org.andengine.a.c.a_2 sound;

    public BossSound(org.andengine.a.b.a_2 pMusic) {
        this.music = pMusic;
        this.sound = null;
    }

    public BossSound(org.andengine.a.c.a_2 pSound) {
        this.music = null;
        this.sound = pSound;
    }

    /**
     * Music takes precedence; a sound plays only when there is no music.
     */
    public void play() {
        if (this.music != null) {
            this.music.g();
        } else if (this.sound != null) {
            this.sound.e();
        }
    }

    /** A sound effect has no stop or loop here: it plays once. */
    public void stop() {
        if (this.music != null) {
            this.music.stop();
        }
    }

    public void setLooping(boolean pLooping) {
        if (this.music != null) {
            this.music.a(pLooping);
        }
    }

    public void reset() {
        stop();
    }

    /**
     * Only a music track becomes GameManager's music; activating a sound effect changes nothing.
     */
    public void activate() {
        if (this.music != null) {
            GameManager.getInstance().music = this.music;
        }
    }
}
