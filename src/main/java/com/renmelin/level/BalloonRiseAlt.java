/*
 * Same once-only balloon hand-off as BalloonRise, reached through a BalloonSpawnAlt. Its condition
 * needs balloon.a(player), player.A() above balloon.A() minus half of D(), and a living player; it
 * then attaches an l toward 900 and calls rideBalloon.
 */
package com.renmelin.level;

import org.andengine.c.a.l;

final class BalloonRiseAlt implements org.andengine.b.b.c {

    final BalloonSpawnAlt spawn;
    boolean spawned;

    BalloonRiseAlt(BalloonSpawnAlt spawn) {
        this.spawn = spawn;
        this.spawned = false;
    }

    @Override
    public final void h_() {

    }

    @Override
    public final void a_(float pSecondsElapsed) {
        if (!this.spawned && this.spawn.balloon.a(this.spawn.item.level.player) && this.spawn.item.level.player.A() > this.spawn.balloon.A() - this.spawn.balloon.D() / 2.0f && !this.spawn.item.level.player.dead) {
            // Raised first so later frames skip the block; nothing here resets it.
            this.spawned = true;
            this.spawn.balloon.a(new l(2.0f, this.spawn.balloon.A(), 900.0f));
            this.spawn.item.level.player.rideBalloon(this.spawn.balloon, this.spawn.item.level.jumpButton, this.spawn.item.level.leftButton, this.spawn.item.level.rightButton);
        }
    }

}
