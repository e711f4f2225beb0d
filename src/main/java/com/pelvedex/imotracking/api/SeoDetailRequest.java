/*
 * POSTs with no body to the seos path for one id, e.g. seoId 12 gives a URL ending in /seos/12,
 * and parses the reply into ApiResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class SeoDetailRequest extends ApiRequest<ApiResponse> {

    public SeoDetailRequest(int seoId, com.android.volley.Response.Listener<ApiResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(Method.POST, String.format(Locale.ENGLISH, "https://tracker.example/api/v1/" + "seos/%d",
                seoId), ApiResponse.class, listener, errorListener);

    }

}
