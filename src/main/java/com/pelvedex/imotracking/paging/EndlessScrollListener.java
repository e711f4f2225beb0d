package com.pelvedex.imotracking.paging;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls loadMore when the last visible item comes within visibleThreshold of the end, then waits
 * for the item count to grow before calling again.
 */
public abstract class EndlessScrollListener extends
        RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;

    private int currentPage = 0;

    private int previousTotal = 0;

    private boolean loading = true;

    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * The threshold counts rows, so it is scaled by span count: 5 rows of 3 spans give 15 items.
     */
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Works out if we need to load some more data,
     * but first we check if we are waiting for the previous load to finish.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Get total item count
        int totalItemCount = layoutManager.getItemCount();

        // Get last vislble item position
        int lastVisibleItem = 0;
        int[] lastVisibleItemIndexes = null;
        // Staggered grids report one last position per span; the largest one is used.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            lastVisibleItemIndexes = manager.findLastVisibleItemPositions(null);
            for (int i = 0; i < lastVisibleItemIndexes.length; i++) {
                if (i == 0) {
                    lastVisibleItem = lastVisibleItemIndexes[i];
                } else if (lastVisibleItemIndexes[i] > lastVisibleItem) {
                    lastVisibleItem = lastVisibleItemIndexes[i];
                }
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            // An empty list stays loading until items arrive, so loadMore is not fired on an empty
            // list.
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
