/* Stand-in for the Play Games samples' sign-in helper (BaseGameUtils, obfuscated name; not the real code). */
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
    private a_2() {
    }

    /**
     * Resolves a failed connection: starts the result's resolution (the sign-in screen) for request
     * code 9001 and returns true; without a resolution, shows errorMessage and returns false.
     */
    public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, String errorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, 9001);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // Unlike BaseGameUtils, this does not reconnect the client after a failed
                // resolution.
                return false;
            }
        }
        new AlertDialog.Builder(activity).setMessage(errorMessage).setNeutralButton(android.R.string.ok, null).show();
        return false;
    }
}
