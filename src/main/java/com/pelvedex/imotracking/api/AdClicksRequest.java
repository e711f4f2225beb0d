/*
 * Reports an ad click as a PUT with no body to the path built from the app and ad ids, passes the
 * impression id as the impressionId query parameter, and parses the reply into ApiResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class AdClicksRequest extends ApiRequest<ApiResponse> {

    public AdClicksRequest(int appId, int adId, int impressionId,
                           com.android.volley.Response.Listener<ApiResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(Method.PUT, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/ads/%d/clicks?impressionId=%d", appId, adId, impressionId),
                ApiResponse.class, listener, errorListener);
    }
}
