package com.pelvedex.imotracking.api;

import com.google.b.s;
import com.pelvedex.imotracking.util.GsonProvider;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiRequest<T> extends com.a.b.a.h<T> {

    private final Class<T> responseClass;

    private final Map<String, String> headers;

    private final com.a.b.n.b<T> listener;

    private String url;

    private Map<String, String> params;

    private boolean paramsAppended;

    public ApiRequest(String url, Class<T> responseClass,
                      com.a.b.n.b<T> listener, com.a.b.n.a_2 errorListener) {
        this(0, url, null, responseClass, listener, errorListener);
    }

    public ApiRequest(int method, String url, Class<T> responseClass,
                      com.a.b.n.b<T> listener, com.a.b.n.a_2 errorListener) {
        this(method, url, null, responseClass, listener, errorListener);
    }

    public ApiRequest(int method, String url, com.google.b.n body,
                      Class<T> responseClass, com.a.b.n.b<T> listener,
                      com.a.b.n.a_2 errorListener) {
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
    public final Map<String, String> c() throws com.a.b.a_2 {
        return (headers != null) ? headers : super.c();
    }

    @Override
    protected Map<String, String> f() throws com.a.b.a_2 {
        return params;
    }

    @Override
    public final String a() {
        // For method 0 the params are appended to the url once as a query string
        if(a == 0 && !paramsAppended) {
            StringBuilder sb = new StringBuilder(url);

            Iterator<Map.Entry<String, String>> iter = null;

            try {
                iter = f().entrySet().iterator();
            } catch (com.a.b.a_2 e) {
                e.printStackTrace();
            }

            if(iter != null) {
                int i = 1;
                while (iter.hasNext()) {
                    Map.Entry<String, String> param = iter.next();
                    if(i == 1) /* First parameter */ {
                        sb.append("?" + param.getKey() + "=" + param.getValue());
                    } else {
                        sb.append("&" + param.getKey() + "=" + param.getValue());
                    }
                    i++;
                    iter.remove();
                }
            }
            paramsAppended = true;
            url = sb.toString();
        }
        return url;
    }

    @Override
    protected final void a(T response) {
        listener.a(response);
    }

    @Override
    protected final com.a.b.n<T> a(com.a.b.i response) {
        com.a.b.n<T> result;
        try {
            String json = new String(response.b, com.a.b.a.e.a(response.c));
            T responseObject = GsonProvider.getInstance().a(json,
                    responseClass);
            result = com.a.b.n.a(responseObject, com.a.b.a.e.a(response));
        } catch (UnsupportedEncodingException e) {
            result = com.a.b.n.a(new com.a.b.k(e));
        } catch (s e) {
            result = com.a.b.n.a(new com.a.b.k(e));
        }
        return result;
    }
}
