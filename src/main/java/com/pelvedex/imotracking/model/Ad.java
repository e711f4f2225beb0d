package com.pelvedex.imotracking.model;

/**
 * An own-network ad: its image, and the link a tap opens.
 */
public class Ad {
    public int id;
    public int impressionId;
    public String trackingUrl;
    public String imageUrl;
}
