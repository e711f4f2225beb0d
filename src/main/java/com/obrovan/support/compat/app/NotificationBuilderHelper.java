package com.obrovan.support.compat.app;

import android.app.Notification;
import android.os.Build;

import com.obrovan.support.compat.app.builder.NotificationBuilder;

/** Builds the framework notification from a NotificationBuilder. */
public class NotificationBuilderHelper {
    private final NotificationBuilder builder;

    public NotificationBuilderHelper(NotificationBuilder builder) {
        this.builder = builder;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification source = builder.notification;
        Notification.Builder framework = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(builder.context, builder.channelId)
                : new Notification.Builder(builder.context);
        framework.setSmallIcon(source.icon)
                .setContent(builder.contentView)
                .setContentIntent(builder.contentIntent)
                .setPriority(builder.priority);
        if (Build.VERSION.SDK_INT >= 21 && source.audioAttributes != null) {
            framework.setSound(source.sound, source.audioAttributes);
        } else {
            framework.setSound(source.sound, source.audioStreamType);
        }
        Notification notification = framework.build();
        notification.flags |= source.flags;
        return notification;
    }
}
