/* Stand-in for AndEngine (not AndEngine's code): IModifier. */
package org.andengine.g.g;

public interface g {
    boolean isFinished();

    /** Starts the modifier over, so that its listeners fire again. */
    void reset();
}
