package de.cybedex.fifa18guide.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;

/** Rules of the stored settings: favorite count, last screen, language and enum fallbacks, defaults. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsTest {

    private ApplicationSettings settings;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        resetApp();
        settings = settings();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favoriteCountDropsOnlyForAStoredFavorite() {
        assertEquals(0, settings.getControlFavoriteCount());
        settings.addControlFavorite("SKILLS_A");
        settings.addControlFavorite("SKILLS_B");
        assertTrue(settings.getControlFavorite("SKILLS_A"));
        assertEquals(2, settings.getControlFavoriteCount());

        settings.removeControlFavorite("SKILLS_A");
        assertFalse(settings.getControlFavorite("SKILLS_A"));
        assertTrue(settings.getControlFavorite("SKILLS_B"));
        assertEquals(1, settings.getControlFavoriteCount());

        settings.removeControlFavorite("SKILLS_A");
        settings.removeControlFavorite("SKILLS_UNKNOWN");
        assertEquals(1, settings.getControlFavoriteCount());
    }

    @Test
    public void lastScreenIsStoredByNameAndUnknownNamesOpenBasicControl() {
        assertEquals(R.id.nav_basic_control, settings.getLastFragment());
        settings.setLastFragment(R.id.nav_tactics);
        assertEquals("nav_tactics", prefs.getString("PREF_KEY_LAST_FRAGMENT", ""));
        assertEquals(R.id.nav_tactics, settings.getLastFragment());

        prefs.edit().putString("PREF_KEY_LAST_FRAGMENT", "nav_removed_screen").commit();
        assertEquals(R.id.nav_basic_control, settings.getLastFragment());
    }

    @Test
    public void languageDropsRegionAndUnknownCodesFallBack() {
        settings.setLanguage(new Locale("de", "AT"));
        assertEquals("de", prefs.getString("PREF_KEY_LANGUAGE", ""));
        assertEquals(Locale.GERMAN, settings.getLanguage());

        settings.setLanguage(Locale.FRENCH);
        assertEquals(Constants.DEFAULT_VALUE_LANGUAGE, settings.getLanguage());
    }

    @Test
    public void corruptedEnumValuesFallBackToDefaults() {
        settings.setConsoleType(Constants.EConsoleType.PLAYSTATION);
        settings.setControlType(Constants.EControlType.ALTERNATVE);
        settings.setControllerColor(Constants.EControllerColor.BLUE);
        assertEquals(Constants.EConsoleType.PLAYSTATION, settings.getConsoleType());

        prefs.edit().putString("PREF_KEY_CONSOLE_TYPE", "NINTENDO")
                .putString("PREF_KEY_CONTROL_TYPE", "alternatve")
                .putString("PREF_KEY_CONTROLLER_COLOR", "").commit();
        assertEquals(Constants.DEFAULT_VALUE_CONSOLE_TYPE, settings.getConsoleType());
        assertEquals(Constants.DEFAULT_VALUE_CONTROL_TYPE, settings.getControlType());
        assertEquals(Constants.DEFAULT_VALUE_CONTROLLER_COLOR, settings.getControllerColor());
    }

    @Test
    public void videoVersionRoundTripsAndDefaultsToZero() {
        assertEquals("0.0.0", settings.getVideoDownloadVersion().getVersionString());
        settings.setVideoDownloadVersion(new Types.TVersion(2, 5, 7));
        assertEquals("2.5.7", settings.getVideoDownloadVersion().getVersionString());
    }

    @Test
    public void freshInstallIsAFirstStartUntilCleared() {
        assertTrue(settings.isStartAppFirstTime());
        settings.setStartAppFirstTime(false);
        assertFalse(settings.isStartAppFirstTime());
    }
}
