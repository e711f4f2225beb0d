/* Stand-in for AndEngine (not AndEngine's code): BuildableBitmapTextureAtlas; its regions get their places on build. */
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class c extends a_2 {
    private final ArrayList<org.andengine.opengl.c.c.d> regions = new ArrayList<org.andengine.opengl.c.c.d>();

    public c(org.andengine.opengl.c.e pTextureManager, int pWidth, int pHeight,
            org.andengine.opengl.c.f pTextureOptions) {
        super(pTextureManager, pWidth, pHeight, pTextureOptions);
    }

    @Override
    void place(org.andengine.opengl.c.c.d pRegion) {
        this.regions.add(pRegion);
    }

    /** build */
    public void a(org.andengine.opengl.c.a.b.a.a_2 pTextureAtlasBuilder)
            throws org.andengine.opengl.c.a.b.a.b.a_2 {
        pTextureAtlasBuilder.build(a(), b(), this.regions);
    }
}
