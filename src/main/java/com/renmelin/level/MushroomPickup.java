/*
 * Mushroom that ItemBlock queues only when the player's powerLevel is 0. checkPickup, when
 * uncollected, touched by a living player, removes it, sets collected, calls powerUp(1) and
 * GameLevel.playPickup(), and adds 100 points.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renmelin.objects.items.Mushroom;

final class MushroomPickup extends Mushroom {

    final ItemBlock item;
    boolean collected = false;

    MushroomPickup(ItemBlock item, float pX, float pY, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e pixelBufferManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
        super(pX, pY, texture, pixelBufferManager, pPhysicsWorld, pFixtureDef);
        this.item = item;
    }

    @Override
    public final void checkPickup() {
        if (!this.collected && this.item.level.player.a(this) && !this.item.level.player.dead) {
            // collected blocks a repeat powerUp on a later frame.
            this.remove();
            this.collected = true;
            this.item.level.player.powerUp(1);
            GameLevel.playPickup();
            this.item.level.addScore(100);
        }
    }

}
