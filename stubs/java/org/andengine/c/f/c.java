/* Stand-in for AndEngine (not AndEngine's code): TextOptions. */
package org.andengine.c.f;

public class c {
    private final org.andengine.g.a.a.a_2 horizontalAlign;

    public c(org.andengine.g.a.a.a_2 pHorizontalAlign) {
        this.horizontalAlign = pHorizontalAlign;
    }

    public org.andengine.g.a.a.a_2 getHorizontalAlign() {
        return this.horizontalAlign;
    }
}
