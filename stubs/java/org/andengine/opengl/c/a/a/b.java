/* Stand-in for AndEngine (not AndEngine's code): BitmapTextureAtlasTextureRegionFactory. A region's size is its image
   asset's size (a tiled region divides it into columns x rows); a missing or unreadable asset throws. */
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    /** createFromAsset at (0, 0) */
    public static org.andengine.opengl.c.c.d a(a_2 pAtlas, Context pContext, String pAssetPath) {
        return create(pAtlas, pContext, pAssetPath, 1, 1);
    }

    /** createTiledFromAsset */
    public static org.andengine.opengl.c.c.c a(c pAtlas, Context pContext, String pAssetPath, int pColumns,
            int pRows) {
        return create(pAtlas, pContext, pAssetPath, pColumns, pRows);
    }

    private static org.andengine.opengl.c.c.d create(a_2 pAtlas, Context pContext, String pAssetPath, int pColumns,
            int pRows) {
        String path = assetBasePath + pAssetPath;
        InputStream in = null;
        try {
            in = pContext.getAssets().open(path);
            // Only PNG headers are read, so other formats throw here. AndEngine decodes the bounds
            // with BitmapFactory instead.
            int[] size = org.andengine.opengl.c.b.a_2.readImageSize(in);
            org.andengine.opengl.c.c.d region = new org.andengine.opengl.c.c.d(0f, 0f, size[0], size[1], pColumns,
                    pRows);
            pAtlas.place(region);
            return region;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading bitmap asset: " + path, e);
        } finally {
            org.andengine.g.c_2.a(in);
        }
    }
}
