package util;

import java.util.HashMap;
import java.util.Map;

/** The items the user owns, by SKU, as the billing service reported them. */
public final class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        // Keyed by SKU: a second purchase of the same SKU replaces the first.
        this.purchases.put(purchase.sku, purchase);
    }

    /** Returns the purchase of the given SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return this.purchases.get(sku);
    }
}
