package com.pelvedex.imotracking.util;

import android.content.Context;

public class NativeBridge {

    static {
        // Runs once when the class is first used; if the native library is missing, loading the
        // class fails.
        System.loadLibrary("imo");
    }

    /**
     * All arguments go to native code as strings, so callers convert flags and numbers to text
     * first.
     */
    public static native String fullHash(Context context, String key, String value, String time, String android, String imei, String isDir, String dirName, String block);

    public static native String liteHash(String value, String android, String authToken);
}
