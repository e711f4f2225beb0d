/*
 * Posts the given JsonObject as the body to the app's facebook_game_requests/open offer path and
 * parses the reply into ApiResponse; a null params object sends no body.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class FacebookGameRequest extends ApiRequest<ApiResponse> {

    public FacebookGameRequest(int appId, com.google.gson.JsonObject params, com.android.volley.Response.Listener<ApiResponse> listener,
                               com.android.volley.Response.ErrorListener errorListener) {
        super(Method.POST, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/offers/facebook_game_requests/open",
                appId), params,
                ApiResponse.class, listener, errorListener);
    }
}
