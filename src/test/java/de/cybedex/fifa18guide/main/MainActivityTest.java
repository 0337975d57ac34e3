/*
 * Drives MainActivity under Robolectric, with one user task per test: first start, menu
 * navigation, control lists, search, favorites, the animation dialog, achievements, settings,
 * buying, ads and the back dialog. Each test starts the app through the TestSupport helpers (start
 * for a first start, startAgain with the menu id of the screen expected to open), acts through
 * views and menu items, then checks both the visible views and the settings() values. Dialogs are
 * found by their fragment tag, and a lookup gives null once a dialog is gone.
 */
package de.cybedex.fifa18guide.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.vending.billing.IabHelper;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.GlobFuncs;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.advertisement.MyAdvertisementService;
import de.cybedex.fifa18guide.fragments.FragmentAchievements;
import de.cybedex.fifa18guide.fragments.FragmentBasicControl;
import de.cybedex.fifa18guide.fragments.FragmentBeAPro;
import de.cybedex.fifa18guide.fragments.FragmentBuy;
import de.cybedex.fifa18guide.fragments.FragmentCelebration;
import de.cybedex.fifa18guide.fragments.FragmentFavorites;
import de.cybedex.fifa18guide.fragments.FragmentFirstSteps;
import de.cybedex.fifa18guide.fragments.FragmentSettings;
import de.cybedex.fifa18guide.fragments.FragmentSkills;
import de.cybedex.fifa18guide.fragments.FragmentTactics;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import static de.cybedex.fifa18guide.TestSupport.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the app, each started from its main activity as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        resetApp();
    }

    /**
     * The toolbar found by the appcompat action_bar id holds both the navigation items and the
     * search action that the tests look up.
     */
    private static Menu toolbarMenu(Activity activity) {
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static View screenView(Activity activity) {
        return screen(activity).getView();
    }

    @Test
    public void firstStartShowsFirstStepsWhoseButtonOpensBasicControls() {
        // A first start shows First Steps and clears the first-start flag, so later launches
        // behave as in the other tests.
        MainActivity activity = start();

        assertTrue(screen(activity) instanceof FragmentFirstSteps);
        assertFalse(settings().isStartAppFirstTime());
        DialogFragment newVersion = dialog(activity, "FRAGMENT_DLG_NEW_FIFA_VERSION");
        assertTrue(newVersion.getDialog().isShowing());

        // The tap goes to the dialog's own decor view, since the dialog's views are not in the
        // activity's layout.
        click(newVersion.getDialog().getWindow().getDecorView(), R.id.new_fifa_version_ll_not_display_again);
        assertFalse(settings().isCheckForNewFifaVersion());

        settings().setCheckForUpdates(false);
        click(screenView(activity), R.id.first_steps_btn_start_guide);
        assertTrue(screen(activity) instanceof FragmentBasicControl);
        assertEquals("Basic Controls", activity.getTitle().toString());
    }

    @Test
    public void laterStartOpensTheLastScreen() {
        MainActivity activity = startAgain(R.id.nav_skills);

        assertTrue(screen(activity) instanceof FragmentSkills);
        // A later start must not show the new-version dialog, so the lookup by tag gives null.
        assertNull(dialog(activity, "FRAGMENT_DLG_NEW_FIFA_VERSION"));
    }

    @Test
    public void menuOpensEveryScreenUnderItsTitle() {
        MainActivity activity = startAgain(R.id.nav_basic_control);
        // The three arrays are matched by index: menu id, screen class and title. Basic controls
        // comes last because the app starts there, so every click opens a screen other than the
        // one shown.
        int[] ids = { R.id.nav_be_a_pro, R.id.nav_tactics, R.id.nav_celebration, R.id.nav_skills, R.id.nav_favorites,
                R.id.nav_achievements, R.id.nav_settings, R.id.nav_buy, R.id.nav_basic_control };
        Class<?>[] screens = { FragmentBeAPro.class, FragmentTactics.class, FragmentCelebration.class, FragmentSkills.class,
                FragmentFavorites.class, FragmentAchievements.class, FragmentSettings.class, FragmentBuy.class,
                FragmentBasicControl.class };
        int[] titles = { R.string.nav_be_a_pro, R.string.nav_tactics, R.string.nav_celebration, R.string.nav_skills,
                R.string.nav_favorites, R.string.nav_achievements, R.string.nav_settings, R.string.nav_buy,
                R.string.nav_basic_control };

        for (int i = 0; i < ids.length; i++) {
            // Checked before the click: the menu label must equal the title that the opened screen
            // then sets.
            assertEquals(activity.getString(titles[i]), toolbarMenu(activity).findItem(ids[i]).getTitle().toString());
            shadowOf(activity).clickMenuItem(ids[i]);
            idle();
            assertEquals(screens[i], screen(activity).getClass());
            assertEquals(activity.getString(titles[i]), activity.getTitle().toString());
            // Each opened screen is stored as the last one, and a later start reopens it.
            assertEquals(ids[i], settings().getLastFragment());
        }
    }

    @Test
    public void controlListDrawsEachControlAsRowsOfInputs() {
        MainActivity activity = startAgain(R.id.nav_basic_control);
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);

        // First touch: R2 + right stick gives the rows [R2 +] and [right stick]
        View row = row(list, 1);
        assertEquals("First Touch", text(row, R.id.control_item_tv_title));
        assertEquals(2, ((FlowLayout) row.findViewById(R.id.control_item_fl_views)).getChildCount());

        Spinner categories = (Spinner) screenView(activity).findViewById(R.id.control_sp_category);
        // Category 1 holds other controls. Its fifth row, No-Touch Feints, must show the "new"
        // marker.
        categories.setSelection(1);
        idle();
        View feints = row(list, 4);
        assertEquals("No-Touch Feints", text(feints, R.id.control_item_tv_title));
        assertEquals(View.VISIBLE, feints.findViewById(R.id.control_item_ll_category_isnew).getVisibility());
    }

    @Test
    public void searchShowsMatchingControlsOrTheNoResultsPanel() {
        MainActivity activity = startAgain(R.id.nav_basic_control);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbarMenu(activity).findItem(R.id.action_search));
        View view = screenView(activity);

        // Passing true submits the query. The search panel then replaces the main panel and groups
        // its results under the screen title.
        search.setQuery("sprint", true);
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.control_ll_search).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.control_ll_main).getVisibility());
        ListView results = (ListView) view.findViewById(R.id.control_lv_control_list_search);
        assertEquals("Sprint", text(row(results, 0), R.id.control_item_tv_title));
        assertEquals("Basic Controls", text(view, R.id.control_txt_search_title));

        // A query with no match shows the no-results panel and hides the results list.
        search.setQuery("no such control", true);
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.control_ll_search_no_results).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void favoritesAreStarredInAListGroupedBySectionAndRemovedAgain() {
        MainActivity activity = startAgain(R.id.nav_skills);
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);
        // The star on the first skills row stores a favorite under that control's id.
        click(row(list, 0), R.id.control_item_img_favorite);
        assertTrue(settings().getControlFavorite("SKILLS_1_STAR_BALL_JUGGLE"));

        shadowOf(activity).clickMenuItem(R.id.nav_favorites);
        idle();
        View view = screenView(activity);
        assertEquals(View.GONE, view.findViewById(R.id.favorites_ll_no_items).getVisibility());
        Spinner sections = (Spinner) view.findViewById(R.id.control_sp_category);
        // With a single favorite, the section spinner lists only the section it belongs to.
        assertEquals(1, sections.getCount());
        assertEquals("Skill Moves", sections.getAdapter().getItem(0));
        ListView favorites = (ListView) view.findViewById(R.id.control_lv_control_list);
        View favorite = row(favorites, 0);
        assertEquals("1 Star Skills", text(favorite, R.id.control_item_tv_category_title));

        // Removing the last favorite reloads the screen, which then shows the empty notice
        click(favorite, R.id.control_item_img_favorite);
        assertFalse(settings().getControlFavorite("SKILLS_1_STAR_BALL_JUGGLE"));
        assertEquals(View.VISIBLE, screenView(activity).findViewById(R.id.favorites_ll_no_items).getVisibility());
    }

    @Test
    public void animationDialogShowsTheControlItsStarAndControllerAnimation() {
        MainActivity activity = startAgain(R.id.nav_skills);
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.control_item_img_animation).getVisibility());
        click(row, R.id.control_item_img_animation);

        DialogFragment animation = dialog(activity, "FRAGMENT_DLG_ANIMATION");
        View view = animation.getDialog().getWindow().getDecorView();
        assertEquals("Ball Juggle", text(view, R.id.animation_tv_title));
        // No video file exists here, so the dialog shows the controller animation and hides the
        // video section. The landscape test below creates the file to get the opposite result.
        assertTrue(((FlowLayout) view.findViewById(R.id.animation_fl_info)).getChildCount() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.animation_ll_controller).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.animation_ll_video).getVisibility());

        // The star in the dialog sets the same stored favorite as the star in the list.
        click(view, R.id.animation_item_img_favorite);
        assertTrue(settings().getControlFavorite("SKILLS_1_STAR_BALL_JUGGLE"));
        click(view, R.id.animation_ll_btn_close);
        assertNull(dialog(activity, "FRAGMENT_DLG_ANIMATION"));
    }

    /**
     * Runs with the landscape resource qualifier, so the dialog uses its landscape layout.
     */
    @Test
    @Config(qualifiers = "land")
    public void animationDialogInLandscapePutsControllerBesideVideoAboveClose() throws Exception {
        MainActivity activity = startAgain(R.id.nav_skills);
        File video = GlobFuncs.getVideoAnimationFile(activity, "SKILLS_1_STAR_BALL_JUGGLE");
        // Both calls must return true, so neither the folder nor the file existed before. The
        // empty file at the path the app checks is enough to make the video section appear.
        assertTrue(video.getParentFile().mkdirs() && video.createNewFile());
        click(row((ListView) screenView(activity).findViewById(R.id.control_lv_control_list), 0),
            R.id.control_item_img_animation);
        idle();

        View view = dialog(activity, "FRAGMENT_DLG_ANIMATION").getDialog().getWindow().getDecorView();
        View controller = view.findViewById(R.id.animation_ll_controller);
        View videoSection = view.findViewById(R.id.animation_ll_video);
        assertEquals(View.VISIBLE, videoSection.getVisibility());
        // The controller ends at or before the left edge of the video, and the vertical overlap
        // checked next puts both in one row.
        assertTrue(controller.getRight() <= videoSection.getLeft());
        assertTrue(controller.getBottom() > videoSection.getTop() && videoSection.getBottom() > controller.getTop());
        // The video and its edges fit the height that the row leaves it
        assertTrue(view.findViewById(R.id.animation_video).getHeight() < videoSection.getHeight());
        assertTrue(view.findViewById(R.id.animation_ll_btn_close).getHeight() > 0);
    }

    @Test
    public void achievementsAreTickedFilteredAndSearched() {
        MainActivity activity = startAgain(R.id.nav_achievements);
        View view = screenView(activity);
        ListView list = (ListView) view.findViewById(R.id.achievment_lv_item_list);
        // With, for example, 50 achievements and one ticked, filter 1 must show 1 row and filter 2
        // must show 49, so the filters list ticked and unticked achievements.
        int all = list.getAdapter().getCount();
        assertTrue(all > 0);

        View first = row(list, 0);
        String id = ((de.cybedex.fifa18guide.Types.TAchievmentInfo) list.getAdapter().getItem(0)).getAchievementId();
        click(first, R.id.achievement_item_img_check);
        assertTrue(settings().isAchievementChecked(id));

        Spinner filter = (Spinner) view.findViewById(R.id.achievement_sp_selection);
        filter.setSelection(1);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        filter.setSelection(2);
        idle();
        assertEquals(all - 1, list.getAdapter().getCount());

        // Ticking in the unfinished view drops the row from it
        click(row(list, 0), R.id.achievement_item_img_check);
        // One more tick leaves all - 2 rows in the unticked view.
        assertEquals(all - 2, list.getAdapter().getCount());
        click(row(list, 0), R.id.achievement_item_img_check);

        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbarMenu(activity).findItem(R.id.action_search));
        // "hat-trick" must match exactly one achievement.
        search.setQuery("hat-trick", true);
        idle();
        ListView results = (ListView) view.findViewById(R.id.achievement_lv_achievement_list_search);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        search.setQuery("no such achievement", true);
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.achievement_ll_search_no_results).getVisibility());
    }

    @Test
    public void settingsChangeWhatTheListsShow() {
        MainActivity activity = startAgain(R.id.nav_settings);
        View view = screenView(activity);
        ((Spinner) view.findViewById(R.id.settings_sp_controller)).setSelection(1);
        ((Spinner) view.findViewById(R.id.settings_sp_control_system)).setSelection(1);
        ((Spinner) view.findViewById(R.id.settings_sp_controller_color)).setSelection(2);
        // The three spinner positions map to PlayStation, the alternative control type and the
        // third controller color, as the asserts that follow check.
        idle();
        assertEquals(Constants.EConsoleType.PLAYSTATION, settings().getConsoleType());
        assertEquals(Constants.EControlType.ALTERNATVE, settings().getControlType());
        assertEquals(Constants.EControllerColor.values()[2], settings().getControllerColor());

        // A single click on the box must leave update checks switched on.
        click(view, R.id.settings_cb_automatically_check_for_updates);
        assertTrue(settings().isCheckForUpdates());

        // The sprint (R2 hold) is drawn with the PlayStation trigger that the alternative type puts on R1
        shadowOf(activity).clickMenuItem(R.id.nav_basic_control);
        idle();
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);
        // Row 2 of basic controls is the sprint row. The first child of its flow layout is the
        // first input group, and that group's first child is the button image.
        ViewGroup sprint = (ViewGroup) ((ViewGroup) row(list, 2).findViewById(R.id.control_item_fl_views)).getChildAt(0);
        // The image is identified by the drawable resource it was created from.
        assertEquals(R.drawable.img_ps_button_r1, shadowOf(((ImageView) sprint.getChildAt(0)).getDrawable()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.nav_settings);
        idle();
        ((Spinner) screenView(activity).findViewById(R.id.settings_sp_language)).setSelection(1);
        idle();
        assertEquals(Locale.GERMAN, settings().getLanguage());
        assertEquals("Einstellungen", activity.getTitle().toString());
        assertEquals("Einstellungen", toolbarMenu(activity).findItem(R.id.nav_settings).getTitle().toString());
    }

    @Test
    public void buyingEndsUnpaidUnlessTheStoreApprovesAndThenHidesAds() {
        MainActivity activity = startAgain(R.id.nav_buy);
        click(screenView(activity), R.id.buy_ll_btn_full_version);
        // The first purchase attempt has no store approval, so the full version stays unpaid.
        assertFalse(settings().getPurchaseStatusFullVersion());

        // Approval covers only the next purchase attempt, which is the click that follows.
        IabHelper.approveNextPurchaseForTest();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(screenView(activity), R.id.buy_ll_btn_full_version);
        assertTrue(settings().getPurchaseStatusFullVersion());

        shadowOf(activity).clickMenuItem(R.id.nav_tactics);
        idle();
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);
        // Row 3 of tactics is a row with native ad slots, and after the purchase both are hidden.
        View withAd = row(list, 3);
        assertEquals(View.GONE, withAd.findViewById(R.id.adNativeExpress_1).getVisibility());
        assertEquals(View.GONE, withAd.findViewById(R.id.adNativeExpress_2).getVisibility());
    }

    @Test
    public void countedActionsShowAnInterstitialAndRowsHoldNativeAds() {
        MainActivity activity = startAgain(R.id.nav_tactics);
        ListView list = (ListView) screenView(activity).findViewById(R.id.control_lv_control_list);
        View withAd = row(list, 3);
        assertEquals(View.VISIBLE, withAd.findViewById(R.id.adNativeExpress_1).getVisibility());
        assertTrue(texts(withAd.findViewById(R.id.adNativeExpress_1)).contains("Ad"));
        // Rows without an ad, such as row 0, keep their ad slot hidden even without a purchase.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.adNativeExpress_1).getVisibility());

        // Five ad-counter increments, followed by idle, must bring up an interstitial as the most
        // recent dialog.
        for (int i = 0; i < 5; i++) {
            MyAdvertisementService.getInstance().incAdCounter();
        }
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(texts(ad.getWindow().getDecorView()).contains("Ad"));
    }

    @Test
    public void backAtTheTopAsksToFinishTheApp() {
        MainActivity activity = startAgain(R.id.nav_basic_control);
        // Back on the top-level screen asks before finishing. Choosing "no" closes the dialog and
        // the activity keeps running.
        activity.onBackPressed();
        idle();
        DialogFragment finish = dialog(activity, "FRAGMENT_DLG_FINISH_APP");
        assertTrue(finish.getDialog().isShowing());

        click(finish.getDialog().getWindow().getDecorView(), R.id.finish_app_ll_btn_no);
        assertNull(dialog(activity, "FRAGMENT_DLG_FINISH_APP"));
        assertFalse(activity.isFinishing());
    }
}
