/*
 * Exercises the static helpers of GlobFuncs under Robolectric, with fresh singletons for each test
 * so that the console and control type written through settings() do not leak between tests. Input
 * lists become row views that are measured by child count. Images are read back through the shadow
 * drawable's resource id after the console and control type are switched, which shows the drawable
 * or animation id the helpers pick. Random numbers, language support and the expected path of a
 * video file are covered as well.
 */
package de.cybedex.fifa18guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.cybedex.fifa18guide.Constants.EConsoleType;
import de.cybedex.fifa18guide.Constants.EControlType;
import de.cybedex.fifa18guide.Constants.EControlView;
import de.cybedex.fifa18guide.filesystem.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static de.cybedex.fifa18guide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the shared helpers: input rows, input images per console, animations, videos, random numbers. */
@RunWith(RobolectricTestRunner.class)
public class GlobFuncsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // resetApp must come first; otherwise the settings object from an earlier test would keep
        // its console and control type.
        resetApp();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The varargs are copied into a new ArrayList, which is the type createViewList takes; with no
     * arguments an empty list is passed.
     */
    private ArrayList<View> rows(EControlView... inputs) {
        return GlobFuncs.createViewList(context, new ArrayList<>(Arrays.asList(inputs)));
    }

    /**
     * Each row is a ViewGroup holding one child per input, so the sizes show the grouping, for
     * example [2, 1, 1] for three rows.
     */
    private static int[] rowSizes(ArrayList<View> rows) {
        int[] sizes = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            sizes[i] = ((ViewGroup) rows.get(i)).getChildCount();
        }
        return sizes;
    }

    /**
     * Builds a one-input list and takes the first child of its first row, which is an ImageView
     * for an image input; getCreatedFromResId gives the drawable resource it was loaded from, so
     * ids are compared rather than bitmaps.
     */
    private int imageOf(EControlView input) {
        View view = ((ViewGroup) rows(input).get(0)).getChildAt(0);
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private void use(EConsoleType console, EControlType type) {
        // Both values go into the shared ApplicationSettings, which the helpers consult on each
        // lookup in these tests.
        settings().setConsoleType(console);
        settings().setControlType(type);
    }

    @Test
    public void inputsAreGroupedIntoRows() {
        // image, text, image, image -> [image text] [image] [image]
        assertArrayEquals(new int[] { 2, 1, 1 }, rowSizes(rows(EControlView.BUTTON_BOTTOM, EControlView.PLUS,
                EControlView.BUTTON_TOP, EControlView.STICK_LEFT)));
        // text, text, image, text -> [text text] [image text]
        assertArrayEquals(new int[] { 2, 2 }, rowSizes(rows(EControlView.HOLD, EControlView.TAP,
                EControlView.BUTTON_TOP, EControlView.TWICE)));
        // An empty input list gives no rows at all, not one empty row.
        assertTrue(rows().isEmpty());
    }

    @Test
    public void inputImageFollowsConsoleAndControlType() {
        use(EConsoleType.XBOX, EControlType.CLASSIC);
        assertEquals(R.drawable.img_xbox_button_l1, imageOf(EControlView.BUTTON_L1));
        assertEquals(R.drawable.img_xbox_button_r2, imageOf(EControlView.BUTTON_R2));
        assertEquals(R.drawable.img_xbox_button_bottom, imageOf(EControlView.BUTTON_BOTTOM));

        use(EConsoleType.XBOX, EControlType.ALTERNATVE);
        // With the alternative type, L1 shows the L2 image and R2 shows the R1 image, while
        // BUTTON_BOTTOM keeps its classic image.
        assertEquals(R.drawable.img_xbox_button_l2, imageOf(EControlView.BUTTON_L1));
        assertEquals(R.drawable.img_xbox_button_r1, imageOf(EControlView.BUTTON_R2));
        assertEquals(R.drawable.img_xbox_button_bottom, imageOf(EControlView.BUTTON_BOTTOM));

        use(EConsoleType.PLAYSTATION, EControlType.CLASSIC);
        assertEquals(R.drawable.img_ps_button_l1, imageOf(EControlView.BUTTON_L1));
        assertEquals(R.drawable.img_ps_button_bottom, imageOf(EControlView.BUTTON_BOTTOM));

        use(EConsoleType.PLAYSTATION, EControlType.ALTERNATVE);
        assertEquals(R.drawable.img_ps_button_l2, imageOf(EControlView.BUTTON_L1));
        assertEquals(R.drawable.img_ps_button_r1, imageOf(EControlView.BUTTON_R2));
        assertEquals(R.drawable.img_ps_button_bottom, imageOf(EControlView.BUTTON_BOTTOM));
    }

    @Test
    public void wordInputsBecomeTexts() {
        // The least default combination is chosen to show that word inputs ignore both settings.
        use(EConsoleType.PLAYSTATION, EControlType.ALTERNATVE);
        ViewGroup row = (ViewGroup) rows(EControlView.PLUS, EControlView.THEN).get(0);
        assertEquals("+", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("then", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void randomNumberStaysInRangeAndMinWinsWhenReversed() {
        // Sized 6 so that n can index it directly; only slots 3, 4 and 5 are expected to be set,
        // and 1000 draws make it very unlikely that one of them is missed.
        boolean[] seen = new boolean[6];
        for (int i = 0; i < 1000; i++) {
            int n = GlobFuncs.getRandomNumber(3, 5);
            assertTrue(String.valueOf(n), n >= 3 && n <= 5);
            seen[n] = true;
        }
        assertTrue(seen[3] && seen[4] && seen[5]);
        // With min above max, min comes back (7 for 7 and 2) instead of an exception; equal bounds
        // give that bound.
        assertEquals(7, GlobFuncs.getRandomNumber(7, 2));
        assertEquals(4, GlobFuncs.getRandomNumber(4, 4));
    }

    @Test
    public void controllerAnimationPerConsoleFallsBackToClassic() {
        String id = "skills_2_star_stepover";
        use(EConsoleType.XBOX, EControlType.CLASSIC);
        // Both control types resolve to the same anim_classic_ drawable for each console; only the
        // console changes the id.
        assertEquals(R.drawable.anim_classic_xbox_skills_2_star_stepover, GlobFuncs.getControllerAnimationResId(context, id));
        use(EConsoleType.XBOX, EControlType.ALTERNATVE);
        assertEquals(R.drawable.anim_classic_xbox_skills_2_star_stepover, GlobFuncs.getControllerAnimationResId(context, id));
        use(EConsoleType.PLAYSTATION, EControlType.CLASSIC);
        assertEquals(R.drawable.anim_classic_ps_skills_2_star_stepover, GlobFuncs.getControllerAnimationResId(context, id));
        use(EConsoleType.PLAYSTATION, EControlType.ALTERNATVE);
        assertEquals(R.drawable.anim_classic_ps_skills_2_star_stepover, GlobFuncs.getControllerAnimationResId(context, id));
        // The upper-cased id still counts as available, so the case of the id does not matter for
        // this check.
        assertTrue(GlobFuncs.isControllerAnimationAvailable(context, id.toUpperCase()));

        // An unknown id gives -1 and is reported as unavailable.
        assertEquals(-1, GlobFuncs.getControllerAnimationResId(context, "skills_no_such_move"));
        assertFalse(GlobFuncs.isControllerAnimationAvailable(context, "skills_no_such_move"));
    }

    @Test
    public void languageCountsByLanguagePartOnly() {
        // Only the language part counts: German for Austria and English for the US pass, French
        // does not.
        assertTrue(GlobFuncs.isLanguageAvailableInApp(new Locale("de", "AT")));
        assertTrue(GlobFuncs.isLanguageAvailableInApp(Locale.US));
        assertFalse(GlobFuncs.isLanguageAvailableInApp(Locale.FRENCH));
    }

    @Test
    public void videoFileLiesInTheFolderOfTheMajorVersion() {
        // resetApp cleared the FileManager singleton, so it is initialised with the context before
        // any path is asked for.
        FileManager.getInstance().init(context);
        // Only the major part, 3 of 3.7.1, shows up in the folder; minor and patch do not.
        settings().setVideoDownloadVersion(new Types.TVersion(3, 7, 1));
        // The mixed-case id comes back lower-cased with .mp4 appended.
        File video = GlobFuncs.getVideoAnimationFile(context, "Skills_2_STAR_Stepover");
        String expected = File.separator + "videos" + File.separator + "3" + File.separator + "skills_2_star_stepover.mp4";
        assertTrue(video.getPath(), video.getPath().endsWith(expected));
        // Nothing was written there, so the video is unavailable even though its path can be
        // built.
        assertFalse(GlobFuncs.isVideoAnimationAvailable(context, "skills_2_star_stepover"));
    }
}
