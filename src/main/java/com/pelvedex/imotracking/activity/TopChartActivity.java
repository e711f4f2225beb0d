/*
 * Shows the charts passed in the launching intent as swipeable pages, with one action bar tab per
 * chart and a custom bar view holding a back button and a grid/list switcher. onCreate reads the
 * "orientation" and "charts" extras, builds the pager adapter over the charts and adds the tabs.
 * Tab selection moves the pager and page selection moves the tab, so the two stay in step. The
 * switcher flips gridMode and pushes it to each adapter fragment that implements
 * LayoutModeListener, and onStop cancels mChartList if it is set.
 */
package com.pelvedex.imotracking.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.adapter.ChartPagerAdapter;
import com.pelvedex.imotracking.api.ApiRequest;
import com.pelvedex.imotracking.model.Chart;
import com.pelvedex.imotracking.model.ChartResponse;

import java.util.ArrayList;
import java.util.Collection;

public class TopChartActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ArrayList<Chart> mCharts;
    private ChartPagerAdapter mAdapter;
    ViewPager viewPager;
    /**
     * Starts in grid mode; the switcher shows ic_list while gridMode is true and ic_grid
     * otherwise, both here and in onClick.
     */
    public boolean gridMode = true;

    private ApiRequest<ChartResponse> mChartList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to portrait when the intent has no "orientation" extra.
        setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT));
        // The theme is set before setContentView so the layout inflates with TopChartTheme.
        setTheme(AppResources.style.TopChartTheme);

        ActionBar bar = getActionBar();
        if (bar != null) {
            // setHomeAsUpIndicator only exists from API 18 (JELLY_BEAN_MR2), so older devices keep
            // the default indicator.
            boolean isJellyBeanMr2Up = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
            if (isJellyBeanMr2Up) {
                bar.setHomeAsUpIndicator(AppResources.drawable.ic_close);
            }
        }
        setContentView(AppResources.layout.activity_top_charts);

        // The intent must carry a "charts" list: the adapter gets it and the tab loop below calls
        // size() on it.
        mCharts = getIntent().getParcelableArrayListExtra("charts");

        mAdapter = new ChartPagerAdapter(getSupportFragmentManager(), mCharts);

        viewPager = (ViewPager) findViewById(AppResources.id.viewpager);
        viewPager.setAdapter(mAdapter);
        // The pager reports page changes through onPageSelected, which moves the selected tab to match.
        viewPager.setOnPageChangeListener(this);

        // With no action bar, no custom view or tabs are built and the pager is used on its own.
        bar = getActionBar();
        if (bar != null) {
            // Inflated with no parent because setCustomView below attaches it to the action bar.
            View view = LayoutInflater.from(this).inflate(AppResources.layout
                    .actionbar_top_chart, null);
            ImageButton back = (ImageButton) view.findViewById(AppResources.id.back);
            back.setOnClickListener(this);

            ImageButton switcher = (ImageButton) view.findViewById(AppResources.id
                    .layout_switcher);
            switcher.setImageResource(gridMode ? AppResources.drawable.ic_list : AppResources.drawable
                    .ic_grid);
            switcher.setOnClickListener(this);

            // setDisplayOptions replaces every display option with this one, so only the custom
            // view is shown, without title or home.
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setCustomView(view);

            // Tabs added below are only displayed while the bar is in tab navigation mode.
            bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            ActionBar.TabListener tabListener = new ActionBar.TabListener() {
                @Override
                public void onTabSelected(ActionBar.Tab tab, FragmentTransaction
                        ftFragmentTransaction) {
                    // Tab positions equal page indexes because tabs are added in mCharts order,
                    // the same list the adapter gets; selecting the third tab (position 2) shows
                    // the third chart's page.
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction
                        ftFragmentTransaction) {
                }

                @Override
                public void onTabReselected(ActionBar.Tab tab, FragmentTransaction
                        ftFragmentTransaction) {
                }
            };

            // One tab per chart, labelled with chart.name, in list order.
            for (int i = 0; i < mCharts.size(); i++) {
                Chart chart = mCharts.get(i);
                bar.addTab(bar.newTab().setText(chart.name).setTabListener(tabListener));
            }
        }
    }

    @Override
    protected void onStop() {
        if (mChartList != null) {
            mChartList.cancel();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the switcher get this listener, so any other id is handled as
        // the switcher.
        if (v.getId() == AppResources.id.back) {
            finish();
        } else {
            gridMode = !gridMode;
            ImageButton button = (ImageButton) v;
            button.setImageResource(gridMode ? AppResources.drawable.ic_list : AppResources.drawable
                    .ic_grid);

            // Only fragments held in the adapter's fragments map get the new mode; those not
            // implementing LayoutModeListener are skipped.
            Collection<Fragment> fragments = mAdapter.fragments.values();
            for (Fragment fragment : fragments) {
                if (fragment instanceof LayoutModeListener) {
                    LayoutModeListener layoutModeListener = (LayoutModeListener) fragment;
                    layoutModeListener.setLayoutMode(gridMode);
                }
            }
        }
    }

    /**
     * Lets a chart page switch between grid (true) and list (false) layout when the switcher is
     * tapped.
     */
    public interface LayoutModeListener {
        void setLayoutMode(boolean gridMode);
    }

    // Keeps the selected tab in step with the pager page.
    @Override
    public final void onPageSelected(int position) {
        // Without an action bar, page changes leave no tab to update.
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setSelectedNavigationItem(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
