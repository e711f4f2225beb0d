package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.AdsResponse;

import java.util.Locale;

public final class MultipleAdsRequest extends ApiRequest<AdsResponse> {

    public MultipleAdsRequest(int adType, int appId, int adsPerType, com.a.b.n.b<AdsResponse>
            listener, com.a.b.n.a_2 errorListener) {
        super(String.format(Locale.US, "http://tracker.example/api/v1/" + "publishers/apps/%d/ads/types/%d" +
                        "/multiple?count=%d", adType, appId, adsPerType),
                AdsResponse.class,
                listener, errorListener);
    }

}
