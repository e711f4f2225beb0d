package com.pelvedex.imotracking.model;

import java.util.Map;

/**
 * The app's remote config: how banners and interstitials are shared between the own network and
 * the ad services, their ids, and extra game values by key.
 */
public class RemoteConfig {
    // Percent of banners from the own network; the rest come from primaryBannerAds (1 own, 2 AdMob).
    public int bannerAdPercents;
    public int primaryBannerAds;
    // Percent of interstitials from the own network; the rest go to primaryAds (2 AdMob first, 5 Unity).
    public int interstitialAdPercents;
    public int primaryAds;
    // Interstitial chances skipped after each shown one.
    public int consecutiveInterstitialInterval;
    public String admobBannerAdUnitId;
    public String admobInterstitialAdUnitId;
    public String unityGameId;
    public Map<String, Integer> extras;

    /**
     * Falls back to defaultValue when extras is null, when the key is absent or when it maps to
     * null; a stored 0 comes back as 0.
     */
    public int getExtraInt(String key, int defaultValue) {
        Integer value = extras != null ? extras.get(key) : null;
        return value != null ? value : defaultValue;
    }
}
