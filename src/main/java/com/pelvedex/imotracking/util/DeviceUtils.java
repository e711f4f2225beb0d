package com.pelvedex.imotracking.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceUtils {

    /**
     * Keeps pairs in input order; a repeated key keeps its last value.
     */
    public static Map<String, String> parseQuery(String query) {
        final Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(query)) {
            for (String pair : query.split("&")) {
                int idx = pair.indexOf("=");
                // Skips pairs that end in "=" or have an empty value; a pair with no "=" gives idx
                // -1 and is kept, with an empty key.
                if (idx < pair.length() - 1) {
                    try {
                        String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                        String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                        map.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The first pair that fails to decode stops parsing; pairs parsed before
                        // it are still returned.
                        break;
                    }
                }
            }
        }
        return map;
    }

    public static boolean isEmulator(Context context) {
        boolean result = false;
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ALL);
            // A device that reports no sensors at all is taken as an emulator.
            if (!list.isEmpty()) {
                for (Sensor sensor : list) {
                    // The vendor is read from a private field by reflection; if that field is
                    // missing the exception makes the whole check return false.
                    Field field = sensor.getClass().getDeclaredField("mVendor");
                    field.setAccessible(true);
                    String vendor = ((String) field.get(sensor)).toLowerCase();
                    String name = sensor.getName().toLowerCase();
                    if (vendor.contains("bluestacks") || vendor.contains("greatfruit") || vendor.equals("nox") || name.contains("droid4x")) {
                        return true;
                    }
                }

                boolean emulatorBuild = Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.startsWith("unknown")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("AMIDuOS")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86");
                if (emulatorBuild) {
                    return true;
                }
                boolean isBlueStacks = new File("/data/Bluestacks.prop").exists();
                // Reached only when no sensor matched and the fingerprint and model checks found
                // nothing.
                return (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                        || isBlueStacks
                        || "google_sdk".equals(Build.PRODUCT);
            }
            // no sensors at all
            result = true;
        } catch (Exception e) {
            // inspection failed; treated as a real device
        }
        return result;
    }

    public static String getAndroidId(Context context) {
        try {
            // per-user lookup through hidden APIs, reached by reflection
            Method myUserIdMethod = Class.forName("android.os.UserHandle").getMethod("myUserId");
            // A reflection failure drops to the public lookup below, which reads the value for the
            // current user.
            int userId = (int) myUserIdMethod.invoke(null);

            Class<?> clazz = Class.forName("android.provider.Settings$Secure");
            Method method = clazz.getMethod("getStringForUser", ContentResolver.class, String.class, int.class);
            return (String) method.invoke(null, context.getContentResolver(), Settings.Secure.ANDROID_ID, userId);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Calendar getPackageInstallTime(Context context, String packageName) {
        long installed = 0;
        Calendar calendar = null;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo != null) {
                // Before Gingerbread the install time stays 0, so the calendar is set to the epoch
                // instead of being null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    installed = packageInfo.firstInstallTime;
                }
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(installed);
            }
        }

        // Null when the context is null or the package is not installed.
        return calendar;
    }

    public static String getDeviceInfo(Context context) {
        JsonObject deviceObj = new JsonObject();
        deviceObj.addProperty("model", Build.MODEL);
        deviceObj.addProperty("sdk", Build.VERSION.SDK_INT);
        deviceObj.addProperty("manufacturer", Build.MANUFACTURER);
        deviceObj.addProperty("appVersion", getAppVersionCode(context));
        // The phone number and IMEI are added only when READ_PHONE_STATE is granted; otherwise
        // they are left out of the JSON entirely.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    deviceObj.addProperty("phone", telephonyManager.getLine1Number());
                    @SuppressWarnings("deprecation") String imei = telephonyManager.getDeviceId();
                    deviceObj.addProperty("imei", imei);
                }
            } catch (SecurityException ignored) {
            }
        }

        return deviceObj.toString();
    }

    public static int getAppVersionCode(Context context) {
        // Falls back to 1 if the package lookup fails for any reason.
        int result = 1;
        try {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                result = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static String getAppName(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // Returns "Unknown" when the application info cannot be found.
        return (String) (ai != null ? pm.getApplicationLabel(ai) : "Unknown");
    }
}
