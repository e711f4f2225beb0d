/* Stand-in for Google Mobile Ads (not the real SDK): loads and "shows" an interstitial with the
 * listener calls of the real one, showing no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    // The ad opens and is closed at once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closes at once; the real ad closes only when the user dismisses it.
        if (listener != null) {
            listener.onAdOpened();
            handler.post(listener::onAdClosed);
        }
    }
}
