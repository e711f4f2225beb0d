/*
 * Posts the given JSON body to the app's user_offer_app_installs offer path and parses the reply
 * into ApiResponse; a null body sends the POST with no body.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class UserOfferAppInstallsRequest extends ApiRequest<ApiResponse> {


    public UserOfferAppInstallsRequest(int appId, com.google.gson.JsonObject body, com.android.volley.Response.Listener<ApiResponse>
            listener, com.android.volley.Response.ErrorListener errorListener) {
        super(Method.POST, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/" + "publishers/apps/%d/offers/user_offer_app_installs",
                        appId),
                body,
                ApiResponse.class, listener, errorListener);
    }
}
