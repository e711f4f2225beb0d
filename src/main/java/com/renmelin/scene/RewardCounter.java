package com.renmelin.scene;

import android.content.Context;

import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.model.RemoteConfig;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.andengine.c.f.b_2;

import util.PreferencesHelper;

/**
 * How many rewarded videos are left today: the daily limit (remote "rewardedDailyLimit", else 20) less today's
 * "watchRewardedVideoCount-<local midnight>". refresh() reads them again after a video pays.
 */
public class RewardCounter extends b_2 {
    public static final int DEFAULT_DAILY_LIMIT = 20;
    private final Context context;

    public RewardCounter(float x, float y, org.andengine.opengl.a.a font, Context context, org.andengine.opengl.d.e vbom) {
        // Room for three digits.
        super(x, y, font, "000", vbom);
        this.context = context;
        refresh();
    }

    public void refresh() {
        // Clamped at 0, so a limit lowered remotely below today's count shows 0, not a negative
        // number.
        a(String.valueOf(Math.max(0, dailyLimit() - watchedToday(this.context))));
    }

    public static int watchedToday(Context context) {
        Calendar today = new GregorianCalendar();
        // Local midnight today, so each day gets its own key and the count starts over when the
        // date changes.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Locale.US keeps the digits in the key ASCII whatever the device locale.
        String key = String.format(Locale.US, "watchRewardedVideoCount-%d", today.getTimeInMillis());
        return PreferencesHelper.getInstance(context).getInt(key);
    }

    public static int dailyLimit() {
        RemoteConfig config = ImoTrackingSdk.getConfig();
        // Until the remote config is there, and when it has no value, the limit is 20.
        return config != null ? config.getExtraInt("rewardedDailyLimit", DEFAULT_DAILY_LIMIT) : DEFAULT_DAILY_LIMIT;
    }
}
