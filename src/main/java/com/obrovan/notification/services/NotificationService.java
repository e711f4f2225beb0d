/*
 * Turns a JSON payload from a work intent into a custom-layout notification, then records the
 * impression and announces it by broadcast. onHandleWork drops the work if the advertised package
 * is installed or the campaign's stored time falls today. Otherwise it picks one of three
 * RemoteViews layouts by the JSON "type" and takes its target URI from buildStoreUrl or from an
 * intent extra. Tapping the notification starts NotificationHandlerService with the campaign,
 * layout and URI. The shown impression is appended to a JSON array in NotificationPrefs, and
 * sendPushBroadcast notifies receivers of "obrovan.action.push". Layouts, views and the small icon
 * are looked up by name at runtime, so they must exist in the host package.
 */
package com.obrovan.notification.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.obrovan.core.AppContextHolder;
import com.obrovan.core.image.ImageLoader;
import com.obrovan.notification.data.NotificationPrefs;
import com.obrovan.notification.data.NotificationTimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a JobIntentService it gets enqueued intents one at a time in onHandleWork, which runs off the
 * main thread, so the blocking image and preference work below happens there.
 */
public class NotificationService extends JobIntentService {
    /**
     * User-visible label of the channel whose id is the literal "general", used both when the
     * channel is created and by the builder.
     */
    private static final CharSequence channelName;

    static {
        channelName = "General";
    }

    /**
     * Resolves by name in the running package rather than through R; getIdentifier returns 0 when
     * no such resource exists.
     */
    private int getLayoutId(String layoutName) {
        return getResources().getIdentifier(layoutName, "layout", getPackageName());
    }

    private int getViewId(String viewIdName) {
        return getResources().getIdentifier(viewIdName, "id", getPackageName());
    }

    private String buildStoreUrl(int campaignId, String appPackage) {
        // Uses the market: scheme when "com.android.vending" is installed, else the https store
        // page.
        String result = NotificationTimeUtils.isPackageInstalled(this, "com.android.vending") ? "market://details?id=" : "https://play.google.com/store/apps/details?id=";
        result += appPackage;
        try {
            // The whole referrer is encoded as one value so its inner "&" and "=" stay out of the
            // store URL's query. For campaign 7 this appends "&referrer=utm_source%3D" + package +
            // "%26utm_campaign%3D7". If encoding throws, the URL is returned without a referrer.
            result += ("&referrer=" + URLEncoder.encode("utm_source=" + getPackageName() + "&utm_campaign=" + campaignId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void sendPushBroadcast(int campaignId) {
        Intent intent = new Intent("obrovan.action.push");
        intent.putExtra("8M1Cpklp", campaignId);
        intent.putExtra("XSLtGoD7", getPackageName());

        // From API 26, implicit broadcasts no longer reach most manifest-declared receivers. So
        // each matching receiver gets its own copy of the intent, with the same extras and an
        // explicit component.
        if (Build.VERSION.SDK_INT >= 26) {
            List<ResolveInfo> broadcastReceivers = getPackageManager().queryBroadcastReceivers(intent, 0);
            for (ResolveInfo broadcastReceiver : broadcastReceivers) {
                Intent newIntent = new Intent(intent);
                String className = broadcastReceiver.activityInfo.name;
                String packageName = broadcastReceiver.activityInfo.applicationInfo.packageName;
                newIntent.setComponent(new ComponentName(packageName, className));
                sendBroadcast(newIntent);
            }
        } else {
            sendBroadcast(intent);
        }
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        String data = intent.getStringExtra("e2qFWpfo");
        try {
            String advertisedPackage = intent.getStringExtra("NLGB7pFD");
            // Missing extra gives -1. The preference key is "WGaLglAZ" plus the id, so campaign 12
            // reads "WGaLglAZ12". DateUtils.isToday treats the value as epoch milliseconds.
            int campaignId = intent.getIntExtra("8M1Cpklp", -1);
            long time = NotificationPrefs.getInstance().getLongPref(String.format(Locale.US, "%s%d", "WGaLglAZ", campaignId));
            // Skip when the advertised app is already installed or this campaign was already shown today
            if ((advertisedPackage == null || !NotificationTimeUtils.isPackageInstalled(this, advertisedPackage)) && !DateUtils.isToday(time)) {
                // A missing or mistyped key in the payload throws JSONException, caught at the
                // end, so nothing is shown.
                JSONObject jsonObject = new JSONObject(data);
                int type = jsonObject.getInt("type");

                RemoteViews remoteView = null;
                // Any type other than 1, 2 or 3 leaves remoteView null, which ends the work at the
                // null check below.
                if (type == 1) {
                    String title = jsonObject.getString("title");
                    String iconUrl = jsonObject.getString("icon");
                    String message = jsonObject.getString("message");

                    remoteView = new RemoteViews(getPackageName(), getLayoutId("obrovan_notification_ads_standard"));

                    {
                        remoteView.setTextViewText(getViewId("title"), title);
                    }

                    {
                        remoteView.setTextViewText(getViewId("message"), message);
                    }

                    {
                        // A null bitmap leaves the layout's own image in place instead of failing
                        // the notification.
                        Bitmap bitmap = ImageLoader.getInstance().getBitmap(iconUrl);
                        if (bitmap != null) {
                            remoteView.setBitmap(getViewId("icon"), "setImageBitmap", bitmap);
                        }
                    }
                } else if (type == 2) {
                    String coverUrl = jsonObject.getString("cover");

                    remoteView = new RemoteViews(getPackageName(), getLayoutId("obrovan_notification_ads_cover"));

                    {
                        Bitmap bitmap = ImageLoader.getInstance().getBitmap(coverUrl);
                        if (bitmap != null) {
                            remoteView.setBitmap(getViewId("cover"), "setImageBitmap", bitmap);
                        }
                    }
                } else if (type == 3) {
                    String title = jsonObject.getString("title");
                    String iconUrl = jsonObject.getString("icon");
                    String coverUrl = jsonObject.getString("cover");

                    remoteView = new RemoteViews(getPackageName(), getLayoutId("obrovan_notification_ads_native"));

                    {
                        remoteView.setTextViewText(getViewId("title"), title);
                    }

                    {
                        Bitmap bitmap = ImageLoader.getInstance().getBitmap(iconUrl);
                        if (bitmap != null) {
                            remoteView.setBitmap(getViewId("icon"), "setImageBitmap", bitmap);
                        }
                    }

                    {
                        Bitmap bitmap = ImageLoader.getInstance().getBitmap(coverUrl);
                        if (bitmap != null) {
                            remoteView.setBitmap(getViewId("cover"), "setImageBitmap", bitmap);
                        }
                    }
                }

                int notificationId;
                String targetUri;

                // The id is the package's or URI's hash. A later push for the same target
                // therefore replaces the earlier notification and reuses its PendingIntent request
                // code.
                if (advertisedPackage != null) {
                    notificationId = advertisedPackage.hashCode();
                    targetUri = buildStoreUrl(campaignId, advertisedPackage);
                } else {
                    targetUri = intent.getStringExtra("DJfEs9H1");
                    // The -1 here is never used, because a null targetUri returns early below.
                    notificationId = targetUri != null ? targetUri.hashCode() : -1;
                }

                if (remoteView == null || targetUri == null) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= 26) {
                    // Creating a channel that already exists does not reset the importance the user chose.
                    NotificationChannel notificationChannel = new NotificationChannel("general", channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE);
                    NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }

                // On versions before channels the channel id is ignored and the priority and sound
                // set here apply.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "general");
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Returns 0 if the host app has no drawable named "ic_small_notification".
                notificationBuilder.setSmallIcon(this.getResources().getIdentifier("ic_small_notification", "drawable", this.getPackageName()));
                notificationBuilder.setCustomContentView(remoteView);
                // From API 26 the channel's sound plays: NotificationCompat clears the notification's own.
                notificationBuilder.setSound(soundUri);

                // PRIORITY_HIGH matches the channel importance on versions before channels existed.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.setAutoCancel(true);
                // The layout id is forwarded as received, -1 when absent, and is also stored with
                // the impression.
                Intent notifyIntent = new Intent(this, NotificationHandlerService.class);
                int layoutId = intent.getIntExtra("qWZ5wjw2", -1);
                notifyIntent.putExtra("8M1Cpklp", campaignId);
                notifyIntent.putExtra("qWZ5wjw2", layoutId);
                notifyIntent.putExtra("DJfEs9H1", Uri.parse(targetUri));
                // With the same request code, FLAG_UPDATE_CURRENT keeps the existing PendingIntent
                // and replaces its extras with these.
                notificationBuilder.setContentIntent(PendingIntent.getService(this, notificationId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
                // Both the impression record and the broadcast depend on the notification actually
                // being posted.
                if (notificationManager != null) {
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    NotificationPrefs prefs = NotificationPrefs.getInstance();
                    // The stored value is a JSON array string that grows by one entry for each
                    // shown notification; null means nothing recorded yet.
                    String impressions = prefs.preferences.getString("qWhcAL4x", null);
                    try {
                        JSONArray body = impressions != null ? new JSONArray(impressions) : new JSONArray();
                        JSONObject object = new JSONObject();
                        object.put("campaignId", campaignId);
                        object.put("layoutId", layoutId);
                        // Seconds, not milliseconds: 5500 ms stores 5.
                        object.put("time", System.currentTimeMillis() / 1000);
                        body.put(object);
                        prefs.preferences.edit().putString("qWhcAL4x", body.toString()).apply();
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    sendPushBroadcast(campaignId);
                }
            }
        } catch (JSONException exception) {
            // Payload parse failures end the work silently, so no notification is shown.
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the service may start in a new process, woken by an alarm
        AppContextHolder.init(this);
    }
}
