/*
 * Holds an ItemBlockAlt and a balloon. When its two-argument a runs, it attaches a BalloonRiseAlt,
 * which later reads level and player state through item.
 */
package com.renmelin.level;

final class BalloonSpawnAlt implements org.andengine.c.a.h.a_2 {

    final ItemBlockAlt item;
    final org.andengine.c.e.e balloon;

    BalloonSpawnAlt(ItemBlockAlt item, org.andengine.c.e.e balloon) {
        this.item = item;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object entity) {

    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object entity) {
        this.balloon.a(new BalloonRiseAlt(this));
    }

}
