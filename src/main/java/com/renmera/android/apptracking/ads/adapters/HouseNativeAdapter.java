/*
 * Shows native ads picked from an ad inventory fetched through AdNetworkClient. The inventory, its
 * fetch time and the in-flight flag are static, so all adapters share one cache and the flag keeps
 * a second fetch from starting while one runs. Each adapter that calls internalLoadAd joins a
 * static listener list and gets onInventoryLoaded when a fetch ends, with or without ads. It then
 * picks a random cached ad, posts work for that ad's icon URL to the main thread, and on success
 * stores the ad as currentAd and reports it loaded. render fills the caller's layout from
 * currentAd and reports an impression, and taps open the ad's click URL and report a click.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.a.p;
import com.bumptech.glide.c_2;
import com.renmera.android.apptracking.util.AppInstallChecker;
import com.renmera.android.apptracking.ads.base.adapters.BaseNativeAdapter;
import com.renmera.android.apptracking.ads.base.layout.NativeAdLayout;
import com.renmera.android.apptracking.models.Ad;
import com.renmera.android.apptracking.models.AdRequest2;
import com.renmera.android.apptracking.network.AdNetworkClient;
import com.renmera.android.apptracking.network.models.AdInventoryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * House Native Ads Adapter
 *
 * Displays ads from our ad inventory in native ad placements
 */
public class HouseNativeAdapter extends BaseNativeAdapter
        implements View.OnClickListener, HouseInventoryListener {

    /**
     * Adapters waiting for inventory. Each is added on its first load and removed in
     * internalDestroy.
     */
    private static List<HouseInventoryListener> inventoryListeners = new ArrayList<>();
    private static boolean inventoryCached;
    /**
     * Ads kept by the last successful fetch. Ads with an empty package name or an installed app
     * are left out, so the array can be empty.
     */
    private static Ad[] inventory;
    /**
     * Set while a fetch runs so that loads from other adapters wait on the same request. Both
     * callbacks clear it.
     */
    private static boolean requestInFlight;
    /**
     * Wall-clock time of the last successful fetch, used for the one-hour cache check.
     */
    private static long inventoryTimestamp;
    private boolean adLoaded;

    private Ad currentAd;

    /**
     * Allows one pick per adapter at a time. Success, failure and an empty inventory each clear
     * it.
     */
    private boolean renderPending;

    private final Random random = new Random();

    public HouseNativeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void internalLoadAd(AdRequest2 adRequest) {
        // Load Inventory - from cache?
        if(inventoryCached && System.currentTimeMillis() - inventoryTimestamp <= 60 * 60 * 1000 ) {
            // The cache is used while it is at most 60 * 60 * 1000 = 3,600,000 ms old. At
            // 3,600,001 ms a new fetch is started instead.
            showRandomAd();
        } else {
            // When the fetch ends, its callbacks call onInventoryLoaded on every registered
            // adapter, and that call makes the pick.
            loadInventory(context);
        }
        // The contains check stops repeated loads from adding this adapter twice, so one fetch
        // notifies it once.
        if(!inventoryListeners.contains(this))
            inventoryListeners.add(this);
    }

    /**
     * Static and synchronized on the class, so the check and set of requestInFlight cannot
     * interleave between callers.
     */
    private synchronized static void loadInventory(final Context context){
        if(requestInFlight)
            return;
        requestInFlight = true;
        AdNetworkClient.getInstance(context).requestInventory(10, 64, new p.b() {
                    @Override
                    public void a(Object result) {
                        AdInventoryResponse response = (AdInventoryResponse) result;
                        requestInFlight = false;
                        // A status other than 0, or a null ads list, keeps the previous cache and
                        // timestamp. The listeners below are still notified.
                        if (response.status == 0) {
                            if(response.ads != null) {

                                // keeps only ads for apps that are not installed yet
                                List<Ad> ads = new ArrayList<>();
                                for(Ad ad : response.ads) {
                                    String packageName = ad.packageName;
                                    // Example: ads for packages A, B and C, where B is installed
                                    // and C has an empty name, leave an inventory of one ad.
                                    if( !TextUtils.isEmpty(packageName)
                                            && !AppInstallChecker.isAppInstalled(context, packageName) ) {
                                        ads.add(ad);
                                    }
                                }

                                // A successful fetch that keeps no ads still marks the cache
                                // valid, so loads in the next hour fail at once without fetching.
                                inventory = new Ad[ads.size()];
                                inventory = ads.toArray(inventory);
                                inventoryCached = true;
                                inventoryTimestamp = System.currentTimeMillis();
                            }
                        }
                        // Every registered adapter is notified, including the one that started the
                        // request. The error path notifies them too, so waiting adapters get a
                        // load or a failure.
                        for(HouseInventoryListener l : inventoryListeners) {
                            l.onInventoryLoaded();
                        }
                    }
                }, new p.a_2() {
                    @Override
                    public void a() {
                        // Clearing the flag lets the next load start a new fetch. The cache is
                        // left as it was.
                        requestInFlight = false;
                        for(HouseInventoryListener l : inventoryListeners) {
                            l.onInventoryLoaded();
                        }
                    }
                });
    }

    /**
     * Synchronized per adapter. renderPending is set before the main-thread post, so a second call
     * made during that time returns at once.
     */
    private synchronized void showRandomAd() {
        if(renderPending)
            return;
        renderPending = true;
        if (inventory != null && inventory.length > 0){

            // choose random ad
            // Picks uniformly among the cached ads. Two adapters may show the same ad, because
            // each instance has its own Random and no pick is excluded.
            final Ad ad = inventory[random.nextInt(inventory.length)];
            // Only the icon URL is used for the pick. The cover URL is used later, in render.
            final String imageUrl = ad.iconUrl;

            // start downloading image from Main-Thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final Context context = HouseNativeAdapter.this.context;
                    // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip
                    // this check.
                    if(context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        if(((Activity) context).isDestroyed())
                            return;

                    c_2.b(context)
                            .a(imageUrl)
                            .a(new com.bumptech.glide.e.a.f(320, 50) {
                                @Override
                                public void a(@NonNull Object resource) {
                                    if ( resource instanceof Animatable ) {
                                        ((Animatable) resource).start();
                                    }
                                    // currentAd changes only here, on success. render and onClick
                                    // keep using the previous ad until a new pick succeeds.
                                    currentAd = ad;
                                    adLoaded = true;
                                    renderPending = false;
                                    HouseNativeAdapter.this.notifyAdLoaded();
                                }

                                @Override
                                public void c(@Nullable Drawable errorDrawable) {
                                    super.c(errorDrawable);
                                    // Failure leaves adLoaded as it was, so the next
                                    // onInventoryLoaded tries another pick if no ad has loaded
                                    // yet.
                                    renderPending = false;
                                    HouseNativeAdapter.this.notifyAdFailed();
                                }
                            });
                }
            });
        } else {
            // Reached when no fetch has succeeded yet or the filter kept no ads.
            renderPending = false;
            notifyAdFailed();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public View render(@NonNull NativeAdLayout nativeAdLayout) {

        View adView = null;
        // Until a pick succeeds, this returns null and reports no impression.
        if (currentAd != null) {
            // Inflated with a null parent, so the caller attaches the view. A layout may lack any
            // of the four ids, and each missing view is skipped.
            adView = LayoutInflater.from(context).inflate(nativeAdLayout.layoutId, null);
            ImageView iconImg = (ImageView) adView.findViewById(nativeAdLayout.iconImageViewId);
            ImageView coverImg = (ImageView) adView.findViewById(nativeAdLayout.coverImageViewId);
            TextView titleText = (TextView) adView.findViewById(nativeAdLayout.titleViewId);
            TextView bodyText = (TextView) adView.findViewById(nativeAdLayout.bodyViewId);

            // setup texts
            if (titleText != null) {
                titleText.setText(currentAd.title);
            }

            // setup images
            if (iconImg != null) {
                c_2.b(context)
                        .a(currentAd.iconUrl)
                        .a(iconImg);
                // The icon, cover and body open the click URL. The title gets no listener.
                iconImg.setOnClickListener(this);
            }
            if (coverImg != null) {
                c_2.b(context)
                        .a(currentAd.coverUrl)
                        .a(coverImg);
                coverImg.setOnClickListener(this);
            }
            if (bodyText != null) {
                bodyText.setText(currentAd.description);
                bodyText.setOnClickListener(this);
            }

            //Notify the server about showing this ad
            AdNetworkClient.getInstance(context).reportImpression(currentAd.id,
                    new p.b() {
                        // The result is ignored. Each render call with a current ad reports one
                        // impression, so rendering the same ad twice counts twice.
                        @Override
                        public void a(Object response) {

                        }
                    },
                    new p.a_2() {
                        @Override
                        public void a() {

                        }
                    });
        }
        return adView;
    }

    @Override
    public void onInventoryLoaded() {
        // An adapter that already has an ad ignores later fetches, so another adapter's fetch does
        // not replace the ad it shows.
        if(!adLoaded)
            showRandomAd();
    }

    protected void internalDestroy() {
        // Once removed, later fetches no longer call back into this destroyed adapter.
        if(inventoryListeners.contains(this))
            inventoryListeners.remove(this);
    }

    @Override
    public void onClick(View view) {
        if ( currentAd != null ) {
            // open link
            String url = currentAd.clickUrl;
            Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(openIntent);

            //Notify the server about the click
            AdNetworkClient.getInstance(context).reportClick(currentAd.id,
                    new p.b() {
                        // The result is ignored. Each tap reports one click.
                        @Override
                        public void a(Object response) {

                        }
                    },
                    new p.a_2() {
                        @Override
                        public void a() {

                        }
                    });

        }
    }
}
