package com.pelvedex.imotracking.model;

/**
 * A DataResponse whose data is one SingleAd.
 */
public class SingleAdResponse extends DataResponse<SingleAd> {
}
