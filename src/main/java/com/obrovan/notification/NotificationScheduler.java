package com.obrovan.notification;

import android.os.SystemClock;

import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.data.NotificationTimeUtils;
import com.obrovan.notification.receivers.FetchAlarmReceiver;

import org.json.JSONObject;

/** Arms the campaign fetch and keeps the schedule to the current day. */
public class NotificationScheduler {
    /**
     * (Re)arms the fetch alarm: at once when asked (after a boot the alarms are gone), or when no
     * fetch has run for a fetch interval (never, or before a reboot); else one interval from now.
     */
    public static void reschedule(boolean immediate) {
        NotificationPrefs prefs = NotificationPrefs.getInstance();
        // Compared with elapsedRealtime, which restarts at boot, so a value above now can only
        // date from before a reboot.
        long lastFetch = prefs.getLongPref("uI2Etxk9");
        long now = SystemClock.elapsedRealtime();
        // With the default 360 minutes, a fetch is due once 21,600,000 ms have passed since the
        // last one.
        boolean due = lastFetch == 0L || lastFetch > now
                || now - lastFetch >= prefs.getFetchIntervalMinutes() * 60 * 1000;
        FetchAlarmReceiver.scheduleFetch(immediate || due);
    }

    /** Starts a new day's schedule: the slots and campaign times of an earlier day are cleared. */
    public static void ensureInitialized() {
        NotificationPrefs prefs = NotificationPrefs.getInstance();
        // Local midnight today; it changes with the day or the time zone, and either one starts a
        // fresh schedule.
        long today = NotificationTimeUtils.minuteToTime(0);
        if (prefs.getLongPref("scheduleDay") != today) {
            prefs.saveBucketTimes(new JSONObject());
            prefs.saveCampaignTimes(new JSONObject());
            prefs.preferences.edit().putLong("scheduleDay", today).apply();
        }
    }
}
