package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.renmera.android.apptracking.ads.errors.FanErrorMapper;
import com.renmera.android.apptracking.ads.base.adapters.BaseRewardedAdapter;
import com.renmera.android.apptracking.models.AdRequest2;

public class FanRewardedAdapter extends BaseRewardedAdapter implements RewardedVideoAdListener {

    /**
     * Static, so while one rewarded ad is shown, loads on every instance fail with code 3.
     */
    private static boolean rewardShown = false;
    private RewardedVideoAd rewardedAd;


    public FanRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    protected final void internalLoadAd(AdRequest2 args) {
        String placementId = args.rewardedId;
        // Calls equals on the stored id, so a null requested id also drops the old ad. The old ad
        // is released first, as in destroy, and so is the shown flag: a destroyed ad sends no close.
        if (rewardedAd != null && !rewardedAd.a.equals(placementId)) {
            rewardedAd.b(true);
            rewardedAd = null;
            rewardShown = false;
        }

        if (rewardedAd == null && !TextUtils.isEmpty(placementId)) {
            rewardedAd = new RewardedVideoAd(context, placementId);
            rewardedAd.c = this;
        }

        if (rewardedAd != null) {
            if (!rewardShown) {
                // Advertising not available, request ad
                if (!rewardedAd.b_3) {
                    // Unlike the other adapters, this request is made on the calling thread.
                    rewardedAd.a(false);
                } else {
                    notifyRewardedLoaded();
                }
            } else {
                this.notifyRewardedFailed(3);
            }
        } else {
            this.notifyRewardedFailed(3);
        }
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.b_3;
    }

    @Override
    public void show() {
        // Throws a NullPointerException if no ad was ever created. rewardShown is set before
        // showing so concurrent loads are refused.
        if (rewardedAd.b_3) {
            rewardShown = true;
            rewardedAd.a();
        }
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public void destroy(Context context) {
        // Cleanup happens here. internalDestroy does nothing for this adapter. The field is
        // cleared so a later load builds a new ad, and the static flag is cleared because a
        // destroyed ad sends no close callback.
        if (rewardedAd != null) {
            rewardedAd.b(true);
            rewardedAd = null;
            rewardShown = false;
        }
    }

    @Override
    protected final void internalDestroy() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        notifyRewardEarned();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // An error while showing ends the show with no close callback, so the flag is cleared here
        // too.
        rewardShown = false;
        notifyRewardedFailed(FanErrorMapper.mapError(adError));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        notifyRewardedLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        notifyRewardedClicked();
    }

    @Override
    public void onRewardedVideoClosed() {
        // Clearing the static flag lets all instances load again.
        rewardShown = false;
        notifyRewardedClosed();
    }
}
