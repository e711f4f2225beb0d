package util;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase, parsed from the billing service's purchase data (JSON). */
public final class Purchase {
    public final String sku;
    final String itemType;
    final String token;
    final String originalJson;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        // Only malformed JSON throws; missing fields do not, since optString never returns null.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.itemType = itemType;
        this.sku = o.optString("productId");
        this.token = o.optString("purchaseToken");
        // Kept verbatim for toString, alongside the parsed fields.
        this.originalJson = jsonPurchaseInfo;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + this.itemType + "):" + this.originalJson;
    }
}
