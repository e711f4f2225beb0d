/* Stand-in for AndEngine (not AndEngine's code): MusicFactory. A missing asset fails with an IOException. */
package org.andengine.a.b;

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

    /** createMusicFromAsset */
    public static a_2 a(c pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(assetBasePath + pAssetPath).close();
        return new a_2();
    }
}
