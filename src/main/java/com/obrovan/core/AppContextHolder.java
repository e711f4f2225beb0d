package com.obrovan.core;

import android.content.Context;

/** Holds the application context for the notification part's static helpers. */
public class AppContextHolder {
    private static AppContextHolder instance;

    public Context context;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        // Only the application context is kept, so no activity is held here; a later call replaces
        // it.
        instance.context = context.getApplicationContext();
    }

    /**
     * Null until init has run once.
     */
    public static AppContextHolder getInstance() {
        return instance;
    }
}
