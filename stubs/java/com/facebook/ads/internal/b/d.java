/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal.b;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.f$1;
import com.facebook.ads.internal.l.a_2;

/**
 * A loaded interstitial: c() shows it; the user closes it at once.
 */
public final class d extends Adapter {
    private final f$1 listener;

    public d(f$1 listener) {
        this.listener = listener;
    }

    @Override
    public a_2 a() {
        return a_2.INTERSTITIAL;
    }

    public boolean c() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onDismissed);
        }
        return true;
    }
}
