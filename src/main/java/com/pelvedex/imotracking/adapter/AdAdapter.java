/*
 * Binds a list of ChartAd entries into RecyclerView rows or grid cells, each showing an image, a
 * ranked name and a rating. The grid flag and itemClickListener are read only when a view holder
 * is created, so they must be set before the RecyclerView asks for holders. Holders made earlier
 * keep the old layout and listener. Each holder passes row taps to that listener with the row's
 * position.
 */
package com.pelvedex.imotracking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.model.ChartAd;

import java.util.List;

public final class AdAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ChartAd> ads;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Chooses grid_item_ad over list_item_ad, but only for holders created after it is set.
     */
    public boolean grid;

    public AdAdapter(Context context, List<ChartAd> ads) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ads = ads;
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are the ads' own ids, not their positions.
        return ads.get(position).id;
    }

    @Override
    public final int getItemCount() {
        return ads.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(grid ? AppResources.layout.grid_item_ad : AppResources
                .layout.list_item_ad, viewGroup, false);
        return new AdViewHolder(view, itemClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdViewHolder holder = (AdViewHolder) viewHolder;
        ChartAd ad = ads.get(position);
        Glide.with(context).load(ad.imageUrl).centerCrop().placeholder(AppResources.drawable
                .placeholder).into(holder.icon);
        // Shows the rank before the name; for example, rank 2 and name "Chess" become "2. Chess".
        holder.name.setText(String.format("%d. %s", ad.rank, ad.name));
        holder.rating.setRating(ad.rating);
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public RatingBar rating;
        public AdapterView.OnItemClickListener itemClickListener;

        public AdViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
            super(view);
            icon = (ImageView) view.findViewById(AppResources.id.icon);
            name = (TextView) view.findViewById(AppResources.id.name);
            rating = (RatingBar) view.findViewById(AppResources.id.rating);
            this.itemClickListener = itemClickListener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The layout position is read at click time, so a row that has moved reports
                    // where it is now.
                    int pos = getLayoutPosition();

                    if (AdViewHolder.this.itemClickListener != null) {
                        // There is no AdapterView here, so the parent is null and the id is -1;
                        // the listener has to find the ad by position.
                        AdViewHolder.this.itemClickListener.onItemClick(null, v, pos, -1);
                    }
                }
            });
        }
    }
}
