package com.obrovan.notification.services;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.data.NotificationPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandlerService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        int id = intent.getIntExtra("8M1Cpklp", -1);
        int layoutId = intent.getIntExtra("qWZ5wjw2", -1);
        Uri uri = intent.getParcelableExtra("DJfEs9H1");

        AppContextHolder.init(this);
        NotificationPrefs notificationPrefs = NotificationPrefs.getInstance();
        String clicks = notificationPrefs.preferences.getString("nUiTDssO", null);
        try {
            JSONArray array;
            if (clicks != null) {
                array = new JSONArray(clicks);
            } else {
                array = new JSONArray();
            }

            JSONObject object = new JSONObject();
            object.put("campaignId", id);
            object.put("layoutId", layoutId);
            object.put("time", System.currentTimeMillis() / 1000);
            array.put(object);
            notificationPrefs.preferences.edit().putString("nUiTDssO", array.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(viewIntent);
    }

    public NotificationHandlerService() {
        super("NotificationHandlerService");
    }
}
