/*
 * Fired 3 s after each coin hit in ItemBlock; clearing freshBlock makes the following hit pay that
 * block's final coin.
 */
package com.renmelin.level;

final class CoinDelayCallback implements org.andengine.b.b.b.a_2 {

    final ItemBlock item;

    CoinDelayCallback(ItemBlock item) {
        this.item = item;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        this.item.freshBlock = false;
    }

}
