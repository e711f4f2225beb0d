package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The sound settings: master volumes "sound_music" and "sound_effects" (0 to 1). */
public final class SoundSettings {
    private final SharedPreferences prefs;

    private SoundSettings(Context context) {
        // A separate file from the game counters.
        this.prefs = context.getSharedPreferences("sound_settings", Context.MODE_PRIVATE);
    }

    /** A helper over the file; the framework keeps one SharedPreferences per file, so all share it. */
    public static SoundSettings getInstance(Context context) {
        // A new helper on every call; state lives only in the shared file.
        return new SoundSettings(context);
    }

    public float getFloat(String key, float defValue) {
        // Returns the caller's default when the key is unset.
        return this.prefs.getFloat(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return this.prefs.edit();
    }
}
