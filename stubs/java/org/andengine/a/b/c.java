/* Stand-in for AndEngine (not AndEngine's code): MusicManager. */
package org.andengine.a.b;

public class c {
    private float masterVolume = 1f;

    /** setMasterVolume */
    public void a(float pMasterVolume) {
        this.masterVolume = pMasterVolume;
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }
}
