/*
 * Connects an interstitial slot, reached through the shared object that m.a() returns, to
 * BaseInterstitialAdapter. A load keeps the request's instanceId. When no id is held and the
 * context is an Activity with both an app key and an instance id, it calls k.a with the key and
 * INTERSTITIAL and stores this adapter in g_3.c_3, the slot the log line names as the interstitial
 * listener. Loading and showing then go through that shared object, with instanceId used as the
 * placement name. The j callbacks below map to notifyInterstitialReady, notifyAdFailed,
 * notifyAdClosed and notifyAdClicked.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renmera.android.apptracking.ads.base.adapters.BaseInterstitialAdapter;
import com.renmera.android.apptracking.models.AdRequest2;
import com.ironsource.c.e.h;
import com.ironsource.c.f.j;
import com.ironsource.c.h.d;
import com.ironsource.c.h.g;
import com.ironsource.c.k;
import com.ironsource.c.m;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IronSource Interstitial Adapter
 */
public class IronSourceInterstitialAdapter extends BaseInterstitialAdapter implements j {

    /**
     * Id from the last load that did setup. Null means no setup has been done, and show uses this
     * value as the placement name.
     */
    private String instanceId;

    public IronSourceInterstitialAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(AdRequest2 adRequest, final Map<String, Object> localExtras) {
        final String appKey = adRequest.appKey;
        final String instanceId = adRequest.instanceId;

        // A different non-empty id drops the held one, so the setup below runs again. For example,
        // holding "a" and getting "b" sets up with "b". An empty id in the request keeps the held
        // one.
        if( this.instanceId != null && !TextUtils.isEmpty(instanceId) ) {
            if( !this.instanceId.equals(instanceId) ) {
                this.instanceId = null;
            }
        }

        // Setup needs an Activity context. With any other context and no held id, the load fails
        // below with code 3.
        if( context instanceof Activity ) {
            if (this.instanceId == null && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(instanceId)) {
                this.instanceId = instanceId;

                Activity activity = (Activity) context;
                k.a(activity, appKey, k.a_2.INTERSTITIAL);

                // register this adapter as the interstitial listener
                m ironSource = m.a();
                if (this == null) {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "setInterstitialListener(ISListener:null)", 1);
                } else {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "setInterstitialListener(ISListener)", 1);
                }
                // This replaces any adapter stored in the slot before it. internalDestroy clears
                // the slot only if it still holds this adapter.
                ironSource.g_3.c_3 = this;
            }
        }

        // Code 3 covers every local failure here: no setup, the ironSource.a check and the
        // ironSource.j check.
        if(this.instanceId != null){
            final m ironSource = m.a();
            // If k() is already true, ready is reported at once and no new load is started.
            if( ironSource.k() ){
                notifyInterstitialReady();
            } else {
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "loadInterstitial()", 1);
                try {
                    // Both checks report the load as failed before returning, so the caller gets a
                    // result for this load.
                    if (ironSource.a.contains(k.a_2.INTERSTITIAL)) {
                        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                                "Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                                3);
                        notifyAdFailed(3);
                        return;
                    }
                    if (!ironSource.j) {
                        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "init() must be called before loadInterstitial()", 3);
                        notifyAdFailed(3);
                        return;
                    }
                    ironSource.c_3.c();
                } catch (Throwable e) {
                    // An exception here is logged and not passed to notifyAdFailed.
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, "loadInterstitial()", e);
                }
            }
        } else {
            // wrong request parameters
            notifyAdFailed(3);
        }
    }

    @Override
    protected void internalDestroy() {
        // Unregisters this adapter unless a later one has taken its place as the listener, and
        // forgets the id so a later load sets it up and registers it again.
        m ironSource = m.a();
        if (ironSource.g_3.c_3 == this) {
            ironSource.g_3.c_3 = null;
        }
        this.instanceId = null;
    }

    @Override
    public boolean isLoaded() {
        // k() takes no adapter argument, so the answer is not tied to this adapter's instanceId.
        return m.a().k();
    }

    @Override
    public void show() {
        // When isLoaded is false, show returns without any callback.
        if( isLoaded() ) {
            // This is null if the adapter was never set up.
            String placementName = this.instanceId;
            m ironSource = m.a();
            String apiCall = "showInterstitial(" + placementName + ")";
            ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, apiCall, 1);
            try {
                if (ironSource.a.contains(k.a_2.INTERSTITIAL)) {
                    ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                            "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead",
                            3);
                    return;
                }
                if (!ironSource.l()) {
                    ironSource.g_3.onInterstitialAdShowFailed(d.a("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                            "Interstitial"));
                    return;
                }
                // An unknown name falls back to the default placement g. If g is also null, the
                // labeled block is left with validPlacement null, and nothing is shown and no
                // show-failed callback is made.
                h placement = ironSource.h_3.c_3.b.a(placementName);
                h validPlacement = null;
                findPlacement: {
                    if (placement == null) {
                        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                                "Placement is not valid, please make sure you are using the right placements, using the default placement.",
                                3);
                        placement = ironSource.h_3.c_3.b.g;
                        if (placement == null) {
                            ironSource.f_3.a(com.ironsource.c.d.c.a_2.API,
                                    "Default placement was not found, please make sure you are using the right placements.",
                                    3);
                            break findPlacement;
                        }
                    }
                    // A non-empty message from m.a(name, state) is logged and passed to g_3's
                    // show-failed callback instead of showing.
                    int placementState = ironSource.d(placement.b);
                    String placementError = m.a(placement.b, placementState);
                    if (!TextUtils.isEmpty(placementError)) {
                        ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, placementError, 1);
                        ironSource.g_3.onInterstitialAdShowFailed(d.c("Interstitial", placementError));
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
                    com.ironsource.b.b event = new com.ironsource.b.b(23, eventData);
                    com.ironsource.c.b.d.d().a(event);
                    ironSource.c_3.x = validPlacement;
                    ironSource.c_3.b(validPlacement.b);
                }
            } catch (Exception e) {
                // Every exception after the checks is reported with the initialization message,
                // whatever its cause.
                ironSource.f_3.a(com.ironsource.c.d.c.a_2.API, apiCall, e);
                ironSource.g_3.onInterstitialAdShowFailed(d.a("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                        "Interstitial"));
            }
        }
    }

    @Override
    public void onInterstitialAdReady() {
        notifyInterstitialReady();
    }

    @Override
    public void onInterstitialAdLoadFailed(com.ironsource.c.d.b ironSourceError) {
        final int errorCode;

        // 509 maps to 2, 520 maps to 1, and every other code maps to 3. For example, 508 reports
        // 3.
        switch (ironSourceError.b){
            case 509:
                errorCode = 2;
                break;
            case 520:
                errorCode = 1;
                break;
            default:
                errorCode = 3;
        }

        notifyAdFailed(errorCode);
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    @Override
    public void onInterstitialAdClosed() {
        notifyAdClosed();
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    @Override
    public void onInterstitialAdShowFailed(com.ironsource.c.d.b ironSourceError) {
        // A failed show is reported as a close, so the caller sees the interstitial end either
        // way.
        notifyAdClosed();
    }

    @Override
    public void onInterstitialAdClicked() {
        // Every click callback reports one click.
        notifyAdClicked();
    }
}
