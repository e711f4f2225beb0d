package com.obrovan.notification.data;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Random;

/** Local times of day for the schedule: half-hour slots (0..47) and minutes of today. */
public class NotificationTimeUtils {
    private static final Random random = new Random();

    /** The local half-hour slot of the day that the time falls in. */
    public static int toSlot(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // 13:45 local gives 13 * 2 + 45 / 30 = 27, and 23:59 gives 47.
        return calendar.get(Calendar.HOUR_OF_DAY) * 2 + calendar.get(Calendar.MINUTE) / 30;
    }

    /** Today's local time at the given minute of the day, in ms since the epoch. */
    public static long minuteToTime(int minuteOfDay) {
        // Minute 90 is 01:30 today. The minutes are added as elapsed time, so on a day the clocks
        // change, later times differ from the wall clock by the shift.
        return toDayStart(System.currentTimeMillis()) + minuteOfDay * 60000L;
    }

    /** The same local time of day as the given time, today. */
    public static long toTodayTime(long time) {
        // Keeps the offset from its own day's midnight, so yesterday 18:00 becomes today 18:00.
        return minuteToTime(0) + (time - toDayStart(time));
    }

    /** A random minute in [fromMinute, toMinute]. */
    public static int randomMinute(int fromMinute, int toMinute) {
        // Both ends count, so (0, 59) has 60 choices. A toMinute below fromMinute makes nextInt
        // throw.
        return fromMinute + random.nextInt(toMinute - fromMinute + 1);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The code's hidden server addresses are not decoded (no decoder is written): there is no
     * address, so the uploads that use one reach no server.
     */
    public static String decode(String hidden) {
        return null;
    }

    private static long toDayStart(long time) {
        // Uses the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
