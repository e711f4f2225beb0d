package com.pelvedex.imotracking.model;

/**
 * openTopCharts opens the charts only when error is 0.
 */
public class ChartResponse extends DataResponse<Chart[]> {
}
