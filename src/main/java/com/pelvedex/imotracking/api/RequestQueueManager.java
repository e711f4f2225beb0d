/*
 * Process-wide owner of the Volley queue that stamps each request before queuing it. On creation
 * it gathers three device-derived values into commonParams, and addToQueue copies them into each
 * request's headers. addToQueue then joins the body text and the URL path, hashes that natively
 * with the a value and the current time in milliseconds, and sends the time and the result as
 * headers t and s.
 */
package com.pelvedex.imotracking.api;

import android.content.Context;
import android.util.Base64;

import com.pelvedex.imotracking.util.DeviceUtils;
import com.pelvedex.imotracking.util.NativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RequestQueueManager {

    private static volatile RequestQueueManager instance = null;

    private com.android.volley.RequestQueue requestQueue;

    private Map<String, String> commonParams;

    private Context context;

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
                    // Keeps the application context so that a passed Activity is not retained; a
                    // context given on a later call is ignored.
                    instance = new RequestQueueManager(context
                            .getApplicationContext());
                }
            }
        }

        return instance;
    }

    private RequestQueueManager(Context context) {
        this.context = context;
        getRequestQueue();

        commonParams = new HashMap<>();
        commonParams.put("a", DeviceUtils.getAndroidId(context));
        commonParams.put("p", "1");
        commonParams.put("c", Base64.encodeToString(DeviceUtils.getDeviceInfo(this
                .context).getBytes(), Base64.NO_WRAP));
    }

    public final <T> void addToQueue(com.android.volley.Request<T> request) {
        try {
            // Relies on getHeaders returning the request's own mutable map, as ApiRequest does.
            request.getHeaders().putAll(commonParams);
            byte[] body = request.getBody();
            StringBuilder sb = new StringBuilder();
            if(body!=null) {
                sb.append(new String(request.getBody(), "utf-8"));
            }
            // getUrl runs here, so a GET's query string is built and fixed before hashing; with
            // the host removed, the hashed string is the body text followed by the path and query.
            sb.append(request.getUrl().replaceFirst("https://tracker.example", ""));
            String time = String.valueOf(System.currentTimeMillis());
            String androidId = commonParams.get("a");
            String signature = NativeBridge.liteHash(sb.toString(), androidId, time);
            request.getHeaders().put("t", time);
            request.getHeaders().put("s", signature);
        } catch (com.android.volley.AuthFailureError e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getRequestQueue().add(request);
    }

    private com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }

        return requestQueue;
    }

}
