/*
 * Builds a fixed in-memory catalog of basic controller bindings, split into nine categories, and
 * hands it out through one lazily created instance. The first getInstance call runs the private
 * constructor. It fills nine per-category lists with Types.TControlInfo entries and then wraps
 * each list in a Types.TControlCategory in a fixed order. Every later call reuses those objects
 * and only replaces the stored Context. getBasicControlCategories exposes the category list as is.
 * getFavoriteList filters every entry through ApplicationSettings using the stored Context, so
 * getInstance must have been called with a usable Context first.
 */
package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

/**
 * Keeps the catalog as instance state rather than static data, so the lists exist only after the
 * first getInstance call. The static field below keeps that one instance reachable for later
 * calls.
 */
public class ControlBasicControl {
    /**
     * Null until the first getInstance call. After that it is never reassigned, because nothing
     * here resets it.
     */
    private static ControlBasicControl instance = null;
    /**
     * Overwritten on every getInstance call. getFavoriteList therefore reads settings through the
     * Context passed most recently, not the one that was current when the instance was built.
     */
    private Context _context;

    /**
     * Creates the instance on the first call and returns the same object on every later call. A
     * different Context does not rebuild the lists; it only swaps the Context used by
     * getFavoriteList. The catalog content is the same no matter which caller triggered
     * construction.
     */
    public static ControlBasicControl getInstance(Context context) {
        if (instance == null) {
            // Reached only while no instance exists. This call runs the whole constructor, so the
            // full catalog of 96 entries is built here in one go.
            instance = new ControlBasicControl();
        }
        // Runs on every call, including the first, so even the constructing call leaves _context
        // set before returning. The constructor never reads _context, so it does not matter that
        // construction happens before this assignment.
        instance.setContext(context);
        return instance;
    }

    /**
     * Private, so getInstance is the only way to change the stored Context.
     */
    private void setContext(Context context) {
        _context = context;
    }

    /**
     * The list fields are declared below this constructor, but Java runs instance field
     * initializers before the constructor body. Every list is therefore already an empty ArrayList
     * when the add calls execute. Each entry's first int is the same string resource later used as
     * its category's title. The String argument is the key that getFavoriteList passes to
     * getControlFavorite, and every key in this constructor is distinct. Entries keep insertion
     * order within their list.
     */
    private ControlBasicControl() {
        // The plain overload takes the category title resource, the key, the name resource and
        // then a variable run of EControlView values. Here that run has the single value
        // STICK_LEFT.
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_move_player", R.string.control_movement_move_player, Constants.EControlView.STICK_LEFT));
        // Multi-part bindings are written as one flat sequence in reading order. BUTTON_R2, PLUS,
        // STICK_RIGHT is three values, with PLUS standing between the two inputs as a value of its
        // own.
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_first_touch", R.string.control_movement_first_touch, Constants.EControlView.BUTTON_R2, Constants.EControlView.PLUS, Constants.EControlView.STICK_RIGHT));
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_sprint", R.string.control_movement_sprint, Constants.EControlView.BUTTON_R2, Constants.EControlView.HOLD));
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_stop_and_face_goal", R.string.control_movement_stop_and_face_goal, Constants.EControlView.STICK_LEFT, Constants.EControlView.RELEASE, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_L1));
        // This overload puts two boolean flags first. Every use of it in this constructor passes
        // false, then true. What the flags mean is decided inside Types.TControlInfo, so the only
        // thing relied on here is that the argument order matches one of its constructors.
        CONTROL_MOVEMENT.add(new Types.TControlInfo(false, true, R.string.control_movement, "control_movement_protect", R.string.control_movement_protect, Constants.EControlView.BUTTON_L2, Constants.EControlView.HOLD));
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_face_up_dribbling", R.string.control_movement_face_up_dribbling, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R2));
        // A single-value sequence, like most entries; the varargs form lets one-value and
        // many-value bindings share the same constructor shape.
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_skill_moves", R.string.control_movement_skill_moves, Constants.EControlView.STICK_RIGHT));
        CONTROL_MOVEMENT.add(new Types.TControlInfo(R.string.control_movement, "control_movement_stop_ball", R.string.control_movement_stop_ball, Constants.EControlView.STICK_LEFT, Constants.EControlView.RELEASE, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R2));


        // The attacking simple category holds ten entries. Its keys all carry the category prefix,
        // so they cannot clash with keys from other categories even when the same button is bound.
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_short_pass", R.string.control_attacking_simple_short_pass, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_lob_pass", R.string.control_attacking_simple_lob_pass, Constants.EControlView.BUTTON_LEFT));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_through_ball", R.string.control_attacking_simple_through_ball, Constants.EControlView.BUTTON_TOP));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_shoot", R.string.control_attacking_simple_shoot, Constants.EControlView.BUTTON_RIGHT));
        // The one-flag overload: a single leading boolean, passed as true in every use of it in
        // this constructor.
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(true, R.string.control_attacking_simple, "control_attacking_simple_no_touch_feints", R.string.control_attacking_simple_no_touch_feints, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.STICK_LEFT));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(false, true, R.string.control_attacking_simple, "control_attacking_simple_chip_shot", R.string.control_attacking_simple_chip_shot, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_finesse_shot", R.string.control_attacking_simple_finesse_shot, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        // A sequence may name the same button twice. Here BUTTON_RIGHT appears twice, with THEN
        // and TAP as separate values in between, giving four values in total.
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_flat_shot", R.string.control_attacking_simple_flat_shot, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.THEN, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.TAP));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_fake_shot", R.string.control_attacking_simple_fake_shot, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.THEN, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_ATTACKING_SIMPLE.add(new Types.TControlInfo(R.string.control_attacking_simple, "control_attacking_simple_fake_pass", R.string.control_attacking_simple_fake_pass, Constants.EControlView.BUTTON_LEFT, Constants.EControlView.THEN, Constants.EControlView.BUTTON_BOTTOM));


        // The attacking advanced category holds fifteen entries, the most of any category. The
        // threaded lobbed through ball entry two lines below carries five values: three buttons
        // with two PLUS values between them.
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_protect_ball", R.string.control_attacking_advanced_protect_ball, Constants.EControlView.BUTTON_L2));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_lobbed_through_ball", R.string.control_attacking_advanced_lobbed_through_ball, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_TOP));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_threaded_lobbed_through_ball", R.string.control_attacking_advanced_threaded_lobbed_through_ball, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_TOP));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(true, R.string.control_attacking_advanced, "control_attacking_advanced_bouncing_lob_pass", R.string.control_attacking_advanced_bouncing_lob_pass, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(true, R.string.control_attacking_advanced, "control_attacking_advanced_early_cross", R.string.control_attacking_advanced_early_cross, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_low_cross", R.string.control_attacking_advanced_low_cross, Constants.EControlView.BUTTON_LEFT, Constants.EControlView.DOUBLE_TAP));
        // The same BUTTON_R1 also opens several PLUS chords in this category. Each binding is a
        // separate entry with its own key, so favorites are tracked per entry, not per button.
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_request_support", R.string.control_attacking_advanced_request_support, Constants.EControlView.BUTTON_R1, Constants.EControlView.TAP));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(false, true, R.string.control_attacking_advanced, "control_attacking_advanced_let_through_ball", R.string.control_attacking_advanced_let_through_ball, Constants.EControlView.BUTTON_R1, Constants.EControlView.HOLD));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_cancel", R.string.control_attacking_advanced_cancel, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R2));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_flair_pass", R.string.control_attacking_advanced_flair_pass, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_flar_shot", R.string.control_attacking_advanced_flar_shot, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(R.string.control_attacking_advanced, "control_attacking_advanced_driven_ground_pass", R.string.control_attacking_advanced_driven_ground_pass, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(true, R.string.control_attacking_advanced, "control_attacking_advanced_precise_steep_pass", R.string.control_attacking_advanced_precise_steep_pass, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_TOP));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(true, R.string.control_attacking_advanced, "control_attacking_advanced_let_ball_run", R.string.control_attacking_advanced_let_ball_run, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.STICK_LEFT));
        CONTROL_ATTACKING_ADVANCED.add(new Types.TControlInfo(true, R.string.control_attacking_advanced, "control_attacking_advanced_slow_dribble", R.string.control_attacking_advanced_slow_dribble, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.STICK_LEFT));


        // The defending category holds twelve entries. Its last entry ends with TOWARDS_DRIBBLER,
        // so a sequence can end in a value that is neither a button nor a stick.
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_change_player", R.string.control_defending_change_player, Constants.EControlView.BUTTON_L1));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_switch_player_manual", R.string.control_defending_switch_player_manual, Constants.EControlView.STICK_RIGHT));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_tackle", R.string.control_defending_tackle, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_push_and_pull", R.string.control_defending_push_and_pull, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.HOLD));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_sliding_tackle", R.string.control_defending_sliding_tackle, Constants.EControlView.BUTTON_LEFT));
        CONTROL_DEFENDING.add(new Types.TControlInfo(false, true, R.string.control_defending, "control_defending_clearance", R.string.control_defending_clearance, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_pull_and_hold", R.string.control_defending_pull_and_hold, Constants.EControlView.BUTTON_L2, Constants.EControlView.HOLD));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_contain", R.string.control_defending_contain, Constants.EControlView.BUTTON_BOTTOM, Constants.EControlView.HOLD));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_teammate_contain", R.string.control_defending_teammate_contain, Constants.EControlView.BUTTON_R1, Constants.EControlView.HOLD));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_running_jockey", R.string.control_defending_running_jockey, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_R2, Constants.EControlView.HOLD));
        CONTROL_DEFENDING.add(new Types.TControlInfo(R.string.control_defending, "control_defending_quick_get_up", R.string.control_defending_quick_get_up, Constants.EControlView.BUTTON_LEFT));
        CONTROL_DEFENDING.add(new Types.TControlInfo(true, R.string.control_defending, "control_defending_engage_shielding_opponent", R.string.control_defending_engage_shielding_opponent, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.STICK_LEFT, Constants.EControlView.TOWARDS_DRIBBLER));


        // The goalkeeper category holds eight entries. SLASH, as in BUTTON_RIGHT, SLASH,
        // BUTTON_LEFT, is one more separator value in the same flat sequence, distinct from PLUS
        // and THEN.
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(R.string.control_goalkeeper, "control_goalkeeper_drop_kick", R.string.control_goalkeeper_drop_kick, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_LEFT));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(R.string.control_goalkeeper, "control_goalkeeper_throw_and_pass", R.string.control_goalkeeper_throw_and_pass, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(R.string.control_goalkeeper, "control_goalkeeper_charge_and_drop_ball", R.string.control_goalkeeper_charge_and_drop_ball, Constants.EControlView.BUTTON_TOP));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(true, R.string.control_goalkeeper, "control_goalkeeper_pick_up_the_ball", R.string.control_goalkeeper_pick_up_the_ball, Constants.EControlView.BUTTON_R1));
        // Its single value is VIEW_OR_TOUCHPAD_BUTTON, so a sequence need not contain any BUTTON_
        // or STICK_ value.
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(false, true, R.string.control_goalkeeper, "control_goalkeeper_switch_to_gk", R.string.control_goalkeeper_switch_to_gk, Constants.EControlView.VIEW_OR_TOUCHPAD_BUTTON));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(true, R.string.control_goalkeeper, "control_goalkeeper_massive_throw", R.string.control_goalkeeper_massive_throw, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(true, R.string.control_goalkeeper, "control_goalkeeper_massive_drop_kick", R.string.control_goalkeeper_massive_drop_kick, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));
        CONTROL_GOALKEEPER.add(new Types.TControlInfo(true, R.string.control_goalkeeper, "control_goalkeeper_goalkeeper_at_the_long_post", R.string.control_goalkeeper_goalkeeper_at_the_long_post, Constants.EControlView.STICK_RIGHT_TAP, Constants.EControlView.HOLD));


        // The free kicks category holds twelve entries. BUTTON_BOTTOM is bound twice here under
        // different keys (ground pass and wall charge), which again shows that lookups are by key,
        // not by button.
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_move_camera", R.string.control_free_kicks_move_camera, Constants.EControlView.STICK_RIGHT));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_ground_pass", R.string.control_free_kicks_ground_pass, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_high_pass", R.string.control_free_kicks_high_pass, Constants.EControlView.BUTTON_LEFT));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_curled_shot", R.string.control_free_kicks_curled_shot, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_driven_shot", R.string.control_free_kicks_driven_shot, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(false, true, R.string.control_free_kicks, "control_free_kicks_wall_jump", R.string.control_free_kicks_wall_jump, Constants.EControlView.BUTTON_TOP));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_wall_charge", R.string.control_free_kicks_wall_charge, Constants.EControlView.BUTTON_BOTTOM));
        // Two buttons separated by SLASH, built the same way as the goalkeeper drop kick entry.
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_move_wall", R.string.control_free_kicks_move_wall, Constants.EControlView.BUTTON_L2, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_R2));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_wall_creep", R.string.control_free_kicks_wall_creep, Constants.EControlView.BUTTON_R1));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_add_swerve", R.string.control_free_kicks_add_swerve, Constants.EControlView.STICK_LEFT));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_select_shooter", R.string.control_free_kicks_select_shooter, Constants.EControlView.BUTTON_R2));
        CONTROL_FREE_KICKS.add(new Types.TControlInfo(R.string.control_free_kicks, "control_free_kicks_add_shooter", R.string.control_free_kicks_add_shooter, Constants.EControlView.BUTTON_R1, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_L2));


        // The free kicks advanced category holds eight entries. The run-over-ball entries are its
        // longest sequences and mix both kinds of separator: BUTTON_L2, PLUS, BUTTON_RIGHT, THEN,
        // BUTTON_BOTTOM is five values.
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_call_2nd_kick_taker", R.string.control_free_kicks_advanced_call_2nd_kick_taker, Constants.EControlView.BUTTON_L2));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_2nd_kick_taker_curled_shot", R.string.control_free_kicks_advanced_2nd_kick_taker_curled_shot, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_2nd_kick_taker_layoff_pass", R.string.control_free_kicks_advanced_2nd_kick_taker_layoff_pass, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_2nd_kick_taker_layoff_chip", R.string.control_free_kicks_advanced_2nd_kick_taker_layoff_chip, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_LEFT));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(false, true, R.string.control_free_kicks_advanced, "control_free_kicks_advanced_2nd_kick_taker_run_over_ball", R.string.control_free_kicks_advanced_2nd_kick_taker_run_over_ball, Constants.EControlView.BUTTON_L2, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.THEN, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_call_3rd_kick_taker", R.string.control_free_kicks_advanced_call_3rd_kick_taker, Constants.EControlView.BUTTON_R1));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_3rd_kick_taker_curled_shot", R.string.control_free_kicks_advanced_3rd_kick_taker_curled_shot, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_FREE_KICKS_ADVANCED.add(new Types.TControlInfo(R.string.control_free_kicks_advanced, "control_free_kicks_advanced_3rd_kick_taker_run_over_ball", R.string.control_free_kicks_advanced_3rd_kick_taker_run_over_ball, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.THEN, Constants.EControlView.BUTTON_BOTTOM));


        // The corners and throw-ins category holds twelve entries, and the last one is bound to
        // CURSOR_UP.
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_corners_lob_cross", R.string.control_corners_and_throw_ins_corners_lob_cross, Constants.EControlView.BUTTON_LEFT));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_corners_pass", R.string.control_corners_and_throw_ins_corners_pass, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_change_player", R.string.control_corners_and_throw_ins_change_player, Constants.EControlView.BUTTON_L1));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_aimed_shot", R.string.control_corners_and_throw_ins_aimed_shot, Constants.EControlView.STICK_LEFT));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_players_call", R.string.control_corners_and_throw_ins_players_call, Constants.EControlView.BUTTON_L2));
        // STICK_LEFT is bound here and again for switch to receiver further down. Both entries
        // stay separate because their keys differ.
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(false, true, R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_movement_on_the_line", R.string.control_corners_and_throw_ins_movement_on_the_line, Constants.EControlView.STICK_LEFT));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_short_throw_in", R.string.control_corners_and_throw_ins_short_throw_in, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_short_throw_in_manual", R.string.control_corners_and_throw_ins_short_throw_in_manual, Constants.EControlView.BUTTON_TOP));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_long_throw_in", R.string.control_corners_and_throw_ins_long_throw_in, Constants.EControlView.BUTTON_LEFT));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_switch_to_receiver", R.string.control_corners_and_throw_ins_switch_to_receiver, Constants.EControlView.STICK_LEFT));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_throw_in_feint", R.string.control_corners_and_throw_ins_throw_in_feint, Constants.EControlView.BUTTON_LEFT, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM));
        CONTROL_CORNERS_AND_THROW_INS.add(new Types.TControlInfo(R.string.control_corners_and_throw_ins, "control_corners_and_throw_ins_turn_aim_indicator", R.string.control_corners_and_throw_ins_turn_aim_indicator, Constants.EControlView.CURSOR_UP));


        // The penalties category holds eleven entries. Its goalkeeper gestures entry lists four
        // buttons joined by three SLASH values, seven values in all.
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_shoot", R.string.control_penalties_shoot, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_aim", R.string.control_penalties_aim, Constants.EControlView.STICK_LEFT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_adjust_starting_position", R.string.control_penalties_adjust_starting_position, Constants.EControlView.STICK_RIGHT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_delayed", R.string.control_penalties_delayed, Constants.EControlView.BUTTON_L2));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_sprint", R.string.control_penalties_sprint, Constants.EControlView.BUTTON_R2));
        // Shares BUTTON_R2 with the sprint entry just above. Only the key, the name resource and
        // the leading flags tell the two apart.
        CONTROL_PENALTIES.add(new Types.TControlInfo(false, true, R.string.control_penalties, "control_penalties_select_player", R.string.control_penalties_select_player, Constants.EControlView.BUTTON_R2));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_finesse_shot", R.string.control_penalties_finesse_shot, Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_chip_shot", R.string.control_penalties_chip_shot, Constants.EControlView.BUTTON_L1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_RIGHT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_goalkeeper_dive", R.string.control_penalties_goalkeeper_dive, Constants.EControlView.STICK_RIGHT));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_goalkepper_move_side_to_side", R.string.control_penalties_goalkepper_move_side_to_side, Constants.EControlView.STICK_LEFT, Constants.EControlView.MOVE_SIDE_TO_SIDE));
        CONTROL_PENALTIES.add(new Types.TControlInfo(R.string.control_penalties, "control_penalties_goalkeeper_gestures", R.string.control_penalties_goalkeeper_gestures, Constants.EControlView.BUTTON_LEFT, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_TOP, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_RIGHT, Constants.EControlView.SLASH, Constants.EControlView.BUTTON_BOTTOM));


        // Categories are added after every list is filled, in the order shown, and that is the
        // order getBasicControlCategories returns. Each wrapper gets the field's list object
        // together with the same title resource its entries carry. getFavoriteList scans the lists
        // in this same order.
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_movement, CONTROL_MOVEMENT));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_attacking_simple, CONTROL_ATTACKING_SIMPLE));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_attacking_advanced, CONTROL_ATTACKING_ADVANCED));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_defending, CONTROL_DEFENDING));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_goalkeeper, CONTROL_GOALKEEPER));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_free_kicks, CONTROL_FREE_KICKS));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_free_kicks_advanced, CONTROL_FREE_KICKS_ADVANCED));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_corners_and_throw_ins, CONTROL_CORNERS_AND_THROW_INS));
        CONTROL_CATEGORIES.add(new Types.TControlCategory(R.string.control_penalties, CONTROL_PENALTIES));
    }

    /**
     * Nine per-category lists, one per TControlCategory. Each starts empty, is appended to only by
     * the constructor and is never replaced.
     */
    private ArrayList<Types.TControlInfo> CONTROL_MOVEMENT = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_ATTACKING_SIMPLE = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_ATTACKING_ADVANCED = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_DEFENDING = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_GOALKEEPER = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_FREE_KICKS = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_FREE_KICKS_ADVANCED = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_CORNERS_AND_THROW_INS = new ArrayList<>();
    private ArrayList<Types.TControlInfo> CONTROL_PENALTIES = new ArrayList<>();

    /**
     * The top-level catalog in display order, holding nine categories once construction finishes.
     */
    private ArrayList<Types.TControlCategory> CONTROL_CATEGORIES = new ArrayList<>();

    /**
     * Returns the field itself, so every caller shares one list. Adding or removing categories
     * through the returned reference changes what every later caller sees. It does not change
     * getFavoriteList, which scans the per-category fields directly.
     */
    public ArrayList<Types.TControlCategory> getBasicControlCategories() {
        return CONTROL_CATEGORIES;
    }

    /**
     * Builds a new list on each call by checking every entry of the nine per-category lists
     * against the stored favorite flag for its key. The result keeps category order and, within a
     * category, insertion order. For example, if only control_defending_tackle and
     * control_movement_sprint are marked, the result is sprint then tackle, because movement is
     * scanned before defending. With nothing marked it returns an empty list, never null.
     */
    public ArrayList<Types.TControlInfo> getFavoriteList() {
        // The list is new on every call, but its elements are the same TControlInfo objects the
        // catalog holds.
        ArrayList<Types.TControlInfo> favoriteList = new ArrayList<>();

        // The nine loops differ only in the list they scan. A new category needs its own loop here
        // as well as its list field and its TControlCategory registration.
        for (int i=0; i<CONTROL_MOVEMENT.size(); i++) {
            // ApplicationSettings.getInstance is called once for each entry, with the Context last
            // passed to getInstance. The entry is kept only when getControlFavorite returns true
            // for its key, so renaming a key changes which stored setting is consulted.
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_MOVEMENT.get(i).getControlId())) {
                favoriteList.add(CONTROL_MOVEMENT.get(i));
            }
        }
        for (int i=0; i<CONTROL_ATTACKING_SIMPLE.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_ATTACKING_SIMPLE.get(i).getControlId())) {
                favoriteList.add(CONTROL_ATTACKING_SIMPLE.get(i));
            }
        }
        for (int i=0; i<CONTROL_ATTACKING_ADVANCED.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_ATTACKING_ADVANCED.get(i).getControlId())) {
                favoriteList.add(CONTROL_ATTACKING_ADVANCED.get(i));
            }
        }
        for (int i=0; i<CONTROL_DEFENDING.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_DEFENDING.get(i).getControlId())) {
                favoriteList.add(CONTROL_DEFENDING.get(i));
            }
        }
        for (int i=0; i<CONTROL_GOALKEEPER.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_GOALKEEPER.get(i).getControlId())) {
                favoriteList.add(CONTROL_GOALKEEPER.get(i));
            }
        }
        for (int i=0; i<CONTROL_FREE_KICKS.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_FREE_KICKS.get(i).getControlId())) {
                favoriteList.add(CONTROL_FREE_KICKS.get(i));
            }
        }
        for (int i=0; i<CONTROL_FREE_KICKS_ADVANCED.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_FREE_KICKS_ADVANCED.get(i).getControlId())) {
                favoriteList.add(CONTROL_FREE_KICKS_ADVANCED.get(i));
            }
        }
        for (int i=0; i<CONTROL_CORNERS_AND_THROW_INS.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_CORNERS_AND_THROW_INS.get(i).getControlId())) {
                favoriteList.add(CONTROL_CORNERS_AND_THROW_INS.get(i));
            }
        }
        // Penalties are scanned last, matching their last position in CONTROL_CATEGORIES.
        for (int i=0; i<CONTROL_PENALTIES.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CONTROL_PENALTIES.get(i).getControlId())) {
                favoriteList.add(CONTROL_PENALTIES.get(i));
            }
        }
        // The size ranges from zero up to 96, the total of all nine categories
        // (8+10+15+12+8+12+8+12+11), which is reached when every key is marked.
        return favoriteList;
    }

}
