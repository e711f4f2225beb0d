package com.obrovan.notification.services;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.obrovan.core.AppContextHolder;
import com.obrovan.core.image.ImageLoader;
import com.obrovan.core.network.HttpPoster;
import com.obrovan.notification.NotificationScheduler;
import com.obrovan.notification.data.FeedResponseListener;
import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.data.NotificationTimeUtils;
import com.obrovan.notification.receivers.FetchAlarmReceiver;
import com.obrovan.notification.receivers.NotificationReceiver;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContinuousIntegrationService extends JobIntentService {
    @Override
    protected final void onHandleWork(Intent intent) {
        NotificationPrefs.getInstance().preferences.edit()
                .putLong("uI2Etxk9", SystemClock.elapsedRealtime())
                .apply();

        Log.w("ObroVan", "ContinuousIntegration Service start");
        NotificationPrefs prefs = NotificationPrefs.getInstance();
        NotificationPrefs.NotificationsListener listener = new NotificationPrefs.NotificationsListener() {
            @Override
            public void onNotifications(JSONArray notifications) {
                Log.w("ObroVan", "get notification: " + notifications.length());
                Log.w("ObroVan", "Push delay in minutes: " + NotificationPrefs.getInstance().getPushDelayMinutes());

                long currentTime = System.currentTimeMillis();
                long installDate = NotificationPrefs.getInstance().preferences.getLong("T0AFzvHp", -1L);
                long delayFromInstallation = currentTime - installDate;
                final long forbidden = NotificationPrefs.getInstance().getPushDelayMinutes() * 60 * 1000;

                if (delayFromInstallation < forbidden) {
                    return;
                }

                try {
                    NotificationScheduler.ensureInitialized();
                    final NotificationPrefs prefs = NotificationPrefs.getInstance();

                    final JSONObject campaignTimes = prefs.getCampaignTimes();
                    final JSONObject bucketTimes = prefs.getBucketTimes();
                    int maxNotifications = prefs.getMaxNotifications();
                    long minNotificationBackoff =
                            prefs.getIntPref("JfN9", 120) * 60 * 1000;
                    long earliestDeliveryTime =
                            NotificationTimeUtils.minuteToTime(prefs.getIntPref("SKo5", 360));
                    long latestDeliveryTime =
                            NotificationTimeUtils.minuteToTime(prefs.getIntPref("6GBp", 1439));
                    for (int i = 0; i < notifications.length() &&
                            campaignTimes.length() < maxNotifications; ++i) {
                        JSONObject campaign = notifications.getJSONObject(i);
                        if (campaign == null) {
                            continue;
                        }

                        String packageBundle = campaign.optString("packageBundle");
                        if (!TextUtils.isEmpty(packageBundle) &&
                                NotificationTimeUtils.isPackageInstalled(getApplicationContext(),
                                packageBundle)) {
                            continue;
                        }

                        int campaignId = campaign.getInt("id");

                        long lastCampaignTime =
                                prefs.getLongPref(String.format(Locale.US, "%s%d",
                                        "A5LnzYsO", campaignId));
                        if (DateUtils.isToday(lastCampaignTime)) {
                            continue;
                        }

                        int firstDeliveryMinute = campaign.getInt("firstDelivery");
                        long firstDeliveryTimeInDay =
                                NotificationTimeUtils.minuteToTime(firstDeliveryMinute);
                        long firstDeliveryTimeFromEpoch =
                                NotificationTimeUtils.toTodayTime(firstDeliveryTimeInDay);
                        long pushTime = tryScheduleAt(bucketTimes, firstDeliveryTimeFromEpoch,
                                minNotificationBackoff, earliestDeliveryTime, latestDeliveryTime);
                        if (pushTime == -1L) {
                            // try to schedule at second_delivery
                            int secondDeliveryMinute = campaign.getInt("secondDelivery");
                            long secondDeliveryTimeInDay =
                                    NotificationTimeUtils.minuteToTime(secondDeliveryMinute);
                            long secondDeliveryTimeFromEpoch =
                                    NotificationTimeUtils.toTodayTime(secondDeliveryTimeInDay);
                            pushTime = tryScheduleAt(bucketTimes, secondDeliveryTimeFromEpoch,
                                    minNotificationBackoff, earliestDeliveryTime, latestDeliveryTime);

                            if (pushTime == -1L) {
                                // try to schedule at earlier slots
                                pushTime = findEarliestSlot(bucketTimes, minNotificationBackoff,
                                        earliestDeliveryTime, latestDeliveryTime);

                                if (pushTime == -1L) {
                                    continue;
                                }
                            }
                        }

                        Log.w("ObroVan", "Push time:" +
                                DateUtils.formatDateTime(ContinuousIntegrationService.this,
                                        pushTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));

                        // schedule notification
                        bucketTimes.put(String.valueOf(NotificationTimeUtils.toSlot(pushTime)),
                                pushTime);
                        campaignTimes.put(String.valueOf(campaignId), pushTime);
                        prefs.saveBucketTimes(bucketTimes);
                        prefs.saveCampaignTimes(campaignTimes);

                        prefs.recordCampaignTime(campaignId, pushTime);

                        // register push time.
                        prefs.preferences.edit().putLong("KQFuEbGt", pushTime)
                                .apply();

                        NotificationReceiver.scheduleNotification(campaign, pushTime);

                        JSONObject configuration = campaign.getJSONObject("configuration");
                        if (configuration != null) {
                            if (configuration.has("icon")) {
                                ImageLoader.getInstance().load(configuration.getString("icon"));
                            }

                            if (configuration.has("cover")) {
                                ImageLoader.getInstance().load(configuration.getString("cover"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }
        };

        // only campaigns scheduled today count against the daily maximum
        Context context = AppContextHolder.getInstance().context;
        JSONObject todayCampaignTimes;
        int scheduledToday;
        if (DateUtils.isToday(prefs.getLongPref("KQFuEbGt"))
                && (todayCampaignTimes = prefs.getCampaignTimes()) != null) {
            scheduledToday = todayCampaignTimes.length();
        } else {
            scheduledToday = 0;
        }
        int remaining = prefs.getMaxNotifications() - scheduledToday;
        new NotificationPrefs.FetchNotificationsTask(context.getPackageName(), remaining,
                new FeedResponseListener(prefs, listener)).execute();

        HttpPoster.ResponseListener impressionListener = new HttpPoster.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("error") == 0) {
                        NotificationPrefs.getInstance().preferences.edit()
                                .remove("qWhcAL4x").apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        JSONArray impressions = NotificationPrefs.getInstance().getImpressions();
        if (impressions != null && impressions.length() > 0) {
            HttpPoster.post(NotificationTimeUtils.decode("aHR0cDovL2R1emF6dS5wdy9hcGkvdjQvYXBwcy9ub3RpZmljYXRpb25zL2ltcHJlc3Npb25z"),
                    impressions, impressionListener);
        }

        HttpPoster.ResponseListener clickListener = new HttpPoster.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("error") == 0) {
                        NotificationPrefs.getInstance().preferences.edit()
                                .remove("nUiTDssO").apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        JSONArray clicks = NotificationPrefs.getInstance().getClicks();
        if (clicks != null && clicks.length() > 0) {
            HttpPoster.post(NotificationTimeUtils.decode("aHR0cDovL2R1emF6dS5wdy9hcGkvdjQvYXBwcy9ub3RpZmljYXRpb25zL2NsaWNrcw=="),
                    clicks, clickListener);
        }

        FetchAlarmReceiver.scheduleFetch(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the service may start in a new process, woken by an alarm
        AppContextHolder.init(this);
    }

    private static long findEarliestSlot(JSONObject bucketTimes, long minNotificationBackoff,
                                  long earliestDeliveryTime, long latestDeliveryTime)
                                    throws JSONException {
        long currentTime = System.currentTimeMillis();

        // just need consider [earliest notification time, latest notification time]
        long slotStart = Math.max(currentTime, earliestDeliveryTime);
        long slotEnd = latestDeliveryTime;

        // find earliest slot
        int startSlot = NotificationTimeUtils.toSlot(slotStart);
        int endSlot = NotificationTimeUtils.toSlot(slotEnd);
        for (int slot = startSlot; slot <= endSlot; ++slot) {
            long slotTime = NotificationTimeUtils.minuteToTime(
                    NotificationTimeUtils.randomMinute(slot * 30,
                            (slot + 1) * 30 - 1));
            long time = tryScheduleAt(bucketTimes, slotTime,
                    minNotificationBackoff, earliestDeliveryTime, latestDeliveryTime);
            if (time != -1) {
                return time;
            }
        }

        return -1L;
    }

    private static long tryScheduleAt(JSONObject bucketTimes, long startTime,
                                      long minNotificationBackoff,
                                      long earliestDeliveryTime, long latestDeliveryTime)
                                            throws JSONException {
        // check start time need to later than current time
        if (startTime < System.currentTimeMillis() || startTime < earliestDeliveryTime) {
            return -1L;
        }

        // check if exceeding the latest delivery time
        if (startTime > latestDeliveryTime) {
            return -1L;
        }

        // check if time slot already have a notification.
        int slot = NotificationTimeUtils.toSlot(startTime);
        if (bucketTimes.has(String.valueOf(slot))) {
            return -1L;
        }

        // check backward
        long leftTime = NotificationTimeUtils.minuteToTime(slot * 30);
        for (int previous = slot - 1; previous >= 0; --previous) {
            if (bucketTimes.has(String.valueOf(previous))) {
                leftTime = bucketTimes.getLong(String.valueOf(previous));
                break;
            } else {
                leftTime = NotificationTimeUtils.minuteToTime(previous * 30);
            }

            if (startTime - leftTime > minNotificationBackoff) {
                break;
            }
        }

        // check forward
        long rightTime = NotificationTimeUtils.minuteToTime((slot + 1) * 30);
        for (int next = slot + 1; next < 24 * 2; ++next) {
            if (bucketTimes.has(String.valueOf(next))) {
                rightTime = bucketTimes.getLong(String.valueOf(next));
                break;
            } else {
                rightTime = NotificationTimeUtils.minuteToTime((next + 1) * 30);
            }

            if (rightTime - startTime > minNotificationBackoff) {
                break;
            }
        }

        if (startTime - leftTime > minNotificationBackoff &&
                rightTime - startTime > minNotificationBackoff) {
            return startTime;
        }

        return -1L;
    }
}
