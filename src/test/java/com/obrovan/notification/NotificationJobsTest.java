package com.obrovan.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.obrovan.core.AppContextHolder;
import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.receivers.FetchAlarmReceiver;
import com.obrovan.notification.receivers.NotificationReceiver;
import com.pelvedex.imotracking.TrackerTest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

import smash.world.bros.R;

/**
 * Drives the notification code through broadcasts, alarms and enqueued job work, on a clock fixed
 * to 08:00.
 */
public class NotificationJobsTest extends TrackerTest {
    private static final long HOUR = 3600000L;
    private Application app;
    private long midnight;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field first, so midnight is 00:00 of that day in the default time
        // zone.
        day.clear();
        day.set(2024, Calendar.JUNE, 3);
        midnight = day.getTimeInMillis();
        // Every test starts at 08:00; the 10:00 and 15:00 push times below are measured from this
        // midnight.
        SystemClock.setCurrentTimeMillis(midnight + 8 * HOUR);
        // AsyncTasks run on the calling thread, so their effects are visible once the loopers are
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppContextHolder.init(app);
    }

    @Test
    public void initArmsFetchAtOnceAndStoresInstallDateOnce() {
        long start = now();
        broadcast(new Intent("obrovan.action.init"));
        SystemClock.setCurrentTimeMillis(start + HOUR);
        broadcast(new Intent("obrovan.action.init"));

        List<ScheduledAlarm> fetches = alarmsFor(FetchAlarmReceiver.class);
        // Two inits an hour apart still leave a single fetch alarm.
        assertEquals(1, fetches.size());
        // A trigger time at or before now means the fetch is due at once.
        assertTrue(fetches.get(0).triggerAtTime <= SystemClock.elapsedRealtime());
        // The second init leaves the first value: start, not start + HOUR.
        assertEquals(start, prefs().getLong("T0AFzvHp", -1L));
    }

    @Test
    public void fetchSchedulesOneAlarmPerChosenCampaignUpToTheDailyMaximumAndArmsNextFetch() throws Exception {
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.installed"));
        // an earlier day's schedule, full: a new day starts empty
        NotificationPrefs.getInstance().saveCampaignTimes(new JSONObject("{\"7\": 1, \"8\": 1, \"9\": 1}"));
        prefs().edit().putString(NotificationPrefs.FEED_URL, "http://feed.example/campaigns")
                .putLong("A5LnzYsO2", now() - HOUR).apply();

        broadcast(new Intent(app, FetchAlarmReceiver.class));
        // The receiver only enqueues work; the fetch runs when that work is handed to the job
        // service.
        runEnqueuedWork();

        TreeMap<Long, Integer> pushes = new TreeMap<>();
        for (ScheduledAlarm alarm : alarmsFor(NotificationReceiver.class)) {
            // Keyed by trigger time, so the values below come out in time order.
            pushes.put(alarm.triggerAtTime, shadowOf(alarm.operation).getSavedIntent().getIntExtra("8M1Cpklp", -1));
        }
        // 1 installed, 2 shown today, 6 past the daily maximum (3, sent by the feed)
        assertEquals("[3, 5, 4]", pushes.values().toString());
        // The first push falls at 10:00, two hours after the 08:00 start.
        assertEquals(midnight + 10 * HOUR, (long) pushes.firstKey());
        // The second falls between 12:00 and 13:00; its exact time is not fixed.
        assertTrue(pushes.higherKey(pushes.firstKey()) > midnight + 12 * HOUR);
        assertTrue(pushes.higherKey(pushes.firstKey()) < midnight + 13 * HOUR);
        assertEquals(midnight + 15 * HOUR, (long) pushes.lastKey());
        List<ScheduledAlarm> fetches = alarmsFor(FetchAlarmReceiver.class);
        // The next fetch is armed 360 minutes ahead on the elapsed clock: 360 × 60000 = 21,600,000
        // ms.
        assertEquals(SystemClock.elapsedRealtime() + 360 * 60000L, fetches.get(0).triggerAtTime);

        // the next fetch keeps to the day's maximum: 6 stays unbooked
        broadcast(new Intent(app, FetchAlarmReceiver.class));
        runEnqueuedWork();
        // Still three alarms after the second fetch.
        assertEquals(3, alarmsFor(NotificationReceiver.class).size());
    }

    @Test
    public void campaignAlarmShowsItsLayoutRecordsImpressionAndTellsOtherApps() throws Exception {
        Notification shown = show(campaign(3, "com.example.racer", null, 1));

        assertEquals(R.layout.obrovan_notification_ads_standard, shown.contentView.getLayoutId());
        assertEquals(R.drawable.ic_small_notification, shown.getSmallIcon().getResId());
        assertEquals("general", shown.getChannelId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Notification.PRIORITY_HIGH, shown.priority);
        // The impression is stored as a JSON array; its first entry holds campaign 3.
        assertEquals(3, new JSONArray(prefs().getString("qWhcAL4x", null)).getJSONObject(0).getInt("campaignId"));
        Intent push = null;
        // Keeps the last broadcast with the push action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            push = "obrovan.action.push".equals(sent.getAction()) ? sent : push;
        }
        assertEquals(3, push.getIntExtra("8M1Cpklp", -1));
        assertEquals(app.getPackageName(), push.getStringExtra("XSLtGoD7"));
        // A campaign of type 3 with an action URI gets the native layout.
        assertEquals(R.layout.obrovan_notification_ads_native,
                show(campaign(4, null, "https://example.com/puzzle", 3)).contentView.getLayoutId());
    }

    @Test
    public void tapRecordsClickAndOpensStorePageOrActionUri() throws Exception {
        tap(show(campaign(3, "com.example.racer", null, 2)));
        // The referrer is URL-encoded: %3D is "=" and %26 is "&", giving
        // utm_source=<package>&utm_campaign=3.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.racer"
                        + "&referrer=utm_source%3D" + app.getPackageName() + "%26utm_campaign%3D3",
                shadowOf(app).getNextStartedActivity().getDataString());

        tap(show(campaign(4, null, "https://example.com/puzzle", 2)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/puzzle", opened.getDataString());
        JSONArray clicks = new JSONArray(prefs().getString("nUiTDssO", null));
        // Clicks accumulate: two taps give two entries, the second for campaign 4.
        assertEquals(2, clicks.length());
        assertEquals(4, clicks.getJSONObject(1).getInt("campaignId"));
    }

    @Test
    public void otherAppsPushTakesTodaysCampaignAndRebootFetchesAtOnce() throws Exception {
        Intent push = new Intent("obrovan.action.push").putExtra("8M1Cpklp", 3).putExtra("XSLtGoD7", "com.other.app");
        broadcast(push);
        // Campaign 3 was taken by the other app's push, so showing it here posts nothing.
        assertNull(show(campaign(3, "com.example.racer", null, 1)));

        // With this key at the current elapsed time, init arms the fetch later, while boot still
        // arms it at once.
        prefs().edit().putLong("uI2Etxk9", SystemClock.elapsedRealtime()).apply();
        broadcast(new Intent("obrovan.action.init"));
        assertTrue(alarmsFor(FetchAlarmReceiver.class).get(0).triggerAtTime > SystemClock.elapsedRealtime());
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SystemClock.elapsedRealtime(), alarmsFor(FetchAlarmReceiver.class).get(0).triggerAtTime);
    }

    /**
     * Schedules the campaign an hour ahead, moves the clock to the alarm, fires it and runs the
     * work; returns the notification posted under the id key.hashCode().
     */
    private Notification show(JSONObject campaign) throws RemoteException {
        NotificationReceiver.scheduleNotification(campaign, now() + HOUR);
        ScheduledAlarm alarm = alarmsFor(NotificationReceiver.class).get(0);
        // The wall clock is moved to the trigger time so the receiver runs at its scheduled
        // moment.
        SystemClock.setCurrentTimeMillis(alarm.triggerAtTime);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        runEnqueuedWork();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id key is packageBundle, or actionUri when the campaign has no package.
        String key = campaign.optString("packageBundle", campaign.optString("actionUri"));
        return shadowOf(manager).getNotification(key.hashCode());
    }

    private void tap(Notification notification) throws Exception {
        // The content intent starts a service; that service then runs through runStartedService.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        runStartedService();
    }

    private void broadcast(Intent intent) {
        // Limited to the app's own package, so the broadcast reaches the app's receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the service that the code last started, as Android would, until its work is done. */
    private void runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1.
        Robolectric.buildService(serviceClass(started.getComponent()), started).create().startCommand(0, 1);
        idleAll();
    }

    /**
     * Runs the job of the work that the code enqueued first, as JobScheduler does: it binds the job service, starts the
     * job and hands over the job's enqueued work as the service asks for it; then waits until the work is done.
     */
    private void runEnqueuedWork() throws RemoteException {
        // Runs the job of the first pending entry; dequeueWork then hands out every entry with
        // that job's id, in order.
        JobInfo job = JobWorkScheduler.pending.get(0).getKey();
        Binder callback = new Binder();
        // This proxy stands in for the system's job callback and serves the recorded work.
        callback.attachInterface((IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                new Class<?>[] {IJobCallback.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "dequeueWork":
                            for (Map.Entry<JobInfo, JobWorkItem> work : JobWorkScheduler.pending) {
                                if (work.getKey().getId() == job.getId()) {
                                    // Removing while iterating is fine here because the loop
                                    // returns at once.
                                    JobWorkScheduler.pending.remove(work);
                                    return work.getValue();
                                }
                            }
                            // null tells the service that no work remains, which ends the job.
                            return null;
                        case "completeWork":
                            return true;
                        case "asBinder":
                            return callback;
                        default:
                            return null;
                    }
                }), IJobCallback.class.getName());
        Service service = Robolectric.buildService(serviceClass(job.getService())).create().get();
        // Only the callback, job id and extras are filled in; the remaining fields stay null or
        // false.
        IJobService.Stub.asInterface(service.onBind(new Intent().setComponent(job.getService()))).startJob(new JobParameters(
                callback, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        ShadowLooper.idleMainLooper();
        // Background loopers are idled before the main one, so results they post back to it also
        // run.
        idleAll();
    }

    private static Class<? extends Service> serviceClass(ComponentName name) {
        try {
            return Class.forName(name.getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            // An unknown service class fails the test.
            throw new AssertionError(e);
        }
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            // Alarms are matched by the component class of the intent saved in their
            // PendingIntent.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    private static JSONObject campaign(int id, String packageBundle, String actionUri, int type) throws Exception {
        JSONObject configuration = new JSONObject().put("type", type).put("title", "Game " + id)
                .put("message", "Play now").put("icon", "http://cdn.example/icon.png").put("cover", "http://cdn.example/cover.png");
        // JSONObject.put with a null value removes the key, so a missing package or URI is absent
        // rather than null.
        return new JSONObject().put("id", id).put("packageBundle", packageBundle).put("actionUri", actionUri)
                .put("layoutId", 7).put("configuration", configuration);
    }

    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    private SharedPreferences prefs() {
        return NotificationPrefs.getInstance().preferences;
    }

    private static long now() {
        // Robolectric's shadowed clock, the one SystemClock.setCurrentTimeMillis moves.
        return ShadowSystem.currentTimeMillis();
    }
}
