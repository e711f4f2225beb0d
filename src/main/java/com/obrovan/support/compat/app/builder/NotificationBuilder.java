package com.obrovan.support.compat.app.builder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/** The parts of a notification, filled in by its caller and built by NotificationBuilderHelper. */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public Notification notification = new Notification();
    public RemoteViews contentView;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }
}
