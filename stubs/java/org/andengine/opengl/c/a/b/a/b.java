/* Stand-in for AndEngine (not AndEngine's code): ITextureAtlasBuilder and its exception. */
package org.andengine.opengl.c.a.b.a;

import java.util.List;

public interface b {
    void build(int pAtlasWidth, int pAtlasHeight, List<org.andengine.opengl.c.c.d> pRegions) throws a_2;

    /** TextureAtlasBuilderException */
    class a_2 extends Exception {
        public a_2(String pMessage) {
            super(pMessage);
        }
    }
}
