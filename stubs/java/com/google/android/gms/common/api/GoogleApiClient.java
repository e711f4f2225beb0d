/* Stand-in for Google Play services' API client (not the real SDK): sign-in fails unless a test signs the user in. */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of Play services. connect() answers on the main thread: when the user is signed in
 * (only a test's setSignedInForTest(true) does that), the client connects and calls onConnected;
 * otherwise it calls onConnectionFailed with SIGN_IN_REQUIRED and a sign-in screen to resolve it.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static boolean signedIn;

    public static void setSignedInForTest(boolean value) {
        signedIn = value;
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.callbacks = builder.callbacks;
        this.failedListeners = builder.failedListeners;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GoogleApiClient.this.connected) {
                    return;
                }
                // Signing in on the resolution screen never sets this; only setSignedInForTest
                // does.
                if (signedIn) {
                    GoogleApiClient.this.connected = true;
                    for (ConnectionCallbacks c : GoogleApiClient.this.callbacks) {
                        c.onConnected(null);
                    }
                    return;
                }
                // Always SIGN_IN_REQUIRED here; a real client can also fail with other error
                // codes.
                Intent signIn = new Intent("com.google.android.gms.SIGN_IN").setPackage("com.google.android.gms");
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                        PendingIntent.getActivity(GoogleApiClient.this.context, 0, signIn, PendingIntent.FLAG_IMMUTABLE));
                for (OnConnectionFailedListener l : GoogleApiClient.this.failedListeners) {
                    l.onConnectionFailed(result);
                }
            }
        });
    }

    public static final class Builder {
        final Context context;
        final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListeners.add(listener);
            return this;
        }

        /** Every API is served alike here, so the client keeps no list of them. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
