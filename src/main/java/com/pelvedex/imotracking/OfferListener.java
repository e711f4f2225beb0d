package com.pelvedex.imotracking;

/**
 * Told when the user comes back from the offer list having done an offer, so the game pays its
 * bonus.
 */
public interface OfferListener {
    /**
     * Called once for each RESULT_OK return from the offer list.
     */
    void onOfferCompleted();
}
