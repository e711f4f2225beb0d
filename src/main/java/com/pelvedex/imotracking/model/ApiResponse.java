package com.pelvedex.imotracking.model;

/**
 * The envelope of every tracker response: error 0 means success, displayMessage is shown to the user.
 */
public class ApiResponse {
    /**
     * Callers treat only 0 as success.
     */
    public int error;
    public String displayMessage;
}
