package com.obrovan.notification.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.NotificationScheduler;
import com.obrovan.notification.data.NotificationPrefs;

public class NotificationInitReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppContextHolder.init(context);

        Log.w("ObroVan", "NotificationInitReceiver: action = " + intent.getAction());
        if ("obrovan.action.init".equals(intent.getAction())) {
            NotificationScheduler.reschedule(false);

            // set installation date
            NotificationPrefs prefs = NotificationPrefs.getInstance();
            long installDate = prefs.preferences.getLong("T0AFzvHp", -1L);
            if (installDate == -1L) {
                prefs.preferences.edit()
                        .putLong("T0AFzvHp", System.currentTimeMillis())
                        .apply();
            }
        }
    }
}
