/*
 * Gem that ItemBlock's diamond branch attaches directly to the level. checkPickup needs collected
 * false, player.a(this) and a living player, then removes it, marks it collected, calls e() on
 * diamondSound when non-null and adds 350 points.
 */
package com.renmelin.level;

import com.renmelin.objects.items.Diamond;

final class GemPickup extends Diamond {

    final ItemBlock item;
    boolean collected = false;

    GemPickup(ItemBlock item, float pX, float pY, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e pixelBufferManager) {
        super(pX, pY, texture, pixelBufferManager);
        this.item = item;
    }

    @Override
    public final void checkPickup() {
        if (!this.collected && this.item.level.player.a(this) && !this.item.level.player.dead) {
            this.remove();
            // Guards the 350 points against repeat calls in later frames.
            this.collected = true;
            if (this.item.level.game.diamondSound != null) {
                this.item.level.game.diamondSound.e();
            }
            this.item.level.addScore(350);
        }
    }

}
