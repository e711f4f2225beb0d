/*
 * Pages through the charts, giving each page a ChartListFragment built from the chart at that
 * index.
 */
package com.pelvedex.imotracking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvedex.imotracking.chart.ChartListFragment;
import com.pelvedex.imotracking.model.Chart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChartPagerAdapter extends FragmentPagerAdapter {
    /**
     * Maps each page index to the fragment this adapter built in getItem. The pager calls getItem
     * only when no fragment for that page exists yet, so pages the FragmentManager restores are
     * not recorded here.
     */
    public Map<Integer, Fragment> fragments;
    private List<Chart> charts;

    public ChartPagerAdapter(FragmentManager fragmentManager, List<Chart> charts) {
        super(fragmentManager);
        this.charts = charts;
        this.fragments = new HashMap<>();
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment fragment;
        Chart chart = charts.get(i);
        fragment = ChartListFragment.newInstance(chart);
        fragments.put(i, fragment);

        return fragment;
    }

    @Override
    public final int getCount() {
        return charts.size();
    }
}
