/* Stand-in for the Facebook SDK's access token (AccessToken, members under the names the code uses; not the real SDK):
 * no Facebook user is signed in unless a test's own call sets a token. */
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    /** The signed-in user's id (userId). */
    public final String h;

    public AccessToken(String userId) {
        h = userId;
    }

    /** getCurrentAccessToken: null while no one is signed in. */
    public static AccessToken a() {
        return current;
    }

    public static void setCurrentForTest(AccessToken token) {
        current = token;
    }
}
