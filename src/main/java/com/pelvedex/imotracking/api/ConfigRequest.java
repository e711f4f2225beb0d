/*
 * Fetches the remote config by GET for the app whose id is the ImoTrackingSdk.APP_ID constant
 * rather than a passed id, and parses it into RemoteConfigResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.model.RemoteConfigResponse;

import java.util.Locale;

public final class ConfigRequest extends ApiRequest<RemoteConfigResponse> {

    public ConfigRequest(com.android.volley.Response.Listener<RemoteConfigResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(String.format(Locale.ENGLISH, "https://tracker.example/api/v1/"
                + "publishers/apps/%d/configs", ImoTrackingSdk.APP_ID), RemoteConfigResponse.class,
                listener, errorListener);
    }
}
