/* Stand-in for AndEngine (not AndEngine's code): EngineOptions (the fullscreen flag was a removed constant: on). */
package org.andengine.b.c;

public class c {
    /** audio options */
    public final a_2 g = new a_2();
    /** touch options */
    public final h f = new h();
    /** render options */
    public final e h = new e();
    /** wake lock options */
    public i i_3;
    private final f screenOrientation;
    private final org.andengine.b.a.b camera;

    public c(f pScreenOrientation, org.andengine.b.c.a.b pResolutionPolicy, org.andengine.b.a.b pCamera) {
        // The resolution policy is dropped, unlike AndEngine's EngineOptions, which keeps it.
        this.screenOrientation = pScreenOrientation;
        this.camera = pCamera;
    }

    public f getScreenOrientation() {
        return this.screenOrientation;
    }

    public org.andengine.b.a.b getCamera() {
        return this.camera;
    }
}
