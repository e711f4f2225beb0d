/* Stand-in for AndEngine (not AndEngine's code): ButtonSprite. Tile 0 is the normal state, tile 1 (if the region has
   it) the pressed state: pressed on ACTION_DOWN and while a move stays on it, normal otherwise. */
package org.andengine.c.e;

public class c extends f implements org.andengine.c.c.d {
    public c(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** onAreaTouched */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        boolean pressed = pSceneTouchEvent.e()
                || pSceneTouchEvent.g() && contains(pSceneTouchEvent.a(), pSceneTouchEvent.b());
        // Unlike AndEngine's ButtonSprite, this has no disabled state and no click listener.
        this.aM = pressed && ac() > 1 ? 1 : 0;
        return true;
    }
}
