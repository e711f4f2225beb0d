package com.pelvedex.imotracking.model;

/**
 * A top chart: its tab name, and the key of its list on the server.
 */
public class Chart {
    public String name;
    public String key;
}
