package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class UserOfferAppInstallsRequest extends ApiRequest<ApiResponse> {


    public UserOfferAppInstallsRequest(int offerId, com.google.gson.JsonObject body, com.android.volley.Response.Listener<ApiResponse>
            listener, com.android.volley.Response.ErrorListener errorListener) {
        super(1, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/" + "publishers/apps/%d/offers/user_offer_app_installs",
                        offerId),
                body,
                ApiResponse.class, listener, errorListener);
    }
}
