/*
 * Checks the fixed tables through their getInstance(context) objects, using the Robolectric
 * application as the context. The favorites test writes ids through settings() and reads them back
 * through ControlTactics.getFavoriteList. The other tests collect every category or achievement
 * and use sets to check that entries are unique and that every trophy type is covered.
 */
package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.Types.TAchievmentInfo;
import de.cybedex.fifa18guide.Types.TControlCategory;
import de.cybedex.fifa18guide.Types.TControlInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;

/** Rules of the fixed tables: favorites follow list order, titles and achievements are unique. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The Robolectric application, fetched after resetApp. It is passed to every getInstance call
     * and resolves title strings.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        resetApp();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Turns controls into their ids so that whole favorite lists can be compared in order with a
     * single assertEquals.
     */
    private static List<String> ids(List<TControlInfo> controls) {
        List<String> ids = new ArrayList<>();
        for (TControlInfo control : controls) {
            ids.add(control.getControlId());
        }
        return ids;
    }

    @Test
    public void tacticsFavoritesFollowListOrder() {
        // The list must start empty, so its later contents come only from the favorites added
        // below.
        assertTrue(ControlTactics.getInstance(context).getFavoriteList().isEmpty());
        // The favorites are added in one order but expected in another at the assert below,
        // because the result follows the order of the table, not the order in which ids were
        // added.
        settings().addControlFavorite("TACTICS_DEFENSIVE_HIGH_PRESSURE");
        settings().addControlFavorite("TACTICS_QUICK_SUBSTITUTES");
        settings().addControlFavorite("TACTICS_OFFENSIVE_CHANGE_MENTALITY");
        // ids are uppercase, so a lowercase name marks nothing
        settings().addControlFavorite("tactics_offensive_possession");

        assertEquals(Arrays.asList("TACTICS_OFFENSIVE_CHANGE_MENTALITY", "TACTICS_QUICK_SUBSTITUTES",
                "TACTICS_DEFENSIVE_HIGH_PRESSURE", "TACTICS_QUICK_SUBSTITUTES"),
                ids(ControlTactics.getInstance(context).getFavoriteList()));

        // Removing an id removes each entry that has it, so the expected list shrinks from four
        // entries to two.
        settings().removeControlFavorite("TACTICS_QUICK_SUBSTITUTES");
        assertEquals(Arrays.asList("TACTICS_OFFENSIVE_CHANGE_MENTALITY", "TACTICS_DEFENSIVE_HIGH_PRESSURE"),
                ids(ControlTactics.getInstance(context).getFavoriteList()));
    }

    @Test
    public void everyControlOfACategoryHasItsOwnTitle() {
        List<TControlCategory> categories = new ArrayList<>();
        categories.addAll(ControlBasicControl.getInstance(context).getBasicControlCategories());
        categories.addAll(ControlBeAPro.getInstance(context).getBeAProCategories());
        categories.addAll(ControlTactics.getInstance(context).getTacticsCategories());
        categories.addAll(ControlCelebrations.getInstance(context).getCelebrationsCategories());
        categories.addAll(ControlSkills.getInstance(context).getSkillsCategories());
        // Each category gets a fresh set, so the same title may appear in different categories but
        // not twice within one.
        for (TControlCategory category : categories) {
            Set<String> titles = new HashSet<>();
            for (TControlInfo control : category.getControlList()) {
                // Resolved strings are compared rather than resource ids, so two ids with the same
                // text also fail. Set.add returns false on a repeat, and the control id becomes
                // the failure message.
                assertTrue(control.getControlId(), titles.add(context.getString(control.getTitleResId())));
            }
        }
    }

    @Test
    public void achievementsCoverEveryTrophyWithUniqueIds() {
        Set<String> ids = new HashSet<>();
        // Collects each trophy type that is met. The comparison with allOf below needs at least
        // one achievement of every type.
        EnumSet<Constants.ETrophyType> trophies = EnumSet.noneOf(Constants.ETrophyType.class);
        // Counts achievements that show an ad. The last assert needs some but not all of them, for
        // example between 1 and 9 out of 10.
        int withAd = 0;
        List<TAchievmentInfo> achievements = Achievements.getInstance(context).getAchievements();
        for (TAchievmentInfo achievement : achievements) {
            assertTrue(achievement.getAchievementId(), ids.add(achievement.getAchievementId()));
            trophies.add(achievement.getTrophyType());
            if (achievement.showAd()) {
                withAd++;
            }
        }
        assertEquals(EnumSet.allOf(Constants.ETrophyType.class), trophies);
        assertTrue(withAd > 0 && withAd < achievements.size());
    }
}
