/*
 * Power item that ItemBlock queues when powerLevel is not 0. checkPickup needs a living touching
 * player at or above its A() and within its widened span, then removes it, calls powerUp,
 * onPowerUp and GameLevel.playPickup(), and adds 100 points.
 */
package com.renmelin.level;

import com.renmelin.objects.items.PowerItem;

final class PowerPickup extends PowerItem {

    final ItemBlock item;
    boolean collected = false;

    PowerPickup(ItemBlock item, float pX, float pY, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e pixelBufferManager) {
        super(pX, pY, texture, pixelBufferManager);
        this.item = item;
    }

    @Override
    public final void checkPickup() {
        // With z() = 100 and B() = 32, player.z() must fall strictly between 74 and 126, since 10
        // is added on each side of 84..116.
        if (!this.collected && this.item.level.player.a(this) && !this.item.level.player.dead && this.item.level.player.A() >= this.A() && this.item.level.player.z() + 10.0f > this.z() - this.B() / 2.0f && this.item.level.player.z() - 10.0f < this.z() + this.B() / 2.0f) {
            this.remove();
            this.collected = true;
            // Level 0 becomes powerUp(1) and positive levels powerUp(2); a negative level skips
            // both.
            if (this.item.level.player.powerLevel == 0) {
                this.item.level.player.powerUp(1);
            } else if (this.item.level.player.powerLevel > 0) {
                this.item.level.player.powerUp(2);
            }
            this.item.level.player.onPowerUp();
            GameLevel.playPickup();
            this.item.level.addScore(100);
        }
    }

}
