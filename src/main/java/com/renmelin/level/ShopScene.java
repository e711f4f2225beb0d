/*
 * Builds an in-game shop screen and handles its touches. The constructor lays out a horizontally
 * draggable row of offer cards from parallel per-item arrays, and gives each card a buy button
 * whose handler spends coins on an unlock, opens an offer list, shows an invite dialog, plays a
 * rewarded video, or starts an in-app billing purchase. The scene-level touch handler moves the
 * row between minScroll and maxScroll, and refreshCoins rereads the stored "coinsCollectedGP"
 * balance into the coin label. closeScene clears the shop flags on GameManager, copies the coin
 * count into the running level and fires the one-shot close listener.
 */
package com.renmelin.level;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.andengine.c.f.b_2;

import smash.world.bros.GameActivity;
import smash.world.bros.R;

import util.IabHelper;
import util.IabResult;
import util.PreferencesHelper;

import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.model.RemoteConfig;
import com.renmelin.manager.GameManager;

public final class ShopScene extends org.andengine.c.c.e {
    GameManager game;
    private org.andengine.b.a.a_2 camera;
    private org.andengine.opengl.d.e vertexBufferManager;
    private org.andengine.c.c.e previousScene;
    private boolean rewardsOnly;
    private int scrollPreset;
    private int[] itemOrder;
    private org.andengine.b.a_2 gameResources;
    private org.andengine.a.b.a_2 backgroundMusic;
    Activity activity = GameManager.getInstance().activity;
    private int coinCount;
    private org.andengine.c.a_2 scroller;
    private b_2 coinText;
    private float minScroll;
    private float maxScroll;
    /**
     * A press sets this true and registers a callback, built with 0.3f, that sets it false; a
     * later release only acts while it is still true.
     */
    private boolean clickable = true;
    /**
     * Has no initializer, so the constructor always builds it; two of its entries embed the reward
     * amounts taken from remote config.
     */
    private String[] itemNames;
    /**
     * itemNames, itemLabels, productIds, itemAmounts, itemCosts and unlockKeys are parallel arrays
     * over item indices 0 to 8, and the layout loop and buy handler index every one of them with
     * the same itemIdx, so each must keep nine entries.
     */
    private String[] itemLabels = new String[] {this.activity.getString(R.string.shop_watch_video), this.activity.getString(R.string.shop_offerwall), this.activity.getString(R.string.shop_coins_200), this.activity.getString(R.string.shop_coins_300), this.activity.getString(R.string.shop_coins_300), "$1", "$3", "$9", "$13"};
    /**
     * A non-null id routes a tap to the offer list, invite, video or billing path; a null id makes
     * the item a coin purchase that uses itemCosts and unlockKeys.
     */
    private String[] productIds = new String[] {"WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null, "buy_200_coins", "mushroom", "flower", "star"};
    private int[] itemAmounts = new int[] {8, 8, 1, 2, 4, 8, 8, 8, 8};
    private int[] itemCosts = new int[] {0, 0, 200, 300, 300, 0, 0, 0, 0};
    /**
     * After a coin purchase, the key at the item's index is set to true in the
     * "in_app_billing_prefs" preferences.
     */
    private String[] unlockKeys = new String[] {null, null, "mushroom", "flower", "hidden_block", null, null, null, null};
    /**
     * Maps display slot to item index: the rotated order puts items 5 to 8 first, so slot 0 shows
     * item 5 ("buy_200_coins"), and slot 4 shows item 0.
     */
    private static final int[] rotatedIndices = {5, 6, 7, 8, 0, 1, 2, 3, 4};
    private static final int[] identityIndices = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Source of truth for the coin balance, stored under "coinsCollectedGP"; coinCount is only an
     * in-memory copy of it.
     */
    private final PreferencesHelper coinPrefs;
    private float scrollStart;
    private float dragTarget;
    /**
     * A value of 0 means no drag is in progress; the move branch of the scene touch handler only
     * scrolls while this is above 0.
     */
    private float touchStartX = 0.0F;
    /**
     * Called at most once per close, because closeScene clears it after the call.
     */
    public OnCloseListener closeListener;
    boolean restoreOnExit;

    public ShopScene(org.andengine.b.a.a_2 cam, final GameManager currentGame, org.andengine.opengl.d.e vbo, org.andengine.c.c.e prevScene, org.andengine.b.a_2 res, boolean zoomReset, int colorIdx, org.andengine.a.b.a_2 music, boolean rewardsOnly, boolean skipInitialOrder) {
        this.restoreOnExit = zoomReset;
        this.camera = cam;
        this.game = currentGame;
        this.vertexBufferManager = vbo;
        this.previousScene = prevScene;
        this.gameResources = res;
        this.scrollPreset = colorIdx;
        this.backgroundMusic = music;
        // Reset to false in closeScene.
        currentGame.shopOpen = true;
        this.itemOrder = skipInitialOrder?identityIndices:rotatedIndices;
        this.coinPrefs = PreferencesHelper.getInstance(GameManager.getInstance().activity);
        // Read once here; coin purchases change the in-memory value and write it back, while
        // reward grants are picked up through refreshCoins.
        this.coinCount = this.coinPrefs.getInt("coinsCollectedGP");
        this.rewardsOnly = rewardsOnly;
        if(this.itemNames == null) {
            int videoReward = 50;
            int offerReward = 50;
            RemoteConfig remoteConfig = ImoTrackingSdk.getConfig();
            if(remoteConfig != null) {
                // Remote values only replace the defaults of 50 when a config has been
                // fetched. They only change the displayed text, not any coin grant made here.
                videoReward = remoteConfig.getExtraInt("rewardedVideoCoins", 50);
            }

            if(remoteConfig != null) {
                offerReward = remoteConfig.getExtraInt("offerCoins", 50);
            }

            // With a fetched "rewardedVideoCoins" of 75, entry 0 is R.string.rewarded_video
            // formatted with 75; without a config both counts stay 50.
            this.itemNames = new String[] {this.activity.getString(R.string.rewarded_video, new Object[]{Integer.valueOf(videoReward)}), this.activity.getString(R.string.offerwall, new Object[]{Integer.valueOf(offerReward)}), this.activity.getString(R.string.invite_friends), this.activity.getString(R.string.shop_net_ads), this.activity.getString(R.string.score2), this.activity.getString(R.string.shop_coins_200), this.activity.getString(R.string.shop_ten_shroom), this.activity.getString(R.string.shop_thirty_flower), this.activity.getString(R.string.shop_one_small_star)};
        }

        // Holds the unlock flags that coin purchases set through unlockKeys.
        final SharedPreferences purchaseFlags = this.game.activity.getSharedPreferences("in_app_billing_prefs", 0);
        this.scroller = new org.andengine.c.a_2(this.z(), this.A());
        // Read from the scroller's z() right after creation; the drag handler never passes a value
        // above it to scroller.b.
        this.maxScroll = this.scroller.z();
        this.b(cam.m() - 600.0F, cam.n() - 352.0F);
        this.B = false;
        org.andengine.c.e.e background = new org.andengine.c.e.e(4800.0F, 352.0F, 9600.0F, 704.0F, currentGame.backgroundRegion, vbo) {
            @Override
            protected final void b(org.andengine.opengl.util.c pGL, org.andengine.b.a.b pCamera) {
                super.b(pGL, pCamera);
                pGL.c();
            }
        };
        this.c(background);
        this.c(this.scroller);
        // The long placeholder probably sizes the text entity for longer coin strings. The line below
        // then sets the real text.
        this.coinText = new b_2(600.0F, 650.0F, currentGame.defaultFont, currentGame.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + String.valueOf(this.coinCount), currentGame.vertexBufferObjectManager);
        this.coinText.a(currentGame.activity.getString(R.string.coins) + " " + String.valueOf(this.coinCount));
        this.c(this.coinText);
        // The preset picks the background offset in steps of 1200: 0 gives 4800, 3 gives 1200, 5
        // gives -1200, and any other value, including negatives, gives -2400.
        if(this.scrollPreset == 0) {
            background.b(4800.0F);
        } else if(this.scrollPreset == 1) {
            background.b(3600.0F);
        } else if(this.scrollPreset == 2) {
            background.b(2400.0F);
        } else if(this.scrollPreset == 3) {
            background.b(1200.0F);
        } else if(this.scrollPreset == 4) {
            background.b(0.0F);
        } else if(this.scrollPreset == 5) {
            background.b(-1200.0F);
        } else {
            background.b(-2400.0F);
        }

        int itemLeft = 150;
        if(currentGame.wideLayout) {
            itemLeft = 210;
        }
        int column = 0;

        // Runs once per slot, but column only advances for cards that pass the filter, so the
        // shown cards stay evenly spaced with no gaps.
        for(int slot = 0; slot < this.productIds.length; ++slot) {
            final int itemIdx = this.itemOrder[slot];
            // In rewards-only mode just the rewarded offers and the listed products are shown
            if((!this.rewardsOnly || this.rewardsOnly && this.productIds[itemIdx] != null && (this.productIds[itemIdx].equals("INVITE_FRIENDS") || this.productIds[itemIdx].equals("TAPJOY_OFFERWALL") || this.productIds[itemIdx].equals("WATCH_VIDEO_REWARDED") || this.productIds[itemIdx].equals("buy_200_coins") || this.productIds[itemIdx].equals("mushroom") || this.productIds[itemIdx].equals("flower"))) && (this.game.wideLayout && this.productIds[itemIdx] == null || !this.game.wideLayout)) {
                // Both filters must pass; when wideLayout is set, the second one lets through only
                // coin-priced items, those with a null product id. Cards are 260 apart, so the
                // third shown card sits at 2*260+150 = 670, or at 730 in wide layout.
                int itemX = (column++) * 260 + itemLeft;
                org.andengine.c.b.b icon = new org.andengine.c.b.b(itemX, 400.0F, 220.0F, 400.0F, vbo);
                icon.a(org.andengine.g.a.c.a_2.b_3);
                icon.j(0.5F);
                this.scroller.c(icon);
                // Children are placed at fractions of the card's B() and D(): the icon at 4/6, the
                // name at 7/8, the label at 3/8 and the buy button at 1/8.
                org.andengine.c.e.f iconSprite = new org.andengine.c.e.f(icon.B() / 2.0F, icon.D() / 6.0F * 4.0F, currentGame.storeIconsRegion, vbo);
                iconSprite.aM = this.itemAmounts[this.itemOrder[slot]];
                iconSprite.i(1.4F);
                icon.c(iconSprite);
                b_2 stackEntity = new b_2(icon.B() / 2.0F, icon.D() / 8.0F * 7.0F, currentGame.defaultFont, this.itemNames[this.itemOrder[slot]],

                        new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vbo);

                stackEntity.i(0.7F);
                icon.c(stackEntity);
                b_2 bannerText = new b_2(icon.B() / 2.0F, icon.D() / 8.0F * 3.0F, currentGame.defaultFont, this.itemLabels[this.itemOrder[slot]],

                        new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vbo);

                bannerText.i(0.7F);
                icon.c(bannerText);

                org.andengine.c.e.c buyButton = new org.andengine.c.e.c(icon.B() / 2.0F, icon.D() / 8.0F * 1.0F, currentGame.buyButtonRegion, vbo) {
                    // Set on press and cleared by the other two event types, so a release with no
                    // press on this button does nothing.
                    boolean pressed = false;


                    @Override
					public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if (pSceneTouchEvent.e()) {
							this.pressed = true;
							ShopScene.this.clickable = true;
							this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
								@Override
								public final void a(final org.andengine.b.b.b.b pEntity) {
									ShopScene.this.clickable = false;
								}
							}));
						}
						else if (pSceneTouchEvent.f() && this.pressed && ShopScene.this.clickable) {

							// Refreshes the reward counter and the coin label before any action,
							// so a balance granted elsewhere is shown before the tap is handled.
							if(ShopScene.this.game.rewardCounter!=null){
							ShopScene.this.game.rewardCounter.refresh();}
							ShopScene.this.refreshCoins();

							if (ShopScene.this.productIds[itemIdx] != null) {
								// Used as the daily video cap when remote config has no
								// "rewardedDailyLimit".
								int rewardedDailyLimit = 20;
								if (ShopScene.this.productIds[itemIdx].equals("TAPJOY_OFFERWALL")) {
									ImoTrackingSdk.openOfferList(ShopScene.this.game.activity);
								} else {
									if(ShopScene.this.productIds[itemIdx].equals("INVITE_FRIENDS"))
									{
										// The invite dialog is only built when the static d()
										// check passes; otherwise the tap does nothing.
										if(com.facebook.share.widget.a_2.d()){
											AppInviteContent.a_2 builder = new AppInviteContent.a_2();
											builder.a = "https://fb.me/APP_LINK_ID";
											AppInviteContent content = new AppInviteContent(builder,(byte)0);
											com.facebook.share.widget.a_2 dialog = new com.facebook.share.widget.a_2(ShopScene.this.game.activity);
											dialog.a(ShopScene.this.game.activity.callbackManager,new com.facebook.i(){

												@Override
												public void a(Object o) {

													// The success callback adds 100 to the stored
													// balance rather than to coinCount, then
													// refreshCoins brings the in-memory count and the
													// label up to date.
													ShopScene.this.coinPrefs.edit().putInt("coinsCollectedGP",ShopScene.this.coinPrefs.getInt("coinsCollectedGP")+100).apply();
													ShopScene.this.refreshCoins();
												}

												@Override
												public void a() {

													// Both failure callbacks post the same toast to the
													// UI thread.
													ShopScene.this.game.activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															Toast.makeText(ShopScene.this.game.activity,"Error while inviting friend",Toast.LENGTH_SHORT).show();
														}
													});
												}

												@Override
												public void b() {
													ShopScene.this.game.activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															Toast.makeText(ShopScene.this.game.activity,"Error while inviting friend",Toast.LENGTH_SHORT).show();
														}
													});
												}
											});
											dialog.a(content);
										}

									}
									else if (ShopScene.this.productIds[itemIdx].equals("WATCH_VIDEO_REWARDED")) {
										ImoTrackingSdk.logItemEvent("REWARDED_VIDEO_CLICK", "STORE");
										ShopScene.this.game.activity.logEventWithContent("REWARDED_VIDEO_CLICK", "STORE");
										// The daily watch counter is keyed by today's midnight timestamp
										Calendar today = new GregorianCalendar();
										// Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and
										// MILLISECOND, so every tap on the same local day builds
										// the same key.
										today.set(11, 0);
										today.set(12, 0);
										today.set(13, 0);
										today.set(14, 0);
										String countKey = String.format(Locale.US, "watchRewardedVideoCount-%d", new Object[]{Long.valueOf(today.getTimeInMillis())});
										// This handler only reads the counter; it never increments
										// it.
										int watchCount = ShopScene.this.coinPrefs.getInt(countKey);
										RemoteConfig remoteConfig = ImoTrackingSdk.getConfig();
										// With the default cap of 20, a stored count of 20 shows
										// the limit toast and 19 starts the video.
										if(watchCount >= (remoteConfig != null ? remoteConfig.getExtraInt("rewardedDailyLimit", rewardedDailyLimit) : rewardedDailyLimit)) {
											ShopScene.this.game.activity.runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(ShopScene.this.game.activity, R.string.limit_reached, Toast.LENGTH_SHORT).show();
												}
											});
										} else {

											ShopScene.this.game.activity.showRewardedVideo();


										}
									} else {


										// Every remaining non-null id is treated as a billing SKU.
										IabHelper mHelper = ShopScene.this.game.activity.billingHelper;

										if(mHelper !=null){
											// Clears any stuck async flag first, so the busy check
											// below can pass after an earlier flow ended
											// without resetting it.
											mHelper.flagEndAsync();
										}

										// The analytics events carry the display name from
										// itemNames, not the SKU.
										ShopScene.this.game.activity.logEventWithContent("BUY_CLICK",ShopScene.this.itemNames[itemIdx]);
										Bundle mBundle= new Bundle();
										mBundle.putString("item_id", ShopScene.this.itemNames[itemIdx]);
										ImoTrackingSdk.logEvent("BUY_CLICK",mBundle);

										// Only launches when billing setup has finished and no
										// async operation is flagged; otherwise a system-error
										// toast is shown.
										if(mHelper!=null && mHelper.setupDone && !mHelper.asyncInProgress)
										{
											IabHelper helper = ShopScene.this.game.activity.billingHelper;
											Activity activity = ShopScene.this.game.activity;
											String sku = ShopScene.this.productIds[itemIdx];
											// Stored on the helper together with the listener and
											// item type before the intent starts.
											int requestCode=10001;
											GameActivity context2 = ShopScene.this.game.activity;
											IabHelper.OnIabPurchaseFinishedListener listener = ShopScene.this.game.activity.purchaseListener;
											helper.checkSetupDone("launchPurchaseFlow");
											helper.flagStartAsync("launchPurchaseFlow");
											helper.flagEndAsync();
											String extraData="";
											String itemType="inapp";
											if (itemType.equals("subs") && !helper.subscriptionsSupported) {
												IabResult r = new IabResult(-1009,
														"Subscriptions are not available.");
												helper.flagEndAsync();
												if (listener != null) listener.onIabPurchaseFinished(r, null);
											}
											else if(helper.service != null) {

												try {
													// Log messages are built but never written
													(new StringBuilder()).append("Constructing buy intent for ").append(sku).append(", item type: ").append(itemType);
													// Asks the billing service for a buy intent (API
													// version 3) for this package and SKU, with empty
													// extra data.
													Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, itemType, extraData);
													int response =IabHelper.getResponseCodeFromBundle(buyIntentBundle);
													// A non-zero response code reaches the listener as a
													// failed result with a null purchase, and nothing is
													// launched.
													if (response != 0) {
														(new StringBuilder()).append("Unable to buy item, Error response: ").append(IabHelper.getResponseDesc(response));
														helper.flagEndAsync();
														IabResult result = new IabResult(response, "Unable to buy item");
														if (listener != null) listener.onIabPurchaseFinished(result, null);
													} else {
														PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
														(new StringBuilder()).append("Launching buy intent for ").append(sku).append(". Request code: ").append(requestCode);
														helper.requestCode=requestCode;
														helper.purchaseListener = listener;
														helper.purchaseItemType=itemType;
														// Starts the buy intent for a result with an empty
														// fill-in Intent and all flag and extra-flag
														// arguments set to 0.
														activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
													}

												} catch (IntentSender.SendIntentException e) {
													// A failed send reaches the listener as result
													// -1004.
													e.printStackTrace();
													helper.flagEndAsync();
													IabResult result = new IabResult(
															-1004, "Failed to send intent.");
													if (listener != null)
														listener.onIabPurchaseFinished(result, null);
												} catch (RemoteException e) {
													// A remote failure reaches the listener as result
													// -1001.
													e.printStackTrace();
													helper.flagEndAsync();
													IabResult result = new IabResult(
															-1001,
															"Remote exception while starting purchase flow");
													if (listener != null)
														listener.onIabPurchaseFinished(result, null);
												}

											}
										} else {
											// Reached when the helper is null, setup has not
											// finished or an async operation is still flagged.
											ShopScene.this.game.activity.runOnUiThread(new ToastRunnable(ShopScene.this, ShopScene.this.game.activity.getString(R.string.system_error)));
										}
									}
								}
							} else if (ShopScene.this.coinCount >= ShopScene.this.itemCosts[itemIdx]) {
								// An exact balance is enough: with 200 coins, item 2 (cost 200)
								// leaves 0, which is stored and shown on the label.
								ShopScene.this.coinCount -= ShopScene.this.itemCosts[itemIdx];
								ShopScene.this.coinPrefs.edit().putInt("coinsCollectedGP", ShopScene.this.coinCount).apply();
								ShopScene.this.coinText.a(ShopScene.this.game.activity.getString(R.string.coins) + " " + String.valueOf(ShopScene.this.coinCount));
								// Uses commit, which writes synchronously, so the unlock flag is
								// on disk before the confirmation toast is posted.
								purchaseFlags.edit().putBoolean(ShopScene.this.unlockKeys[itemIdx], true).commit();


								ShopScene.this.game.activity.runOnUiThread(new ToastRunnable(ShopScene.this, ShopScene.this.game.activity.getString(R.string.purchase_completed)));
								Bundle bundle = new Bundle();
								bundle.putString("item_id", ShopScene.this.itemNames[itemIdx]);
								ImoTrackingSdk.logEvent("BUY_CLICK", bundle);
								ShopScene.this.game.activity.logEventWithContent("BUY_CLICK",ShopScene.this.itemNames[itemIdx]);
							} else {
								// The balance is too low; nothing is deducted or unlocked.
								ShopScene.this.game.activity.runOnUiThread(new ToastRunnable(ShopScene.this, ShopScene.this.game.activity.getString(R.string.purchase_fail)));
							}
						} else if (pSceneTouchEvent.i()) {
							this.pressed = false;
						} else if (pSceneTouchEvent.h()) {
							this.pressed = false;
						}

						// The base handler still receives every event, whichever branch ran.
						return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};
                this.a(buyButton);
                icon.c(buyButton);
                // Recomputed for each shown card, so the last card's z() decides how far left the
                // row can be dragged: -(z - 1200 + 150).
                this.minScroll=-(icon.z() -1200.0F + 150.0F);
            }
        }

        org.andengine.c.e.c closeButton = new org.andengine.c.e.c(600.0F, 140.0F, currentGame.buttonCancelRegion, vbo) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // Closes on the same f() event type that the buy buttons act on, and always
                // reports the touch as handled.
                if(pSceneTouchEvent.f()) {
                    ShopScene.this.closeScene();
                }

                return true;
            }
        };
        closeButton.i(0.7F);
        this.a(closeButton);
        this.c(closeButton);
        // The back-reference is cleared in closeScene.
        currentGame.shopScene = this;
        // C binds a touch to the area it went down on; the rewarded video is loaded for the video offer.
        C = true;
        GameManager.getInstance().activity.adManager.loadVideo();
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {

        // On e() events the drag anchor is recorded: the finger's x and the scroller's current z()
        // position.
        if(pSceneTouchEvent.e()) {
            this.touchStartX = pSceneTouchEvent.a();
            this.scrollStart = this.scroller.z();
        } else if(pSceneTouchEvent.f()) {
            this.touchStartX = 0.0F;
        } else if(pSceneTouchEvent.g() && this.touchStartX > 0.0F) {
            this.dragTarget = this.scrollStart - (this.touchStartX - pSceneTouchEvent.a());
            // Compares the target with the start position, so each direction has its own clamp:
            // targets at or above the start are capped at maxScroll, and targets below it are
            // floored at minScroll.
            if(this.dragTarget >= this.scrollStart) {
                if(this.dragTarget <= this.maxScroll) {
                    this.scroller.b(this.dragTarget);
                } else {
                    this.scroller.b(this.maxScroll);
                }
            } else if(this.dragTarget >= this.minScroll) {
                this.scroller.b(this.dragTarget);
            } else {
                this.scroller.b(this.minScroll);
            }
        }

        return super.a(pSceneTouchEvent);
    }

    /**
     * Rereads the stored balance, so grants written straight to preferences, such as the invite
     * reward, appear without changing coinCount directly.
     */
    public final void refreshCoins() {
        this.coinCount = this.coinPrefs.getInt("coinsCollectedGP");
        this.coinText.a(this.game.activity.getString(R.string.coins) + " " + String.valueOf(this.coinCount));
    }

    public final void closeScene() {
        this.previousScene.W();
        this.game.shopOpen = false;
        if(this.game.rewardCounter!=null){
            this.game.rewardCounter.refresh();
        }
        this.game.shopScene = null;
        if(this.backgroundMusic != null) {
            this.backgroundMusic.g();
        }

        // The coin count is copied into the level and its HUD only when a level exists and the
        // game is not paused.
        if(GameManager.getInstance().level !=null && !GameManager.getInstance().paused){
            GameManager.getInstance().level.coins=this.coinCount;
            GameManager.getInstance().level.updateHud();
        }


        // Depends on the zoomReset flag passed to the constructor.
        if(this.restoreOnExit) {
            this.camera.o.c(0.0F);
        }

        if(this.game.musicPlaying) {

                // Any exception from the music call is swallowed, so the close listener below
                // still runs.
                try {

                    this.game.music.g();
                } catch (Exception ignored) {
                }


        }

        // Cleared after the call, so a second closeScene does not notify again.
        if(closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }

    }

    public interface OnCloseListener {
        void onClose();
    }
}
