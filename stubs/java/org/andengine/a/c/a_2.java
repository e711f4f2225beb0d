/* Stand-in for AndEngine (not AndEngine's code): Sound. No audio is played; it counts its plays. */
package org.andengine.a.c;

public class a_2 {
    private int playCount;

    a_2() {
    }

    /** play */
    public void e() {
        this.playCount++;
    }

    public int getPlayCount() {
        return this.playCount;
    }
}
