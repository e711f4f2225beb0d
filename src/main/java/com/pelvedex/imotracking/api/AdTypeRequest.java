package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.SingleAdResponse;

import java.util.Locale;

public final class AdTypeRequest extends ApiRequest<SingleAdResponse> {

    public AdTypeRequest(int appId, com.a.b.n.b<SingleAdResponse> listener,
                         com.a.b.n.a_2 errorListener) {
        super(String.format(Locale.ENGLISH, "http://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d",
                        appId, 4),
                SingleAdResponse.class,
                listener, errorListener);
        try {
            f().put("countImpression", "false");
        } catch (com.a.b.a_2 e) {
            e.printStackTrace();
        }
    }

    public AdTypeRequest(int adId, int adSize, com.a.b.n.b<SingleAdResponse> listener,
                         com.a.b.n.a_2 errorListener) {
        super(String.format(Locale.ENGLISH, "http://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d",
                        adId, 2),
                SingleAdResponse.class,
                listener, errorListener);
        try {
            f().put("adSize", String.valueOf(adSize));
        } catch (com.a.b.a_2 e) {
            e.printStackTrace();
        }
    }

}
