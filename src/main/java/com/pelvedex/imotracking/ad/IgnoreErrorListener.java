package com.pelvedex.imotracking.ad;

import com.a.b.n;
import com.a.b.s;

/**
 * Error listener that drops the error.
 */
public final class IgnoreErrorListener implements n.a_2 {
    final ImoInterstitialAd ad;

    public IgnoreErrorListener(ImoInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void a(s error) { /* Ignore */ }
}
