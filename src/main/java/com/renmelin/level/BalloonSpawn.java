/*
 * Callback passed into the l that ItemBlock's balloon branch adds to a new balloon. Its
 * two-argument a attaches a BalloonRise to that balloon; the one-argument a does nothing.
 */
package com.renmelin.level;

final class BalloonSpawn implements org.andengine.c.a.h.a_2 {

    final ItemBlock item;
    final org.andengine.c.e.e balloon;

    BalloonSpawn(ItemBlock item, org.andengine.c.e.e balloon) {
        this.item = item;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object entity) {

    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object entity) {
        this.balloon.a(new BalloonRise(this));
    }

}
