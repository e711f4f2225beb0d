/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.b_2;

/**
 * The interstitial ad: e is "loaded", f_3 "being displayed", d its display controller.
 */
public class f {
    // Ads asked for per load.
    public static final int a = 1;

    public final Context b;
    public final String c;
    public b_2 d;
    public boolean e;
    public boolean f_3;
    public g g;

    public f(Context context, String placementId) {
        b = context;
        c = placementId;
    }
}
