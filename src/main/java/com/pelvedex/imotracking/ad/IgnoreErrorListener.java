/*
 * Volley error listener that discards every error, for requests whose failure needs no handling.
 */
package com.pelvedex.imotracking.ad;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class IgnoreErrorListener implements Response.ErrorListener {
    final ImoInterstitialAd ad;

    public IgnoreErrorListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onErrorResponse(VolleyError error) { /* Ignore */ }
}
