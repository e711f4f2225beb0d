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

    private com.a.b.m requestQueue;

    private Map<String, String> commonParams;

    private Context context;

    public static RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestQueueManager.class) {
                if (instance == null) {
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

    public final <T> void addToQueue(com.a.b.l<T> request) {
        try {
            request.c().putAll(commonParams);
            byte[] body = request.h();
            StringBuilder sb = new StringBuilder();
            if(body!=null) {
                sb.append(new String(request.h(), "utf-8"));
            }
            sb.append(request.a().replaceFirst("http://tracker.example", ""));
            String time = String.valueOf(System.currentTimeMillis());
            String androidId = commonParams.get("a");
            String signature = NativeBridge.liteHash(sb.toString(), androidId, time);
            request.c().put("t", time);
            request.c().put("s", signature);
        } catch (com.a.b.a_2 e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        getRequestQueue().a(request);
    }

    private com.a.b.m getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.a.b.a.k.a(context);
        }

        return requestQueue;
    }

}
