/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.f$1;

import com.facebook.ads.internal.b.Adapter;
import com.facebook.ads.internal.b.d;
import com.facebook.ads.internal.l.a_2;

/**
 * The display controller: a() loads an ad into its adapter c_3 and tells the listener; b_3 is
 * "started", d the banner view (none here).
 */
public class b_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private f$1 listener;
    public Adapter c_3;
    public boolean b_3;
    public View d;

    public b_2(Context context, String placementId, g_2 placement, a_2 placementType,
               com.facebook.ads.c adSize, int adCount) {
    }

    public void a(f$1 listener) {
        this.listener = listener;
    }

    public void a() {
        handler.post(() -> {
            if (listener != null) {
                c_3 = new d(listener);
                b_3 = false;
                listener.onLoaded();
            }
        });
    }

    public void b() {
        listener = null;
        c_3 = null;
    }

    // Starts a loaded banner; the stand-in has no banner to show.
    public void c() {
    }
}
