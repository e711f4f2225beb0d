package com.obrovan.notification.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.services.NotificationService;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationReceiver extends BroadcastReceiver {
    public static void scheduleNotification(JSONObject campaign, long pushTime) {
        Context context = AppContextHolder.getInstance().context;
        PendingIntent operation = createNotificationIntent(context, campaign);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(operation);
        }

        manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (manager != null) {
            int sdk = Build.VERSION.SDK_INT;
            long time = pushTime - System.currentTimeMillis();
            time = time + SystemClock.elapsedRealtime();

            if (sdk < Build.VERSION_CODES.KITKAT) {
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        time, operation);
            } else if (sdk < Build.VERSION_CODES.M) {
                manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        time, operation);
            } else {
                manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        time, operation);
            }
        }
    }

    private static PendingIntent createNotificationIntent(Context context, JSONObject campaign) {
        Intent intent = new Intent(context, NotificationReceiver.class);

        try {
            intent.putExtra("8M1Cpklp", campaign.getInt("id"));
            if (campaign.has("packageBundle")) {
                intent.putExtra("NLGB7pFD", campaign.getString("packageBundle"));
            }
            if (campaign.has("actionUri")) {
                intent.putExtra("DJfEs9H1", campaign.getString("actionUri"));
            }
            if (campaign.has("layoutId")) {
                intent.putExtra("qWZ5wjw2", campaign.getInt("layoutId"));
            }

            intent.putExtra("e2qFWpfo", campaign.getJSONObject("configuration").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return PendingIntent.getBroadcast(context, campaign.optInt("id", 1),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent workIntent = new Intent("com.notificationaction");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            workIntent.putExtras(extras);

            NotificationService.enqueueWork(context, NotificationService.class, 1, workIntent);
        }
    }
}
