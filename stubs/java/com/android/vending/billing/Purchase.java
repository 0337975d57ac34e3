// Stand-in for the in-app billing helper's Purchase (not served by any registry here): the sku and the
// developer payload of an owned item of the stand-in store; nothing is fetched.
package com.android.vending.billing;

public class Purchase {
    private final String _sku;
    private final String _developerPayload;

    public Purchase(String sku, String developerPayload) {
        _sku = sku;
        _developerPayload = developerPayload;
    }

    public String getSku() {
        return _sku;
    }

    public String getDeveloperPayload() {
        return _developerPayload;
    }
}
