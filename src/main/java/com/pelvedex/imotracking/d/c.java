package com.pelvedex.imotracking.d;

/**
 * Told when the user comes back from the offer list having done an offer, so the game pays its
 * bonus.
 */
public interface c {
    void b();
}
