/* Stand-in for AndEngine (not AndEngine's code): IUpdateHandler. */
package org.andengine.b.b;

public interface c {
    /** onUpdate */
    void a_(float pSecondsElapsed);

    /** reset */
    void h_();
}
