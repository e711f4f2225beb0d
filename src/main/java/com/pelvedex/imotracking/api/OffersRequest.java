/*
 * Requests the app's offers as a POST whose body is the given JSON object, not as a GET with query
 * parameters, and parses the reply into OffersResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.OffersResponse;

import java.util.Locale;

public final class OffersRequest extends ApiRequest<OffersResponse> {

    public OffersRequest(int appId, com.google.gson.JsonObject params, com.android.volley.Response.Listener<OffersResponse> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
        super(Method.POST, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/offers", appId), params, OffersResponse.class, listener,
                errorListener);
    }

}
