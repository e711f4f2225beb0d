package com.obrovan.notification.data;

import android.content.SharedPreferences;

import com.obrovan.core.network.HttpPoster;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the campaign feed's reply: stores the settings it sends and hands its campaigns on. */
public class FeedResponseListener implements HttpPoster.ResponseListener {
    private final NotificationPrefs prefs;
    private final NotificationPrefs.NotificationsListener listener;

    public FeedResponseListener(NotificationPrefs prefs, NotificationPrefs.NotificationsListener listener) {
        this.prefs = prefs;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject settings = response.optJSONObject("settings");
        if (settings != null) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            // Only the known setting keys are stored, and anything else the feed sends is ignored.
            for (String key : NotificationPrefs.SETTINGS) {
                if (settings.has(key)) {
                    // A value that isn't a number is stored as 0.
                    editor.putInt(key, settings.optInt(key));
                }
            }
            editor.apply();
        }
        JSONArray notifications = response.optJSONArray("notifications");
        // The listener is always called, with an empty array when the reply has no campaigns.
        listener.onNotifications(notifications != null ? notifications : new JSONArray());
    }
}
