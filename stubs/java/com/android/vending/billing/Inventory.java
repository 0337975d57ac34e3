// Stand-in for the in-app billing helper's Inventory (not served by any registry here): a snapshot of the
// purchases held by the stand-in store; nothing is fetched.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> _purchases;

    Inventory(Map<String, Purchase> purchases) {
        _purchases = new HashMap<String, Purchase>(purchases);
    }

    /** The purchase of the sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return _purchases.get(sku);
    }
}
