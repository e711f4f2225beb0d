package com.pelvedex.imotracking.paging;

import android.support.v77.widget.LinearLayoutManager;
import android.support.v77.widget.RecyclerView;
import android.support.v77.widget.StaggeredGridLayoutManager;
import android.support.v77.widget.d;

public abstract class EndlessScrollListener extends
        RecyclerView.k {

    private int visibleThreshold = 5;

    private int currentPage = 0;

    private int previousTotal = 0;

    private boolean loading = true;

    private int startingPageIndex = 0;

    RecyclerView.h layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(android.support.v77.widget.d layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.c_4;
    }

    /**
     * Works out if we need to load some more data,
     * but first we check if we are waiting for the previous load to finish.
     */
    @Override
    public final void a() {
        // Get total item count
        int totalItemCount = 0;
        android.support.v77.widget.RecyclerView.Adapter adapter;
		RecyclerView.h currentManager = layoutManager;
		if (currentManager.r != null) {
			adapter = currentManager.r.getAdapter();
		} else {
			adapter = null;
		}
		if (adapter != null) {
            totalItemCount = adapter.getItemCount();
        }

        // Get last vislble item position
        int lastVisibleItem = 0;
        int[] lastVisibleItemIndexes = null;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            lastVisibleItemIndexes = new int[manager.a];
            for (int i = 0; i < manager.a; i++) {
                StaggeredGridLayoutManager.c span = manager.b_3[i];
                lastVisibleItemIndexes[i] = span.f.e ? span.a(0, span.a
                        .size()) : span.a(span.a.size() - 1, -1);
            }
            for (int i = 0; i < lastVisibleItemIndexes.length; i++) {
                if (i == 0) {
                    lastVisibleItem = lastVisibleItemIndexes[i];
                } else if (lastVisibleItemIndexes[i] > lastVisibleItem) {
                    lastVisibleItem = lastVisibleItemIndexes[i];
                }
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager)
                    .i();
        } else if (layoutManager instanceof d) {
            lastVisibleItem = ((d) layoutManager)
                    .i();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute loadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            currentPage++;
            loadMore();
            loading = true;
        }
    }

    // Loads more data
    public abstract void loadMore();

}
