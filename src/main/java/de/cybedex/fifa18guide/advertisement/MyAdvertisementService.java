/*
 * Keeps one shared instance that counts ad-worthy events and asks the main activity to show an
 * advertisement after a randomly drawn number of them. Users with the full version are skipped. It
 * also alternates between two native ad IDs. setActivity must be called before incAdCounter, since
 * the purchase check and the callback both go through that activity.
 */
package de.cybedex.fifa18guide.advertisement;

import android.app.Activity;

import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.main.IMainActivity;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

public class MyAdvertisementService
{
    // Singleton
    private static MyAdvertisementService instance;

    private Activity _activity;
    private IMainActivity _mainActivityInterface;

    private int _adCounter = 0;
    private int _maxAdCounter;

    private int _nativeAdId = 1;


    // Singleton
    public static MyAdvertisementService getInstance()
    {
        if (instance == null)
        {
            instance = new MyAdvertisementService();
        }
        return instance;
    }

    private MyAdvertisementService()
    {
        _maxAdCounter = GlobFuncs.getRandomNumber(3,5);
    }

    public void setActivity(Activity activity)
    {
        _activity = activity;

        try
        {
            // If the activity does not implement IMainActivity, the cast throws and is only
            // printed. The interface then keeps its previous value (null at first).
            _mainActivityInterface = (IMainActivity)_activity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void incAdCounter()
    {
        // Ads anzeigen, wenn User keine Vollversion besitzt
        if(ApplicationSettings.getInstance(_activity).getPurchaseStatusFullVersion())
            return;

        _adCounter++;

        // If the drawn limit is 4, calls one to three only count. The fourth call resets the
        // counter, draws a new limit and requests an ad.
        if(_adCounter >= _maxAdCounter)
        {
            _adCounter = 0;
            _maxAdCounter = GlobFuncs.getRandomNumber(3,5);

            if(_mainActivityInterface != null)
                _mainActivityInterface.onShowAdvertisement();
        }
    }

    public int getNextNativeAdId()
    {
        // Native Ads immer abwechselnd anzeigen
        if(_nativeAdId == 1)
            _nativeAdId = 2;
        else
            _nativeAdId = 1;

        return _nativeAdId;
    }

}
