package com.pelvedex.imotracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvedex.imotracking.activity.OfferListActivity;
import com.pelvedex.imotracking.activity.TopChartActivity;
import com.pelvedex.imotracking.ad.RewardedVideoManager;
import com.pelvedex.imotracking.api.ConfigRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.api.TopsRequest;
import com.pelvedex.imotracking.model.ChartResponse;
import com.pelvedex.imotracking.model.RemoteConfig;
import com.pelvedex.imotracking.model.RemoteConfigResponse;
import com.pelvedex.imotracking.util.GsonProvider;
import com.pelvedex.imotracking.util.PrefsManager;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tracker's entry point: started once by the game with the offer reward listener, it fetches
 * the remote config and serves it, the ad unit ids, Unity Ads and event logging.
 */
public final class ImoTrackingSdk {
    private static final String TAG = "ImoTrackingSdk";

    // The publisher app id of this game on the tracker.
    public static final int APP_ID = 14;
    public static final int OFFER_LIST_REQUEST = 4242;

    private static Context appContext;
    private static OfferListener offerListener;
    private static RewardedVideoManager.ReloadCallback rewardListener;

    private ImoTrackingSdk() {
    }

    public static void init(Activity activity, OfferListener listener) {
        // Only the application context is kept, so the activity is not held past init.
        appContext = activity.getApplicationContext();
        offerListener = listener;
        final PrefsManager prefsManager = PrefsManager.getInstance(appContext);
        // The fixed app id is written again on every start.
        prefsManager.prefs.edit().putInt("app_id", APP_ID).apply();
        RequestQueueManager.getInstance(appContext).addToQueue(new ConfigRequest(
                new Response.Listener<RemoteConfigResponse>() {
                    @Override
                    public void onResponse(RemoteConfigResponse response) {
                        // Only a good reply replaces the stored config. On an error or a failed
                        // request the last saved config stays in use.
                        if (response != null && response.error == 0 && response.result != null) {
                            prefsManager.prefs.edit().putString("app_config",
                                    GsonProvider.getInstance().gson.toJson(response.result)).apply();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w(TAG, "config not fetched", error);
                    }
                }));
    }

    public static RemoteConfig getConfig() {
        // Null before init.
        return appContext != null ? PrefsManager.getInstance(appContext).getAppConfig() : null;
    }

    public static int getAppId() {
        return PrefsManager.getInstance(appContext).getAppId();
    }

    public static String getBannerAdUnitId(Context context, String defaultId) {
        RemoteConfig config = PrefsManager.getInstance(context).getAppConfig();
        // The default is used when there is no config or the config names no id.
        return config != null && !TextUtils.isEmpty(config.admobBannerAdUnitId) ? config.admobBannerAdUnitId : defaultId;
    }

    public static String getInterstitialAdUnitId(Context context, String defaultId) {
        RemoteConfig config = PrefsManager.getInstance(context).getAppConfig();
        return config != null && !TextUtils.isEmpty(config.admobInterstitialAdUnitId) ? config.admobInterstitialAdUnitId : defaultId;
    }

    public static void initUnityAdsFromConfig(Activity activity) {
        RemoteConfig config = PrefsManager.getInstance(activity).getAppConfig();
        // Initializes only once, and only when the config names a Unity game.
        if (!UnityAds.isInitialized() && config != null && !TextUtils.isEmpty(config.unityGameId)) {
            UnityAds.initialize(activity, config.unityGameId, unityListener);
        }
    }

    // A finished rewarded Unity video ("rewardedVideo", the placement that ShowRewardedVideoRunnable shows) pays
    // through the callback of the rewarded video manager; nothing sets the manager's placementId.
    public static void initUnityAds(Activity activity, String placementId) {
        initUnityAdsFromConfig(activity);
    }

    public static void setRewardListener(RewardedVideoManager.ReloadCallback callback) {
        rewardListener = callback;
    }

    private static final IUnityAdsListener unityListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            // Only a completed view of the rewardedVideo placement pays; a skipped or failed view
            // pays nothing.
            if (state == UnityAds.FinishState.COMPLETED && "rewardedVideo".equals(placementId)
                    && rewardListener != null) {
                rewardListener.onReload();
            }
        }
    };

    public static void logEvent(String event, Bundle params) {
        Log.i(TAG, event + (params != null ? " " + params : ""));
    }

    public static void logItemEvent(String event, String item) {
        Bundle params = new Bundle();
        params.putString("item", item);
        logEvent(event, params);
    }

    public static void openOfferList(Activity activity) {
        // The game must forward its onActivityResult to this class for the offer reward to arrive.
        activity.startActivityForResult(new Intent(activity, OfferListActivity.class), OFFER_LIST_REQUEST);
    }

    // The game's "more games" button: fetches the chart list, then shows a tab per chart.
    public static void openTopCharts(final Activity activity) {
        RequestQueueManager.getInstance(activity).addToQueue(new TopsRequest(new Response.Listener<ChartResponse>() {
            @Override
            public void onResponse(ChartResponse response) {
                if (response != null && response.error == 0 && response.result != null) {
                    // Opens only on a good reply. The charts travel in the intent as parcels,
                    // which Chart supports.
                    activity.startActivity(new Intent(activity, TopChartActivity.class)
                            .putParcelableArrayListExtra("charts", new ArrayList<>(Arrays.asList(response.result))));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, "charts not fetched", error);
            }
        }));
    }

    // The offer list returns RESULT_OK when an offer was done.
    public static void onActivityResult(int requestCode, int resultCode) {
        // Other request codes, a cancel, or no listener pay nothing.
        if (requestCode == OFFER_LIST_REQUEST && resultCode == Activity.RESULT_OK && offerListener != null) {
            offerListener.onOfferCompleted();
        }
    }
}
