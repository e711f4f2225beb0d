package com.pelvedex.imotracking;

/**
 * The library's resource ids (the same as R's).
 */
public final class AppResources {
    public static final class layout {
        public static final int activity_interstitial_ad = R.layout.activity_interstitial_ad;
    }

    public static final class id {
        public static final int image = R.id.image;
        public static final int clock_countdown = R.id.clock_countdown;
        public static final int close = R.id.close;
    }

    public static final class drawable {
        public static final int ic_ads_placeholder = R.drawable.ic_ads_placeholder;
    }

    public static final class string {
        public static final int msg_try_rewarded_video_again = R.string.msg_try_rewarded_video_again;
    }
}
