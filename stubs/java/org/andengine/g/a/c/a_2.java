/* Stand-in for AndEngine (not AndEngine's code): Color (red, green, blue, alpha in 0..1). */
package org.andengine.g.a.c;

public final class a_2 {
    /** BLACK. */
    public static final a_2 b_3 = new a_2(0f, 0f, 0f, 1f);
    /** TRANSPARENT. */
    public static final a_2 i = new a_2(0f, 0f, 0f, 0f);

    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
