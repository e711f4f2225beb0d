package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ChartResponse;

public final class TopsRequest extends ApiRequest<ChartResponse> {

    public TopsRequest(com.a.b.n.b<ChartResponse> listener, com.a.b.n.a_2 errorListener) {
        super("http://tracker.example/api/v1/" + "publishers/tops", ChartResponse.class, listener,
                errorListener);
    }

}
