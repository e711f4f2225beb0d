package com.pelvedex.imotracking.widget;

import android.content.Context;
import android.support.v77.widget.d;

/**
 * The chart grid: two columns, which the chart list's spacing and paging threshold count on.
 */
public class AdGridLayoutManager extends d {
    public AdGridLayoutManager(Context context) {
        super(context, 2);
    }
}
