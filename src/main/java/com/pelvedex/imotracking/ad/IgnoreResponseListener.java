package com.pelvedex.imotracking.ad;

import com.a.b.n;

/**
 * Response listener that drops the result.
 */
public final class IgnoreResponseListener implements n.b {
    final ImoInterstitialAd ad;

    public IgnoreResponseListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void a(Object response) { /* Ignore */ }
}
