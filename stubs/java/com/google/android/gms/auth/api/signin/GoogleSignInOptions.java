/* Stand-in for Google Sign-In's options (not the real SDK). */
package com.google.android.gms.auth.api.signin;

/** What a sign-in asks the user for; the sign-in of these stand-ins reads none of it. */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public GoogleSignInOptions build() {
            // Drops the requested email, id and profile, unlike the real builder.
            return new GoogleSignInOptions();
        }
    }
}
