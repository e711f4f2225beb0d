/*
 * Reports an app install for an offer as a PUT with an explicit null body, so only the URL built
 * from the app and offer ids is sent; the reply is parsed into a UserOfferResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.UserOfferResponse;

import java.util.Locale;

public final class AppInstallsRequest extends ApiRequest<UserOfferResponse> {

    public AppInstallsRequest(int appId, int offerId, com.android.volley.Response.Listener<UserOfferResponse> listener,
                              com.android.volley.Response.ErrorListener errorListener) {
        super(Method.PUT, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/offers/%d/app_installs", appId, offerId), null,
                UserOfferResponse.class, listener, errorListener);
    }
}
