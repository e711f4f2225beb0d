package com.pelvedex.imotracking.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The chart grid: two columns, which the chart list's spacing and paging threshold count on.
 */
public class AdGridLayoutManager extends GridLayoutManager {
    /**
     * The span count is fixed at 2; callers choose only the context.
     */
    public AdGridLayoutManager(Context context) {
        super(context, 2);
    }
}
