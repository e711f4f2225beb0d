package com.pelvedex.imotracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.adapter.ChartPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

// SwipeRefreshLayout tells its listener only when its spinner's move ends, which Android reports from the draw pass:
// these tests draw for real (native graphics and real draw traversals; the rest of the suite does not draw).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopChartActivityTest extends TrackerTest {
    /**
     * Every page request of the free chart, whatever its query.
     */
    private static final String PAGES = "GET tracker.example/api/v1/publishers/apps/14/tops/free";

    @Before
    public void drawForReal() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    // As the game's "more games" button does.
    private static TopChartActivity openCharts() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> { });
        ImoTrackingSdk.openTopCharts(game);
        // openTopCharts starts the screen asynchronously, so getNextStartedActivity alone could
        // return null.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(TopChartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopChartActivity.class, intent).setup().get();
    }

    private static RecyclerView page(TopChartActivity screen, int index) {
        ChartPagerAdapter pages = (ChartPagerAdapter) screen.viewPager.getAdapter();
        // Each page's list exists only once its fragment has a view, so call this after setup.
        return (RecyclerView) pages.fragments.get(index).getView().findViewById(R.id.recycle_view);
    }

    // The rows the list holds once it has laid out its adapter's latest data; -1 before that.
    private static int rows(RecyclerView list) {
        // hasPendingAdapterUpdates stays true between a data change and the next layout, when the
        // adapter's count is ahead of the rows shown.
        return list.hasPendingAdapterUpdates() ? -1 : list.getAdapter().getItemCount();
    }

    private static String name(RecyclerView list, int position) {
        // findViewByPosition returns null for a row not laid out, so ask only for rows in view.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(AppResources.id.name)).getText().toString();
    }

    private static void pullDown(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        // Down, a move halfway, a move to the end, then up there, all with one timestamp: the
        // refresh layout sees a drag of 390 px.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void chartsShowATabPerChartAndAPagedListThatRefreshesOnPull() {
        TopChartActivity screen = openCharts();
        ActionBar bar = screen.getActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals("New", bar.getTabAt(1).getText());
        RecyclerView list = page(screen, 0);
        await(() -> rows(list) == 20);
        assertEquals("1. Cave Run", name(list, 0));
        assertEquals("0", server.hits(PAGES).get(0).query.get("pageIndex"));
        assertEquals("20", server.hits(PAGES).get(0).query.get("pageSize"));

        // The pull goes to the list's parent, the refresh layout, not to the list.
        pullDown((View) list.getParent(), 10, 400);
        // The spinner's move to its place, whose end starts the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh asks for page 0 again and replaces the rows, so the count stays 20 rather
        // than 40.
        await(() -> server.hits(PAGES).size() == 2 && rows(list) == 20);
        assertEquals("0", server.hits(PAGES).get(1).query.get("pageIndex"));

        // Scrolls far past the end to reach the last row, which asks for the next page.
        list.scrollBy(0, 100000);
        // Page 1 holds only two rows: 20 + 2 = 22.
        await(() -> rows(list) == 22);
        assertEquals("1", server.hits(PAGES).get(2).query.get("pageIndex"));
        // Scrolling at the end of a short page asks for nothing more, so the hits stay at 3.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22. Dino Dig", name(list, 21));
        assertEquals(3, server.hits(PAGES).size());
    }

    @Test
    public void aPullDropsThePageStillOnItsWay() {
        TopChartActivity screen = openCharts();
        RecyclerView list = page(screen, 0);
        await(() -> rows(list) == 20);
        // As on a slow network: the second page's answer comes once the pull has emptied the list.
        server.on(PAGES.replace("free", "(free)"), c -> {
            // The ten-second cap keeps the server thread from waiting forever if the list never
            // empties.
            long end = System.currentTimeMillis() + 10000;
            // Only the page-1 request waits; the refresh's page 0 answers at once.
            while (c.query.get("pageIndex").equals("1") && list.getAdapter().getItemCount() > 0
                    && System.currentTimeMillis() < end) {
                LockSupport.parkNanos(10_000_000);
            }
            return server.topsPage(c);
        });
        pullDown((View) list.getParent(), 10, 400);
        // While the spinner moves, before the refresh starts, a scroll to the end asks for the second page, which
        // reaches the server before the spinner goes on.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            list.scrollBy(0, 100000);
            await(() -> server.hits(PAGES).size() == 2, () -> { });
        }, 100);
        // Runs the delayed scroll at 100 ms and the spinner's move within the same second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> server.hits(PAGES).size() >= 3 && rows(list) >= 20);
        assertEquals("1", server.hits(PAGES).get(1).query.get("pageIndex"));
        // The late page 1 is dropped: the list holds the refreshed 20 rows, not 22.
        assertEquals(20, rows(list));
        assertEquals("1. Cave Run", name(list, 0));
    }

    @Test
    public void theSwitcherFlipsEveryPageAndATapSendsTheClickAndOpensTheAd() {
        TopChartActivity screen = openCharts();
        RecyclerView list = page(screen, 0);
        await(() -> rows(list) == 20);
        View bar = screen.getActionBar().getCustomView();
        bar.findViewById(AppResources.id.layout_switcher).performClick();
        assertFalse(screen.gridMode);
        for (int index = 0; index < 2; index++) {
            // The switch reaches every page, the one not shown included.
            assertSame(LinearLayoutManager.class, page(screen, index).getLayoutManager().getClass());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // In list mode a row is centred: left + right equals the width, e.g. a row from 40 to 440
        // in a list 480 wide.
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
