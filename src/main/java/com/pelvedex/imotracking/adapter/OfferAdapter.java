/*
 * Supplies list rows for offers, each showing an icon, a title and bonus text. getView inflates a
 * row only when no recycled view is passed in, and stores an OfferViewHolder in the view's tag so
 * later reuse skips the view lookups. Every call rebinds the row from the offer at that position.
 */
package com.pelvedex.imotracking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.model.Offer;

import java.util.List;

public final class OfferAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Offer> offers;

    public OfferAdapter(Context context, List<Offer> offers) {
        this.context = context;
        this.offers = offers;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are shown instead of the call failing.
        return offers == null ? 0 : offers.size();
    }

    @Override
    public final Object getItem(int position) {
        return getOffer(position);
    }

    private Offer getOffer(int position) {
        return offers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every offer reports id 0, so ids cannot tell offers apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Offer offer = getOffer(position);
        OfferViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(AppResources.layout.list_item_offer,
                    parent, false);
            holder = new OfferViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder in the tag, set in the inflate branch
            // above.
            holder = (OfferViewHolder) convertView.getTag();
        }

        // The icon loads asynchronously, with the placeholder shown until it arrives, and Glide
        // replaces any load still pending for a recycled view.
        Glide.with(context).load
                (offer.iconUrl).centerCrop().placeholder(AppResources.drawable.placeholder)
                .into(holder.icon);
        holder.title.setText(offer.title);
        holder.bonus.setText(offer.bonus);

        return convertView;
    }

    private final class OfferViewHolder {
        ImageView icon;
        TextView title;
        TextView bonus;

        public OfferViewHolder(View view) {
            icon = (ImageView) view.findViewById(AppResources.id.icon);
            title = (TextView) view.findViewById(AppResources.id.title);
            bonus = (TextView) view.findViewById(AppResources.id.bonus);
        }
    }
}
