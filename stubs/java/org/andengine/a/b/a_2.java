/* Stand-in for AndEngine (not AndEngine's code): Music. No audio is played; it keeps the player's state. */
package org.andengine.a.b;

public class a_2 {
    private final c musicManager;
    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    a_2(c pMusicManager) {
        this.musicManager = pMusicManager;
    }

    /** setLooping */
    public void a(boolean pLooping) {
        this.looping = pLooping;
    }

    public boolean isLooping() {
        return this.looping;
    }

    /** play (also resumes after pause) */
    public void g() {
        this.playing = true;
    }

    public void pause() {
        this.playing = false;
    }

    public void stop() {
        this.playing = false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void setVolume(float pVolume) {
        this.volume = pVolume;
    }

    /** The volume the player would use: own volume times the master volume. */
    public float getActualVolume() {
        return this.volume * this.musicManager.getMasterVolume();
    }
}
