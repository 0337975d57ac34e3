/*
 * Drives MyAdvertisementService with an activity that only counts onShowAdvertisement calls, so
 * each test sees how many interstitials the service requests as incAdCounter is called. The
 * singleton is reset before each test and bound to the recording activity before use. The tests
 * cover the spacing of ads, the full-version flag in settings and the alternation of native ad
 * ids.
 */
package de.cybedex.fifa18guide.advertisement;

import android.app.Activity;

import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.main.IMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;

/** Rules of showing ads: an interstitial every 3 to 5 counted actions, none for buyers, native ads alternate. */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertisementServiceTest {

    /** Counts the ads the service asks for. */
    public static class RecordingActivity extends Activity implements IMainActivity {
        /**
         * Package-visible so the test reads it directly; it goes up once for each request.
         */
        int shows;

        @Override
        public void onShowAdvertisement() {
            shows++;
        }

        /**
         * The other IMainActivity callbacks do nothing, because these tests only count ad
         * requests.
         */
        @Override
        public void onShowFragmentById(int iFragmentId, boolean bForce) {
        }

        @Override
        public void onReloadCurrentFragment(boolean bForce) {
        }

        @Override
        public boolean onAddFavorite(Types.TControlInfo controlInfo) {
            return false;
        }

        @Override
        public boolean onRemoveFavorite(Types.TControlInfo controlInfo) {
            return false;
        }

        @Override
        public void onLanguageChange() {
        }

        @Override
        public void onCheckForUpdatedFinished(Types.TVideoDownloadMainFile result) {
        }

        @Override
        public void onDownloadFiles(Types.TVideoDownloadMainFile mainFile) {
        }
    }

    private RecordingActivity activity;
    private MyAdvertisementService service;

    @Before
    public void setUp() throws Exception {
        resetApp();
        activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        service = MyAdvertisementService.getInstance();
        // The service reports to this activity, so it must be set before the first incAdCounter.
        service.setActivity(activity);
    }

    @Test
    public void adComesEveryThreeToFiveActions() {
        List<Integer> showAt = new ArrayList<>();
        // The start counts as position 0, so the first ad must also come after 3 to 5 actions.
        showAt.add(0);
        for (int action = 1; action <= 100; action++) {
            int before = activity.shows;
            service.incAdCounter();
            if (activity.shows != before) {
                showAt.add(action);
            }
        }
        // Gaps of 3 to 5 over 100 actions leave room for between 20 (100 / 5) and 33 (100 / 3)
        // ads.
        assertTrue(String.valueOf(activity.shows), activity.shows >= 20 && activity.shows <= 33);
        for (int i = 1; i < showAt.size(); i++) {
            // A gap of 3 means that two actions go by without an ad and the third one shows it.
            int gap = showAt.get(i) - showAt.get(i - 1);
            assertTrue(showAt.toString(), gap >= 3 && gap <= 5);
        }
    }

    @Test
    public void noAdForTheFullVersion() {
        // The flag is set before any action is counted, and after that 100 actions bring no
        // request.
        settings().setPurchaseStatusFullVersion(true);
        for (int i = 0; i < 100; i++) {
            service.incAdCounter();
        }
        assertEquals(0, activity.shows);
    }

    @Test
    public void nativeAdsAlternateStartingWithTwo() {
        // The first id is 2, and after that each call swaps between 2 and 1.
        assertEquals(2, service.getNextNativeAdId());
        assertEquals(1, service.getNextNativeAdId());
        assertEquals(2, service.getNextNativeAdId());
        assertEquals(1, service.getNextNativeAdId());
    }
}
