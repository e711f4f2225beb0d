/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal.b;

/**
 * An adapter of another placement; the stand-in never loads one.
 */
public abstract class v extends Adapter {
    public abstract boolean f();
}
