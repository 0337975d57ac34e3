/*
 * Checks the input table in Constants against itself. For every input it compares the classic and
 * alternative image ids on both consoles, and it requires them to differ exactly for the four
 * shoulder inputs. It then pins which partner each of those inputs takes, checks that a declared
 * span of word inputs are not images and share one text, and fixes the order of the achievement
 * views.
 */
package de.cybedex.fifa18guide;

import de.cybedex.fifa18guide.Constants.EAchievementView;
import de.cybedex.fifa18guide.Constants.EControlView;

import org.junit.Test;

import java.util.Arrays;
import java.util.EnumSet;

import static org.junit.Assert.*;

/** Rules of the input table: only bumpers and triggers swap in the alternative type; words stay words. */
public class ConstantsTest {

    @Test
    public void alternativeTypeSwapsOnlyBumpersAndTriggers() {
        // Only these inputs may differ between classic and alternative; every other value must
        // keep one id, so a new input goes into this set or keeps equal ids.
        EnumSet<EControlView> swapped = EnumSet.of(EControlView.BUTTON_L1, EControlView.BUTTON_L2,
                EControlView.BUTTON_R1, EControlView.BUTTON_R2);
        for (EControlView v : EControlView.values()) {
            if (swapped.contains(v)) {
                assertNotEquals(v.name(), v.getXBoxResIdClassic(), v.getXBoxResIdAlternative());
                assertNotEquals(v.name(), v.getPSResIdClassic(), v.getPSResIdAlternative());
            } else {
                assertEquals(v.name(), v.getXBoxResIdClassic(), v.getXBoxResIdAlternative());
                assertEquals(v.name(), v.getPSResIdClassic(), v.getPSResIdAlternative());
            }
        }
        // Pins the pairing, not just a difference: L1's alternative is L2's classic on Xbox, and
        // L2's alternative is L1's classic on PlayStation; R1 and R2 cross the same way.
        assertEquals(EControlView.BUTTON_L2.getXBoxResIdClassic(), EControlView.BUTTON_L1.getXBoxResIdAlternative());
        assertEquals(EControlView.BUTTON_L1.getPSResIdClassic(), EControlView.BUTTON_L2.getPSResIdAlternative());
        assertEquals(EControlView.BUTTON_R2.getPSResIdClassic(), EControlView.BUTTON_R1.getPSResIdAlternative());
        assertEquals(EControlView.BUTTON_R1.getXBoxResIdClassic(), EControlView.BUTTON_R2.getXBoxResIdAlternative());
    }

    @Test
    public void wordsAreNotImagesAndShowOneTextEverywhere() {
        // EnumSet.range follows declaration order, so each value declared between PLUS and
        // RECEIVING_THE_BALL counts as a word, and an image input placed inside that span fails
        // here.
        for (EControlView v : EnumSet.range(EControlView.PLUS, EControlView.RECEIVING_THE_BALL)) {
            assertFalse(v.name(), v.isImage());
            // A word shows the same text on both consoles, so its Xbox and PlayStation ids must
            // match.
            assertEquals(v.name(), v.getXBoxResIdClassic(), v.getPSResIdClassic());
        }
        // An image declared after the span still reports true, so the loop's false results come
        // from the span and not from isImage always being false.
        assertTrue(EControlView.STICK_RIGHT_MOVE_C_BOTTOM_TO_LEFT.isImage());
    }

    @Test
    public void achievementViewsComeInSpinnerOrder() {
        // The list must come in this order, since the order is what the spinner shows.
        assertEquals(Arrays.asList(EAchievementView.ALL, EAchievementView.COMPLETED, EAchievementView.UNFINISHED),
                EAchievementView.getAchievmentViewList());
    }
}
