package com.renmelin.objects.items;

/**
 * The coin that pops out of a block: it flies up RISE px while fading, then leaves the level.
 */
public class CoinEffect extends org.andengine.c.e.f {
    static final float RISE = 48f;
    static final float SECONDS = 0.5f;

    public CoinEffect(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        // Both effects last SECONDS, so the coin has faded out by the time the rise ends and it
        // detaches: 48 px in 0.5 s is 96 px/s.
        a(new org.andengine.c.a.a_2(SECONDS, 1f, 0f));
        a(new org.andengine.c.a.l(SECONDS, pY, pY + RISE, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object pItem) {
            }

            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                detachSelf();
            }
        }));
    }
}
