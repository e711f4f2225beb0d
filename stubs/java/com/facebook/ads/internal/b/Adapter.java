/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal.b;

import com.facebook.ads.internal.l.a_2;

/**
 * A loaded ad, ready to be started.
 */
public abstract class Adapter {
    public abstract a_2 a();
}
