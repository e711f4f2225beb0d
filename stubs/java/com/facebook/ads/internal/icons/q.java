/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal.icons;

import com.facebook.ads.internal.g_2;

public final class q {
    private q() {
    }

    public static g_2 a(com.facebook.ads.c size) {
        return g_2.INTERSTITIAL;
    }
}
