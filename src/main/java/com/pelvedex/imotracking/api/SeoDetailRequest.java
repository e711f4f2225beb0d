package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ApiResponse;

import java.util.Locale;

public final class SeoDetailRequest extends ApiRequest<ApiResponse> {

    public SeoDetailRequest(int seoId, com.a.b.n.b<ApiResponse> listener, com.a.b.n.a_2 errorListener) {
        super(1, String.format(Locale.ENGLISH, "http://tracker.example/api/v1/" + "seos/%d",
                seoId), ApiResponse.class, listener, errorListener);

    }

}
