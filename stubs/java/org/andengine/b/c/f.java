/* Stand-in for AndEngine (not AndEngine's code): ScreenOrientation. */
package org.andengine.b.c;

public enum f {
    LANDSCAPE_SENSOR
}
