/*
 * Reports an ad impression as a PUT with no body to the path built from the app and ad ids, and
 * parses the reply into an ImpressionCountResponse whose data is an Integer.
 */
package com.pelvedex.imotracking.api;

import java.util.Locale;

public final class AdImpressionsRequest extends ApiRequest<ImpressionCountResponse> {

    public AdImpressionsRequest(int appId, int adId, com.android.volley.Response.Listener<ImpressionCountResponse> listener,
                                com.android.volley.Response.ErrorListener errorListener) {
        super(Method.PUT, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/ads/%d/impressions", appId, adId),
                ImpressionCountResponse.class, listener, errorListener);
    }

}
