/*
 * Serves the Be A Pro control reference as a lazily built singleton. The private constructor fills
 * three lists of TControlInfo entries: player attacking, goalkeeper attacking and goalkeeper
 * defending. Each entry pairs a heading string resource, a string id, a description resource and
 * the EControlView symbols to show. The constructor then wraps the lists in TControlCategory
 * objects in that order. getBeAProCategories hands out that category list, while getFavoriteList
 * filters the same entries through ApplicationSettings, using the Context stored by the latest
 * getInstance call.
 */
package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types.TControlCategory;
import de.cybedex.fifa18guide.Types.TControlInfo;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

public class ControlBeAPro {
    /**
     * The single shared instance, kept in this static field so the lists are built only once, on
     * the first getInstance call.
     */
    private static ControlBeAPro instance;
    /**
     * Replaced on every getInstance call; only getFavoriteList reads it, to reach
     * ApplicationSettings.
     */
    private Context _context;
    /**
     * This list is created at its declaration, while the other lists are created in the
     * constructor; either way, all of them exist before the categories wrap them.
     */
    private ArrayList<TControlInfo> BE_A_PRO_PLAYER_ATTACKING = new ArrayList<>();
    private ArrayList<TControlInfo> BE_A_PRO_GOALKEEPER_ATTACKING;
    private ArrayList<TControlInfo> BE_A_PRO_GOALKEEPER_DEFENDING;
    private ArrayList<TControlCategory> BE_A_PRO_CATEGORIES;

    /**
     * Creates the instance only on the first call, but assigns the given context on every call, so
     * getFavoriteList always works with the Context passed most recently.
     */
    public static ControlBeAPro getInstance(Context context) {
        if (instance == null) instance = new ControlBeAPro();
        instance.setContext(context);
        return instance;
    }

    private void setContext(Context context) {
        _context = context;
    }

    private ControlBeAPro() {
        // BeAPro: Player Attacking
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_pass_or_cross",
                R.string.be_a_pro_player_attacking_call_for_pass_or_cross,
                Constants.EControlView.BUTTON_BOTTOM));
        // Entries use different TControlInfo constructor overloads; this one takes one leading
        // boolean before the heading resource. A combined input is spelled out as separate
        // symbols, here R1, PLUS, BOTTOM.
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_hard_ground_pass",
                R.string.be_a_pro_player_attacking_call_for_hard_ground_pass,
                Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_or_suggest_through_ball",
                R.string.be_a_pro_player_attacking_call_for_or_suggest_through_ball,
                Constants.EControlView.BUTTON_TOP));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_threaded_through_pass",
                R.string.be_a_pro_player_attacking_call_for_threaded_through_pass,
                Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_TOP));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_lobbed_through_pass",
                R.string.be_a_pro_player_attacking_call_for_lobbed_through_pass,
                Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_TOP));
        // This overload takes two leading booleans, and the three-part input L1 + R1 + TOP takes
        // five EControlView values.
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true, true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_far_lobbed_through_pass",
                R.string.be_a_pro_player_attacking_call_for_far_lobbed_through_pass,
                Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS,
                Constants.EControlView.BUTTON_TOP));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_cross",
                R.string.be_a_pro_player_attacking_call_for_cross,
                Constants.EControlView.BUTTON_LEFT));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_ground_cross",
                R.string.be_a_pro_player_attacking_call_for_ground_cross,
                Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(true,
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_call_for_high_cross",
                R.string.be_a_pro_player_attacking_call_for_high_cross,
                Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));

        // Tenth and last player attacking entry; the goalkeeper lists follow with 5 and 4 entries.
        BE_A_PRO_PLAYER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_player_attacking, "be_a_pro_player_attacking_suggest_shot",
                R.string.be_a_pro_player_attacking_suggest_shot,
                Constants.EControlView.BUTTON_RIGHT));

        // BeAPro: Goalkeeper Attacking
        BE_A_PRO_GOALKEEPER_ATTACKING = new ArrayList<>();
        BE_A_PRO_GOALKEEPER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_attacking, "be_a_pro_goalkeeper_attacking_call_for_through_ball",
                R.string.be_a_pro_goalkeeper_attacking_call_for_through_ball,
                Constants.EControlView.BUTTON_BOTTOM));
        BE_A_PRO_GOALKEEPER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_attacking, "be_a_pro_goalkeeper_attacking_suggest_through_ball",
                R.string.be_a_pro_goalkeeper_attacking_suggest_through_ball,
                Constants.EControlView.BUTTON_TOP));
        BE_A_PRO_GOALKEEPER_ATTACKING.add(new TControlInfo(false, true,
                R.string.be_a_pro_goalkeeper_attacking, "be_a_pro_goalkeeper_attacking_suggest_cross",
                R.string.be_a_pro_goalkeeper_attacking_suggest_cross,
                Constants.EControlView.BUTTON_LEFT));
        BE_A_PRO_GOALKEEPER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_attacking, "be_a_pro_goalkeeper_attacking_suggest_shot",
                R.string.be_a_pro_goalkeeper_attacking_suggest_shot,
                Constants.EControlView.BUTTON_RIGHT));
        BE_A_PRO_GOALKEEPER_ATTACKING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_attacking, "be_a_pro_goalkeeper_attacking_toggle_camera",
                R.string.be_a_pro_goalkeeper_attacking_toggle_camera,
                Constants.EControlView.VIEW_OR_TOUCHPAD_BUTTON));

        // BeAPro: Goalkeeper Defending
        BE_A_PRO_GOALKEEPER_DEFENDING = new ArrayList<>();
        // Symbol sequences can also place SLASH or HOLD between or after button symbols, as this
        // entry and the next show.
        BE_A_PRO_GOALKEEPER_DEFENDING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_defending, "be_a_pro_goalkeeper_defending_dive",
                R.string.be_a_pro_goalkeeper_defending_dive,
                Constants.EControlView.STICK_RIGHT, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_BOTTOM));
        BE_A_PRO_GOALKEEPER_DEFENDING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_defending, "be_a_pro_goalkeeper_defending_autopositioning",
                R.string.be_a_pro_goalkeeper_defending_autopositioning,
                Constants.EControlView.BUTTON_L1, Constants.EControlView.HOLD));
        BE_A_PRO_GOALKEEPER_DEFENDING.add(new TControlInfo(false, true,
                R.string.be_a_pro_goalkeeper_defending, "be_a_pro_goalkeeper_defending_2nd_defender_contain",
                R.string.be_a_pro_goalkeeper_defending_2nd_defender_contain,
                Constants.EControlView.BUTTON_R1, Constants.EControlView.HOLD));
        BE_A_PRO_GOALKEEPER_DEFENDING.add(new TControlInfo(
                R.string.be_a_pro_goalkeeper_defending, "be_a_pro_goalkeeper_defending_toggle_camera_target",
                R.string.be_a_pro_goalkeeper_defending_toggle_camera_target,
                Constants.EControlView.VIEW_OR_TOUCHPAD_BUTTON));

        // BeAPro: Categories
        BE_A_PRO_CATEGORIES = new ArrayList<>();
        // The categories are added only after all three lists are assigned, because each
        // TControlCategory receives the list reference at this point; moving these lines above the
        // assignments would pass null for both goalkeeper lists. Each category uses the same
        // heading resource that its entries carry.
        BE_A_PRO_CATEGORIES.add(new TControlCategory(R.string.be_a_pro_player_attacking, BE_A_PRO_PLAYER_ATTACKING));
        BE_A_PRO_CATEGORIES.add(new TControlCategory(R.string.be_a_pro_goalkeeper_attacking, BE_A_PRO_GOALKEEPER_ATTACKING));
        BE_A_PRO_CATEGORIES.add(new TControlCategory(R.string.be_a_pro_goalkeeper_defending, BE_A_PRO_GOALKEEPER_DEFENDING));
    }

    /**
     * Returns the field itself rather than a new list, so any change a caller makes is seen by
     * every later caller of the singleton.
     */
    public ArrayList<TControlCategory> getBeAProCategories() {
        return BE_A_PRO_CATEGORIES;
    }

    /**
     * Builds a new list on each call, asking ApplicationSettings whether each entry's getControlId
     * string is marked as a favourite. The result keeps category order (player attacking, then
     * goalkeeper attacking, then goalkeeper defending), each in insertion order. If nothing is
     * marked, the result is an empty list, never null. With 10, 5 and 4 entries, the settings are
     * queried 19 times per call.
     */
    public ArrayList<TControlInfo> getFavoriteList() {
        ArrayList<TControlInfo> favoriteList = new ArrayList<>();

        // _context is always set here, because the private constructor leaves getInstance as the
        // only way to obtain the object, and getInstance assigns the context.
        for (int itemPos = 0; itemPos < BE_A_PRO_PLAYER_ATTACKING.size(); itemPos++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(BE_A_PRO_PLAYER_ATTACKING.get(itemPos).getControlId())) {
                favoriteList.add(BE_A_PRO_PLAYER_ATTACKING.get(itemPos));
            }
        }
        for (int itemPos = 0; itemPos < BE_A_PRO_GOALKEEPER_ATTACKING.size(); itemPos++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(BE_A_PRO_GOALKEEPER_ATTACKING.get(itemPos).getControlId())) {
                favoriteList.add(BE_A_PRO_GOALKEEPER_ATTACKING.get(itemPos));
            }
        }
        for (int itemPos = 0; itemPos < BE_A_PRO_GOALKEEPER_DEFENDING.size(); itemPos++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(BE_A_PRO_GOALKEEPER_DEFENDING.get(itemPos).getControlId())) {
                favoriteList.add(BE_A_PRO_GOALKEEPER_DEFENDING.get(itemPos));
            }
        }
        return favoriteList;
    }
}
