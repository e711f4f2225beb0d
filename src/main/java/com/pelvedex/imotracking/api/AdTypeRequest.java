/*
 * Fetches a single ad by GET; the two constructors differ in the fixed type number written into
 * the path and in the one query parameter each puts into the params map.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.SingleAdResponse;

import java.util.Locale;

public final class AdTypeRequest extends ApiRequest<SingleAdResponse> {

    public AdTypeRequest(int appId, com.android.volley.Response.Listener<SingleAdResponse> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
        super(String.format(Locale.ENGLISH, "https://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d",
                        appId, 4),
                SingleAdResponse.class,
                listener, errorListener);
        try {
            // This works because ApiRequest's getParams returns its own mutable map; getUrl later
            // appends the entry once, so the URL ends in ?countImpression=false.
            getParams().put("countImpression", "false");
        } catch (com.android.volley.AuthFailureError e) {
            e.printStackTrace();
        }
    }

    public AdTypeRequest(int appId, int adSize, com.android.volley.Response.Listener<SingleAdResponse> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
        super(String.format(Locale.ENGLISH, "https://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d",
                        appId, 2),
                SingleAdResponse.class,
                listener, errorListener);
        try {
            // The size goes out as a query parameter, e.g. adSize 3 gives a URL ending in
            // /types/2?adSize=3.
            getParams().put("adSize", String.valueOf(adSize));
        } catch (com.android.volley.AuthFailureError e) {
            e.printStackTrace();
        }
    }

}
