/*
 * Shows a rewarded video from AdMob when the manager has an ad unit id, otherwise from Unity Ads.
 * When the chosen source is not ready it starts a load or initialisation and shows nothing this
 * time; on the AdMob path it also shows a short toast.
 */
package com.pelvedex.imotracking.ad;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.unity3d.ads.UnityAds;

public final class ShowRewardedVideoRunnable implements Runnable {
    final RewardedVideoManager manager;

    public ShowRewardedVideoRunnable(RewardedVideoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(manager.adUnitId)) {
            if (manager.rewardedVideoAd.isLoaded()) {
                manager.rewardedVideoAd.show();
            } else {
                manager.loadVideo();
                Toast.makeText(manager.activity, AppResources.string.msg_try_rewarded_video_again, Toast.LENGTH_SHORT).show();
            }
        } else if (UnityAds.isReady()) {
            UnityAds.show(manager.activity, "rewardedVideo");
        } else {
            // Initialising with placementId here means only a later run can find Unity Ads ready;
            // this run shows nothing.
            ImoTrackingSdk.initUnityAds(manager.activity, manager.placementId);
        }
    }
}
