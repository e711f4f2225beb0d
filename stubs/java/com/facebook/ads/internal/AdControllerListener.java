/* Stand-in for Facebook Audience Network under the names the code uses (not the real SDK): shows no ads. */
package com.facebook.ads.internal;

public interface AdControllerListener {
    void onLoaded();

    void onDismissed();
}
