/* Stand-in for AndEngine (not AndEngine's code): RenderSurfaceView, a plain View (no GL) that hands its touches to
   the engine; before it is laid out the surface counts as the camera's size. */
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class e extends View {
    private org.andengine.b.a_2 engine;

    public e(Context pContext) {
        super(pContext);
    }

    /** setRenderer */
    public void a(org.andengine.b.a_2 pEngine, c pRendererListener) {
        this.engine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (this.engine == null) {
            return false;
        }
        float width = getWidth() > 0 ? getWidth() : this.engine.getCamera().i();
        float height = getHeight() > 0 ? getHeight() : this.engine.getCamera().j();
        return this.engine.onTouchEvent(pEvent, width, height);
    }
}
