/* Stand-in for Google Mobile Ads (not the real SDK): shows no ads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance each call, unlike the real SDK's single shared instance.
        return new RewardedVideoAd();
    }
}
