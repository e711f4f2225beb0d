/*
 * Shows one chart's ads in a RecyclerView that fetches pages from the server on demand, either as
 * a two-column grid or as a single list. onCreate restores or creates the ads list and asks for
 * the next page. configureLayout wires the layout manager and endless-scroll listener for the
 * current mode. The scroll listeners, pull-to-refresh and the response handler all share the ads
 * list, pageIndex and itemCount: a page is requested only while fewer ads are held than the
 * server's reported total, and each response appends its results and advances pageIndex. Tapping
 * an ad reports the click to the server and opens the ad's tracking URL.
 */
package com.pelvedex.imotracking.chart;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.activity.TopChartActivity;
import com.pelvedex.imotracking.adapter.AdAdapter;
import com.pelvedex.imotracking.api.AdClicksRequest;
import com.pelvedex.imotracking.api.ApiRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.api.TopsPagedRequest;
import com.pelvedex.imotracking.model.Ad;
import com.pelvedex.imotracking.model.Chart;
import com.pelvedex.imotracking.model.ChartAd;
import com.pelvedex.imotracking.model.ChartAdsResponse;
import com.pelvedex.imotracking.paging.EndlessScrollListener;
import com.pelvedex.imotracking.util.PrefsManager;
import com.pelvedex.imotracking.widget.AdGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements LayoutModeListener so the hosting TopChartActivity can switch between grid and list
 * through setLayoutMode.
 */
public class ChartListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, TopChartActivity.LayoutModeListener {

    private final static String TAG = ChartListFragment.class.getSimpleName();

    /**
     * Puts the chart in the arguments bundle under "chart", the key onCreate reads back; arguments
     * are kept when the fragment is recreated.
     */
    public static ChartListFragment newInstance(Chart chart) {

        Bundle args = new Bundle();
        args.putParcelable("chart", chart);

        ChartListFragment fragment = new ChartListFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private Chart chart;
    private ArrayList<ChartAd> ads;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AdAdapter adapter;

    /**
     * Index of the last page received; -1 means none yet, so the first request asks for page 0.
     */
    private int pageIndex = -1;
    /**
     * Total number of ads the server reports for the chart; it starts at Integer.MAX_VALUE so the
     * size check in loadPage passes before any response arrives.
     */
    private int itemCount = Integer.MAX_VALUE;

    private boolean useGrid = true;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private EndlessScrollListener gridScrollListener;
    private EndlessScrollListener linearScrollListener;

    /**
     * The latest page request, kept so onStop and onRefresh can cancel it.
     */
    private ApiRequest<ChartAdsResponse> adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chart = getArguments().getParcelable("chart");

        // Restores the loaded ads and paging position after recreation, so a rotated fragment
        // continues from where it was instead of starting again.
        if (savedInstanceState != null) {

            ads = savedInstanceState.getParcelableArrayList("ads");
            pageIndex = savedInstanceState.getInt("page_index", -1);
            itemCount = savedInstanceState.getInt("item_count", Integer.MAX_VALUE);

        }

        if (ads == null) {
            ads = new ArrayList<>();
        }

        // The adapter holds the same list object as ads, so items added to ads appear after
        // notifyDataSetChanged without handing over a new list.
        adapter = new AdAdapter(getActivity(), ads);
        adapter.itemClickListener = this;

        // Only an empty list triggers a fetch; a restored list with pageIndex 2 is shown as it is,
        // and page 3 waits until the user scrolls.
        if (ads.isEmpty()) {
            loadPage(pageIndex + 1);
        }

        // The cast requires the host to be a TopChartActivity; its gridMode sets the starting
        // layout before onCreateView calls configureLayout.
        TopChartActivity activity = (TopChartActivity) getActivity();
        useGrid = activity.gridMode;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_list, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);

        int space = getResources().getDimensionPixelSize(R.dimen.grid_space);

        // add the spacing decoration to the list
        recyclerView.addItemDecoration(new SpacingDecoration(space));

        // Needs recyclerView assigned just above and the adapter built in onCreate.
        configureLayout();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList("ads", ads);
        outState.putInt("page_index", pageIndex);
        outState.putInt("item_count", itemCount);

    }

    @Override
    public void onStop() {
        // Volley does not deliver responses for a cancelled request, so a page arriving after stop
        // is dropped instead of updating the views.
        if (adRequest != null) {
            adRequest.cancel();
        }
        super.onStop();
    }

    // pull to refresh: reload from the first page
    @Override
    public final void onRefresh() {
        // Drops a page still on its way, resets to the same state as a fresh fragment, then requests page 0.
        if (adRequest != null) {
            adRequest.cancel();
        }
        ads.clear();
        itemCount = Integer.MAX_VALUE;
        pageIndex = -1;
        // The adapter shares ads, so this empties the visible list right away, before the new page
        // arrives.
        adapter.notifyDataSetChanged();
        loadPage(pageIndex + 1);
    }

    /**
     * Requests the given page unless all itemCount ads are already held; with itemCount 45 and 45
     * ads held, further scrolling sends nothing. Results are appended in arrival order, and every
     * caller passes pageIndex + 1.
     */
    private void loadPage(int page) {

        if (ads.size() < itemCount) {

            try {
                PrefsManager prefs = PrefsManager.getInstance(getActivity());

                int appId = prefs.getAppId();
                // Replaces adRequest, so only the newest request can be cancelled.
                adRequest = new TopsPagedRequest(
                        appId,
                        chart.key,
                        page,
                        new Response.Listener<ChartAdsResponse>() {
                            @Override
                            public void onResponse(ChartAdsResponse response) {

                                // The server's itemCount and pageIndex replace the local ones, so
                                // the next loadMore asks for the page after the one the server
                                // says it returned.
                                itemCount = response.itemCount;
                                pageIndex = response.pageIndex;

                                ads.addAll(Arrays.asList(response.result));

                                adapter.notifyDataSetChanged();

                                // The refresh spinner is stopped on both success and error.
                                refreshLayout.setRefreshing(false);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshLayout.setRefreshing(false);
                    }
                });

                RequestQueueManager
                        .getInstance(getActivity())
                        .addToQueue(adRequest);

            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds the list for the mode in useGrid. Each call creates a new layout manager and a
     * matching EndlessScrollListener. Both old listeners are removed first, so only one listener
     * at a time triggers loadMore. The adapter's grid flag is set to the same mode.
     */
    private void configureLayout() {

        adapter.grid = useGrid;

        recyclerView.removeOnScrollListener(gridScrollListener);
        recyclerView.removeOnScrollListener(linearScrollListener);

        if (useGrid) {

            gridLayoutManager = new AdGridLayoutManager(getActivity());
            gridScrollListener = new EndlessScrollListener(gridLayoutManager) {
                @Override
                public void loadMore() {
                    loadPage(pageIndex + 1);
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);

        } else {

            linearLayoutManager = new LinearLayoutManager(getActivity());

            linearScrollListener = new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void loadMore() {
                    loadPage(pageIndex + 1);
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);

        }

        recyclerView.setAdapter(adapter);

        if (useGrid) {
            recyclerView.addOnScrollListener(gridScrollListener);
        } else {
            recyclerView.addOnScrollListener(linearScrollListener);
        }
    }

    @Override
    public final void setLayoutMode(boolean grid) {
        useGrid = grid;
        configureLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes ads directly, so the adapter's positions must follow the list's order.
        Ad ad = ads.get(position);

        PrefsManager prefs = PrefsManager.getInstance(getActivity());
        int appId = prefs.getAppId();

        // The click report has empty listeners, so its result and any failure are ignored, and the
        // ad opens either way.
        AdClicksRequest request = new AdClicksRequest(
                appId,
                ad.id,
                0,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        RequestQueueManager.getInstance(getActivity()).addToQueue(request);

        // Opens trackingUrl with whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.trackingUrl));
        startActivity(intent);

    }

    /**
     * Gives each item an outer margin of spacing and splits the gap between the two grid columns
     * in half. The inner edges of neighbouring items then add up to one spacing. With spacing 16
     * in grid mode, position 0 gets left 16, right 8, top 16. Position 3 gets left 8, right 16,
     * top 0, and every item gets bottom 16.
     */
    private final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;

            int position = parent.getChildLayoutPosition(view);

            // in grid mode odd positions are in the right column
            boolean isRightColumn = position % 2 == 1;
            // span is the number of items in the first row, and only those get a top margin; in
            // list mode only position 0 does.
            int span = grid ? 2 : 1;

            outRect.left = isRightColumn && grid ? spacing / 2 : spacing;
            outRect.right = !isRightColumn && grid ? spacing / 2 : spacing;
            outRect.bottom = spacing;

            if (position < span) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        }

    }

}
