/* Stand-in for AndEngine (not AndEngine's code): IInputStreamOpener. */
package org.andengine.g.a.d.a;

import java.io.IOException;
import java.io.InputStream;

public interface a_2 {
    /** open */
    InputStream a() throws IOException;
}
