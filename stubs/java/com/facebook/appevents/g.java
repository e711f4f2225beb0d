/* Stand-in for the Facebook SDK's app events logger (AppEventsLogger, obfuscated name; not the real SDK): events go nowhere. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class g {
    /** Flush behaviour: a = automatic, b = explicit only. */
    public enum a_2 {
        a, b
    }

    private g() {
    }

    /** activateApp: nothing to start, as there is no server to send events to. */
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
    }

    /** logEvent with a value to sum (e.g. a purchase amount). */
    public void a(String eventName, double valueToSum, Bundle parameters) {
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
