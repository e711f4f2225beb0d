package util;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The inventory query's thread body: asks the billing service for the owned in-app items (page by
 * page; an item counts only when its signature verifies), ends the helper's async flag and posts
 * the result to the listener through the handler.
 */
public final class QueryInventoryRunnable implements Runnable {
    private final IabHelper helper;
    private final IabHelper.QueryInventoryFinishedListener listener;
    private final Handler handler;

    public QueryInventoryRunnable(IabHelper helper, IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts as success; a failed page, a RemoteException (-1001) or a JSON error (-1002)
        // replaces it, while items from earlier pages stay in the inventory.
        IabResult r = new IabResult(0, "Inventory refresh successful.");
        final Inventory inventory = new Inventory();
        try {
            String continuationToken = null;
            do {
                // A null token asks for the first page; each later call passes the token the
                // previous page returned.
                Bundle owned = this.helper.service.getPurchases(3, this.helper.context.getPackageName(), "inapp", continuationToken);
                int response = IabHelper.getResponseCodeFromBundle(owned);
                if (response != 0) {
                    r = new IabResult(response, "Error refreshing inventory (querying owned items).");
                    break;
                }
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // Data and signatures are paired by index; an item with no signature at its index
                // is skipped.
                for (int i = 0; data != null && i < data.size(); i++) {
                    // An item whose signature fails the check is left out.
                    if (signatures != null && i < signatures.size() && this.helper.verifyPurchase(data.get(i), signatures.get(i))) {
                        inventory.addPurchase(new Purchase("inapp", data.get(i)));
                    }
                }
                // A missing or empty token ends the loop; otherwise another page is fetched.
                continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (continuationToken != null && continuationToken.length() > 0);
        } catch (RemoteException e) {
            r = new IabResult(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            r = new IabResult(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        // Ends the async flag on every path, even when the helper was disposed meanwhile.
        this.helper.flagEndAsync();
        final IabResult result = r;
        // After dispose the listener is never called.
        if (!this.helper.disposed) {
            // Posting hands the result to the handler's thread rather than this worker.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    QueryInventoryRunnable.this.listener.onQueryInventoryFinished(result, inventory);
                }
            });
        }
    }
}
