package com.pelvedex.imotracking.paging;

/**
 * Empty interface with no methods; it only tags the classes that implement it.
 */
public interface Marker {
}
