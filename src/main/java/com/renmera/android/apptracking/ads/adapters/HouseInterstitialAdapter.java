/*
 * Prepares a full-screen ad from one inventory that all interstitial instances share, and opens it
 * in `FullscreenAdActivity`. `internalLoadAd` clears the ready flag, then picks a random cached ad
 * if the inventory is under an hour old, or else starts a fetch, and registers the instance in a
 * static listener list. Each fetch result, good or bad, reaches every registered instance, which
 * picks an ad if it is not ready. Once the image loads, the adapter is marked ready and notified.
 * `show` passes the ad and an orientation to the activity and registers the adapter with it; the
 * `callOn` methods report the display, the click and the close.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.a.p;
import com.bumptech.glide.c_2;
import com.renmera.android.apptracking.util.AppInstallChecker;
import com.renmera.android.apptracking.activities.FullscreenAdActivity;
import com.renmera.android.apptracking.ads.base.adapters.BaseInterstitialAdapter;
import com.renmera.android.apptracking.models.Ad;
import com.renmera.android.apptracking.models.AdRequest2;
import com.renmera.android.apptracking.network.AdNetworkClient;
import com.renmera.android.apptracking.network.models.AdInventoryResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HouseInterstitialAdapter extends BaseInterstitialAdapter
        implements HouseInventoryListener {

    /**
     * These statics belong to this class alone, so interstitials fetch and cache apart from
     * banners.
     */
    private static long lastFetchTime;
    private static boolean inventoryLoaded;
    private static boolean fetchInProgress;
    private static Ad[] inventory;
    private static List<HouseInventoryListener>
            listeners = new ArrayList<>();
    private Ad currentAd;
    /**
     * `adReady` turns true only after the image loads and stays true after `show` until the next
     * `internalLoadAd`.
     */
    private boolean adReady, adLoading;
    private final Random random = new Random();

    public HouseInterstitialAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(AdRequest2 adRequest2, Map<String, Object> options) {
        // Clearing first makes `isLoaded` report false during a reload and lets
        // `onInventoryLoaded` pick a new ad.
        adReady = false;

        // Same one-hour window as the banner: an inventory fetched 59 minutes ago is used, and one
        // fetched 61 minutes ago is fetched again.
        if (inventoryLoaded && System.currentTimeMillis() - lastFetchTime <= 60 * 60 * 1000) {
            loadNextAd();
        } else {
            fetchInventory(context);
        }

        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    private void loadNextAd() {
        // Stops overlapping picks; the flag is cleared on success, on image error and on empty
        // inventory.
        if (adLoading) {
            return;
        }

        adLoading = true;
        if (inventory == null || inventory.length <= 0) {
            adLoading = false;
            notifyAdFailed(2);
            return;
        }

        // Picks with replacement, so the same ad can come back on the next load.
        final Ad ad = inventory[random.nextInt(inventory.length)];
        final String url = ad.imageUrl;

        // View and image work is posted to the main thread, whatever thread this runs on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Context context = HouseInterstitialAdapter.this.context;

                if (context instanceof Activity) {
                    // `isDestroyed` exists only from API 17, so older devices skip this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                }

                c_2.b(context)
                   .a(url)
                   .a(new com.bumptech.glide.e.a.f() {
                       @Override
                       public void a(@NonNull Object resource) {
                           // The loaded resource is not kept; success only records the ad and
                           // marks the adapter ready.
                           currentAd = ad;
                           adReady = true;
                           adLoading = false;
                           HouseInterstitialAdapter.this.notifyAdLoaded();
                       }
                       @Override
                       public void c(@Nullable Drawable errorDrawable) {
                           super.c(errorDrawable);
                           notifyAdFailed(3);
                           adLoading = false;
                       }
                   });
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return adReady;
    }

    @Override
    public void show() {
        // Without a loaded ad, `show` does nothing.
        if (currentAd != null) {
            int orientation = currentAd.orientation;
            if (context instanceof Activity) {
                int current = ((Activity) context).getRequestedOrientation();
                // If the ad asks for landscape and the Activity already requests reverse
                // landscape, the reverse value is kept so the screen does not flip 180°. Portrait
                // is treated the same way.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (current == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        orientation = current;
                    }
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (current == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                        orientation = current;
                    }
                }
            }

            Intent intent = new Intent(this.context, FullscreenAdActivity.class);
            intent.putExtra("orientation", orientation);
            intent.putExtra("ads", currentAd);
            // The adapter is set before the activity starts, so the activity can reach it from its
            // first callback.
            FullscreenAdActivity.setAdapter(this);
            this.context.startActivity(intent);
        }
    }

    /**
     * Synchronized on the class, so only one inventory request runs at a time across all
     * interstitial instances.
     */
    private static synchronized void fetchInventory(final Context context) {
        if (fetchInProgress) {
            return;
        }

        fetchInProgress = true;
        AdNetworkClient.getInstance(context)
                       .fetchAds(10, 4, new p.b() {
                           @Override
                           public void a(Object result) {
                               AdInventoryResponse response = (AdInventoryResponse) result;
                               // Cleared before the result is checked, so later loads may start a
                               // new request.
                               fetchInProgress = false;
                               // On a non-zero status or a null list, the old inventory and time
                               // stay, and listeners are still told.
                               if (response.status == 0 && response.ads != null) {
                                   final List<Ad> filtered =
                                           new ArrayList<>();
                                   for (Ad ad : response.ads) {
                                       String packageName = ad.packageName;
                                       // Ads with an empty package name are dropped, as are ads
                                       // whose app is already installed.
                                       if (!TextUtils.isEmpty(packageName)) {
                                           if (!AppInstallChecker.isAppInstalled(context, packageName)) {
                                               filtered.add(ad);
                                           }
                                       }
                                   }

                                   inventory = new Ad[filtered.size()];
                                   inventory = filtered.toArray(inventory);
                                   inventoryLoaded = true;
                                   lastFetchTime = System.currentTimeMillis();
                               }

                               // Every registered instance is told, whether or not the fetch
                               // produced ads.
                               for (Iterator<HouseInventoryListener> iter = listeners.iterator();
                                    iter.hasNext(); ) {
                                   iter.next().onInventoryLoaded();
                               }
                           }
                       }, new p.a_2() {
                           @Override
                           public void a() {
                               fetchInProgress = false;
                               // Told on a failed fetch as well, so waiting interstitials use the
                               // inventory they have or report a failure.
                               for (Iterator<HouseInventoryListener> iter = listeners.iterator();
                                    iter.hasNext(); ) {
                                   iter.next().onInventoryLoaded();
                               }
                           }
                       });
    }

    @Override
    public void onInventoryLoaded() {
        // An instance that is already ready keeps its ad rather than picking a new one.
        if (!adReady) {
            loadNextAd();
        }
    }

    /**
     * Impressions are reported here when the ad is displayed, not when its image loads; both
     * tracking callbacks do nothing.
     */
    public void callOnDisplayed() {
        if (currentAd != null) {
            AdNetworkClient.getInstance(context)
                           .trackImpression(currentAd.id, new p.b() {
                               @Override
                               public void a(Object response) {
                                   /* empty */
                               }
                           }, new p.a_2() {
                               @Override
                               public void a() {
                                   /* empty */
                               }
                           });
        }
    }

    /**
     * Opens the current ad's click URL and reports the click; the click report's result is
     * ignored.
     */
    public void callOnClick() {
        if (currentAd != null) {
            String clickUrl = currentAd.clickUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            this.context.startActivity(intent);

            AdNetworkClient.getInstance(context)
                           .trackClick(currentAd.id, new p.b() {
                               @Override
                               public void a(Object response) {
                                   /* empty */
                               }
                           }, new p.a_2() {
                               @Override
                               public void a() {
                                   /* empty */
                               }
                           });
        }
    }

    public void callOnClosed() {
        notifyAdClosed();
    }

    @Override
    protected final void internalDestroy() {
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }
}
