/* Stand-in for AndEngine (not AndEngine's code): SoundFactory. A missing asset fails with an IOException. */
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    /** createSoundFromAsset */
    public static a_2 a(c pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(assetBasePath + pAssetPath).close();
        return new a_2();
    }
}
