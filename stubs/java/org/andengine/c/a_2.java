/* Stand-in for AndEngine (not AndEngine's code): Entity, AnchorCenter style: (x, y) is the centre in the parent's
   coordinates, whose origin is the parent's bottom-left corner; y points up; scale is about the centre. An update runs
   the entity modifiers, then the update handlers, then the children; each may (un)register or attach/detach from inside
   its callbacks. Nothing is drawn. */
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mAlpha = 1f;
    private boolean mVisible = true;
    private a_2 mParent;
    private final ArrayList<a_2> mChildren = new ArrayList<a_2>();
    private final org.andengine.b.b.UpdateHandlerList<org.andengine.b.b.c> mUpdateHandlers =
            new org.andengine.b.b.UpdateHandlerList<org.andengine.b.b.c>();
    private final org.andengine.b.b.UpdateHandlerList<org.andengine.c.a.h> mModifiers =
            new org.andengine.b.b.UpdateHandlerList<org.andengine.c.a.h>();

    public a_2() {
        this(0f, 0f);
    }

    public a_2(float pX, float pY) {
        this(pX, pY, 0f, 0f);
    }

    protected a_2(float pX, float pY, float pWidth, float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    /** getX (the centre) */
    public float z() {
        return this.mX;
    }

    /** getY (the centre) */
    public float A() {
        return this.mY;
    }

    /** setX */
    public void b(float pX) {
        this.mX = pX;
    }

    /** setY */
    public void c(float pY) {
        this.mY = pY;
    }

    /** setPosition */
    public void b(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    /** getWidth */
    public float B() {
        return this.mWidth;
    }

    /** getHeight */
    public float D() {
        return this.mHeight;
    }

    /** getWidthScaled */
    public float C() {
        return this.mWidth * this.mScaleX;
    }

    /** getHeightScaled */
    public float E() {
        return this.mHeight * this.mScaleY;
    }

    protected void setSize(float pWidth, float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    /** setScale */
    public void i(float pScale) {
        this.mScaleX = pScale;
        this.mScaleY = pScale;
    }

    /** getScaleY */
    public float I() {
        return this.mScaleY;
    }

    /** setAlpha */
    public void j(float pAlpha) {
        this.mAlpha = pAlpha;
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    /** setColor: only its alpha is kept (nothing is drawn). */
    public void a(org.andengine.g.a.c.a_2 pColor) {
        this.mAlpha = pColor.alpha;
    }

    /** setVisible */
    public void b(boolean pVisible) {
        this.mVisible = pVisible;
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    public a_2 getParent() {
        return this.mParent;
    }

    /** attachChild */
    public void c(b_2 pEntity) {
        a_2 child = (a_2) pEntity;
        if (child.mParent != null) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        this.mChildren.add(child);
        child.mParent = this;
    }

    /** detachChild */
    public boolean d(b_2 pEntity) {
        a_2 child = (a_2) pEntity;
        if (child.mParent != this || !this.mChildren.remove(child)) {
            return false;
        }
        child.mParent = null;
        return true;
    }

    public boolean detachSelf() {
        return this.mParent != null && this.mParent.d(this);
    }

    public void detachChildren() {
        for (a_2 child : this.mChildren) {
            child.mParent = null;
        }
        this.mChildren.clear();
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public a_2 getChildByIndex(int pIndex) {
        return this.mChildren.get(pIndex);
    }

    /** registerUpdateHandler */
    public void a(org.andengine.b.b.c pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(org.andengine.b.b.c pUpdateHandler) {
        return this.mUpdateHandlers.remove(pUpdateHandler);
    }

    /** clearUpdateHandlers */
    public void P() {
        this.mUpdateHandlers.clear();
    }

    /** registerEntityModifier */
    public void a(org.andengine.c.a.h pEntityModifier) {
        this.mModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        this.mModifiers.clear();
    }

    public void onUpdate(float pSecondsElapsed) {
        a(pSecondsElapsed);
    }

    /** onManagedUpdate */
    protected void a(float pSecondsElapsed) {
        this.mModifiers.onUpdate(modifier -> {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                this.mModifiers.remove(modifier);
            }
        });
        this.mUpdateHandlers.onUpdate(handler -> handler.a_(pSecondsElapsed));
        if (!this.mChildren.isEmpty()) {
            for (Object item : this.mChildren.toArray()) {
                a_2 child = (a_2) item;
                if (child.mParent == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }

    /** onDraw (nothing is drawn here; the draw hooks still run in order). */
    public void a(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        if (this.mVisible) {
            a_(pGLState, pCamera);
        }
    }

    /** onManagedDraw */
    public void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        b(pGLState, pCamera);
        for (Object child : this.mChildren.toArray()) {
            ((a_2) child).a(pGLState, pCamera);
        }
    }

    /** preDraw */
    protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }

    /** A point in this entity's coordinates (origin at its bottom-left corner) in the root scene's coordinates. */
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        float x = pX;
        float y = pY;
        for (a_2 entity = this; entity != null; entity = entity.mParent) {
            x = entity.mX + (x - entity.mWidth * 0.5f) * entity.mScaleX;
            y = entity.mY + (y - entity.mHeight * 0.5f) * entity.mScaleY;
        }
        return new float[] {x, y};
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float[] point = this.mParent == null ? new float[] {pX, pY}
                : this.mParent.convertSceneToLocalCoordinates(pX, pY);
        point[0] = (point[0] - this.mX) / this.mScaleX + this.mWidth * 0.5f;
        point[1] = (point[1] - this.mY) / this.mScaleY + this.mHeight * 0.5f;
        return point;
    }

    public float[] getSceneCenterCoordinates() {
        return convertLocalToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
    }

    /** The scaled box in scene coordinates: left, bottom, right, top. */
    public float[] getSceneBoundingBox() {
        float[] corner = convertLocalToSceneCoordinates(0f, 0f);
        float[] opposite = convertLocalToSceneCoordinates(this.mWidth, this.mHeight);
        return new float[] {Math.min(corner[0], opposite[0]), Math.min(corner[1], opposite[1]),
                Math.max(corner[0], opposite[0]), Math.max(corner[1], opposite[1])};
    }
}
