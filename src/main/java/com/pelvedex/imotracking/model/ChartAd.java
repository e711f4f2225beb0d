package com.pelvedex.imotracking.model;

/**
 * An ad ranked in a top chart.
 */
public class ChartAd extends Ad {
    public int rank;
    public String name;
    public float rating;
}
