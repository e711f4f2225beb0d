/* Stand-in for Google Sign-In's options (not the real SDK). */
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** What a sign-in asks the user for ("id", "email", "profile"). */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(Collections.singleton("id"));

    private final Set<String> requested;

    GoogleSignInOptions(Set<String> requested) {
        this.requested = Collections.unmodifiableSet(requested);
    }

    public static final class Builder {
        private final Set<String> requested;

        public Builder(GoogleSignInOptions options) {
            this.requested = new HashSet<String>(options.requested);
        }

        public Builder requestEmail() {
            this.requested.add("email");
            return this;
        }

        public Builder requestId() {
            this.requested.add("id");
            return this;
        }

        public Builder requestProfile() {
            this.requested.add("profile");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<String>(this.requested));
        }
    }
}
