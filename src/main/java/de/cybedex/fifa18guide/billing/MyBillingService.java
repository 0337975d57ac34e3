/*
 * Wraps IabHelper in-app billing for one full-version product and reports to the host activity
 * through IBillingService. Construction starts an asynchronous setup, which on success queries the
 * user's inventory. The inventory listener refreshes _productStatus, saves the full-version flag
 * in ApplicationSettings and signals onBillingServiceLoaded. buyProdukt stores a random payload
 * and starts the purchase flow; the host must pass that flow's result in through onActivityResult,
 * and the purchase listener checks the payload before marking the product bought. consumeProduct
 * undoes a purchase, and destroy releases the helper, after which the listeners stop at their null
 * checks.
 */
package de.cybedex.fifa18guide.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;

import de.cybedex.fifa18guide.Log;
import de.cybedex.fifa18guide.helper.RandomString;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.HashMap;
import java.util.Map;

public class MyBillingService
{
    // Singleton
    private static MyBillingService instance;

    private Activity _activity;
    private IBillingService _billingServiceInterface;

    // Die Billing Helper Klasse
    private IabHelper _billingHelper;

    // Request-Code für den Kaufablauf
    static final int RC_REQUEST = 10001;

    // Alle Produkte
    public static final String SKU_FULL_VERSION = "de.cybedex.fifa18guide.full";
    /**
     * Purchase state for each SKU. Its keys are the known products, set in the constructor; the
     * listeners only overwrite the values.
     */
    private HashMap<String, Boolean> _productStatus;

    // Das ganze Inventar des Users
    private Inventory _inventory;

    // Singleton
    public static MyBillingService getInstance(Activity activity)
    {
        // The activity is used only on the first call. Later calls return the existing instance,
        // still bound to the first activity and its callbacks.
        if (instance == null)
        {
            instance = new MyBillingService(activity);
        }
        return instance;
    }

    private MyBillingService(Activity activity)
    {
        _activity = activity;

        _productStatus = new HashMap<String,Boolean>();

        // Alle Produkte einfügen, ob man diese bereits gekauft hat = false
        _productStatus.put(SKU_FULL_VERSION, false);

        try
        {
            // If the activity does not implement IBillingService, the cast throws, the exception
            // is printed and the callback stays null. Several listener paths test for null before
            // reporting.
            _billingServiceInterface = (IBillingService)_activity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        /*****************************************************************************************
         * Billing init
         *****************************************************************************************/
        try
        {
            _billingHelper = new IabHelper(_activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            _billingHelper.enableDebugLogging(false);

            // Setup runs asynchronously: the constructor returns before billing is ready. On
            // success the listener goes straight on to the inventory query.
            _billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
            {
                public void onIabSetupFinished(IabResult result)
                {
                    if (!result.isSuccess())
                    {
                        if(_billingServiceInterface != null)
                        {
                            _billingServiceInterface.onBillingServiceError(result.getMessage());
                            Log.Console(_activity, "MyBillingService: " + result.getMessage(),Log.LogLevel.ERROR);
                        }
                    }
                    else
                    {
                        // destroy may have nulled the helper before this callback arrives, in
                        // which case the query is skipped.
                        if (_billingHelper == null)
                        {
                            Log.Console(_activity,  "MyBillingService: _billingHelper == null", Log.LogLevel.ERROR);
                            return;
                        }

                        // Lese das ganze Inventar des Users aus
                        _billingHelper.queryInventoryAsync(QueryInventoryFinishedListener);
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.Console(_activity, "MyBillingService: "+ e.getMessage(), Log.LogLevel.EXCEPTION);
        }
    }

    // Listener
    private IabHelper.QueryInventoryFinishedListener QueryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            try
            {
                // Stored before any checks because consumeProduct later reads purchases from it.
                _inventory = inventory;

                if (_billingHelper == null)
                {
                    Log.Console(_activity, "QueryInventoryFinishedListener: _billingHelper == null", Log.LogLevel.ERROR);
                    return;
                }

                if (result.isFailure())
                {
                    if(_billingServiceInterface != null)
                    {
                        _billingServiceInterface.onBillingServiceError(result.getMessage());
                        Log.Console(_activity, "QueryInventoryFinishedListener: " + result.getMessage(), Log.LogLevel.ERROR);
                    }
                }

                // Kaufstatus aller Produkte aktualisieren
                for (Map.Entry<String, Boolean> entry : _productStatus.entrySet())
                {
                    Purchase purchase = inventory.getPurchase(entry.getKey());
                    // A product counts as bought only if the inventory holds a purchase for it and
                    // that purchase's payload passes verifyDeveloperPayload. Replacing the value
                    // of an existing key does not disturb the iteration. HashMap entries are
                    // backed by the map, so entry.getValue() below already sees the new value.
                    _productStatus.put(entry.getKey(), (purchase != null && verifyDeveloperPayload(purchase)));

                    // Full Version
                    if(entry.getKey().equals(SKU_FULL_VERSION) && entry.getValue() == true)
                        ApplicationSettings.getInstance(_activity).setPurchaseStatusFullVersion(true);

                    Log.Console(_activity, "QueryInventoryFinishedListener: User has " + entry.getKey() + ((entry.getValue())?" bought":" not bought"), Log.LogLevel.DEBUG);
                }

                // Readiness is signalled after the product states are refreshed, so the host can
                // read getProductStatus from here on.
                _billingServiceInterface.onBillingServiceLoaded();
            }
            catch (Exception e)
            {
                Log.Console(_activity, "QueryInventoryFinishedListener: "+e.getMessage(), Log.LogLevel.EXCEPTION);
            }
        }
    };

    /**
     * The host activity's onActivityResult must call this so the helper can finish a flow started
     * with RC_REQUEST. false means the result was not handled by billing, or the helper is gone,
     * and the caller should handle it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Prüft, ob das Ereignis eine Bezahltransaktion betrifft
        if(_billingHelper == null || !_billingHelper.handleActivityResult(requestCode, resultCode, data))
            return false;
        else
            return true;
    }

    public void destroy()
    {
        try
        {
            if(_billingHelper != null)
            {
                _billingHelper.dispose();
                // Nulling the helper makes pending listeners return early and makes
                // onActivityResult report false.
                _billingHelper = null;
            }

        }
        catch (Exception e)
        {
            Log.Console(_activity, "destroy: "+ e.getMessage(), Log.LogLevel.EXCEPTION);
            // The helper is dropped even when dispose fails, so it is not used again.
            _billingHelper = null;
        }
    }

    public HashMap<String, Boolean> getProductStatus()
    {
        // Returns the map itself, so callers see later status updates.
        return _productStatus;
    }


    /************************************************************************************************************************
     * Produkte kaufen
     ***********************************************************************************************************************/
    public void buyProdukt(String productSKU)
    {
        try
        {
            // Only SKUs put in _productStatus can be bought. Any other key yields null, whose
            // unboxing throws, and the catch logs it.
            if(_productStatus.get(productSKU))
            {
                // User hat das Produkt bereits
                Log.Console(_activity, "buyProdukt: Produkt bereits gekauft", Log.LogLevel.ERROR);
                return;
            }


            // A new 36-character random payload is saved for each purchase before the flow starts.
            // verifyDeveloperPayload compares it with the payload that comes back in the purchase.
            String payload = new RandomString(36).nextString();

            // Den generierten Payload speichern
            ApplicationSettings.getInstance(_activity).setSecurityPayload(payload);

            // Kauf anstoßen
            _billingHelper.launchPurchaseFlow(_activity, productSKU, RC_REQUEST, OnIabPurchaseFinishedListener, payload);
        }
        catch (Exception e)
        {
            Log.Console(_activity, "buyProdukt: " + e.getMessage(), Log.LogLevel.EXCEPTION);
        }
    }

    // Neuer Kauf
    private IabHelper.OnIabPurchaseFinishedListener OnIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            try
            {
                if (_billingHelper == null)
                {
                    Log.Console(_activity, "OnIabPurchaseFinishedListener: _billingHelper == null", Log.LogLevel.ERROR);
                    return;
                }

                // Failures and payload mismatches are only logged, and only when a callback target
                // exists. The host gets no onPurchaseFinished in either case.
                if (result.isFailure())
                {
                    if(_billingServiceInterface != null)
                        Log.Console(_activity, "OnIabPurchaseFinishedListener: " + result.getMessage(), Log.LogLevel.ERROR);

                    return;
                }
                else if (!verifyDeveloperPayload(purchase))
                {
                    if(_billingServiceInterface != null)
                        Log.Console(_activity, "OnIabPurchaseFinishedListener: Error purchasing. Authenticity verification failed.", Log.LogLevel.ERROR);

                    return;
                }


                // Only SKU_FULL_VERSION is handled; a purchase of any other SKU changes nothing
                // here.
                switch (purchase.getSku())
                {
                    case SKU_FULL_VERSION:
                        // Updates both the in-memory status and the saved flag that
                        // MyAdvertisementService checks to skip ads.
                        _productStatus.put(purchase.getSku(), true);
                        ApplicationSettings.getInstance(_activity).setPurchaseStatusFullVersion(true);

                        if(_billingServiceInterface != null)
                            _billingServiceInterface.onPurchaseFinished(purchase.getSku());

                        break;
                }
            }
            catch (Exception e)
            {
                Log.Console(_activity, "OnIabPurchaseFinishedListener: " + e.getMessage(), Log.LogLevel.EXCEPTION);
            }
        }
    };

    // Prüfung des Payloads
    private boolean verifyDeveloperPayload(Purchase p)
    {
        // When the stored payload is empty, the purchase's own payload is adopted and saved, so
        // that check passes and later ones must match it. For example, with nothing stored and a
        // purchase carrying P, P is saved and the result is true. With Q stored and a purchase
        // carrying P, the result is false.
        String payload = p.getDeveloperPayload();

        // Prüfung, ob der Payload nicht vorhanden ist
        if(ApplicationSettings.getInstance(_activity).getSecurityPayload().equals(""))
            ApplicationSettings.getInstance(_activity).setSecurityPayload(payload);

        return ApplicationSettings.getInstance(_activity).getSecurityPayload().equals(payload);
    }


    /************************************************************************************************************************
     * Produkte verbrauchen
     ***********************************************************************************************************************/
    // Verbraucht das Produkt, falls es bereits gekauft wurde
    public void consumeProduct(String productSKU)
    {
        try
        {
            // The purchase is read from _inventory, which only the inventory query listener sets,
            // so a successful query must have run first.
            if(_productStatus.get(productSKU))
            {
                Purchase purchase = null;
                purchase = _inventory.getPurchase(productSKU);
                _billingHelper.consumeAsync(purchase, OnConsumeFinishedListener);
            }
            else
                Log.Console(_activity, "consumeProduct: Produkt wurde bisher nicht gekauft", Log.LogLevel.ERROR);
        }
        catch (Exception e)
        {
            Log.Console(_activity, "consumeProduct: " + e.getMessage(), Log.LogLevel.EXCEPTION);
        }
    }

    // Listener
    private IabHelper.OnConsumeFinishedListener OnConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
        public void onConsumeFinished(Purchase purchase, IabResult result)
        {
            try
            {
                if (_billingHelper == null)
                {
                    Log.Console(_activity, "consumeProduct: _billingHelper == null", Log.LogLevel.ERROR);
                    return;
                }

                if (result.isSuccess())
                {
                    // After a successful consume, the stored payload and the full-version flag are
                    // reset, so the next purchase saves a fresh payload and ads return.
                    ApplicationSettings.getInstance(_activity).setSecurityPayload("");
                    ApplicationSettings.getInstance(_activity).setPurchaseStatusFullVersion(false);

                    if(_billingServiceInterface != null)
                        _billingServiceInterface.onConsumeFinished(purchase.getSku());
                }
                else
                    Log.Console(_activity, "OnConsumeFinishedListener: " + result.getMessage(), Log.LogLevel.ERROR);
            }
            catch (Exception e)
            {
                Log.Console(_activity, "OnConsumeFinishedListener: " + e.getMessage(), Log.LogLevel.EXCEPTION);
            }
        }
    };
}
