/* Stand-in for AndEngine (not AndEngine's code): HorizontalAlign. */
package org.andengine.g.a.a;

public enum a_2 {
    /**
     * AndEngine's HorizontalAlign also has RIGHT, which this stub lacks.
     */
    LEFT, CENTER
}
