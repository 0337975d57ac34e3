/*
 * Serves the tactics control reference as a lazily built singleton. The private constructor fills
 * an offensive list and a defensive list of TControlInfo entries, each holding a heading resource,
 * a string id, a description resource and an EControlView symbol sequence. It then wraps the two
 * lists in TControlCategory objects, offensive first. getTacticsCategories exposes those
 * categories, and getFavoriteList filters the entries through ApplicationSettings, using the
 * Context from the latest getInstance call.
 */
package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types.TControlCategory;
import de.cybedex.fifa18guide.Types.TControlInfo;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

public class ControlTactics {
    private static ControlTactics instance;
    /**
     * Replaced on every getInstance call; only getFavoriteList reads it.
     */
    private Context _context;
    private ArrayList<TControlInfo> TACTICS_OFFENSIVE = new ArrayList<>();
    private ArrayList<TControlInfo> TACTICS_DEFENSIVE;
    private ArrayList<TControlCategory> TACTICS_CATEGORIES;

    /**
     * Constructs the instance only on the first call, but overwrites the context on every call, so
     * favourites are read with the most recently supplied Context.
     */
    public static ControlTactics getInstance(Context context) {
        if (instance == null) instance = new ControlTactics();
        instance.setContext(context);
        return instance;
    }

    private void setContext(Context context) {
        _context = context;
    }

    private ControlTactics() {
        // Tactics: Offensive
        TACTICS_OFFENSIVE.add(new TControlInfo(
                R.string.tactics_offensive, "tactics_offensive_change_mentality",
                R.string.tactics_offensive_change_mentality,
                Constants.EControlView.CURSOR_LEFT, Constants.EControlView.SLASH, Constants.EControlView.CURSOR_RIGHT));
        // In two-step entries, THEN sits between the two cursor symbols, for example CURSOR_UP,
        // THEN, CURSOR_LEFT.
        TACTICS_OFFENSIVE.add(new TControlInfo(
                R.string.tactics_offensive, "tactics_offensive_opposite_wing_attack",
                R.string.tactics_offensive_opposite_wing_attack,
                Constants.EControlView.CURSOR_UP, Constants.EControlView.THEN, Constants.EControlView.CURSOR_LEFT));
        TACTICS_OFFENSIVE.add(new TControlInfo(
                R.string.tactics_offensive, "tactics_offensive_defense_attack",
                R.string.tactics_offensive_defense_attack,
                Constants.EControlView.CURSOR_UP, Constants.EControlView.THEN, Constants.EControlView.CURSOR_RIGHT));
        TACTICS_OFFENSIVE.add(new TControlInfo(false, true,
                R.string.tactics_offensive, "tactics_offensive_long_balls",
                R.string.tactics_offensive_long_balls,
                Constants.EControlView.CURSOR_DOWN, Constants.EControlView.THEN, Constants.EControlView.CURSOR_RIGHT));
        TACTICS_OFFENSIVE.add(new TControlInfo(
                R.string.tactics_offensive, "tactics_offensive_possession",
                R.string.tactics_offensive_possession,
                Constants.EControlView.CURSOR_DOWN, Constants.EControlView.THEN, Constants.EControlView.CURSOR_LEFT));
        // This id, tactics_quick_substitutes, is also the id of the last defensive entry, so both
        // entries look up the same favourite key.
        TACTICS_OFFENSIVE.add(new TControlInfo(
                R.string.tactics_offensive, "tactics_quick_substitutes",
                R.string.tactics_quick_substitutes,
                Constants.EControlView.BUTTON_R2));

        // Tactics: Defensive
        TACTICS_DEFENSIVE = new ArrayList<>();
        TACTICS_DEFENSIVE.add(new TControlInfo(
                R.string.tactics_defensive, "tactics_defensive_counter_attack",
                R.string.tactics_defensive_counter_attack,
                Constants.EControlView.CURSOR_DOWN, Constants.EControlView.THEN, Constants.EControlView.CURSOR_UP));
        TACTICS_DEFENSIVE.add(new TControlInfo(
                R.string.tactics_defensive, "tactics_defensive_high_pressure",
                R.string.tactics_defensive_high_pressure,
                Constants.EControlView.CURSOR_DOWN, Constants.EControlView.THEN, Constants.EControlView.CURSOR_DOWN));
        TACTICS_DEFENSIVE.add(new TControlInfo(false, true,
                R.string.tactics_defensive, "tactics_defensive_offside_trap",
                R.string.tactics_defensive_offside_trap,
                Constants.EControlView.CURSOR_UP, Constants.EControlView.THEN, Constants.EControlView.CURSOR_UP));
        TACTICS_DEFENSIVE.add(new TControlInfo(
                R.string.tactics_defensive, "tactics_defensive_team_press",
                R.string.tactics_defensive_team_press,
                Constants.EControlView.CURSOR_UP, Constants.EControlView.THEN, Constants.EControlView.CURSOR_DOWN));
        TACTICS_DEFENSIVE.add(new TControlInfo(
                R.string.tactics_defensive, "tactics_quick_substitutes",
                R.string.tactics_quick_substitutes,
                Constants.EControlView.BUTTON_R2));

        // Tactics: Categories
        TACTICS_CATEGORIES = new ArrayList<>();
        // The categories are added only after both lists are assigned, since each TControlCategory
        // is given the list reference here.
        TACTICS_CATEGORIES.add(new TControlCategory(R.string.tactics_offensive, TACTICS_OFFENSIVE));
        TACTICS_CATEGORIES.add(new TControlCategory(R.string.tactics_defensive, TACTICS_DEFENSIVE));
    }

    /**
     * Returns the field itself, so any change a caller makes persists for all later callers.
     */
    public ArrayList<TControlCategory> getTacticsCategories() {
        return TACTICS_CATEGORIES;
    }

    /**
     * Checks all 11 entries (6 offensive, then 5 defensive) against ApplicationSettings by control
     * id and returns a new list, which is empty if none are marked. Because the quick substitutes
     * id appears in both lists, marking it as a favourite puts it in the result twice, once from
     * each list.
     */
    public ArrayList<TControlInfo> getFavoriteList()
    {
        ArrayList<TControlInfo> favoriteList = new ArrayList<>();

        for (int itemPos = 0; itemPos < TACTICS_OFFENSIVE.size(); itemPos++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(TACTICS_OFFENSIVE.get(itemPos).getControlId())) {
                favoriteList.add(TACTICS_OFFENSIVE.get(itemPos));
            }
        }
        for (int itemPos = 0; itemPos < TACTICS_DEFENSIVE.size(); itemPos++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(TACTICS_DEFENSIVE.get(itemPos).getControlId())) {
                favoriteList.add(TACTICS_DEFENSIVE.get(itemPos));
            }
        }
        return favoriteList;
    }
}
