/* Stand-in for AndEngine (not AndEngine's code): TextOptions (the alignment does not matter: nothing is drawn). */
package org.andengine.c.f;

public class c {
    public c(org.andengine.g.a.a.a_2 pHorizontalAlign) {
    }
}
