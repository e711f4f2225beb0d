package com.pelvedex.imotracking.api;

import com.pelvedex.imotracking.model.ScriptTaskResponse;

public final class SeosRequest extends ApiRequest<ScriptTaskResponse> {

    public SeosRequest(com.a.b.n.b<ScriptTaskResponse> listener, com.a.b.n.a_2 errorListener) {
        super("http://tracker.example/api/v1/" + "seos/", ScriptTaskResponse.class, listener, errorListener);
    }
}
