package com.pelvedex.imotracking;

/**
 * The library's resource ids (the same as R's).
 */
public final class AppResources {
    /**
     * The nested names mirror R, so AppResources.layout.x reads like R.layout.x.
     */
    public static final class layout {
        /**
         * Each value is copied from R when this class loads, so it always matches the built ids.
         */
        public static final int activity_interstitial_ad = R.layout.activity_interstitial_ad;
        public static final int activity_top_charts = R.layout.activity_top_charts;
        public static final int actionbar_top_chart = R.layout.actionbar_top_chart;
        public static final int grid_item_ad = R.layout.grid_item_ad;
        public static final int list_item_ad = R.layout.list_item_ad;
        public static final int list_item_offer = R.layout.list_item_offer;
    }

    public static final class id {
        public static final int image = R.id.image;
        public static final int clock_countdown = R.id.clock_countdown;
        public static final int close = R.id.close;
        public static final int viewpager = R.id.viewpager;
        public static final int back = R.id.back;
        public static final int layout_switcher = R.id.layout_switcher;
        public static final int icon = R.id.icon;
        public static final int name = R.id.name;
        public static final int rating = R.id.rating;
        public static final int title = R.id.title;
        public static final int bonus = R.id.bonus;
    }

    public static final class drawable {
        public static final int ic_ads_placeholder = R.drawable.ic_ads_placeholder;
        public static final int ic_close = R.drawable.ic_close;
        public static final int ic_list = R.drawable.ic_list;
        public static final int ic_grid = R.drawable.ic_grid;
        public static final int placeholder = R.drawable.placeholder;
    }

    public static final class style {
        public static final int TopChartTheme = R.style.TopChartTheme;
    }

    public static final class string {
        public static final int msg_try_rewarded_video_again = R.string.msg_try_rewarded_video_again;
    }
}
