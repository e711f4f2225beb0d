/* Stand-in for AndEngine (not AndEngine's code): FontFactory. A missing font asset throws, as Android's Typeface
   does. */
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;

public final class b {
    /** The size of createFromAsset, a removed constant. */
    static final float DEFAULT_SIZE = 40f;
    private static String assetBasePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    /** createStrokeFromAsset (antialiasing and colours were removed constants) */
    public static a a(c pFontManager, org.andengine.opengl.c.a_2 pTexture, AssetManager pAssetManager,
            String pAssetPath, float pSize, float pStrokeWidth) {
        String path = assetBasePath + pAssetPath;
        try {
            pAssetManager.open(path).close();
        } catch (IOException e) {
            throw new RuntimeException("Font asset not found " + path, e);
        }
        // Manager, texture and stroke width go unused here, unlike AndEngine.
        return new a(pSize);
    }

    /** createFromAsset */
    public static a a(c pFontManager, org.andengine.opengl.c.a_2 pTexture, AssetManager pAssetManager,
            String pAssetPath) {
        return a(pFontManager, pTexture, pAssetManager, pAssetPath, DEFAULT_SIZE, 0f);
    }
}
