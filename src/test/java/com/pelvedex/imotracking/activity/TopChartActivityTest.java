package com.pelvedex.imotracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v77.widget.LinearLayoutManager;
import android.support.v77.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.adapter.ChartPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopChartActivityTest extends TrackerTest {
    private static final String PAGES = "GET tracker.example/api/v1/publishers/apps/14/tops/free";

    // As the game's "more games" button does.
    private static TopChartActivity openCharts() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        ImoTrackingSdk.openTopCharts(game);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(TopChartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopChartActivity.class, intent).setup().get();
    }

    private static RecyclerView page(TopChartActivity screen, int index) {
        ChartPagerAdapter pages = (ChartPagerAdapter) screen.viewPager.getAdapter();
        return (RecyclerView) pages.fragments.get(index).getView().findViewById(R.id.recycle_view);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(AppResources.id.name)).getText().toString();
    }

    private static void pullDown(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    @Test
    public void chartsShowATabPerChartAndAPagedListThatRefreshesOnPull() {
        TopChartActivity screen = openCharts();
        ActionBar bar = screen.getActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals("New", bar.getTabAt(1).getText());
        RecyclerView list = page(screen, 0);
        await(() -> list.getChildCount() == 20);
        assertEquals("1. Cave Run", name(list, 0));
        assertEquals("0", server.hits(PAGES).get(0).query.get("pageIndex"));
        assertEquals("20", server.hits(PAGES).get(0).query.get("pageSize"));

        pullDown((View) list.getParent(), 10, 400);
        await(() -> server.hits(PAGES).size() == 2 && list.getChildCount() == 20);
        assertEquals("0", server.hits(PAGES).get(1).query.get("pageIndex"));

        list.scrollBy(0, 100000);
        await(() -> list.getChildCount() == 22);
        assertEquals("1", server.hits(PAGES).get(2).query.get("pageIndex"));
        assertEquals("22. Dino Dig", name(list, 21));
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, server.hits(PAGES).size());
    }

    @Test
    public void theSwitcherFlipsEveryPageAndATapSendsTheClickAndOpensTheAd() {
        TopChartActivity screen = openCharts();
        RecyclerView list = page(screen, 0);
        await(() -> list.getChildCount() == 20);
        View bar = screen.getActionBar().getCustomView();
        bar.findViewById(AppResources.id.layout_switcher).performClick();
        assertFalse(screen.gridMode);
        for (int index = 0; index < 2; index++) {
            assertSame(LinearLayoutManager.class, page(screen, index).getLayoutManager().getClass());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getWidth(), list.getChildAt(2).getRight() + list.getChildAt(2).getLeft());

        list.getChildAt(2).performClick();
        String clicks = "PUT tracker.example/api/v1/publishers/apps/14/ads/303/clicks";
        await(() -> !server.hits(clicks).isEmpty());
        assertEquals("0", server.hits(clicks).get(0).query.get("impressionId"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://tracker.example/go/303", opened.getDataString());

        bar.findViewById(AppResources.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
