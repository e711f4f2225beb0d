/* Stand-in for AndEngine (not AndEngine's code): WakeLockOptions. */
package org.andengine.b.c;

public enum i {
    SCREEN_ON
}
