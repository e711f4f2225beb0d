package com.pelvedex.imotracking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelvedex.imotracking.model.RemoteConfig;

/**
 * Class resposible for managing SharedPreferences.
 */
public class PrefsManager {

    private static volatile PrefsManager instance;

    public int appId;
    public SharedPreferences prefs;
    public RemoteConfig appConfig;

    private PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("PelveDex_Pref", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    // Holds the application context, so a passed-in activity is not kept alive by
                    // the singleton.
                    instance = new PrefsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final String getReferrer() {
        return prefs.getString("referrer", "");
    }

    public final int getAppId() {
        // 0 means "not loaded yet", so a stored id of 0 is read from prefs again on each call.
        if (appId == 0) {
            appId = prefs.getInt("app_id", 0);
        }
        return appId;
    }

    public final RemoteConfig getAppConfig() {
        String appConfigJson;
        // Parsed once and cached; a missing or empty stored config returns null, and later changes
        // to the stored config are not picked up.
        if (appConfig == null && !TextUtils.isEmpty(appConfigJson = prefs.getString("app_config", null))) {
            appConfig = GsonProvider.getInstance().fromJson(appConfigJson, RemoteConfig.class);
        }
        return appConfig;
    }

    public final void setIgnoredVersion(int versionCode) {
        // apply() writes in the background, so a read right after a crash may miss this value.
        prefs.edit().putInt("ignored_version", versionCode).apply();
    }

    public final String getGoogleId() {
        return prefs.getString("google_id", null);
    }

}
