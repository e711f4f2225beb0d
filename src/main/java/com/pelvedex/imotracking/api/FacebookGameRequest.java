package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class FacebookGameRequest extends ApiRequest<ApiResponse> {

    public FacebookGameRequest(int appId, com.google.b.n params, com.a.b.n.b<ApiResponse> listener,
                               com.a.b.n.a_2 errorListener) {
        super(1, String.format(Locale.ENGLISH, "http://tracker.example/api/v1/"
                + "publishers/apps/%d/offers/facebook_game_requests/open",
                appId), params,
                ApiResponse.class, listener, errorListener);
    }
}
