package com.pelvedex.imotracking.util;

import com.facebook.AccessToken;

public final class AccessTokenUtil {
    /**
     * Returns null when no Facebook access token is present.
     */
    public static String getAccessTokenString() {
        String accessToken = null;
        AccessToken token = AccessToken.a();
        if (token != null) accessToken = token.h;
        return accessToken;
    }
}
