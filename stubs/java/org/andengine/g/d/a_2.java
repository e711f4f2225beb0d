/* Stand-in for AndEngine (not AndEngine's code): Debug. */
package org.andengine.g.d;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Debug.e, whose exception argument the build removed. */
    public static void b() {
        Log.e("AndEngine", "error");
    }
}
