/* Stand-in for AndEngine (not AndEngine's code): Sound. No audio is played; it counts its plays. */
package org.andengine.a.c;

public class a_2 {
    private final c soundManager;
    private int playCount;

    a_2(c pSoundManager) {
        this.soundManager = pSoundManager;
    }

    /** play */
    public void e() {
        this.playCount++;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public c getSoundManager() {
        return this.soundManager;
    }
}
