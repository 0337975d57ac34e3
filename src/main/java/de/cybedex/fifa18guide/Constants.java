package de.cybedex.fifa18guide;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Application constants: the settings' default values and the enums behind the lists and spinners
 */

public class Constants {

    public static final Locale[] AVAILABLE_LANGUAGES = { Locale.ENGLISH, Locale.GERMAN };

    public static final Locale DEFAULT_VALUE_LANGUAGE = Locale.ENGLISH;
    public static final EConsoleType DEFAULT_VALUE_CONSOLE_TYPE = EConsoleType.XBOX;
    public static final EControllerColor DEFAULT_VALUE_CONTROLLER_COLOR = EControllerColor.BLACK;
    public static final EControlType DEFAULT_VALUE_CONTROL_TYPE = EControlType.CLASSIC;
    // 0.0.0 is older than every version the server offers
    public static final Types.TVersion DEFAULT_VALUE_VIDEO_DOWNLOAD_VERSION = new Types.TVersion(0, 0, 0);

    public enum EResult {
        SUCCESS,
        CANCELED,
        UNKNOWN_HOST,
        UNKNOWN_ERROR
    }

    public enum EConsoleType {
        XBOX(R.string.console_type_xbox),
        PLAYSTATION(R.string.console_type_playstation);

        private final int _resTextId;

        EConsoleType(int resTextId) {
            this._resTextId = resTextId;
        }

        public int getResTextId() { return this._resTextId; }
    }

    public enum EControlType {
        CLASSIC(R.string.control_type_classic),
        ALTERNATVE(R.string.control_type_alternative);

        private final int _resTextId;

        EControlType(int resTextId) {
            this._resTextId = resTextId;
        }

        public int getResTextId() { return this._resTextId; }
    }

    public enum EControllerColor {
        BLACK(R.string.controller_color_black, R.drawable.img_controller_xbox_black, R.drawable.img_controller_ps_black,
                R.drawable.img_controller_background_xbox_black, R.drawable.img_controller_background_ps_black),
        WHITE(R.string.controller_color_white, R.drawable.img_controller_xbox_white, R.drawable.img_controller_ps_white,
                R.drawable.img_controller_background_xbox_white, R.drawable.img_controller_background_ps_white),
        BLUE(R.string.controller_color_blue, R.drawable.img_controller_xbox_blue, R.drawable.img_controller_ps_blue,
                R.drawable.img_controller_background_xbox_blue, R.drawable.img_controller_background_ps_blue);

        private final int _resTextId;
        private final int _resXboxImgId;
        private final int _resPSImgId;
        private final int _resBackgroundXboxImgId;
        private final int _resBackgroundPSImgId;

        EControllerColor(int resTextId, int resXboxImgId, int resPSImgId, int resBackgroundXboxImgId, int resBackgroundPSImgId) {
            this._resTextId = resTextId;
            this._resXboxImgId = resXboxImgId;
            this._resPSImgId = resPSImgId;
            this._resBackgroundXboxImgId = resBackgroundXboxImgId;
            this._resBackgroundPSImgId = resBackgroundPSImgId;
        }

        public int getResTextId() { return this._resTextId; }
        public int getResXboxImgId() { return this._resXboxImgId; }
        public int getResPSImgId() { return this._resPSImgId; }
        public int getResBackgroundXboxImgId() { return this._resBackgroundXboxImgId; }
        public int getResBackgroundPSImgId() { return this._resBackgroundPSImgId; }
    }

    public enum ETrophyType {
        BRONZE(R.drawable.img_trophy_bronze),
        SILVER(R.drawable.img_trophy_silver),
        GOLD(R.drawable.img_trophy_gold),
        PLATINUM(R.drawable.img_trophy_platinum);

        private final int _resImgId;

        ETrophyType(int resImgId) {
            this._resImgId = resImgId;
        }

        public int getResImgId() { return this._resImgId; }
    }

    public enum EAchievementView {
        ALL(R.string.achievement_view_all),
        COMPLETED(R.string.achievement_view_completed),
        UNFINISHED(R.string.achievement_view_unfinished);

        private final int _resTextId;

        EAchievementView(int resTextId) {
            this._resTextId = resTextId;
        }

        public int getResTextId() { return this._resTextId; }

        /**
         * The views in the order the spinner shows them
         * @return List of achievement views
         */
        public static ArrayList<EAchievementView> getAchievmentViewList() {
            ArrayList<EAchievementView> list = new ArrayList<EAchievementView>();

            for (int i = 0; i < values().length; i++) {
                list.add(values()[i]);
            }

            return list;
        }
    }

    /**
     * One input of a control: an image of a button or stick move, or a word between the images.
     * The alternative control type trades bumpers and triggers (L1/L2, R1/R2); all else is the
     * same in both types. For a word, the four getters give its string resource id.
     */
    public enum EControlView {
        BUTTON_BOTTOM(R.dimen.dim_control_button, R.drawable.img_xbox_button_bottom, R.drawable.img_ps_button_bottom),
        BUTTON_RIGHT(R.dimen.dim_control_button, R.drawable.img_xbox_button_right, R.drawable.img_ps_button_right),
        BUTTON_LEFT(R.dimen.dim_control_button, R.drawable.img_xbox_button_left, R.drawable.img_ps_button_left),
        BUTTON_TOP(R.dimen.dim_control_button, R.drawable.img_xbox_button_top, R.drawable.img_ps_button_top),
        VIEW_OR_TOUCHPAD_BUTTON(R.dimen.dim_control_button, R.drawable.img_xbox_view_or_touchpad_button, R.drawable.img_ps_view_or_touchpad_button),
        CURSOR_UP(R.dimen.dim_control_button, R.drawable.img_xbox_cursor_up, R.drawable.img_ps_cursor_up),
        CURSOR_DOWN(R.dimen.dim_control_button, R.drawable.img_xbox_cursor_down, R.drawable.img_ps_cursor_down),
        CURSOR_LEFT(R.dimen.dim_control_button, R.drawable.img_xbox_cursor_left, R.drawable.img_ps_cursor_left),
        CURSOR_RIGHT(R.dimen.dim_control_button, R.drawable.img_xbox_cursor_right, R.drawable.img_ps_cursor_right),
        BUTTON_L1(R.dimen.dim_control_button, R.drawable.img_xbox_button_l1, R.drawable.img_xbox_button_l2, R.drawable.img_ps_button_l1, R.drawable.img_ps_button_l2),
        BUTTON_L2(R.dimen.dim_control_button, R.drawable.img_xbox_button_l2, R.drawable.img_xbox_button_l1, R.drawable.img_ps_button_l2, R.drawable.img_ps_button_l1),
        BUTTON_R1(R.dimen.dim_control_button, R.drawable.img_xbox_button_r1, R.drawable.img_xbox_button_r2, R.drawable.img_ps_button_r1, R.drawable.img_ps_button_r2),
        BUTTON_R2(R.dimen.dim_control_button, R.drawable.img_xbox_button_r2, R.drawable.img_xbox_button_r1, R.drawable.img_ps_button_r2, R.drawable.img_ps_button_r1),
        STICK_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left, R.drawable.img_ps_stick_left),
        STICK_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right, R.drawable.img_ps_stick_right),
        STICK_LEFT_TAP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_tap, R.drawable.img_ps_stick_left_tap),
        STICK_RIGHT_TAP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_tap, R.drawable.img_ps_stick_right_tap),
        STICK_LEFT_MOVE_UP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_up, R.drawable.img_ps_stick_left_move_up),
        STICK_LEFT_MOVE_DOWN(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_down, R.drawable.img_ps_stick_left_move_down),
        STICK_LEFT_MOVE_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_left, R.drawable.img_ps_stick_left_move_left),
        STICK_LEFT_MOVE_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_right, R.drawable.img_ps_stick_left_move_right),
        STICK_LEFT_MOVE_TOP_RIGHT_DIAGONALLY(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_top_right_diagonally, R.drawable.img_ps_stick_left_move_top_right_diagonally),
        STICK_LEFT_MOVE_TOP_LEFT_DIAGONALLY(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_top_left_diagonally, R.drawable.img_ps_stick_left_move_top_left_diagonally),
        STICK_LEFT_MOVE_NC_LEFT_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_nc_left_to_right, R.drawable.img_ps_stick_left_move_nc_left_to_right),
        STICK_LEFT_MOVE_NC_BOTTOM_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_nc_bottom_to_right, R.drawable.img_ps_stick_left_move_nc_bottom_to_right),
        STICK_LEFT_MOVE_C_RIGHT_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_c_right_to_left, R.drawable.img_ps_stick_left_move_c_right_to_left),
        STICK_LEFT_MOVE_C_BOTTOM_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_left_move_c_bottom_to_left, R.drawable.img_ps_stick_left_move_c_bottom_to_left),
        STICK_RIGHT_MOVE_UP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_up, R.drawable.img_ps_stick_right_move_up),
        STICK_RIGHT_MOVE_DOWN(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_down, R.drawable.img_ps_stick_right_move_down),
        STICK_RIGHT_MOVE_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_left, R.drawable.img_ps_stick_right_move_left),
        STICK_RIGHT_MOVE_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_right, R.drawable.img_ps_stick_right_move_right),
        STICK_RIGHT_MOVE_BOTTOM_RIGHT_DIAGONALLY(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_bottom_right_diagonally, R.drawable.img_ps_stick_right_move_bottom_right_diagonally),
        STICK_RIGHT_MOVE_BOTTOM_LEFT_DIAGONALLY(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_bottom_left_diagonally, R.drawable.img_ps_stick_right_move_bottom_left_diagonally),
        STICK_RIGHT_MOVE_ALL_DIRECTIONS(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_all_directions, R.drawable.img_ps_stick_right_move_all_directions),
        STICK_RIGHT_MOVE_C_BOTTOM_TO_BOTTOM(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_bottom_to_bottom, R.drawable.img_ps_stick_right_move_c_bottom_to_bottom),
        STICK_RIGHT_MOVE_NC_BOTTOM_TO_BOTTOM(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_bottom_to_bottom, R.drawable.img_ps_stick_right_move_nc_bottom_to_bottom),
        STICK_RIGHT_MOVE_NC_LEFT_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_left_to_right, R.drawable.img_ps_stick_right_move_nc_left_to_right),
        STICK_RIGHT_MOVE_C_RIGHT_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_right_to_left, R.drawable.img_ps_stick_right_move_c_right_to_left),
        STICK_RIGHT_MOVE_NC_TOP_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_top_to_left, R.drawable.img_ps_stick_right_move_nc_top_to_left),
        STICK_RIGHT_MOVE_NC_RIGHT_TO_TOP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_right_to_top, R.drawable.img_ps_stick_right_move_nc_right_to_top),
        STICK_RIGHT_MOVE_C_TOP_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_top_to_right, R.drawable.img_ps_stick_right_move_c_top_to_right),
        STICK_RIGHT_MOVE_C_LEFT_TO_TOP(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_left_to_top, R.drawable.img_ps_stick_right_move_c_left_to_top),
        STICK_RIGHT_MOVE_NC_BOTTOM_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_bottom_to_right, R.drawable.img_ps_stick_right_move_nc_bottom_to_right),
        STICK_RIGHT_MOVE_NC_BOTTOM_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_nc_bottom_to_left, R.drawable.img_ps_stick_right_move_nc_bottom_to_left),
        STICK_RIGHT_MOVE_C_BOTTOM_TO_RIGHT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_bottom_to_right, R.drawable.img_ps_stick_right_move_c_bottom_to_right),
        STICK_RIGHT_MOVE_C_BOTTOM_TO_LEFT(R.dimen.dim_control_stick, R.drawable.img_xbox_stick_right_move_c_bottom_to_left, R.drawable.img_ps_stick_right_move_c_bottom_to_left),
        PLUS(R.string.control_view_plus),
        THEN(R.string.control_view_then),
        SLASH(R.string.control_view_slash),
        HOLD(R.string.control_view_hold),
        TAP(R.string.control_view_tap),
        DOUBLE_TAP(R.string.control_view_double_tap),
        TRIPLE_TAP(R.string.control_view_triple_tap),
        RELEASE(R.string.control_view_release),
        TWICE(R.string.control_view_twice),
        FLICK(R.string.control_view_flick),
        MOVE_SIDE_TO_SIDE(R.string.control_view_move_side_to_side),
        TOWARDS_DRIBBLER(R.string.control_view_towards_dribbler),
        RECEIVING_THE_BALL(R.string.control_view_receiving_the_ball);

        private final boolean _isImage;
        private final int _dimenResId;
        private final int _xBoxResIdClassic;
        private final int _xBoxResIdAlternative;
        private final int _psResIdClassic;
        private final int _psResIdAlternative;

        EControlView(int dimenResId, int xBoxResIdClassic, int xBoxResIdAlternative, int psResIdClassic, int psResIdAlternative) {
            this._isImage = true;
            this._dimenResId = dimenResId;
            this._xBoxResIdClassic = xBoxResIdClassic;
            this._xBoxResIdAlternative = xBoxResIdAlternative;
            this._psResIdClassic = psResIdClassic;
            this._psResIdAlternative = psResIdAlternative;
        }

        EControlView(int dimenResId, int xBoxResId, int psResId) {
            this(dimenResId, xBoxResId, xBoxResId, psResId, psResId);
        }

        EControlView(int textResId) {
            this._isImage = false;
            this._dimenResId = 0;
            this._xBoxResIdClassic = textResId;
            this._xBoxResIdAlternative = textResId;
            this._psResIdClassic = textResId;
            this._psResIdAlternative = textResId;
        }

        public boolean isImage() { return this._isImage; }
        public int getDimenResId() { return this._dimenResId; }
        public int getXBoxResIdClassic() { return this._xBoxResIdClassic; }
        public int getXBoxResIdAlternative() { return this._xBoxResIdAlternative; }
        public int getPSResIdClassic() { return this._psResIdClassic; }
        public int getPSResIdAlternative() { return this._psResIdAlternative; }
    }
}
