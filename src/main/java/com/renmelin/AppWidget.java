/*
 * Gives every widget id passed to onUpdate the activity_widget layout and makes a tap on its
 * widgetLayout view start GameActivity.
 */
package com.renmelin;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import smash.world.bros.GameActivity;

public class AppWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager, int[] appWidgetIds) {
        int widgetCount = appWidgetIds.length;
        for (int i = 0; i < widgetCount; i++) {
            int widgetId = appWidgetIds[i];

            Intent intent = new Intent(context, GameActivity.class);
            // The same request code 0 and flags 0 are used for every id, so each widget gets an
            // equivalent PendingIntent that opens GameActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.activity_widget);
            remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
            widgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
}
