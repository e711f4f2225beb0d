/*
 * Shows a rotating image banner drawn from one inventory of ads that all banner instances share.
 * `loadBanner` builds the `ImageView` once, then either shows a random cached ad or starts a
 * fetch, and registers the instance in a static listener list. Each fetch result, good or bad, is
 * sent to every registered instance through `onInventoryLoaded`, which shows an ad if the view is
 * attached. Each image that loads reports an impression and arms a one-minute timer for the next
 * pick. Clicks open the current ad's click URL and report the click, and `internalDestroy` stops
 * the timer and leaves the list.
 */
package com.renmera.android.apptracking.ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.a.p;
import com.bumptech.glide.c_2;
import com.renmera.android.apptracking.util.AppInstallChecker;
import com.renmera.android.apptracking.ads.base.adapters.BaseBannerAdapter;
import com.renmera.android.apptracking.models.Ad;
import com.renmera.android.apptracking.models.AdRequest2;
import com.renmera.android.apptracking.network.AdNetworkClient;
import com.renmera.android.apptracking.network.models.AdInventoryResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HouseBannerAdapter extends BaseBannerAdapter
        implements View.OnClickListener, HouseInventoryListener {

    /**
     * Static, so every banner instance sees the same ads; each successful fetch replaces the whole
     * array.
     */
    private static Ad[] inventory;
    private ImageView bannerView;
    private Timer rotationTimer;
    /**
     * Kept per instance and raised once per image shown; only the rotation timer resets it.
     */
    private int impressionCount;
    private Random random;
    /**
     * Set only by a fetch with status 0; together with `inventoryLoaded` it drives the one-hour
     * freshness check in `loadBanner`.
     */
    private static long lastFetchTime;
    private static boolean inventoryLoaded;
    /**
     * Guarded by the class lock in `fetchInventory`, so only one request runs at a time across all
     * banner instances.
     */
    private static boolean fetchInProgress;
    /**
     * Instances stay here from their first `loadBanner` until `internalDestroy`, and each fetch
     * result is sent to all of them.
     */
    private static List<HouseInventoryListener> listeners = new ArrayList<>();
    private Ad currentAd;
    /**
     * Blocks a second pick while an image is still loading; it is cleared on success, on image
     * error and on empty inventory.
     */
    private boolean adLoading;

    public HouseBannerAdapter(Context context) {
        super(context);
        random = new Random();
    }

    @Override
    public View loadBanner(AdRequest2 adRequest2, Map<String, Object> options) {
        // The view is built once and reused, so later rotations and clicks act on the same view
        // that `loadBanner` returned.
        if (bannerView == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            bannerView = new ImageView(context);
            bannerView.setLayoutParams(layoutParams);
            bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerView.setOnClickListener(this);
        }

        // 60 * 60 * 1000 is one hour. A fetch 30 minutes ago gives 1,800,000 ms ≤ 3,600,000, so an
        // ad shows at once; after 61 minutes a fetch starts and the banner waits for
        // `onInventoryLoaded`.
        if (inventoryLoaded && System.currentTimeMillis() - lastFetchTime <= 60 * 60 * 1000) {
            showNextAd();
        } else {
            fetchInventory(context);
        }

        // The check keeps repeated `loadBanner` calls from adding duplicates, so each fetch
        // notifies an instance once.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        return bannerView;
    }

    public void pause() {
        cancelRotation();
    }

    /**
     * Starts a fresh full one-minute wait; the time left before `pause` is not kept.
     */
    public void resume() {
        scheduleRotation();
    }

    /**
     * Synchronized on the instance so the timer thread and other callers cannot both pass the
     * `adLoading` check.
     */
    private synchronized void showNextAd() {
        if (adLoading) {
            return;
        }

        adLoading = true;
        // The inventory can be empty when every fetched ad lacked a package name or its app is
        // already installed.
        if (inventory == null || inventory.length <= 0) {
            adLoading = false;
            notifyAdFailed(2);
            return;
        }

        // Picks with replacement, so the same ad can show twice in a row.
        final Ad ad = inventory[random.nextInt(inventory.length)];
        final String url = ad.imageUrl;

        // The timer calls this on a background thread, so the view work is posted to the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Context context = HouseBannerAdapter.this.context;

                if (context instanceof Activity) {
                    // `isDestroyed` exists only from API 17, so on older devices the load goes
                    // ahead whatever the Activity's state.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                    }
                }

                c_2.b(context)
                   .a(url).a(new com.bumptech.glide.e.a.f(320, 50) {
                       @Override
                       public void a(@NonNull Object resource) {
                           Drawable drawable = (Drawable) resource;
                           if (drawable instanceof Animatable) {
                               ((Animatable) drawable).start();
                           }

                           // `currentAd` changes only once its image is on screen, so a click
                           // opens the ad the user sees.
                           currentAd = ad;
                           bannerView.setImageDrawable(drawable);
                           HouseBannerAdapter.this.notifyBannerLoaded();
                           adLoading = false;
                           impressionCount++;
                           // Both callbacks of the tracking call do nothing, so a failed report is
                           // dropped.
                           reportImpression(currentAd.id);
                           // Each shown image restarts the one-minute timer, so rotation continues
                           // only while images keep loading, and only while the banner is live
                           // (still in listeners, which internalDestroy leaves).
                           if (listeners.contains(HouseBannerAdapter.this)) scheduleRotation();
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

    private void reportImpression(int adId) {
        AdNetworkClient.getInstance(context).trackImpression(adId, new p.b() {
            @Override public void a(Object response) {
                /* empty */
            }
        }, new p.a_2() {
            @Override public void a() {
                /* empty */
            }
        });
    }

    /**
     * Cancelling first keeps at most one pending timer per instance.
     */
    private void scheduleRotation() {
        cancelRotation();

        rotationTimer = new Timer();
        // A `TimerTask` runs on the timer's own thread; `showNextAd` moves the view work back to
        // the main thread.
        rotationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After five impressions the rotation stops and reports a failure
                if (impressionCount >= 5) {
                    notifyAdFailed(3);
                    impressionCount = 0;
                } else {
                    showNextAd();
                }
            }
        }, 60 * 1000);
    }

    private void cancelRotation() {
        if (rotationTimer != null) {
            rotationTimer.cancel();
            // Nulling the field makes a second cancel a no-op.
            rotationTimer = null;
        }
    }

    @Override
    protected void internalDestroy() {
        cancelRotation();
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }
    @Override
    public void onClick(View view) {
        // Before any image has loaded, `currentAd` is null, so clicks do nothing.
        if (currentAd != null) {
            String clickUrl = currentAd.clickUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            this.context.startActivity(intent);

            AdNetworkClient.getInstance(context).trackClick(currentAd.id, new p.b() {
                @Override public void a(Object response) {
                    /* empty */
                }
            }, new p.a_2() {
                @Override public void a() {
                    /* empty */
                }
            });
        }
    }

    private static synchronized void fetchInventory(final Context context) {
        if (fetchInProgress) {
            return;
        }

        fetchInProgress = true;
        AdNetworkClient.getInstance(context)
                       .fetchAds(10, 2, new p.b() {
                           @Override
                           public void a(Object result) {
                               AdInventoryResponse response = (AdInventoryResponse) result;
                               // Cleared before the result is checked, so any later `loadBanner`
                               // may start a new request.
                               fetchInProgress = false;
                               // A non-zero status or a null list leaves the old inventory and
                               // fetch time in place, but listeners are still told below.
                               if (response.status == 0 && response.ads != null) {
                                   final List<Ad> filtered =
                                           new ArrayList<>();
                                   for (Ad ad : response.ads) {
                                       String packageName = ad.packageName;
                                       // Ads with an empty package name are dropped, as are ads
                                       // whose app is installed. From three ads, one with no
                                       // package and one installed, the inventory keeps one.
                                       if (!TextUtils.isEmpty(packageName)) {
                                           if (!AppInstallChecker
                                                   .isAppInstalled(context, packageName)) {
                                               filtered.add(ad);
                                           }
                                       }
                                   }
                                   inventory = new Ad[filtered.size()];
                                   // `toArray` fills the array just sized to match, and that array
                                   // becomes the inventory.
                                   inventory = filtered.toArray(inventory);
                                   inventoryLoaded = true;
                                   lastFetchTime = System.currentTimeMillis();
                               }

                               for (Iterator<HouseInventoryListener> iter = listeners.iterator();
                                       iter.hasNext(); ) {
                                   iter.next().onInventoryLoaded();
                               }
                           }
                       }, new p.a_2() {
                           @Override
                           public void a() {
                               fetchInProgress = false;
                               // Told on a failed fetch as well, so waiting banners use the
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
        // Only a banner whose view has a parent shows an ad; a detached one waits for its next
        // `loadBanner`.
        if (bannerView.getParent() != null) {
            showNextAd();
        }
    }
}
