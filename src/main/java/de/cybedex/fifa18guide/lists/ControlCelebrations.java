/*
 * Builds one catalogue of celebration controls and answers two queries on it: the whole catalogue
 * grouped by category, and the entries the user has marked as favorites. The private constructor
 * fills four lists of TControlInfo entries. Each entry pairs a category title resource, a string
 * key, a title resource and a run of EControlView tokens. The constructor then wraps the four
 * lists in TControlCategory objects. getInstance creates the object on first use and stores the
 * Context given on every call. getFavoriteList later passes that stored Context to
 * ApplicationSettings to read each entry's favorite flag. Nothing in this class changes the lists
 * after the constructor finishes.
 */
package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants.EControlView;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types.TControlCategory;
import de.cybedex.fifa18guide.Types.TControlInfo;
import de.cybedex.fifa18guide.settings.ApplicationSettings;

import java.util.ArrayList;

/**
 * The constructor is private and getInstance is the only path to an object, so all callers share
 * one set of lists. The lists are built once and then reused for as long as the static field holds
 * the object.
 */
public class ControlCelebrations {
    /**
     * Stays null until the first getInstance call. It is never reset here, so later calls reuse
     * the same object and skip the long constructor.
     */
    private static ControlCelebrations instance = null;
    /**
     * Twenty running-celebration entries, kept in the order they are added. getFavoriteList walks
     * them first, so favorites from this group lead its result.
     */
    private ArrayList<TControlInfo> CELEBRATIONS_RUNNING;
    /**
     * Thirty-seven finishing-celebration entries. Most start with a shoulder or trigger token
     * followed by HOLD and PLUS, then the face button or stick part.
     */
    private ArrayList<TControlInfo> CELEBRATIONS_FINISHING;
    /**
     * Eighteen entries for the celebrations_eas_fc category, read third by getFavoriteList.
     */
    private ArrayList<TControlInfo> CELEBRATIONS_EAS_FC;
    /**
     * Twenty-seven entries for the celebrations_virtual_pro category, read last by
     * getFavoriteList.
     */
    private ArrayList<TControlInfo> CELEBRATIONS_VIRTUAL_PRO;
    /**
     * The four categories, in the same order as the lists above. Only getCelebrationsCategories
     * returns this to callers.
     */
    private ArrayList<TControlCategory> CELEBRATIONS_CATEGORIES;

    /**
     * The Context from the most recent getInstance call. The catalogue itself never uses it; only
     * getFavoriteList does, to reach ApplicationSettings.
     */
    private Context _context;

    /**
     * Creates the shared object on the first call and returns the same object on every later call.
     * Every call, first or not, replaces the stored Context with the argument. For example, if an
     * activity calls getInstance(a) and a later screen calls getInstance(b), favorite lookups from
     * then on go through b until someone calls again.
     */
    public static ControlCelebrations getInstance(Context context) {
        if (ControlCelebrations.instance == null) {
            ControlCelebrations.instance = new ControlCelebrations();
        }

        // The context is set outside the null check so that each caller's Context replaces the
        // previous one. If this line moved inside the check, the object would keep the first
        // Context it ever received. Because getInstance always reaches this line before returning,
        // _context is set by the time any caller holds the object.
        ControlCelebrations.instance.setContext(context);

        return ControlCelebrations.instance;
    }

    /**
     * Private, so the only way to change _context is another getInstance call.
     */
    private void setContext(Context context) {
        _context = context;
    }

    /**
     * Fills the four category lists and only then builds the category objects. The entries are
     * hard-coded; to add a celebration, add a line to the matching list. The position of that line
     * decides its place in both the category view and the favorites result.
     */
    private ControlCelebrations() {
        this.CELEBRATIONS_RUNNING = new ArrayList<>();
        // Argument layout used throughout: category title resource, a string key equal to the name
        // of the title resource that follows, the title resource, then the control tokens in the
        // order a player performs them. This first entry has two tokens: a face button token
        // followed by a HOLD modifier.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_one_arm_raised", R.string.celebrations_running_one_arm_raised, EControlView.BUTTON_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_thumb_suck", R.string.celebrations_running_thumb_suck, EControlView.BUTTON_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_ear_twist", R.string.celebrations_running_ear_twist, EControlView.BUTTON_TOP, EControlView.HOLD));
        // Longer sequences join steps with THEN. This one has five tokens: the button with TAP,
        // then THEN, then the same button with HOLD. The order of the tokens is the order of the
        // steps, so swapping them describes a different input.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_finger_points", R.string.celebrations_running_finger_points, EControlView.BUTTON_RIGHT, EControlView.TAP, EControlView.THEN, EControlView.BUTTON_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_arms_out", R.string.celebrations_running_arms_out, EControlView.BUTTON_LEFT, EControlView.TAP, EControlView.THEN, EControlView.BUTTON_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_wrist_flick", R.string.celebrations_running_wrist_flick, EControlView.BUTTON_TOP, EControlView.TAP, EControlView.THEN, EControlView.BUTTON_TOP, EControlView.HOLD));
        // STICK_RIGHT_TAP is a single token of its own, not a stick direction paired with TAP, and
        // it takes HOLD like the button entries above.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_aeroplane", R.string.celebrations_running_aeroplane, EControlView.STICK_RIGHT_TAP, EControlView.HOLD));
        // This overload takes two leading booleans before the category resource; here they are
        // false, then true. Their meaning is defined in TControlInfo; the other fields follow the
        // usual layout.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(false, true, R.string.celebrations_running, "celebrations_running_point_to_the_sky", R.string.celebrations_running_point_to_the_sky, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_shhh", R.string.celebrations_running_shhh, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_telephone", R.string.celebrations_running_telephone, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_can_you_hear_me", R.string.celebrations_running_can_you_hear_me, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        // Stick entries use a direction token followed by FLICK for the first step. The second
        // step after THEN uses a direction with HOLD. This gives five tokens in all, like the
        // tap-then-hold button entries.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_hands_out", R.string.celebrations_running_hands_out, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_come_on", R.string.celebrations_running_come_on, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_blow_kisses", R.string.celebrations_running_blow_kisses, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(false, true, R.string.celebrations_running, "celebrations_running_double_arm_swing", R.string.celebrations_running_double_arm_swing, EControlView.STICK_RIGHT_MOVE_UP, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_flying_bird", R.string.celebrations_running_flying_bird, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_hand_on_head", R.string.celebrations_running_hand_on_head, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_heart_symbol", R.string.celebrations_running_heart_symbol, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_arms_pointing_up", R.string.celebrations_running_arms_pointing_up, EControlView.STICK_RIGHT_MOVE_UP, EControlView.FLICK, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        // A one-token entry: a single stick motion token with no HOLD, TAP or THEN. This shows the
        // token count can be as low as one.
        this.CELEBRATIONS_RUNNING.add(new TControlInfo(R.string.celebrations_running, "celebrations_running_windmill", R.string.celebrations_running_windmill, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM));
        
        // Finishing entries mostly combine a held shoulder or trigger with a second input, joined
        // by PLUS. THEN appears only inside the second input when it has two stick steps.
        this.CELEBRATIONS_FINISHING = new ArrayList<>();
        // Four tokens: held button, HOLD, PLUS, then a face button press. With DOUBLE_TAP added,
        // as in the next line, the same base becomes a different entry, so the trailing modifier
        // matters.
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_point_to_the_sky", R.string.celebrations_finishing_point_to_the_sky, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_show_respect", R.string.celebrations_finishing_show_respect, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.DOUBLE_TAP));
        // An L2-based entry. Entries in this list mix L1, L2, R1 and R2 as the held input, and
        // that first token separates otherwise identical second inputs.
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_spanish_dance", R.string.celebrations_finishing_spanish_dance, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_belly_flop", R.string.celebrations_finishing_belly_flop, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_riding_the_wave", R.string.celebrations_finishing_riding_the_wave, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_triangle", R.string.celebrations_finishing_triangle, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_big_man", R.string.celebrations_finishing_big_man, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_baby_girl", R.string.celebrations_finishing_baby_girl, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_chest_slide", R.string.celebrations_finishing_chest_slide, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(false, true, R.string.celebrations_finishing, "celebrations_finishing_point_up", R.string.celebrations_finishing_point_up, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        // The only finishing entry with a single token and no held modifier.
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_signature_finishing_move", R.string.celebrations_finishing_signature_finishing_move, EControlView.BUTTON_BOTTOM));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_backflip_or_arms_to_crows", R.string.celebrations_finishing_backflip_or_arms_to_crows, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        // Ends with the stick motion token STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM. The next entry
        // uses STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM with the same held prefix, and these two
        // tokens tell the entries apart.
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_hand_spring_or_roll_and_punch", R.string.celebrations_finishing_hand_spring_or_roll_and_punch, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_floor_spin", R.string.celebrations_finishing_floor_spin, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_timber", R.string.celebrations_finishing_timber, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_violinist", R.string.celebrations_finishing_violinist, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_spanish_archer", R.string.celebrations_finishing_spanish_archer, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_hands_on_ears", R.string.celebrations_finishing_hands_on_ears, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_stomach_slide", R.string.celebrations_finishing_stomach_slide, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_knee_slide_arms_out", R.string.celebrations_finishing_knee_slide_arms_out, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_i_cant_hear_you", R.string.celebrations_finishing_i_cant_hear_you, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_side_slide", R.string.celebrations_finishing_side_slide, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_brick_fall", R.string.celebrations_finishing_brick_fall, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_knee_slide", R.string.celebrations_finishing_knee_slide, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, true, R.string.celebrations_finishing, "celebrations_finishing_samba_dance", R.string.celebrations_finishing_samba_dance, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_who_am_i", R.string.celebrations_finishing_who_am_i, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_knee_slide_to_sit", R.string.celebrations_finishing_knee_slide_to_sit, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_knee_slide_fail", R.string.celebrations_finishing_knee_slide_fail, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(true, R.string.celebrations_finishing, "celebrations_finishing_flip_or_cartwheel_roll", R.string.celebrations_finishing_flip_or_cartwheel_roll, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_twist_flip_or_cartwheel_roll", R.string.celebrations_finishing_twist_flip_or_cartwheel_roll, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        // The R2 and R1 entries at the end of this list reuse second inputs already seen with L1
        // and L2. Only the first token separates, for example, an R2 face-button double tap from
        // an L2 one.
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_rugby", R.string.celebrations_finishing_rugby, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_dab_pogba", R.string.celebrations_finishing_dab_pogba, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_kiss_the_pitch", R.string.celebrations_finishing_kiss_the_pitch, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_the_salute", R.string.celebrations_finishing_the_salute, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_chest_thump", R.string.celebrations_finishing_chest_thump, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_push_it_down", R.string.celebrations_finishing_push_it_down, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_FINISHING.add(new TControlInfo(R.string.celebrations_finishing, "celebrations_finishing_glamour_slide", R.string.celebrations_finishing_glamour_slide, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        
        // Eighteen entries for this category, all with a held shoulder or trigger prefix followed
        // by PLUS.
        this.CELEBRATIONS_EAS_FC = new ArrayList<>();
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_ko", R.string.celebrations_eas_fc_ko, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_right_here_right_now", R.string.celebrations_eas_fc_right_here_right_now, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_hand_bite", R.string.celebrations_eas_fc_hand_bite, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_stand_tall", R.string.celebrations_eas_fc_stand_tall, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_kiss_the_whist", R.string.celebrations_eas_fc_kiss_the_whist, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(false, true, R.string.celebrations_eas_fc, "celebrations_eas_fc_old_man", R.string.celebrations_eas_fc_old_man, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_TAP));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_calm_down", R.string.celebrations_eas_fc_calm_down, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_the_bear", R.string.celebrations_eas_fc_the_bear, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_riding_the_cat", R.string.celebrations_eas_fc_riding_the_cat, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_bailando_robot", R.string.celebrations_eas_fc_bailando_robot, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_muevelo", R.string.celebrations_eas_fc_muevelo, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_party_cake", R.string.celebrations_eas_fc_party_cake, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_muscle_flex", R.string.celebrations_eas_fc_muscle_flex, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(false, true, R.string.celebrations_eas_fc, "celebrations_eas_fc_push_ups", R.string.celebrations_eas_fc_push_ups, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_the_worm", R.string.celebrations_eas_fc_the_worm, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM));
        // The token sequence here, R1 held plus two downward stick steps, is identical to the
        // virtual pro ice skating entry. Sequences are therefore not unique across lists, and no
        // code here looks an entry up by its tokens.
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_dance", R.string.celebrations_eas_fc_dance, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_prancing_bird", R.string.celebrations_eas_fc_prancing_bird, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT));
        this.CELEBRATIONS_EAS_FC.add(new TControlInfo(R.string.celebrations_eas_fc, "celebrations_eas_fc_gallop_dance", R.string.celebrations_eas_fc_gallop_dance, EControlView.BUTTON_L1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_TAP));
        
        // Twenty-seven entries using only R1 and R2 as the held prefix.
        this.CELEBRATIONS_VIRTUAL_PRO = new ArrayList<>();
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_many_bows", R.string.celebrations_virtual_pro_many_bows, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_pardon", R.string.celebrations_virtual_pro_pardon, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_fall_to_knees_and_beg", R.string.celebrations_virtual_pro_fall_to_knees_and_beg, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_backflips", R.string.celebrations_virtual_pro_backflips, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_slide_on_back", R.string.celebrations_virtual_pro_slide_on_back, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_cockroach", R.string.celebrations_virtual_pro_cockroach, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_TAP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_river_dance", R.string.celebrations_virtual_pro_river_dance, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_break_dance", R.string.celebrations_virtual_pro_break_dance, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_praise_on_knees", R.string.celebrations_virtual_pro_praise_on_knees, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD));
        // Two-boolean overload again, with false, true, like the other such calls in this file.
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(false, true, R.string.celebrations_virtual_pro, "celebrations_virtual_pro_backwards_worm", R.string.celebrations_virtual_pro_backwards_worm, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_uncontrolled_backflip", R.string.celebrations_virtual_pro_uncontrolled_backflip, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_handstand", R.string.celebrations_virtual_pro_handstand, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_sping_and_fall", R.string.celebrations_virtual_pro_sping_and_fall, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_rowing_on_knees", R.string.celebrations_virtual_pro_rowing_on_knees, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_seated_rowing", R.string.celebrations_virtual_pro_seated_rowing, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_knee_walk", R.string.celebrations_virtual_pro_knee_walk, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_LEFT));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_cradle_swing", R.string.celebrations_virtual_pro_cradle_swing, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_baby", R.string.celebrations_virtual_pro_baby, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_TOP, EControlView.DOUBLE_TAP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_flying_dive", R.string.celebrations_virtual_pro_flying_dive, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_karate_kicks", R.string.celebrations_virtual_pro_karate_kicks, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(false, true, R.string.celebrations_virtual_pro, "celebrations_virtual_pro_jump_kicks", R.string.celebrations_virtual_pro_jump_kicks, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.HOLD));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_ice_skating", R.string.celebrations_virtual_pro_ice_skating, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_golf_swing", R.string.celebrations_virtual_pro_golf_swing, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        // The four numbered dance entries share R2 held plus two stick steps and differ only in
        // direction order. For example, down then up here versus up then down on the next line.
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_dance_1", R.string.celebrations_virtual_pro_dance_1, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_dance_2", R.string.celebrations_virtual_pro_dance_2, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_DOWN));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_dance_3", R.string.celebrations_virtual_pro_dance_3, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT));
        this.CELEBRATIONS_VIRTUAL_PRO.add(new TControlInfo(R.string.celebrations_virtual_pro, "celebrations_virtual_pro_dance_4", R.string.celebrations_virtual_pro_dance_4, EControlView.BUTTON_R2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT));
        
        // Built only after all four lists are assigned. At this point each list field is non-null
        // and full, so every category receives a filled list. Moving this block above any list's
        // construction would pass that list while the field is still null.
        this.CELEBRATIONS_CATEGORIES = new ArrayList<>();
        // Each category is keyed by the same title resource used as the first argument of its
        // entries. This keeps the header and the entries' category resource consistent.
        this.CELEBRATIONS_CATEGORIES.add(new TControlCategory(R.string.celebrations_running, CELEBRATIONS_RUNNING));
        this.CELEBRATIONS_CATEGORIES.add(new TControlCategory(R.string.celebrations_finishing, CELEBRATIONS_FINISHING));
        this.CELEBRATIONS_CATEGORIES.add(new TControlCategory(R.string.celebrations_eas_fc, CELEBRATIONS_EAS_FC));
        this.CELEBRATIONS_CATEGORIES.add(new TControlCategory(R.string.celebrations_virtual_pro, CELEBRATIONS_VIRTUAL_PRO));
    }

    /**
     * Returns the field itself, not a new list, so a caller that adds or removes categories
     * changes what every later caller sees.
     */
    public ArrayList<TControlCategory> getCelebrationsCategories() {
        return CELEBRATIONS_CATEGORIES;
    }

    /**
     * Builds a new list on each call, holding every entry whose key ApplicationSettings reports as
     * favorite. The lists are read in a fixed order: running, finishing, the celebrations_eas_fc
     * list, then virtual pro, each in its own order. For example, if the user marked one virtual
     * pro entry and two running entries, the result has three items, with the two running entries
     * first. If nothing is marked, the result is an empty list, not null.
     */
    public ArrayList<TControlInfo> getFavoriteList() {
        // A fresh list per call, so callers may change it without touching the catalogue. The
        // entries inside are the same objects as in the catalogue lists.
        ArrayList<TControlInfo> result = new ArrayList<>();

        // The index runs from 0 to size minus one. For the twenty running entries, that means
        // twenty lookups, i = 0 to 19.
        for(int i=0; i < CELEBRATIONS_RUNNING.size(); i++) {
            // Looks up ApplicationSettings again for every entry, using the Context stored by the
            // latest getInstance call. The favorite state is read at call time, so a flag changed
            // between two calls shows up in the next result. The key passed is whatever
            // getControlId returns for the entry.
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CELEBRATIONS_RUNNING.get(i).getControlId())) {
                result.add(CELEBRATIONS_RUNNING.get(i));
            }
        }
        
        // The same filter over the thirty-seven finishing entries. Any matches are appended after
        // the running matches.
        for(int i=0; i < CELEBRATIONS_FINISHING.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CELEBRATIONS_FINISHING.get(i).getControlId())) {
                result.add(CELEBRATIONS_FINISHING.get(i));
            }
        }

        // The same filter over the eighteen entries of the third category.
        for(int i=0; i < CELEBRATIONS_EAS_FC.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CELEBRATIONS_EAS_FC.get(i).getControlId())) {
                result.add(CELEBRATIONS_EAS_FC.get(i));
            }
        }

        // The same filter over the twenty-seven virtual pro entries, so their matches always come
        // last.
        for(int i=0; i < CELEBRATIONS_VIRTUAL_PRO.size(); i++) {
            if (ApplicationSettings.getInstance(_context).getControlFavorite(CELEBRATIONS_VIRTUAL_PRO.get(i).getControlId())) {
                result.add(CELEBRATIONS_VIRTUAL_PRO.get(i));
            }
        }
        
        // At most all 102 entries, in catalogue order. The size depends only on how many keys
        // ApplicationSettings reports as favorite.
        return result;
    }
}
