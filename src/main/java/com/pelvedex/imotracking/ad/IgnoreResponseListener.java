/*
 * Volley response listener that discards every response, for requests whose reply is not needed.
 */
package com.pelvedex.imotracking.ad;

import com.android.volley.Response;

public final class IgnoreResponseListener implements Response.Listener {
    final ImoInterstitialAd ad;

    public IgnoreResponseListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onResponse(Object response) { /* Ignore */ }
}
