package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's counters (coins "coinsCollectedGP", the Play Games totals, "GotBonus", the daily
 * rewarded-video counts) in one private preferences file.
 */
public final class PreferencesHelper {
    public final SharedPreferences prefs;

    private PreferencesHelper(Context context) {
        // A separate file from the sound settings; MODE_PRIVATE keeps it to this app.
        this.prefs = context.getSharedPreferences("ttsa_prefs", Context.MODE_PRIVATE);
    }

    /** A helper over the file; the framework keeps one SharedPreferences per file, so all share it. */
    public static PreferencesHelper getInstance(Context context) {
        // A new helper on every call; state lives only in the shared file.
        return new PreferencesHelper(context);
    }

    /** The int under key, 0 when unset. */
    public int getInt(String key) {
        // An unset key and a stored 0 read the same.
        return this.prefs.getInt(key, 0);
    }

    public SharedPreferences.Editor edit() {
        return this.prefs.edit();
    }
}
