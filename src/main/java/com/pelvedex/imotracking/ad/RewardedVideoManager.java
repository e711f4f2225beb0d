/*
 * Wraps an AdMob rewarded video for one activity: the constructor initialises MobileAds, binds
 * this object as listener, starts the first load and registers reloadCallback with ImoTrackingSdk.
 * Rewards from onRewarded or from reloadCallback go to the RewardListener, and a closed video or a
 * reload callback starts the next load. ShowRewardedVideoRunnable reads adUnitId and placementId
 * to pick between AdMob and Unity Ads.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pelvedex.imotracking.ImoTrackingSdk;

public final class RewardedVideoManager implements RewardedVideoAdListener {

    public RewardedVideoAd rewardedVideoAd;

    private RewardListener rewardListener;

    public Activity activity;

    String adUnitId;
    String placementId;

    public RewardedVideoManager(Activity activity, String appId, String adUnitId,
                                RewardListener listener) {
        rewardListener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;

        // MobileAds is initialised with the application context, while the rewarded instance is
        // tied to the activity.
        MobileAds.initialize(activity.getApplicationContext(), appId);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // loadVideo does nothing when adUnitId is empty, so without a unit id no AdMob video is
        // ever requested.
        loadVideo();

        ImoTrackingSdk.setRewardListener(reloadCallback);
    }

    public final void loadVideo() {
        // TextUtils.isEmpty covers both null and an empty id; the load itself is posted to the
        // activity's UI thread.
        if (activity != null && !TextUtils.isEmpty(adUnitId)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder()
                            .build());
                }
            });
        }
    }

    public interface RewardListener {
        void onReward();
    }

    public interface ReloadCallback {
        void onReload();
    }

    /**
     * Field initialisers run before the constructor body, so this callback already exists when the
     * constructor registers it; each call grants a reward and then loads another video.
     */
    private ReloadCallback reloadCallback = new ReloadCallback() {
        @Override
        public final void onReload() {
            if (rewardListener != null) {
                rewardListener.onReward();
            }
            loadVideo();
        }
    };

    @Override
    public final void onRewardedVideoAdLoaded() {
    }

    @Override
    public final void onRewardedVideoAdOpened() {
    }

    @Override
    public final void onRewardedVideoStarted() {
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // Any close starts the next load, whether or not a reward was earned.
        loadVideo();
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        // The reward's type and amount are not passed on; the listener is only told that a reward
        // happened.
        if (rewardListener != null) {
            rewardListener.onReward();
        }
    }

    @Override
    public final void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int i) {
    }
}
