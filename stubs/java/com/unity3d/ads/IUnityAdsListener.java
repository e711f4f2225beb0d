/* Stand-in for Unity Ads (not the real SDK): shows no ads. */
package com.unity3d.ads;

public interface IUnityAdsListener {
    /**
     * The real listener also has ready, start and error calls.
     */
    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
