/*
 * Fetches the task list by GET from the seos path, which ends in a slash, and parses it into
 * ScriptTaskResponse.
 */
package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ScriptTaskResponse;

public final class SeosRequest extends ApiRequest<ScriptTaskResponse> {

    public SeosRequest(com.android.volley.Response.Listener<ScriptTaskResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super("https://tracker.example/api/v1/" + "seos/", ScriptTaskResponse.class, listener, errorListener);
    }
}
