/* Stand-in for Google Mobile Ads (not the real SDK). */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
