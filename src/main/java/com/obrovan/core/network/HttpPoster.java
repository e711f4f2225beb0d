package com.obrovan.core.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Talks JSON to the notification server on the caller's (worker) thread. */
public class HttpPoster {
    public interface ResponseListener {
        void onResponse(JSONObject response);
    }

    /** POSTs the array; the listener hears only a JSON object reply (a failed request, or no address, reaches nobody). */
    public static void post(String url, JSONArray body, ResponseListener listener) {
        // body must not be null; the listener runs on this same thread.
        JSONObject response = request(url, body.toString());
        if (response != null) {
            listener.onResponse(response);
        }
    }

    /** A GET when body is null, else a POST of the JSON body; the JSON object reply, or null on any failure. */
    public static JSONObject request(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            // Each wait, connect and read, gives up after 15 s.
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status but 200 counts as failure and returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The whole reply is held in memory before it is parsed.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // A reply that isn't a JSON object, such as an array or plain text, ends in
            // JSONException and so in null.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
