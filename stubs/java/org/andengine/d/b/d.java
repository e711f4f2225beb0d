/* Stand-in for AndEngine's TMX extension (not AndEngine's code): TMXObject. Coordinates are as in the file (pixels,
   y down from the map's top edge). */
package org.andengine.d.b;

public class d {
    /** the object's properties */
    public final i<g> e = new i<g>();
    private final String type;
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public d(String pType, float pX, float pY, float pWidth, float pHeight) {
        this.type = pType;
        this.x = pX;
        this.y = pY;
        this.width = pWidth;
        this.height = pHeight;
    }

    public String getType() {
        return this.type;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
