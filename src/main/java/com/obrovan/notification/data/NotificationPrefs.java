package com.obrovan.notification.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obrovan.core.AppContextHolder;
import com.obrovan.core.network.HttpPoster;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The notification part's stored state and settings. */
public class NotificationPrefs {
    /** The campaign feed's address; empty (the default) means no fetch. */
    public static final String FEED_URL = "feedUrl";
    static final String MAX_NOTIFICATIONS = "maxNotifications";
    static final String PUSH_DELAY = "pushDelay";
    static final String FETCH_INTERVAL = "fetchInterval";
    /** The settings the campaign feed may send (int values): the three above and the delivery rules. */
    static final String[] SETTINGS = {MAX_NOTIFICATIONS, PUSH_DELAY, FETCH_INTERVAL, "JfN9", "SKo5", "6GBp"};
    static final String BUCKET_TIMES = "bucketTimes";
    static final String CAMPAIGN_TIMES = "campaignTimes";

    public final SharedPreferences preferences;

    private NotificationPrefs(Context context) {
        // Every instance reads the same named file, so new instances share each other's values.
        preferences = context.getSharedPreferences("obrovan_notification", Context.MODE_PRIVATE);
    }

    public static NotificationPrefs getInstance() {
        // A new object on each call. AppContextHolder.init must have run first.
        return new NotificationPrefs(AppContextHolder.getInstance().context);
    }

    /**
     * The defaults are 360 minutes between fetches, no push delay, and at most 3 notifications.
     */
    public long getFetchIntervalMinutes() {
        return getIntPref(FETCH_INTERVAL, 360);
    }

    public long getPushDelayMinutes() {
        return getIntPref(PUSH_DELAY, 0);
    }

    public int getMaxNotifications() {
        return getIntPref(MAX_NOTIFICATIONS, 3);
    }

    public int getIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLongPref(String key) {
        // 0 also means the value was never set.
        return preferences.getLong(key, 0L);
    }

    /** Half-hour slot of today to push time (epoch ms). */
    public JSONObject getBucketTimes() {
        return getObject(BUCKET_TIMES);
    }

    /** Campaign id to push time (epoch ms), for today. */
    public JSONObject getCampaignTimes() {
        return getObject(CAMPAIGN_TIMES);
    }

    public void saveBucketTimes(JSONObject bucketTimes) {
        preferences.edit().putString(BUCKET_TIMES, bucketTimes.toString()).apply();
    }

    public void saveCampaignTimes(JSONObject campaignTimes) {
        preferences.edit().putString(CAMPAIGN_TIMES, campaignTimes.toString()).apply();
    }

    public void recordCampaignTime(int campaignId, long time) {
        // Locale.US keeps the id in ASCII digits, so campaign 7 gets the prefix followed by "7".
        preferences.edit().putLong(String.format(Locale.US, "%s%d", "A5LnzYsO", campaignId), time).apply();
    }

    public JSONArray getImpressions() {
        return getArray("qWhcAL4x");
    }

    public JSONArray getClicks() {
        return getArray("nUiTDssO");
    }

    private JSONObject getObject(String key) {
        try {
            // A missing or unreadable value gives an empty object, never null.
            return new JSONObject(preferences.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private JSONArray getArray(String key) {
        String value = preferences.getString(key, null);
        try {
            // Unlike getObject, an absent or unreadable value gives null, so callers must check.
            return value != null ? new JSONArray(value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public interface NotificationsListener {
        void onNotifications(JSONArray notifications);
    }

    /** Asks the campaign feed for up to count campaigns for this app and hands the reply to the callback. */
    public static class FetchNotificationsTask extends AsyncTask<Void, Void, JSONObject> {
        private final String packageName;
        private final int count;
        private final FeedResponseListener callback;

        public FetchNotificationsTask(String packageName, int count, FeedResponseListener callback) {
            this.packageName = packageName;
            this.count = count;
            this.callback = callback;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // An empty address skips the request, and so the callback too.
            String feedUrl = getInstance().preferences.getString(FEED_URL, "");
            if (TextUtils.isEmpty(feedUrl)) {
                return null;
            }
            try {
                // Runs off the main thread. The package name is URL-encoded, and count goes in as
                // a plain int.
                return HttpPoster.request(feedUrl + "?package=" + URLEncoder.encode(packageName, "UTF-8")
                        + "&count=" + count, null);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if (response != null) {
                // onPostExecute runs on the main thread, so the callback does too; a failed
                // request reaches no callback.
                callback.onResponse(response);
            }
        }
    }
}
