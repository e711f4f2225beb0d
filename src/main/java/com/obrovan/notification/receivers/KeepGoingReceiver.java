package com.obrovan.notification.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.NotificationScheduler;
import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.data.NotificationTimeUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepGoingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppContextHolder.init(context);

        if ("obrovan.action.push".equals(intent.getAction())) {
            final int campaignId = intent.getIntExtra("8M1Cpklp", -1);
            String appId = intent.getStringExtra("XSLtGoD7");
            if (campaignId != -1 && !appId.equals(context.getPackageName())) {
                // register push time.
                NotificationScheduler.ensureInitialized();
                NotificationPrefs prefs = NotificationPrefs.getInstance();
                final JSONObject bucketTimes = prefs.getBucketTimes();
                final JSONObject campaignTimes = prefs.getCampaignTimes();
                long currentMillis = System.currentTimeMillis();

                try {
                    campaignTimes.put(String.valueOf(campaignId), currentMillis);
                    bucketTimes.put(String.valueOf(NotificationTimeUtils.toSlot(currentMillis)),
                            currentMillis);
                    prefs.saveBucketTimes(bucketTimes);
                    prefs.saveCampaignTimes(campaignTimes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NotificationPrefs.getInstance().recordCampaignTime(campaignId, currentMillis);
                NotificationPrefs.getInstance().preferences.edit()
                        .putLong(String.format(Locale.US, "%s%d", "WGaLglAZ", campaignId), currentMillis)
                        .apply();
            }
        } else {
            final boolean afterBoot = Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction());
            NotificationScheduler.reschedule(afterBoot);
        }
    }
}
