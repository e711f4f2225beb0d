/*
 * Fetches several ads of one type by GET, with the count already written into the URL; e.g. appId
 * 5, adType 2 and adsPerType 3 give a URL ending in /apps/5/ads/types/2/multiple?count=3.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.AdsResponse;

import java.util.Locale;

public final class MultipleAdsRequest extends ApiRequest<AdsResponse> {

    public MultipleAdsRequest(int appId, int adType, int adsPerType, com.android.volley.Response.Listener<AdsResponse>
            listener, com.android.volley.Response.ErrorListener errorListener) {
        super(String.format(Locale.US, "https://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d" +
                        "/multiple?count=%d", appId, adType, adsPerType),
                AdsResponse.class,
                listener, errorListener);
    }

}
