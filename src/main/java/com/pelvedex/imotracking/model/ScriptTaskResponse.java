package com.pelvedex.imotracking.model;

/**
 * Adds no field of its own to ApiResponse.
 */
public class ScriptTaskResponse extends ApiResponse {
}
