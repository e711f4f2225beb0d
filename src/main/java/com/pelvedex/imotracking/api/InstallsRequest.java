/*
 * Sends an install as a PUT with the given JSON body to the advertiser path for the app; unlike
 * the other requests here, it takes the response class from the caller.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class InstallsRequest extends ApiRequest<ApiResponse> {

    public InstallsRequest(int appId, com.google.gson.JsonObject body, Class<ApiResponse> responseClass,
                           com.android.volley.Response.Listener<ApiResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(Method.PUT, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                        + "advertisers/apps/%d/installs", appId), body, responseClass, listener,
                errorListener);
    }

}
