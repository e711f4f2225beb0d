/*
 * Timer callback that ItemBlock schedules 0.1 s after paying a coin block's last coin; it calls
 * e() on hitBlockSound when non-null.
 */
package com.renmelin.level;

final class CoinBurstSound implements org.andengine.b.b.b.a_2 {

    final ItemBlock item;

    CoinBurstSound(ItemBlock item) {
        this.item = item;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.item.level.game.hitBlockSound != null) {
            this.item.level.game.hitBlockSound.e();
        }
    }

}
