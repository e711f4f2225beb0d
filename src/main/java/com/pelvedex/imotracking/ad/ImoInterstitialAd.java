/*
 * Singleton holding interstitial state for several sources: an AdMob InterstitialAd, a single ad
 * from the app's own server, a Unity Ads video and the f instance in facebookAd, plus counters and
 * timing fields read and written by other classes. loadInterstitial and loadSingleAd refill the
 * AdMob and own-server slots, while showUnityAd and showFacebookAd return whether they queued a
 * show on the UI thread. Runnables such as ShowInterstitialRunnable and LaunchAdRunnable drive
 * these calls. interstitialAd and facebookAd are public and must be set before use.
 */
package com.pelvedex.imotracking.ad;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.internal.b.aa;
import com.facebook.ads.internal.b.d;
import com.facebook.ads.internal.b.v;
import com.facebook.ads.internal.b.y;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.api.AdTypeRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.model.SingleAdResponse;
import com.pelvedex.imotracking.util.PrefsManager;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class ImoInterstitialAd implements g {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImoInterstitialAd instance;

    public InterstitialAd interstitialAd;
    public SingleAd singleAd;
    public int requestsAtLastShow;
    public int showRequests;
    public f facebookAd;
    public long minShowInterval;
    public int primaryAds = 2;
    public long lastShownTime = -1;

    public Random random = new Random();

    private ImoInterstitialAd() {
    }

    public static ImoInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (ImoInterstitialAd.class) {
                if (instance == null) {
                    instance = new ImoInterstitialAd();
                }
            }
        }

        return instance;
    }

    public final void loadInterstitial() {
        AdRequest request = new AdRequest.Builder()
                .build();
        try {
            // Any exception from loadAd, including when interstitialAd is still null, is
            // swallowed, so the call then does nothing.
            interstitialAd.loadAd(request);
        } catch (Exception ignore) {
        }
    }

    public final void loadSingleAd(final Context context) {
        // The app id comes from PrefsManager here, not from ImoTrackingSdk as in AdLoader.
        int appId = PrefsManager.getInstance(context).getAppId();
        // The application context is captured so the callback and the Glide load below do not
        // depend on the calling activity's lifecycle.
        final Context appContext = context.getApplicationContext();
        AdTypeRequest adTypeRequest = new AdTypeRequest(appId, new Response.Listener<SingleAdResponse>() {
            @Override
            public final void onResponse(SingleAdResponse response) {
                // Only a response with error 0 and a non-null result replaces singleAd; otherwise
                // the previous value, possibly null, remains.
                if (response != null && response.error == 0) {
                    if (response.result != null) {
                        singleAd = response.result;
                        // Preloads the ad image into the disk cache.
                        Glide.with(appContext).load(singleAd.imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored and leave singleAd unchanged.
            @Override
            public final void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueueManager.getInstance(context).addToQueue(adTypeRequest);
    }

    public final boolean showUnityAd(final Activity activity) {
        // Unity Ads is initialised from the config on each call; if it is not ready yet, returning
        // false lets the caller fall back to another source.
        ImoTrackingSdk.initUnityAdsFromConfig(activity);
        if (UnityAds.isReady()) {
            // The show is posted to the UI thread, and true is returned once it is queued, not
            // once the ad appears.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityAds.show(activity, "video");
                }
            });
            return true;
        }

        return false;
    }

    public final boolean showFacebookAd(final Activity activity) {
        // The same field is tested before posting and again inside the runnable, so a change in
        // between makes the runnable return without showing anything.
        if (facebookAd.e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    f facebookAd = ImoInterstitialAd.this.facebookAd;
                    if (!facebookAd.e) {
                        return;
                    }

                    // Starts the loaded ad through the adapter of its display controller.
                    com.facebook.ads.internal.b_2 controller = facebookAd.d;
                    // These exceptions are thrown on the UI thread inside the posted runnable; the
                    // caller has already received true.
                    if (controller.c_3 == null) {
                        throw new IllegalStateException("no adapter ready to start");
                    }
                    if (controller.b_3) {
                        throw new IllegalStateException("ad already started");
                    }
                    // The field is set before the switch, so a second run on the same controller
                    // throws instead of starting the ad again.
                    controller.b_3 = true;
                    com.facebook.ads.internal.l.a_2 adType = controller.c_3.a();
                    // Each kind reported by the adapter is started through a cast to its matching
                    // type; BANNER acts only when controller.d is set, NATIVE throws if c()
                    // returns false, and other kinds do nothing.
                    switch (adType) {
                        case INTERSTITIAL:
                            ((d) controller.c_3).c();
                            break;
                        case BANNER:
                            if (controller.d != null) {
                                controller.c();
                            }
                            break;
                        case NATIVE:
                            if (!((y) controller.c_3).c()) {
                                throw new IllegalStateException("ad is not ready or already displayed");
                            }
                            break;
                        case INSTREAM:
                            ((v) controller.c_3).f();
                            break;
                        case REWARDED_VIDEO:
                            ((aa) controller.c_3).c();
                            break;
                        default:
                            break;
                    }
                    facebookAd.f_3 = true;
                    // Clearing e makes later showFacebookAd calls return false without posting.
                    facebookAd.e = false;

                }
            });
            return true;
        }

        return false;
    }
}
