/*
 * Per-frame handler that BalloonSpawn attaches to a balloon. On the first a_ call where the
 * balloon's a(player) check passes, player.A() exceeds balloon.A() minus half of D(), and the
 * player is alive, it sends the balloon toward 900 and hands it to player.rideBalloon with the
 * level's buttons.
 */
package com.renmelin.level;

import org.andengine.c.a.l;

final class BalloonRise implements org.andengine.b.b.c {

    final BalloonSpawn spawn;
    boolean spawned;

    BalloonRise(BalloonSpawn spawn) {
        this.spawn = spawn;
        this.spawned = false;
    }

    @Override
    public final void h_() {

    }

    @Override
    public final void a_(float pSecondsElapsed) {
        if (!this.spawned && this.spawn.balloon.a(this.spawn.item.level.player) && this.spawn.item.level.player.A() > this.spawn.balloon.A() - this.spawn.balloon.D() / 2.0f && !this.spawn.item.level.player.dead) {
            // Set before acting, and never cleared, so the hand-off runs only once.
            this.spawned = true;
            this.spawn.balloon.a(new l(2.0f, this.spawn.balloon.A(), 900.0f));
            this.spawn.item.level.player.rideBalloon(this.spawn.balloon, this.spawn.item.level.jumpButton, this.spawn.item.level.leftButton, this.spawn.item.level.rightButton);
        }
    }

}
