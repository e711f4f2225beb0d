package com.pelvedex.imotracking.model;

/**
 * One page of a chart: the ads, the index of the page and the size of the whole list.
 */
public class ChartAdsResponse extends DataResponse<ChartAd[]> {
    /**
     * itemCount counts the whole list, not this page.
     */
    public int itemCount;
    public int pageIndex;
}
