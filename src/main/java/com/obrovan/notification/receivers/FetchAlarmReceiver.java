package com.obrovan.notification.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.services.ContinuousIntegrationService;

public class FetchAlarmReceiver extends BroadcastReceiver {
    public static void scheduleFetch(boolean immediate) {
        cancelFetch();

        setFetchInFuture(immediate);
    }

    private static void cancelFetch() {
        Context context = AppContextHolder.getInstance().context;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            PendingIntent intent = createAlarmIntent(context);

            manager.cancel(intent);
        }
    }

    private static void setFetchInFuture(boolean immediate) {
        Context context = AppContextHolder.getInstance().context;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            int sdk = Build.VERSION.SDK_INT;

            long realtime = SystemClock.elapsedRealtime();
            if (!immediate) {
                realtime += NotificationPrefs.getInstance().getFetchIntervalMinutes() * 60 * 1000;
            }
            PendingIntent intent = createAlarmIntent(context);

            if (sdk < Build.VERSION_CODES.KITKAT) {
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, realtime, intent);
            } else if (sdk < Build.VERSION_CODES.M) {
                manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, realtime,
                        intent);
            } else {
                manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        realtime, intent);
            }
        }
    }

    private static PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, FetchAlarmReceiver.class);

        return PendingIntent.getBroadcast(context, 3,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent fetchIntent = new Intent("com.FetchNotificationAction");

        ContinuousIntegrationService.enqueueWork(context, ContinuousIntegrationService.class, 2, fetchIntent);
    }
}
