/* Stand-in for AndEngine (not AndEngine's code): StreamUtils. */
package org.andengine.g;

import java.io.Closeable;
import java.io.IOException;

public final class c_2 {
    private c_2() {
    }

    /** close: closes quietly; null is allowed. */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
