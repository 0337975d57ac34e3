/*
 * Holds the fixed catalogue of skill-move controller inputs, grouped into six tiers: one to five
 * stars plus a juggling tier. The single shared instance builds every tier list once in its
 * constructor and then wraps each tier in a category object. The category list and the favourites
 * scan both read those same six lists, so they work on the same entry objects. Before
 * getFavoriteList runs, getInstance must have stored a Context, because each favourite check sends
 * that Context to the settings store.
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
 * Lazily created singleton whose tier lists are filled once and never changed by the code shown;
 * the only state that changes after construction is the stored Context.
 */
public class ControlSkills {

    /**
     * Stays null until the first getInstance call, then keeps the one shared object for as long as
     * this static field holds it.
     */
    private static ControlSkills instance = null;

    /**
     * Returns the shared object and always stores the given Context on it before returning, so any
     * caller may trigger the first build of the catalogue.
     */
    public static ControlSkills getInstance(Context pContext)
    {
        // The constructor, and so the full catalogue build, runs only on the first call; later
        // calls skip straight to the Context update.
        if(instance == null)
        {
            instance = new ControlSkills();
        }

        // This runs on every call, not only the first one, so the Context from the most recent
        // caller replaces any earlier one. getFavoriteList reads whatever Context is stored at the
        // time it runs.
        instance.setContext(pContext);
        return instance;

    }

    /**
     * Set only through setContext from getInstance; it is handed to
     * ApplicationSettings.getInstance for each favourite lookup.
     */
    private Context _context;

    private void setContext(Context pContext) {
        _context = pContext;
    }

    /**
     * Unlike the other tiers, this list is created by a field initializer. Field initializers run
     * before the constructor body, so the add calls at the top of the constructor already find a
     * list here; without this initializer those calls would throw a NullPointerException.
     */
    private ArrayList<TControlInfo> SKILLS_1_STAR = new ArrayList<>();
    /**
     * This tier and the three below it are only declared here; each gets its list inside the
     * constructor, just before its entries are added.
     */
    private ArrayList<TControlInfo> SKILLS_2_STAR ;
    private ArrayList<TControlInfo> SKILLS_3_STAR ;
    private ArrayList<TControlInfo> SKILLS_4_STAR ;
    private ArrayList<TControlInfo> SKILLS_5_STAR ;
    private ArrayList<TControlInfo> SKILLS_5_STAR_JUGGLING ;

    /**
     * Holds one category per tier, in star order with juggling last; it is built at the end of the
     * constructor from the finished tier lists.
     */
    private ArrayList<TControlCategory> SKILLS_CATEGORIES;


    /**
     * Private, so the only way to create an object is through getInstance. Every entry is built
     * here in a fixed order, and that order is the order in which entries appear both in the
     * categories and in the favourites result.
     */
    private ControlSkills() {
        // Each entry takes the tier's title resource, a text key that repeats the entry's own
        // resource name, the entry's name resource, and then a variable-length run of EControlView
        // tokens. Java packs the tokens into an array in the order written. Here, for example, the
        // five tokens BUTTON_L2, HOLD, PLUS, BUTTON_R1, TAP are stored in exactly that order.
        SKILLS_1_STAR.add(new TControlInfo(R.string.skills_1_star, "skills_1_star_ball_juggle", R.string.skills_1_star_ball_juggle, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.BUTTON_R1, EControlView.TAP));
        SKILLS_1_STAR.add(new TControlInfo(R.string.skills_1_star, "skills_1_star_foot_fake", R.string.skills_1_star_foot_fake, EControlView.BUTTON_L1, EControlView.PLUS, EControlView.BUTTON_R1, EControlView.HOLD));

        // Eight entries follow; together with the two above, the first two tiers hold ten entries.
        SKILLS_2_STAR = new ArrayList<>();
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_star_body_feint", R.string.skills_2_star_body_feint, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.FLICK,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_star_stepover", R.string.skills_2_star_stepover, EControlView.STICK_RIGHT_MOVE_NC_TOP_TO_LEFT,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_C_TOP_TO_RIGHT));
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_star_reverse_stepover", R.string.skills_2_star_reverse_stepover, EControlView.STICK_RIGHT_MOVE_C_LEFT_TO_TOP,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_NC_RIGHT_TO_TOP));
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_star_ball_roll", R.string.skills_2_star_ball_roll, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.HOLD));
        // This is the longer constructor form, with two leading booleans (false, true) before the
        // usual arguments. In the shown code each tier that has an entry of this form passes
        // exactly this false, true pair.
        SKILLS_2_STAR.add(new TControlInfo(false, true, R.string.skills_2_star, "skills_2_star_drag_back", R.string.skills_2_star_drag_back, EControlView.BUTTON_R1, EControlView.PLUS,EControlView.STICK_LEFT_MOVE_DOWN,EControlView.FLICK));
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_heel_to_heel_variation", R.string.skills_2_heel_to_heel_variation, EControlView.BUTTON_L2, EControlView.PLUS,EControlView.STICK_LEFT_MOVE_UP,EControlView.PLUS,EControlView.BUTTON_RIGHT,EControlView.PLUS,EControlView.BUTTON_BOTTOM));
        // A token list may be as short as two elements; this one pairs a single stick token with
        // the RECEIVING_THE_BALL token.
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_bergkamp_flick", R.string.skills_2_bergkamp_flick, EControlView.STICK_RIGHT_MOVE_ALL_DIRECTIONS, EControlView.RECEIVING_THE_BALL));
        SKILLS_2_STAR.add(new TControlInfo(R.string.skills_2_star, "skills_2_run_around", R.string.skills_2_run_around, EControlView.BUTTON_R2, EControlView.PLUS,EControlView.STICK_LEFT,EControlView.PLUS,EControlView.STICK_RIGHT,EControlView.FLICK));


        // The three-star tier has five entries. Its fourth entry uses the two-boolean form, and
        // its last two entries each carry a single token.
        SKILLS_3_STAR = new ArrayList<>();
        SKILLS_3_STAR.add(new TControlInfo(R.string.skills_3_star, "skills_3_star_heel_flick", R.string.skills_3_star_heel_flick, EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.FLICK));
        SKILLS_3_STAR.add(new TControlInfo(R.string.skills_3_star, "skills_3_star_flick_up", R.string.skills_3_star_flick_up, EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP, EControlView.FLICK));
        SKILLS_3_STAR.add(new TControlInfo(R.string.skills_3_star, "skills_3_star_roulette", R.string.skills_3_star_roulette, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_RIGHT,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_LEFT));
        SKILLS_3_STAR.add(new TControlInfo(false, true, R.string.skills_3_star, "skills_3_star_fake_left_go_right", R.string.skills_3_star_fake_left_go_right, EControlView.STICK_RIGHT_MOVE_NC_LEFT_TO_RIGHT));
        SKILLS_3_STAR.add(new TControlInfo(R.string.skills_3_star, "skills_3_star_fake_right_go_left", R.string.skills_3_star_fake_right_go_left, EControlView.STICK_RIGHT_MOVE_C_RIGHT_TO_LEFT));

        // The four-star tier is built with twenty-one entries, and two of them use the two-boolean
        // form.
        SKILLS_4_STAR = new ArrayList<>();
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ball_hop", R.string.skills_4_star_ball_hop, EControlView.STICK_RIGHT_TAP, EControlView.TAP));
        // This token sequence is the same one used by the three-star heel flick. The entries still
        // differ in tier, key and name resource, so each appears as its own item.
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_heel_to_heel_flick", R.string.skills_4_star_heel_to_heel_flick, EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_simple_rainbow", R.string.skills_4_star_simple_rainbow, EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP, EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_advanced_rainbow", R.string.skills_4_star_advanced_rainbow, EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_feint_left_and_exit_right", R.string.skills_4_star_feint_left_and_exit_right, EControlView.STICK_RIGHT_MOVE_NC_LEFT_TO_RIGHT));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_feint_right_and_exit_left", R.string.skills_4_star_feint_right_and_exit_left, EControlView.STICK_RIGHT_MOVE_C_RIGHT_TO_LEFT));
        SKILLS_4_STAR.add(new TControlInfo(false, true, R.string.skills_4_star, "skills_4_star_spin_left", R.string.skills_4_star_spin_left, EControlView.STICK_RIGHT_MOVE_BOTTOM_LEFT_DIAGONALLY,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_BOTTOM_LEFT_DIAGONALLY));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_spin_right", R.string.skills_4_star_spin_right, EControlView.STICK_RIGHT_MOVE_BOTTOM_RIGHT_DIAGONALLY,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_BOTTOM_RIGHT_DIAGONALLY));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_stop_and_turn_left", R.string.skills_4_star_stop_and_turn_left, EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_stop_and_turn_right", R.string.skills_4_star_stop_and_turn_right, EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ball_roll_cut_left", R.string.skills_4_star_ball_roll_cut_left, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_LEFT_MOVE_LEFT,EControlView.HOLD));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ball_roll_cut_right", R.string.skills_4_star_ball_roll_cut_right, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_LEFT_MOVE_RIGHT,EControlView.HOLD));
        // One of the longer chains: nine tokens that alternate inputs with the PLUS, SLASH and
        // PLUS separator tokens, kept in the order given.
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ronaldo_chop", R.string.skills_4_star_ronaldo_chop, EControlView.BUTTON_L2, EControlView.PLUS,EControlView.STICK_LEFT_MOVE_LEFT,EControlView.SLASH,EControlView.STICK_LEFT_MOVE_RIGHT,EControlView.PLUS,EControlView.BUTTON_RIGHT,EControlView.PLUS,EControlView.BUTTON_BOTTOM));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_scoop_turn", R.string.skills_4_star_scoop_turn, EControlView.STICK_LEFT_MOVE_LEFT,EControlView.SLASH,EControlView.STICK_LEFT_MOVE_RIGHT,EControlView.PLUS,EControlView.BUTTON_RIGHT,EControlView.PLUS,EControlView.BUTTON_BOTTOM));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ball_roll_chop_left", R.string.skills_4_star_ball_roll_chop_left, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_ball_roll_chop_right", R.string.skills_4_star_ball_roll_chop_right, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_4_STAR.add(new TControlInfo(false, true, R.string.skills_4_star, "skills_4_star_double_touch_exit_left", R.string.skills_4_star_double_touch_exit_left, EControlView.STICK_RIGHT_MOVE_C_LEFT_TO_TOP,EControlView.PLUS,EControlView.STICK_LEFT_MOVE_TOP_LEFT_DIAGONALLY));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_double_touch_exit_right", R.string.skills_4_star_double_touch_exit_right, EControlView.STICK_RIGHT_MOVE_NC_RIGHT_TO_TOP,EControlView.PLUS,EControlView.STICK_LEFT_MOVE_TOP_RIGHT_DIAGONALLY));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_heel_flick_turn", R.string.skills_4_star_heel_flick_turn, EControlView.BUTTON_R1, EControlView.HOLD,EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_DOWN));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_fake_pass_exit", R.string.skills_4_star_fake_pass_exit, EControlView.BUTTON_R2, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.PLUS, EControlView.BUTTON_BOTTOM, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_LEFT, EControlView.SLASH, EControlView.STICK_LEFT_MOVE_RIGHT));
        SKILLS_4_STAR.add(new TControlInfo(R.string.skills_4_star, "skills_4_star_neymar_stepover_exit", R.string.skills_4_star_neymar_stepover_exit, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_UP, EControlView.FLICK));

        // The five-star tier is the largest, with twenty-seven entries, and two of them use the
        // two-boolean form.
        SKILLS_5_STAR = new ArrayList<>();
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_okocha_sombrero_flick", R.string.skills_5_star_okocha_sombrero_flick,EControlView.STICK_RIGHT_MOVE_UP,EControlView.HOLD));
        // A single-token entry; its only token is the same one used by the four-star feint-right
        // entry.
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_elastico", R.string.skills_5_star_elastico,EControlView.STICK_RIGHT_MOVE_C_RIGHT_TO_LEFT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_reverse_elastico", R.string.skills_5_star_reverse_elastico,EControlView.STICK_RIGHT_MOVE_NC_LEFT_TO_RIGHT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_hocus_pocus", R.string.skills_5_star_hocus_pocus,EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_LEFT,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_NC_LEFT_TO_RIGHT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_triple_elastico", R.string.skills_5_star_triple_elastico,EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_RIGHT,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_C_RIGHT_TO_LEFT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_ball_roll_and_flick_left", R.string.skills_5_star_ball_roll_and_flick_left,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_ball_roll_and_flick_right", R.string.skills_5_star_ball_roll_and_flick_right,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_double_touch_exit_left", R.string.skills_5_star_double_touch_exit_left, EControlView.STICK_RIGHT_MOVE_C_TOP_TO_RIGHT,EControlView.PLUS,EControlView.STICK_LEFT_MOVE_TOP_LEFT_DIAGONALLY));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_double_touch_exit_right", R.string.skills_5_star_double_touch_exit_right, EControlView.STICK_RIGHT_MOVE_NC_TOP_TO_LEFT,EControlView.PLUS,EControlView.STICK_LEFT_MOVE_TOP_RIGHT_DIAGONALLY));
        // One of the two five-star entries that use the two-boolean form; the other is the
        // elastico chop to the right.
        SKILLS_5_STAR.add(new TControlInfo(false, true, R.string.skills_5_star, "skills_5_star_quick_ball_rolls", R.string.skills_5_star_quick_ball_rolls,EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.HOLD));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_sombrero_flick", R.string.skills_5_star_sombrero_flick,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_turn_and_spin_left", R.string.skills_5_star_turn_and_spin_left,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_turn_and_spin_right", R.string.skills_5_star_turn_and_spin_right,EControlView.STICK_RIGHT_MOVE_UP,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_bolasie_flick_left", R.string.skills_5_star_bolasie_flick_left, EControlView.BUTTON_R1, EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_bolasie_flick_right", R.string.skills_5_star_bolasie_flick_right, EControlView.BUTTON_R1, EControlView.PLUS,EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_ball_roll_fake_left", R.string.skills_5_star_ball_roll_fake_left, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_ball_roll_fake_right", R.string.skills_5_star_ball_roll_fake_right, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.HOLD,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_rabona_fake", R.string.skills_5_star_rabona_fake, EControlView.BUTTON_L2, EControlView.PLUS,EControlView.BUTTON_RIGHT, EControlView.PLUS, EControlView.BUTTON_BOTTOM, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_DOWN));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_elastico_chop_left", R.string.skills_5_star_elastico_chop_left, EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(false, true, R.string.skills_5_star, "skills_5_star_elastico_chop_right", R.string.skills_5_star_elastico_chop_right, EControlView.STICK_RIGHT_MOVE_DOWN,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_alternative_elastico_chop_left", R.string.skills_5_star_alternative_elastico_chop_left, EControlView.BUTTON_R1, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT, EControlView.FLICK));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_alternative_elastico_chop_right", R.string.skills_5_star_alternative_elastico_chop_right, EControlView.BUTTON_R1, EControlView.PLUS, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT, EControlView.FLICK));
        // Here the left-stick curved-move tokens are used, where most entries in this tier use the
        // right stick.
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_drag_back_fake_left", R.string.skills_5_star_drag_back_fake_left, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_C_BOTTOM_TO_LEFT, EControlView.THEN, EControlView.STICK_LEFT_MOVE_NC_LEFT_TO_RIGHT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_drag_back_fake_right", R.string.skills_5_star_drag_back_fake_right, EControlView.BUTTON_R1, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_NC_BOTTOM_TO_RIGHT, EControlView.THEN, EControlView.STICK_LEFT_MOVE_C_RIGHT_TO_LEFT));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_star_fancy_drag_back", R.string.skills_5_star_fancy_drag_back, EControlView.BUTTON_L2, EControlView.HOLD, EControlView.PLUS, EControlView.STICK_LEFT_MOVE_UP, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.PLUS, EControlView.BUTTON_BOTTOM));
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_running_scoop_turn", R.string.skills_5_running_scoop_turn, EControlView.STICK_LEFT_MOVE_LEFT, EControlView.SLASH, EControlView.STICK_LEFT_MOVE_RIGHT, EControlView.PLUS, EControlView.BUTTON_RIGHT, EControlView.PLUS, EControlView.BUTTON_BOTTOM));
        // This is the last entry in the five-star tier, so it is also the last five-star item that
        // can appear in the favourites result.
        SKILLS_5_STAR.add(new TControlInfo(R.string.skills_5_star, "skills_5_malouda_fliock", R.string.skills_5_malouda_fliock,EControlView.BUTTON_L2, EControlView.PLUS,EControlView.BUTTON_R1));

        // The juggling tier has fourteen entries and comes last, both in the category list and in
        // the favourites scan.
        SKILLS_5_STAR_JUGGLING = new ArrayList<>();
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_laces_flick_up", R.string.skills_5_star_juggling_laces_flick_up,EControlView.BUTTON_L2,EControlView.HOLD,EControlView.PLUS,EControlView.BUTTON_R1,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_sombrero_flick_backwards", R.string.skills_5_star_juggling_sombrero_flick_backwards,EControlView.STICK_LEFT_MOVE_DOWN,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_sombrero_flick_left", R.string.skills_5_star_juggling_sombrero_flick_left, EControlView.STICK_LEFT_MOVE_LEFT,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_sombrero_flick_right", R.string.skills_5_star_juggling_sombrero_flick_right, EControlView.STICK_LEFT_MOVE_RIGHT,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_toe_bounce_left", R.string.skills_5_star_juggling_toe_bounce_left, EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_toe_bounce_right", R.string.skills_5_star_juggling_toe_bounce_right, EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.HOLD));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_around_the_world", R.string.skills_5_star_juggling_around_the_world, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM,EControlView.SLASH,EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        // TWICE appears as its own token, placed before each stick move it belongs to, so this
        // list holds five tokens instead of three.
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(false, true, R.string.skills_5_star_juggling, "skills_5_star_juggling_double_around_the_world", R.string.skills_5_star_juggling_double_around_the_world, EControlView.TWICE,EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM,EControlView.SLASH,EControlView.TWICE,EControlView.STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_in_air_elastico", R.string.skills_5_star_juggling_in_air_elastico, EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.THEN, EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.FLICK));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_reverse_in_air_elastico", R.string.skills_5_star_juggling_reverse_in_air_elastico, EControlView.STICK_RIGHT_MOVE_LEFT,EControlView.THEN, EControlView.STICK_RIGHT_MOVE_RIGHT,EControlView.FLICK));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_rainbow", R.string.skills_5_star_juggling_rainbow, EControlView.STICK_RIGHT_MOVE_DOWN, EControlView.THEN, EControlView.STICK_RIGHT_MOVE_UP, EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_flick_up_for_volley", R.string.skills_5_star_juggling_flick_up_for_volley,EControlView.STICK_LEFT_MOVE_UP,EControlView.HOLD));
        // The longest juggling chain: ten tokens with THEN separating three input steps, ending
        // with a TRIPLE_TAP token.
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_chest_flick", R.string.skills_5_star_juggling_chest_flick,EControlView.STICK_LEFT_MOVE_UP,EControlView.HOLD,EControlView.THEN,EControlView.STICK_LEFT_TAP,EControlView.TAP,EControlView.THEN, EControlView.STICK_RIGHT_TAP, EControlView.TRIPLE_TAP));
        SKILLS_5_STAR_JUGGLING.add(new TControlInfo(R.string.skills_5_star_juggling, "skills_5_star_juggling_t_around_the_world", R.string.skills_5_star_juggling_t_around_the_world, EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM,EControlView.THEN,EControlView.STICK_RIGHT_MOVE_UP,EControlView.FLICK));

        // Built only after every tier list is filled. Each category wraps the same list object as
        // its tier field rather than a copy, so the categories and getFavoriteList see identical
        // entries. Each category's title resource is the same one its entries were given as their
        // first argument.
        SKILLS_CATEGORIES = new ArrayList<>();
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_1_star, SKILLS_1_STAR));
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_2_star, SKILLS_2_STAR));
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_3_star, SKILLS_3_STAR));
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_4_star, SKILLS_4_STAR));
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_5_star, SKILLS_5_STAR));
        SKILLS_CATEGORIES.add(new TControlCategory(R.string.skills_5_star_juggling, SKILLS_5_STAR_JUGGLING));
    }

    /**
     * Returns the internal list itself each time, not a new list. Any change a caller makes to it
     * changes the catalogue that every other holder of the singleton sees.
     */
    public ArrayList<TControlCategory> getSkillsCategories() {
        return SKILLS_CATEGORIES;
    }

    /**
     * Builds a new list on each call, holding every entry whose id the settings report as a
     * favourite. Entries come out in tier order (one star up to five stars, then juggling), and in
     * insertion order within each tier. For example, if only the one-star foot fake and the
     * five-star elastico are marked, the result is exactly those two, in that order. If nothing is
     * marked, the result is an empty list, not null.
     */
    public ArrayList<TControlInfo> getFavoriteList()
    {
        // Being a new list, the caller may change it without affecting the tier lists, although
        // the entry objects inside are shared with them.
        ArrayList<TControlInfo> favoriteList = new ArrayList<>();


        // Each tier is scanned with its own index loop. Adding a tier means adding another loop
        // here as well as a category in the constructor, or the new tier's favourites will never
        // be reported.
        for(int i = 0; i < SKILLS_1_STAR.size(); i++)
        {
            // ApplicationSettings.getInstance is called again for every entry, with whatever
            // Context getInstance stored last. The lookup is keyed by the entry's getControlId
            // result, so whether an entry is returned depends entirely on what the settings hold
            // for that id.
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_1_STAR.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_1_STAR.get(i));
            }
        }

        // The two-star tier is checked after all one-star entries, which is why its favourites
        // always follow theirs in the result.
        for(int i = 0; i < SKILLS_2_STAR.size(); i++)
        {
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_2_STAR.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_2_STAR.get(i));
            }
        }

        for(int i = 0; i < SKILLS_3_STAR.size(); i++)
        {
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_3_STAR.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_3_STAR.get(i));
            }
        }

        for(int i = 0; i < SKILLS_4_STAR.size(); i++)
        {
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_4_STAR.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_4_STAR.get(i));
            }
        }

        // The largest tier, so with no favourites marked this loop makes twenty-seven of the
        // seventy-seven settings lookups done per call.
        for(int i = 0; i < SKILLS_5_STAR.size(); i++)
        {
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_5_STAR.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_5_STAR.get(i));
            }
        }

        // The juggling tier is scanned last, matching its position as the final category.
        for(int i = 0; i < SKILLS_5_STAR_JUGGLING.size(); i++)
        {
            if(ApplicationSettings.getInstance(_context).getControlFavorite(SKILLS_5_STAR_JUGGLING.get(i).getControlId()))
            {
                favoriteList.add(SKILLS_5_STAR_JUGGLING.get(i));
            }
        }

        // The result's length ranges from zero up to the full seventy-seven entries if every id is
        // marked.
        return favoriteList;

    }
}
