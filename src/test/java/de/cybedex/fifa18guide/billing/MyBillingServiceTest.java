/*
 * Runs MyBillingService against IabHelper's test store, where a purchase stays unapproved unless
 * approveNextPurchaseForTest is called before it. A recording activity lists the callbacks as
 * short strings. startService drops only the billing singleton and builds a new activity, as on a
 * new app start, while the store and settings keep their state within a test. The checks cover the
 * security payload in settings, the full-version flag, consuming and a second purchase of the same
 * product.
 */
package de.cybedex.fifa18guide.billing;

import android.app.Activity;

import com.android.vending.billing.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static de.cybedex.fifa18guide.TestSupport.*;
import static de.cybedex.fifa18guide.billing.MyBillingService.SKU_FULL_VERSION;
import static org.junit.Assert.*;

/** Rules of buying the full version: payload check, purchase, consume and no second purchase flow. */
@RunWith(RobolectricTestRunner.class)
public class MyBillingServiceTest {

    /** Records what the billing service reports. */
    public static class RecordingActivity extends Activity implements IBillingService {
        /**
         * Callbacks in the order they arrive; "loaded" is expected first after each start.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onBillingServiceLoaded() {
            calls.add("loaded");
        }

        @Override
        public void onBillingServiceError(String error) {
            calls.add("error");
        }

        @Override
        public void onPurchaseFinished(String sku) {
            calls.add("purchased " + sku);
        }

        @Override
        public void onConsumeFinished(String sku) {
            calls.add("consumed " + sku);
        }
    }

    private RecordingActivity activity;

    @Before
    public void setUp() throws Exception {
        resetApp();
    }

    /** Starts the service anew, as on the next app start. */
    private MyBillingService startService() throws Exception {
        // Unlike resetApp, only this singleton is cleared, so settings and the store keep what
        // earlier steps wrote.
        Field instance = MyBillingService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // Each start gets a new activity, so calls only reflect the latest start.
        return MyBillingService.getInstance(activity);
    }

    private static boolean paid(MyBillingService service) {
        // Unboxing the map's value throws NullPointerException if the SKU is missing from the
        // status map.
        return service.getProductStatus().get(SKU_FULL_VERSION);
    }

    private void buyApproved() throws Exception {
        // Approval is given before the service is started and the purchase made, so it applies to
        // this purchase.
        IabHelper.approveNextPurchaseForTest();
        startService().buyProdukt(SKU_FULL_VERSION);
    }

    @Test
    public void startsUnpaidAndLoaded() throws Exception {
        MyBillingService service = startService();
        assertFalse(paid(service));
        assertEquals(Collections.singletonList("loaded"), activity.calls);
        assertFalse(settings().getPurchaseStatusFullVersion());
    }

    @Test
    public void purchaseSucceedsOnlyWhenTheStoreApproves() throws Exception {
        MyBillingService service = startService();
        // Without approval nothing completes: no flag and no callback, yet a payload of 36 letters
        // and digits has already been stored.
        service.buyProdukt(SKU_FULL_VERSION);
        assertFalse(settings().getPurchaseStatusFullVersion());
        assertTrue(settings().getSecurityPayload().matches("[A-Za-z0-9]{36}"));
        assertEquals(Collections.singletonList("loaded"), activity.calls);

        IabHelper.approveNextPurchaseForTest();
        service.buyProdukt(SKU_FULL_VERSION);
        // Once approved, the flag is saved and onPurchaseFinished reports the SKU.
        assertTrue(settings().getPurchaseStatusFullVersion());
        assertEquals(Arrays.asList("loaded", "purchased " + SKU_FULL_VERSION), activity.calls);
    }

    @Test
    public void ownedPurchaseCountsOnlyWithTheStoredPayload() throws Exception {
        buyApproved();
        String payload = settings().getSecurityPayload();
        // After a restart the owned purchase counts, because the stored payload is the one it was
        // bought with.
        assertTrue(paid(startService()));

        // A different stored payload makes the owned purchase not count, and "B" is left as it
        // was.
        settings().setSecurityPayload("B");
        assertFalse(paid(startService()));
        assertEquals("B", settings().getSecurityPayload());

        // no stored payload: the purchase's payload is adopted
        settings().setSecurityPayload("");
        assertTrue(paid(startService()));
        assertEquals(payload, settings().getSecurityPayload());
    }

    @Test
    public void consumeClearsThePurchase() throws Exception {
        MyBillingService unpaid = startService();
        // Consuming a product that is not owned does nothing and reports nothing.
        unpaid.consumeProduct(SKU_FULL_VERSION);
        assertEquals(Collections.singletonList("loaded"), activity.calls);

        buyApproved();
        MyBillingService service = startService();
        service.consumeProduct(SKU_FULL_VERSION);
        assertEquals(Arrays.asList("loaded", "consumed " + SKU_FULL_VERSION), activity.calls);
        // Consuming empties the stored payload and clears the flag, and a new start no longer
        // finds the purchase.
        assertEquals("", settings().getSecurityPayload());
        assertFalse(settings().getPurchaseStatusFullVersion());
        assertFalse(paid(startService()));
    }

    @Test
    public void boughtProductStartsNoSecondFlow() throws Exception {
        MyBillingService service = startService();
        IabHelper.approveNextPurchaseForTest();
        service.buyProdukt(SKU_FULL_VERSION);
        String payload = settings().getSecurityPayload();

        IabHelper.approveNextPurchaseForTest();
        // Approval is available, but the product is already owned: the payload is not replaced and
        // no second callback comes.
        service.buyProdukt(SKU_FULL_VERSION);
        assertEquals(payload, settings().getSecurityPayload());
        assertEquals(Arrays.asList("loaded", "purchased " + SKU_FULL_VERSION), activity.calls);
    }
}
