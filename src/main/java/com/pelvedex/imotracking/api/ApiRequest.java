/*
 * Base for the API requests here: it wraps a Volley JsonRequest so the body is an optional Gson
 * JsonObject sent as text and the reply is built into a given class by Gson. Headers and query
 * parameters live in per-request mutable maps that constructors, subclasses and
 * RequestQueueManager fill through getHeaders and getParams before the request is queued. For GET,
 * getUrl folds the params into the URL on its first call and returns that fixed string afterwards.
 * Volley then calls parseNetworkResponse and deliverResponse to hand the parsed object to the
 * listener.
 */
package com.pelvedex.imotracking.api;

import com.google.gson.JsonSyntaxException;
import com.pelvedex.imotracking.util.GsonProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {

    /**
     * Class Gson builds from the reply body in parseNetworkResponse.
     */
    private final Class<T> responseClass;

    private final Map<String, String> headers;

    private final com.android.volley.Response.Listener<T> listener;

    /**
     * Starts as the given URL and, for a GET, is replaced by the URL with its query string once
     * getUrl has run.
     */
    private String url;

    private Map<String, String> params;

    /**
     * Set after the first GET call to getUrl, so later calls, such as RequestQueueManager's and
     * Volley's own, return the same URL without appending the params again.
     */
    private boolean paramsAppended;

    public ApiRequest(String url, Class<T> responseClass,
                      com.android.volley.Response.Listener<T> listener, com.android.volley.Response.ErrorListener errorListener) {
        this(Method.GET, url, null, responseClass, listener, errorListener);
    }

    public ApiRequest(int method, String url, Class<T> responseClass,
                      com.android.volley.Response.Listener<T> listener, com.android.volley.Response.ErrorListener errorListener) {
        this(method, url, null, responseClass, listener, errorListener);
    }

    public ApiRequest(int method, String url, com.google.gson.JsonObject body,
                      Class<T> responseClass, com.android.volley.Response.Listener<T> listener,
                      com.android.volley.Response.ErrorListener errorListener) {
        // A null body leaves Volley without body bytes, so getBody returns null and
        // RequestQueueManager hashes only the URL.
        super(method, url, (body == null) ? null : body.toString(),
                listener, errorListener);

        this.url = url;
        this.responseClass = responseClass;
        this.headers = new HashMap<>();
        this.listener = listener;
        this.params = new HashMap<>();
        paramsAppended = false;
    }

    @Override
    public final Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // headers is assigned in the constructor, so this returns the live map that callers add
        // headers to.
        return (headers != null) ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // Returns the live map rather than a copy, so constructors and subclasses can put entries
        // into it.
        return params;
    }

    @Override
    public final String getUrl() {
        // For GET the params are appended to the url once as a query string
        if(getMethod() == Method.GET && !paramsAppended) {
            StringBuilder sb = new StringBuilder(url);

            Iterator<Map.Entry<String, String>> iter = null;

            try {
                // getParams is called instead of reading the field so that overrides such as
                // TopsPagedRequest's can add their entries first.
                iter = getParams().entrySet().iterator();
            } catch (com.android.volley.AuthFailureError e) {
                e.printStackTrace();
            }

            if(iter != null) {
                int i = 1;
                while (iter.hasNext()) {
                    Map.Entry<String, String> param = iter.next();
                    // E.g. one entry adSize=3 gives ?adSize=3 after the path; each later entry is
                    // joined with &, in HashMap iteration order.
                    if(i == 1) /* First parameter */ {
                        sb.append("?" + param.getKey() + "=" + param.getValue());
                    } else {
                        sb.append("&" + param.getKey() + "=" + param.getValue());
                    }
                    i++;
                    // Each appended entry is removed, so the params map is empty once the URL is
                    // built.
                    iter.remove();
                }
            }
            paramsAppended = true;
            url = sb.toString();
        }
        return url;
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        com.android.volley.Response<T> result;
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            String json = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
            T responseObject = GsonProvider.getInstance().fromJson(json,
                    responseClass);
            // The reply's cache headers become the cache entry Volley keeps for this response.
            result = com.android.volley.Response.success(responseObject, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        } catch (JsonSyntaxException e) {
            // Malformed JSON reaches the error listener as a ParseError, the same way an
            // unsupported charset does.
            result = com.android.volley.Response.error(new com.android.volley.ParseError(e));
        }
        return result;
    }
}
