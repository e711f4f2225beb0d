/*
 * Timer callback holding an ItemBlockAlt; on firing it calls e() on the level game's
 * hitBlockSound, skipping the call when that field is null.
 */
package com.renmelin.level;

final class BlockBumpSound implements org.andengine.b.b.b.a_2 {

    final ItemBlockAlt item;

    BlockBumpSound(ItemBlockAlt item) {
        this.item = item;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.item.level.game.hitBlockSound != null) {
            this.item.level.game.hitBlockSound.e();
        }
    }

}
