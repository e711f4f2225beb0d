/* Stand-in for the Facebook SDK's app invite dialog (AppInviteDialog, obfuscated name; not the real SDK). */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.e;
import com.facebook.i;
import com.facebook.share.model.AppInviteContent;

/** Invites need the Facebook app, which no device here has: d() (canShow) is false, and a shown invite ends in error. */
public class a_2 {
    private i callback;

    public a_2(Activity activity) {
    }

    /** canShow */
    public static boolean d() {
        return false;
    }

    /** registerCallback */
    public void a(e callbackManager, i callback) {
        this.callback = callback;
    }

    /** show */
    public void a(AppInviteContent content) {
        if (this.callback != null) {
            this.callback.b();
        }
    }
}
