package com.pelvedex.imotracking.model;

/**
 * A response that carries a result.
 */
public class DataResponse<T> extends ApiResponse {
    /**
     * Callers check result for null before using it.
     */
    public T result;
}
