/* Stand-in for the Play Store's billing service (not the real store): answers unpaid unless a test says otherwise. */
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A store without a paying user: nothing is owned, and the buy intent opens a purchase screen
 * (BuyActivity) whose result is a cancelled purchase. Only in-app items, billing API 3. The
 * static hooks are for tests: ownForTest gives the user an item, completeNextPurchaseForTest
 * makes the next purchase screen complete, resetForTest forgets both.
 */
public class StandInBillingService extends Service {
    /** Owned items: SKU to purchase data (JSON). */
    private static final Map<String, String> owned = new LinkedHashMap<String, String>();
    /** Purchase token to SKU, for consuming. */
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static boolean completeNextPurchase;

    public static synchronized void ownForTest(String sku) {
        own(sku, "");
    }

    public static synchronized void completeNextPurchaseForTest() {
        completeNextPurchase = true;
    }

    public static synchronized void resetForTest() {
        owned.clear();
        tokens.clear();
        completeNextPurchase = false;
    }

    private static String own(String sku, String developerPayload) {
        String token = "token-" + (tokens.size() + 1) + "-" + sku;
        tokens.put(token, sku);
        String json = "{\"productId\":" + JSONObject.quote(sku) + ",\"purchaseToken\":"
                + JSONObject.quote(token) + ",\"purchaseState\":0,\"developerPayload\":"
                + JSONObject.quote(developerPayload == null ? "" : developerPayload) + "}";
        owned.put(sku, json);
        return json;
    }

    /** The purchase data of a completed purchase, or null when the purchase is cancelled. */
    static synchronized String purchase(String sku, String developerPayload) {
        if (!completeNextPurchase) {
            return null;
        }
        completeNextPurchase = false;
        return own(sku, developerPayload);
    }

    private static boolean supported(int apiVersion, String type) {
        return apiVersion == 3 && "inapp".equals(type);
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return supported(apiVersion, type) ? 0 : 3;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle b = new Bundle();
            synchronized (StandInBillingService.class) {
                if (!supported(apiVersion, type)) {
                    b.putInt("RESPONSE_CODE", 3);
                    return b;
                }
                if (owned.containsKey(sku)) {
                    b.putInt("RESPONSE_CODE", 7);
                    return b;
                }
            }
            Intent buy = new Intent(StandInBillingService.this, BuyActivity.class)
                    .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
            b.putInt("RESPONSE_CODE", 0);
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(StandInBillingService.this, 0, buy,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return b;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle b = new Bundle();
            // packageName and continuationToken are ignored: all owned items come in one page,
            // unlike the Play Store, which pages long lists.
            if (!supported(apiVersion, type)) {
                b.putInt("RESPONSE_CODE", 3);
                return b;
            }
            ArrayList<String> skus = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            synchronized (StandInBillingService.class) {
                for (Map.Entry<String, String> e : owned.entrySet()) {
                    skus.add(e.getKey());
                    data.add(e.getValue());
                    // Signatures are always empty, unlike the Play Store, which signs each
                    // purchase's data.
                    signatures.add("");
                }
            }
            b.putInt("RESPONSE_CODE", 0);
            b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return b;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (StandInBillingService.class) {
                String sku = tokens.remove(purchaseToken);
                return sku != null && owned.remove(sku) != null ? 0 : 8;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /** The store's purchase screen: finishes at once with a cancelled or (if a test asked) completed purchase. */
    public static class BuyActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String json = purchase(getIntent().getStringExtra("sku"), getIntent().getStringExtra("developerPayload"));
            Intent data = new Intent();
            if (json == null) {
                data.putExtra("RESPONSE_CODE", 1);
                setResult(RESULT_CANCELED, data);
            } else {
                data.putExtra("RESPONSE_CODE", 0);
                data.putExtra("INAPP_PURCHASE_DATA", json);
                // Empty here too, where the Play Store sends a signed one.
                data.putExtra("INAPP_DATA_SIGNATURE", "");
                setResult(RESULT_OK, data);
            }
            finish();
        }
    }
}
