// Stand-in for the in-app billing helper IabHelper (not served by any registry here): an in-memory store
// that answers UNPAID; setup succeeds, the inventory is empty and every purchase flow ends with
// "User canceled". Only a test's own call to approveNextPurchaseForTest() lets the next purchase flow
// succeed. Listeners are called synchronously on the caller's thread; nothing is fetched.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    private static final int RESPONSE_OK = 0;
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_ITEM_NOT_OWNED = 8;

    // The stand-in store: process-wide, in memory only.
    private static final Object LOCK = new Object();
    private static final Map<String, Purchase> STORE = new HashMap<String, Purchase>();
    private static boolean _approveNextPurchase = false;

    private boolean _setupDone = false;
    private boolean _disposed = false;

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

    /** The stand-in checks no key. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook: only the next purchase flow ends paid, with a purchase kept in the store. */
    public static void approveNextPurchaseForTest() {
        synchronized (LOCK) {
            _approveNextPurchase = true;
        }
    }

    /** Test hook: empties the store and drops a pending approval. */
    public static void resetStoreForTest() {
        synchronized (LOCK) {
            STORE.clear();
            _approveNextPurchase = false;
        }
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        _setupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful (stand-in store)"));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkSetupDone();
        Inventory inventory;
        synchronized (LOCK) {
            inventory = new Inventory(STORE);
        }
        if (listener != null) {
            listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful"), inventory);
        }
    }

    /** Answers at once: unpaid, unless a test called approveNextPurchaseForTest(). */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String developerPayload) {
        checkSetupDone();
        Purchase purchase = null;
        synchronized (LOCK) {
            if (_approveNextPurchase) {
                _approveNextPurchase = false;
                purchase = new Purchase(sku, developerPayload);
                STORE.put(sku, purchase);
            }
        }
        if (listener == null) {
            return;
        }
        if (purchase != null) {
            listener.onIabPurchaseFinished(new IabResult(RESPONSE_OK, "Success"), purchase);
        } else {
            listener.onIabPurchaseFinished(
                    new IabResult(RESPONSE_USER_CANCELED, "User canceled: not paid (stand-in store)"), null);
        }
    }

    /** Purchase flows answer at once, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone();
        boolean removed = false;
        if (purchase != null) {
            synchronized (LOCK) {
                removed = STORE.remove(purchase.getSku()) != null;
            }
        }
        if (listener == null) {
            return;
        }
        if (removed) {
            listener.onConsumeFinished(purchase, new IabResult(RESPONSE_OK, "Successful consume of sku "
                    + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(RESPONSE_ITEM_NOT_OWNED,
                    "Item not owned (stand-in store)"));
        }
    }

    public void dispose() {
        _setupDone = false;
        _disposed = true;
    }

    private void checkNotDisposed() {
        if (_disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone() {
        checkNotDisposed();
        if (!_setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }
}
