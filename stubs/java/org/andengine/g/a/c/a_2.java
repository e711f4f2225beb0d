/* Stand-in for AndEngine (not AndEngine's code): Color; only its alpha is kept (nothing is drawn). */
package org.andengine.g.a.c;

public final class a_2 {
    /** BLACK. */
    public static final a_2 b_3 = new a_2(1f);
    /** TRANSPARENT. */
    public static final a_2 i = new a_2(0f);

    public final float alpha;

    private a_2(float pAlpha) {
        this.alpha = pAlpha;
    }
}
