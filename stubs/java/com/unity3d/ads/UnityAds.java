/* Stand-in for Unity Ads (not the real SDK): initialises, is ready, and "shows" a video that is
 * watched to the end, with the listener call of the real one, showing no video. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean ready;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, final String placementId) {
        if (!ready) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Always COMPLETED here; the real SDK also reports SKIPPED or ERROR.
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
