/* Stand-in for the Facebook SDK's app events logger (AppEventsLogger, obfuscated name; not the real SDK): events stay in memory. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class g {
    /** Flush behaviour: a = automatic, b = explicit only. */
    public enum a_2 {
        a, b
    }

    /** Every logged event, as "name" or "name=value" (readable by tests). */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private g() {
    }

    /** activateApp: nothing to start, as events are kept in memory. */
    public static void a(Context context) {
    }

    /** deactivateApp: nothing to stop. */
    public static void b(Context context) {
    }

    /** newLogger. */
    public static g c(Context context) {
        return new g();
    }

    /** logEvent. */
    public void a(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    /** logEvent with a value to sum (e.g. a purchase amount). */
    public void a(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName + "=" + valueToSum);
    }

    /** notifyDeveloperError. */
    public static void a(String developerError) {
        Log.e("AppEvents", developerError);
    }

    /** getFlushBehavior. */
    public static a_2 a() {
        return a_2.a;
    }
}
