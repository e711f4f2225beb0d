/* Stand-in for AndEngine (not AndEngine's code): Music. No audio is played; it keeps whether it plays. */
package org.andengine.a.b;

public class a_2 {
    private boolean playing;

    a_2() {
    }

    /** setLooping (nothing is played here) */
    public void a(boolean pLooping) {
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
}
