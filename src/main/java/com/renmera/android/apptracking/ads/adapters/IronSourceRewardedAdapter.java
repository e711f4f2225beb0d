/*
 * Connects a rewarded video slot, reached through the shared object that m.a() returns, to
 * BaseRewardedAdapter. A load only does setup: with an Activity context, an app key and an
 * instance id, it calls k.a with REWARDED_VIDEO and stores this adapter in g_3.a, the slot the log
 * line names as the rewarded video listener. notifyAdLoaded is called only from
 * onRewardedVideoAvailabilityChanged, and the load itself reports failure only when no id is held.
 * resume and pause pass the Activity on to the shared object's b, c_3 and e fields. show looks up
 * the placement named by instanceId, and destroy(Context) clears the listener slot.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renmera.android.apptracking.ads.base.adapters.BaseRewardedAdapter;
import com.renmera.android.apptracking.models.AdRequest2;
import com.ironsource.b.b;
import com.ironsource.c.f.s;
import com.ironsource.c.h.a_2;
import com.ironsource.c.h.g;
import com.ironsource.c.k;
import com.ironsource.c.m;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IronSource Rewarded Adapter
 */

public class IronSourceRewardedAdapter extends BaseRewardedAdapter implements s {

    /**
     * Id from the last load that did setup. Null means no setup has been done, and show uses this
     * value as the placement name.
     */
    private String instanceId;

    public IronSourceRewardedAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(AdRequest2 adRequest) {
        final String appKey = adRequest.appKey;
        final String instanceId = adRequest.instanceId;

        // A different non-empty id drops the held one so setup runs again. For example, holding
        // "a" and getting "b" sets up with "b". An empty id keeps "a".
        if( this.instanceId != null && !TextUtils.isEmpty(instanceId) ) {
            if( !this.instanceId.equals(instanceId) ) {
                this.instanceId = null;
            }
        }

        if( context instanceof Activity ) {
            if (this.instanceId == null && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(instanceId)) {
                this.instanceId = instanceId;

                Activity activity = (Activity) context;
                k.a(activity, appKey, k.a_2.REWARDED_VIDEO);

                // register this adapter as the rewarded video listener
                m ironSource = m.a();
                if (this == null) {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "setRewardedVideoListener(RVListener:null)", 1);
                } else {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "setRewardedVideoListener(RVListener)", 1);
                }
                // This replaces any adapter stored in g_3.a before it. destroy clears the slot
                // only if it still holds this adapter.
                ironSource.g_3.a = this;
            }
        }

        // A held id is enough here. No load call is made, so the load result comes only from the
        // availability callback.
        if(this.instanceId == null){
            // wrong request parameters
            notifyAdFailed(3);
        }
    }

    @Override
    protected void internalDestroy() {

    }

    @Override
    public void resume(Context context) {
        // Non-Activity contexts are ignored. The Activity is stored in ironSource.i, which show
        // later reads for the placement state, before it is passed to each non-null field.
        if( context instanceof Activity ) {
            Activity activity = (Activity) context;
            m ironSource = m.a();
            try {
                ironSource.i = activity;
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "onResume()", 1);
                if (ironSource.b != null) {
                    ironSource.b.a(activity);
                }
                if (ironSource.c_3 != null) {
                    ironSource.c_3.a(activity);
                }
                if (ironSource.e != null) {
                    ((com.ironsource.c.a_2) ironSource.e).a(activity);
                }
            } catch (Throwable e) {
                // Any Throwable is logged and not rethrown, so one failing forward skips the ones
                // after it.
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "onResume()", e);
            }
        }
    }

    @Override
    public void pause(Context context) {
        // Mirrors resume, except that ironSource.i is not changed.
        if( context instanceof Activity ) {
            Activity activity = (Activity) context;
            m ironSource = m.a();
            try {
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "onPause()", 1);
                if (ironSource.b != null) {
                    ironSource.b.b(activity);
                }
                if (ironSource.c_3 != null) {
                    ironSource.c_3.b(activity);
                }
                if (ironSource.e != null) {
                    ((com.ironsource.c.a_2) ironSource.e).b(activity);
                }
            } catch (Throwable e) {
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "onPause()", e);
            }
        }
    }

    @Override
    public boolean isLoaded() {
        // i() takes no adapter argument, so the answer is not tied to this adapter's instanceId.
        return m.a().i();
    }

    @Override
    public void show() {
        // Unlike the interstitial show, there is no isLoaded check first, and a null instanceId is
        // still passed as the placement name.
        String placementName = this.instanceId;
        m ironSource = m.a();
        String apiCall = "showRewardedVideo(" + placementName + ")";
        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, apiCall, 1);
        try {
            if (ironSource.a.contains(k.a_2.REWARDED_VIDEO)) {
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                        "Rewarded Video was initialized in demand only mode. Use showISDemandOnlyRewardedVideo instead",
                        3);
                return;
            }
            if (!ironSource.j()) {
                ironSource.g_3.onRewardedVideoAdShowFailed(com.ironsource.c.h.d.a("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                        "Rewarded Video"));
                return;
            }
            // The named placement is used first, then the default g. If both are missing, nothing
            // is shown and no show-failed callback is made.
            com.ironsource.c.e.k placement = ironSource.h_3.c_3.a.a(placementName);
            com.ironsource.c.e.k validPlacement = null;
            findPlacement: {
                if (placement == null) {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                            "Placement is not valid, please make sure you are using the right placements, using the default placement.",
                            3);
                    placement = ironSource.h_3.c_3.a.g;
                    if (placement == null) {
                        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                                "Default placement was not found, please make sure you are using the right placements.",
                                3);
                        break findPlacement;
                    }
                }
                // The state is computed from ironSource.i, which resume sets.
                int placementState = a_2.b(ironSource.i, placement);
                String placementError = m.a(placement.b, placementState);
                if (!TextUtils.isEmpty(placementError)) {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, placementError, 1);
                    ironSource.g_3.onRewardedVideoAdShowFailed(com.ironsource.c.h.d.c("Rewarded Video", placementError));
                } else {
                    validPlacement = placement;
                }
            }
            if (validPlacement != null) {
                // If put throws, the event is still sent without the placement name.
                JSONObject eventData = g.a(false);
                try {
                    eventData.put("placement", validPlacement.b);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                b event = new b(2, eventData);
                com.ironsource.c.b.g.d().a(event);
                ironSource.b.x = validPlacement;
                ironSource.b.a(validPlacement.b);
            }
        } catch (Exception e) {
            ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, apiCall, e);
            // Every exception after the checks is reported with the initialization message,
            // whatever its cause.
            ironSource.g_3.onRewardedVideoAdShowFailed(com.ironsource.c.h.d.a("showRewardedVideo can't be called before the Rewarded Video ad unit initialization completed successfully",
                    "Rewarded Video"));
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    public void onRewardedVideoAdStarted() {

    }

    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(com.ironsource.c.e.k placement) {
        // The placement argument is not read. Each reward callback reports one reward.
        notifyRewarded();
    }

    @Override
    public void onRewardedVideoAdShowFailed(com.ironsource.c.d.b ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(com.ironsource.c.e.k placement) {
        notifyAdClicked();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Availability drives both load results. true reports loaded, and false reports code 2
        // each time it arrives, even after an earlier load.
        if( available ){
            notifyAdLoaded();
        } else {
            // ToDo: get error code from IronSource
            notifyAdFailed(2);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A close is reported whether or not a reward came first.
        notifyAdClosed();
    }

    @Override
    public void destroy(Context context) {
        // Unregisters this adapter unless a later one has taken its place as the listener, and
        // forgets the id so a later load sets it up and registers it again.
        m ironSource = m.a();
        if (ironSource.g_3.a == this) {
            ironSource.g_3.a = null;
        }
        this.instanceId = null;
    }
}
