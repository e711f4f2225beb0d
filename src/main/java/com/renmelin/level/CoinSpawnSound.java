/*
 * Timer callback that ItemBlock schedules 0.1 s after each fresh coin hit; it calls e() on
 * hitBlockSound only when that field is non-null.
 */
package com.renmelin.level;

final class CoinSpawnSound implements org.andengine.b.b.b.a_2 {

    final ItemBlock item;

    CoinSpawnSound(ItemBlock item) {
        this.item = item;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.item.level.game.hitBlockSound != null) {
            this.item.level.game.hitBlockSound.e();
        }
    }

}
