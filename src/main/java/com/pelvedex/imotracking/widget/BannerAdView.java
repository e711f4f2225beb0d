package com.pelvedex.imotracking.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.api.AdClicksRequest;
import com.pelvedex.imotracking.api.AdImpressionsRequest;
import com.pelvedex.imotracking.api.AdTypeRequest;
import com.pelvedex.imotracking.api.ImpressionCountResponse;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.ApiResponse;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.model.SingleAdResponse;
import com.pelvedex.imotracking.util.PrefsManager;

/**
 * The own network's banner: fetches a banner ad of the given size, shows its image and reports the
 * impression; a tap sends the click and opens the ad's tracking link.
 */
public class BannerAdView extends ImageView implements View.OnClickListener {
    private SingleAd ad;

    public BannerAdView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    /**
     * The size and placeholder are set at once, so the slot has its final size before the ad
     * request answers. Each call sends a new request.
     */
    public void setAdSize(int adSize) {
        setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.tracker_banner_width));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.tracker_banner_height));
        setImageResource(AppResources.drawable.ic_ads_placeholder);
        final int appId = PrefsManager.getInstance(getContext()).getAppId();
        final RequestQueueManager queue = RequestQueueManager.getInstance(getContext());
        queue.addToQueue(new AdTypeRequest(appId, adSize, new Response.Listener<SingleAdResponse>() {
            @Override
            public void onResponse(SingleAdResponse response) {
                // A null response, a non-zero error or no result leaves the placeholder showing
                // and ad null, so taps do nothing.
                if (response != null && response.error == 0 && response.result != null) {
                    ad = response.result;
                    Glide.with(getContext()).load(ad.imageUrl).placeholder(AppResources.drawable.ic_ads_placeholder)
                            .into(BannerAdView.this);
                    // The impression is reported only once an ad has arrived, with its id; the
                    // count in the reply is not used.
                    queue.addToQueue(new AdImpressionsRequest(appId, ad.id,
                            new Response.Listener<ImpressionCountResponse>() {
                                @Override
                                public void onResponse(ImpressionCountResponse count) {
                                }
                            }, null));
                }
            }
        }, null));
    }

    @Override
    public void onClick(View view) {
        // Taps before an ad has loaded are ignored.
        if (ad != null) {
            RequestQueueManager.getInstance(getContext()).addToQueue(new AdClicksRequest(
                    PrefsManager.getInstance(getContext()).getAppId(), ad.id, ad.impressionId,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                        }
                    }, null));
            // The click report is only queued; the tracking link opens without waiting for it.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.trackingUrl)));
        }
    }
}
