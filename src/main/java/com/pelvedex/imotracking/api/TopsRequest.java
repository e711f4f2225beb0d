/*
 * Fetches the overall tops listing by GET from a fixed path with no ids or params, and parses it
 * into ChartResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ChartResponse;

public final class TopsRequest extends ApiRequest<ChartResponse> {

    public TopsRequest(com.android.volley.Response.Listener<ChartResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super("https://tracker.example/api/v1/" + "publishers/tops", ChartResponse.class, listener,
                errorListener);
    }

}
