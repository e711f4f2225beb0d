package com.renmelin.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.android.vending.billing.StandInBillingService;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowToast;

import smash.world.bros.GameTest;
import smash.world.bros.R;
import util.IabHelper;

/**
 * Each test starts the game at 500 coins and opens the shop from the menu.
 */
public class ShopSceneTest extends GameTest {
    @After
    public void forgetPurchases() {
        // Purchases queued or completed on StandInBillingService would otherwise carry into the
        // next test.
        StandInBillingService.resetForTest();
    }

    @Test
    public void storeShowsTheBalanceScrollsSellsForCoinsUntilTheyRunOutAndClosesWithTheBalance() {
        launch();
        // The store is opened only once ImoTrackingSdk has a config. The offer-wall test skips
        // this wait.
        await(() -> ImoTrackingSdk.getConfig() != null);
        tap(1030, 330);
        assertEquals("Coins: 500", balanceShown());
        // The video (fifth column) pays 40; the coin prices are then taken from the new balance.
        tap(1150, 250);
        assertEquals(540, coins());
        drag(1150, 50);
        // 200 coins for the mushroom (540 to 340), then 300 for the flower (340 to 40).
        tap(610, 250);
        assertEquals(340, coins());
        tap(870, 250);
        assertEquals(40, coins());
        // The hidden block costs more than the 40 left. It is refused with the purchase_fail toast
        // and the balance stays.
        tap(1130, 250);
        assertEquals(40, coins());
        assertEquals(activity.getString(R.string.purchase_fail), ShadowToast.getTextOfLatestToast());
        // Bought items are flagged in in_app_billing_prefs; the refused one is not.
        SharedPreferences flags = activity.getSharedPreferences("in_app_billing_prefs", 0);
        assertTrue(flags.getBoolean("mushroom", false));
        assertTrue(flags.getBoolean("flower", false));
        assertFalse(flags.getBoolean("hidden_block", false));
        assertEquals("Coins: 40", balanceShown());

        // Closing detaches the shop, clears GameManager.shopScene and copies the balance to the
        // menu's coin text.
        tap(600, 140);
        assertNull(SceneManager.getInstance().menuScene.getChildScene());
        assertNull(GameManager.getInstance().shopScene);
        assertEquals("Coins: 40", GameManager.getInstance().coinText.getText().toString());
    }

    @Test
    public void videoOfferPlaysTheRewardedVideoWithinTheDailyLimitAndBackClosesWithTheBalance() {
        launch();
        await(() -> ImoTrackingSdk.getConfig() != null);
        tap(380, 640);
        // Only five of the six video taps pay: 500 + 5 × 40 = 700. The sixth gets limit_reached
        // and the counter shows 0.
        for (int i = 0; i < 6; i++) {
            tap(150, 250);
        }
        assertEquals(500 + 5 * 40, coins());
        assertEquals(activity.getString(R.string.limit_reached), ShadowToast.getTextOfLatestToast());
        assertEquals("0", GameManager.getInstance().rewardCounter.getText().toString());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(GameManager.getInstance().shopScene);
        assertEquals("Coins: 700", GameManager.getInstance().coinText.getText().toString());
    }

    @Test
    public void offerWallOpensFromTheCoinOffers() {
        launch();
        tap(380, 640);
        tap(410, 250);
        IntentForResult started = first(shadowOf(activity)::getNextStartedActivityForResult,
                s -> s.requestCode == ImoTrackingSdk.OFFER_LIST_REQUEST);
        assertTrue(started.intent.getComponent().getClassName().endsWith("OfferListActivity"));
    }

    @Test
    public void inAppPurchaseIsRefusedUnpaidAndWhenTheCompletedPurchaseFailsTheSignatureCheck() {
        // The store has to be bound before launch so that billing setup reaches it.
        bindStandInStore();
        launch();
        // A purchase is started only once setup is done and no other billing operation is running.
        await(() -> activity.billingHelper.setupDone && !activity.billingHelper.asyncInProgress);
        IabHelper.OnIabPurchaseFinishedListener game = activity.purchaseListener;
        String[] finished = new String[1];
        // The wrapper records the result and purchase text, then still passes them to the game's
        // own listener.
        activity.purchaseListener = (result, purchase) -> {
            finished[0] = result + " " + purchase;
            game.onIabPurchaseFinished(result, purchase);
        };
        tap(1030, 330);
        tap(150, 250);
        // This purchase is not completed, so nothing is paid.
        buyScreenAnswers();
        assertEquals(500, coins());

        // This one completes, but it comes back as -1003 with a null purchase, so the balance
        // stays at 500.
        StandInBillingService.completeNextPurchaseForTest();
        tap(150, 250);
        buyScreenAnswers();
        assertTrue(finished[0], finished[0].contains("response: -1003:") && finished[0].endsWith(" null"));
        assertEquals(500, coins());
        assertEquals("Coins: 500", GameManager.getInstance().coinText.getText().toString());
    }

    @Test
    public void wideLayoutShowsTheCoinPricedOffersFirst() {
        launch();
        // This is set before the store opens, so the coin-priced offers are laid out first.
        GameManager.getInstance().wideLayout = true;
        tap(1030, 330);
        tap(210, 250);
        // The first column is then the 200-coin mushroom: 500 becomes 300.
        assertEquals(300, coins());
        assertTrue(activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("mushroom", false));
    }

    /** The purchase screen the shop started answers, and its result comes back to the game. */
    private void buyScreenAnswers() {
        IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The shop starts its purchase flow under request code 10001.
        assertEquals(10001, request.requestCode);
        try {
            request.intentSender.sendIntent(activity, 0, null, null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Intent buy = first(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity,
                i -> i.getComponent().getClassName().endsWith("BuyActivity"));
        // The buy screen is built from the started intent, and its result code and intent are fed
        // back to the activity.
        Activity screen = Robolectric.buildActivity(StandInBillingService.BuyActivity.class, buy).create().get();
        activity.onActivityResult(10001, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // 20 ms lets the result's callbacks run on the looper.
        advance(20);
    }

    private static String balanceShown() {
        // The balance is read from the first b_2 found in the shop scene.
        return find(GameManager.getInstance().shopScene, org.andengine.c.f.b_2.class).getText().toString();
    }
}
