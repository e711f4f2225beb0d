package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class InstallsRequest extends ApiRequest<ApiResponse> {

    public InstallsRequest(int appId, com.google.b.n body, Class<ApiResponse> responseClass,
                           com.a.b.n.b<ApiResponse> listener, com.a.b.n.a_2 errorListener) {
        super(2, String.format(Locale.ENGLISH, "http://tracker.example/api/v1/"
                        + "advertisers/apps/%d/installs", appId), body, responseClass, listener,
                errorListener);
    }

}
