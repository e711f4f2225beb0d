/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads;

/**
 * An ad error; e is "the ad is not loaded".
 */
public final class a_2 {
    public static final a_2 e = new a_2();

    private a_2() {
    }
}
