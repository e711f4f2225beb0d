package com.pelvedex.imotracking.model;

/**
 * The tracker reply whose result is an array of ads.
 */
public class AdsResponse extends DataResponse<Ad[]> {
}
