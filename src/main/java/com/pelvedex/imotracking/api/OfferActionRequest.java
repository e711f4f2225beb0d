/*
 * Sends a PUT with an optional JSON body to an offer path whose last segment is the action string
 * as given; e.g. action "open" on offer 9 gives a URL ending in /offers/9/open.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class OfferActionRequest extends ApiRequest<ApiResponse> {

    public OfferActionRequest(int appId, int offerId, String action, com.google.gson.JsonObject params,
                              com.android.volley.Response.Listener<ApiResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(Method.PUT, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/offers/%d/%s", appId, offerId, action), params,
                ApiResponse.class, listener, errorListener);
    }
}
