package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;

/**
 * In-app billing (Play billing API 3) over the store's billing service. Its users drive it through
 * its fields: GameActivity binds it (IabServiceConnection) and queries the inventory
 * (QueryInventoryRunnable), ShopScene starts the purchase flow and stores requestCode,
 * purchaseListener and purchaseItemType; the result comes back in handleActivityResult. A
 * purchase is handed on only when its signature verifies with the app's public key.
 */
public final class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public boolean debugLogEnabled;
    public boolean setupDone;
    public boolean disposed;
    public boolean subscriptionsSupported;
    /**
     * Volatile, because consumeAsync's worker thread and the caller's thread both read the
     * helper's state.
     */
    public volatile boolean asyncInProgress;
    String asyncOperation = "";
    public Context context;
    final String base64PublicKey;
    public ServiceConnection serviceConnection;
    public IInAppBillingService service;
    public int requestCode;
    public String purchaseItemType;
    public OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context, so the helper does not keep an activity alive.
        this.context = ctx.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void checkNotDisposed() {
        if (this.disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!this.setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(String operation) {
        if (this.asyncInProgress) {
            // One operation at a time: starting a second before flagEndAsync throws instead of
            // queueing.
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + this.asyncOperation + ") is in progress.");
        }
        this.asyncOperation = operation;
        this.asyncInProgress = true;
    }

    public void flagEndAsync() {
        this.asyncOperation = "";
        this.asyncInProgress = false;
    }

    /**
     * Handles the result of the purchase screen that ShopScene started with requestCode. Returns
     * false for any other request, which the caller then handles itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are left to the caller and do not end the current operation.
        if (requestCode != this.requestCode) {
            return false;
        }
        // Ends the operation before any result is built, so a failed or cancelled purchase still
        // frees the helper.
        flagEndAsync();
        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(-1002, "Null data in IAB activity result.");
        } else {
            int response = getResponseCodeFromBundle(data.getExtras());
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            // RESULT_OK alone is not enough: the service's response code must also be 0.
            if (resultCode == Activity.RESULT_OK && response == 0) {
                if (purchaseData == null) {
                    result = new IabResult(-1008, "IAB returned null purchaseData.");
                } else {
                    try {
                        purchase = new Purchase(this.purchaseItemType, purchaseData);
                        if (verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
                            result = new IabResult(0, "Success");
                        } else {
                            result = new IabResult(-1003, "Signature verification failed for sku " + purchase.sku);
                            // The listener never gets a purchase whose signature fails; it gets
                            // null with -1003.
                            purchase = null;
                        }
                    } catch (JSONException e) {
                        // If parsing fails, purchase stays null.
                        result = new IabResult(-1002, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // Passes the service's own code through, e.g. 7 for an item already owned.
                result = new IabResult(response, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(-1005, "User canceled.");
            } else {
                result = new IabResult(-1006, "Unknown purchase response.");
            }
        }
        // With no listener the result is dropped, but the request still counts as handled.
        if (this.purchaseListener != null) {
            this.purchaseListener.onIabPurchaseFinished(result, purchase);
        }
        return true;
    }

    /**
     * Consumes a purchase on a background thread (so it can be bought again) and reports the
     * result to the listener on the caller's thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        // Created on the calling thread, which must have a Looper; the result is posted back
        // there.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult r;
                try {
                    // API version 3; consuming is what lets the same item be bought again.
                    int response = IabHelper.this.service.consumePurchase(3, IabHelper.this.context.getPackageName(), purchase.token);
                    r = response == 0 ? new IabResult(0, "Successful consume of sku " + purchase.sku)
                            : new IabResult(response, "Error consuming sku " + purchase.sku);
                } catch (RemoteException e) {
                    r = new IabResult(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase);
                }
                final IabResult result = r;
                // No result once the helper is disposed, or when there is no listener.
                if (!IabHelper.this.disposed && listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsumeFinished(purchase, result);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Whether signature (Base64) is the SHA1withRSA signature of signedData under the public key
     * (Base64 X.509). An empty or invalid key or signature verifies nothing.
     */
    boolean verifyPurchase(String signedData, String signature) {
        // An empty key or signature fails before any decoding is tried.
        if (TextUtils.isEmpty(this.base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(this.base64PublicKey, Base64.DEFAULT))));
            // getBytes uses the platform charset, which is UTF-8 on Android.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException e) {
            return false;
        } catch (IllegalArgumentException e) {
            // Base64.decode throws this on malformed input; that counts as a failed check, not a
            // crash.
            return false;
        }
    }

    /** The service's "RESPONSE_CODE" (Integer or Long); absent means 0 (OK). */
    public static int getResponseCodeFromBundle(Bundle b) {
        Object o = b == null ? null : b.get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        }
        if (o instanceof Integer) {
            return ((Integer) o).intValue();
        }
        if (o instanceof Long) {
            // A Long is cut down to int; the service's codes are small enough for that.
            return (int) ((Long) o).longValue();
        }
        // Any other type throws instead of being read as a response code.
        throw new RuntimeException("Unexpected type for bundle response code: " + o.getClass().getName());
    }

    /** "code:description", e.g. "7:Item Already Owned". */
    public static String getResponseDesc(int code) {
        String desc;
        switch (code) {
            case 0: desc = "OK"; break;
            case 1: desc = "User Canceled"; break;
            case 2: desc = "Service Unavailable"; break;
            case 3: desc = "Billing Unavailable"; break;
            case 4: desc = "Item Unavailable"; break;
            case 5: desc = "Developer Error"; break;
            case 6: desc = "Error"; break;
            case 7: desc = "Item Already Owned"; break;
            case 8: desc = "Item Not Owned"; break;
            // The negative codes are this helper's own, the positive ones the service's. An
            // unlisted code such as -1007 gives "-1007:Unknown".
            case -1001: desc = "Remote exception during initialization"; break;
            case -1002: desc = "Bad response received"; break;
            case -1003: desc = "Purchase signature verification failed"; break;
            case -1004: desc = "Send intent failed"; break;
            case -1005: desc = "User cancelled"; break;
            case -1006: desc = "Unknown purchase response"; break;
            case -1008: desc = "Missing purchase data"; break;
            case -1009: desc = "Subscriptions not available"; break;
            default: desc = "Unknown"; break;
        }
        return code + ":" + desc;
    }
}
