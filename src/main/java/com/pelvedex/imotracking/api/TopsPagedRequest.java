/*
 * Fetches one page of a tops list by GET, naming the list type in the path and adding pageSize and
 * pageIndex as query parameters through getParams.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ChartAdsResponse;

import java.util.Map;

public final class TopsPagedRequest extends ApiRequest<ChartAdsResponse> {

    private int pageIndex;

    private int pageSize;

    public TopsPagedRequest(int appId, String topsType, int pageIndex,
                            com.android.volley.Response.Listener<ChartAdsResponse> listener, com.android.volley.Response.ErrorListener errorListener)
            throws com.android.volley.AuthFailureError {
        super(String.format("https://tracker.example/api/v1/publishers/apps/%d/tops/%s", appId, topsType),
                ChartAdsResponse.class, listener, errorListener);
        this.pageIndex = pageIndex;
        // The page size is fixed at 20 for every page.
        this.pageSize = 20;
    }

    @Override
    protected final Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        Map<String, String> params = super.getParams();

        // Both entries are put on every call, but getUrl appends them only on its first call, e.g.
        // ?pageSize=20&pageIndex=2 in HashMap order.
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));

        return params;
    }
}
