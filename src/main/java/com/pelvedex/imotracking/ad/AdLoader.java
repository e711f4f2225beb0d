/*
 * Fetches a list of ads of one type for the app id held by ImoTrackingSdk and hands it to one
 * AdsLoadedListener, and sends impression reports through AdClicksRequest. Results reach the
 * caller only through the listener, so setListener should be called before fetchAds. Both calls go
 * through the shared Volley queue from RequestQueueManager.
 */
package com.pelvedex.imotracking.ad;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.api.AdClicksRequest;
import com.pelvedex.imotracking.api.MultipleAdsRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.Ad;
import com.pelvedex.imotracking.model.AdsResponse;

/**
 * Fetches up to adsPerType ads of one type, reusing the last list for 40 seconds.
 */
public final class AdLoader {
    protected AdsLoadedListener listener;
    private Context context;
    private int adType;
    private int adsPerType;
    /**
     * The last list handed to the listener, returned again while the 40-second window lasts; null
     * until a response is stored.
     */
    Ad[] ads;
    /**
     * Zero makes the first fetchAds always send a request, since the elapsed time is far above
     * 40000 ms.
     */
    long lastFetchTime = 0;

    public AdLoader(Context context, int adType, int adsPerType) {
        // Only the application context is kept, so the loader holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.adsPerType = adsPerType;
        this.adType = adType;
    }

    public final void fetchAds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Refresh ad list in every 40 seconds.
        if ((currentTimeMillis - lastFetchTime) > 40000) {
            int appId = ImoTrackingSdk.getAppId();
            MultipleAdsRequest request = new MultipleAdsRequest(appId, adType, adsPerType,
                    new Response.Listener<AdsResponse>() {
                        @Override
                        public final void onResponse(AdsResponse response) {
                            // The window starts when a response arrives, before the null checks,
                            // so an empty response or a missing listener still blocks new requests
                            // for 40 seconds while ads keeps its old value.
                            lastFetchTime = System.currentTimeMillis();
                            if (listener != null && response != null) {
                                ads = response.result;
                                listener.onAdsLoaded(response.result);
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors leave lastFetchTime unchanged, so the next fetchAds sends a new request.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            RequestQueueManager.getInstance(context).addToQueue(request);
        } else {
            // Example: a response stored at t=100000 ms and a call at t=130000 ms gives 30000 ≤
            // 40000, so the cached ads are passed on; a call at t=141000 ms sends a new request.
            if (listener != null) {
                listener.onAdsLoaded(ads);
            }
        }
    }

    public final void reportImpression(Ad ad) {
        int appId = ImoTrackingSdk.getAppId();
        // Sends the ad's id and impression id; success and failure are both ignored.
        AdClicksRequest request = new AdClicksRequest(appId, ad.id, ad.impressionId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueueManager.getInstance(context).addToQueue(request);
    }

    public final void setListener(AdsLoadedListener listener) {
        this.listener = listener;
    }


    public interface AdsLoadedListener {
        void onAdsLoaded(Ad[] ads);
    }
}
