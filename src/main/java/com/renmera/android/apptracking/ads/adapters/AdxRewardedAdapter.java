/*
 * Bridges a rewarded video ad from the Google Mobile Ads library to the base rewarded adapter.
 * internalLoadAd keeps one ad for one unit id and sets up a new one when the id changes, then
 * either requests an ad or reports the one already loaded. The listener methods turn the library's
 * callbacks into the base class's notify calls, and resume, pause and destroy pass through to the
 * ad when there is one.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.renmera.android.apptracking.ads.errors.AdxErrorMapper;
import com.renmera.android.apptracking.ads.base.adapters.BaseRewardedAdapter;
import com.renmera.android.apptracking.models.AdRequest2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdxRewardedAdapter extends BaseRewardedAdapter implements RewardedVideoAdListener {

    /**
     * Set only together with adUnitId, so whenever it is non-null adUnitId holds the non-empty id
     * it was made for, and equals can be called on that id.
     */
    private RewardedVideoAd rewardedAd;
    private String adUnitId;

    public AdxRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    protected final void internalLoadAd(AdRequest2 args) {
        String adUnitId = args.rewardedId;
        // A different requested id, null included, detaches this listener and drops the ad; with A
        // stored and B requested, the next block then sets up B.
        if (rewardedAd != null && !this.adUnitId.equals(adUnitId)) {
            rewardedAd.setRewardedVideoAdListener(null);
            rewardedAd = null;
        }

        if (rewardedAd == null && !TextUtils.isEmpty(adUnitId)) {
            this.adUnitId = adUnitId;
            rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedAd.setRewardedVideoAdListener(this);
        }

        // An ad that has already loaded is reported at once with no new request; with no usable id
        // the load fails with code 3.
        if (rewardedAd != null) {
            if (!rewardedAd.isLoaded()) {
                rewardedAd.loadAd(this.adUnitId, new PublisherAdRequest.Builder().build());
            } else {
                notifyRewardedLoaded();
            }
        } else {
            notifyRewardedFailed(3);
        }
    }

    @Override
    protected final void internalDestroy() {
        if (rewardedAd != null) rewardedAd.destroy(context);
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void show() {
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void resume(Context context) {
        if (rewardedAd != null) rewardedAd.resume(context);
    }

    @Override
    public void pause(Context context) {
        if (rewardedAd != null) rewardedAd.pause(context);
    }

    @Override
    public void destroy(Context context) {
        if (rewardedAd != null) rewardedAd.destroy(context);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        notifyRewardedLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        notifyRewardedClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        notifyRewardEarned();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the application is what gets reported as a click.
        notifyRewardedClicked();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
        notifyRewardedFailed(AdxErrorMapper.mapError(error));
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
