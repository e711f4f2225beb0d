package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game: level results ("points" + world), world unlocks, the player's carried-over state
 * and "gameRated", in one private preferences file that the "wipe progress" dialog clears.
 */
public final class SaveDataHelper {
    private final SharedPreferences prefs;

    private SaveDataHelper(Context context) {
        // One private file, so clearing it wipes every entry listed above at once.
        this.prefs = context.getSharedPreferences("save_data", Context.MODE_PRIVATE);
    }

    /** A helper over the file; the framework keeps one SharedPreferences per file, so all share it. */
    public static SaveDataHelper getInstance(Context context) {
        // A new wrapper on each call is cheap; all of them read and write the same file.
        return new SaveDataHelper(context);
    }

    public String getString(String key, String defValue) {
        return this.prefs.getString(key, defValue);
    }

    /**
     * defValue comes back when the key is unset.
     */
    public int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    /** The boolean under key, false when unset. */
    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public SharedPreferences.Editor edit() {
        // Changes take effect only after the caller commits or applies the editor.
        return this.prefs.edit();
    }
}
