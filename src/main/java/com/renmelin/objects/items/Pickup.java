package com.renmelin.objects.items;

/**
 * An item that comes out of a block: it rises RISE px over RISE_SECONDS and stays there. checkPickup() is its
 * per-frame hook; remove() takes it out of the level.
 */
public abstract class Pickup extends org.andengine.c.e.e {
    static final float RISE = 16f;
    static final float RISE_SECONDS = 0.5f;

    protected Pickup(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        // 16 px in 0.5 s, 32 px/s; onRisen runs once, when the rise ends.
        a(new org.andengine.c.a.l(RISE_SECONDS, pY, pY + RISE, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object pItem) {
            }

            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                onRisen();
            }
        }));
    }

    /** Called once the item has come out of its block. */
    protected void onRisen() {
    }

    /** The per-frame hook: the subclass gives the item to the player who touches it. */
    public abstract void checkPickup();

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Runs every frame from creation on, including while the item is still rising.
        checkPickup();
    }

    public void remove() {
        // Only detaches; a subclass with a body destroys it too.
        detachSelf();
    }
}
