package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ChartAdsResponse;

import java.util.Map;

public final class TopsPagedRequest extends ApiRequest<ChartAdsResponse> {

    private int pageIndex;

    private int pageSize;

    public TopsPagedRequest(int adsType, String topsType, int pageIndex,
                            com.a.b.n.b<ChartAdsResponse> listener, com.a.b.n.a_2 errorListener)
            throws com.a.b.a_2 {
        super(String.format("http://tracker.example/api/v1/publishers/apps/%d/tops/%s", adsType, topsType),
                ChartAdsResponse.class, listener, errorListener);
        this.pageIndex = pageIndex;
        this.pageSize = 20;
    }

    @Override
    protected final Map<String, String> f() throws com.a.b.a_2 {
        Map<String, String> params = super.f();

        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));

        return params;
    }
}
