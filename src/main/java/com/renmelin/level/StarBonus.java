/*
 * Star released by an ItemBlockAlt. checkPickup, when collected is false and a living player
 * passes player.a(this), removes it, sets collected, adds 250 points and calls
 * player.startInvincibility().
 */
package com.renmelin.level;

import com.renmelin.objects.items.Star;

final class StarBonus extends Star {

    final ItemBlockAlt item;
    boolean collected = false;

    StarBonus(ItemBlockAlt item, float pX, float pY, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e pixelBufferManager) {
        super(pX, pY, texture, pixelBufferManager);
        this.item = item;
    }

    @Override
    public final void checkPickup() {
        if (!this.collected && this.item.level.player.a(this) && !this.item.level.player.dead) {
            this.remove();
            // Keeps the award to one call even if checkPickup runs after remove().
            this.collected = true;
            this.item.level.addScore(250);
            this.item.level.player.startInvincibility();
        }
    }

}
