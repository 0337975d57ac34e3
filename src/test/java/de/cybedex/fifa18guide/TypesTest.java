/*
 * Plain JVM tests of the value types in Types. They cover parsing strings into three-part
 * versions, comparing versions, deriving a download's version and size from its main file and
 * patches, and turning control ids into upper case.
 */
package de.cybedex.fifa18guide;

import de.cybedex.fifa18guide.Types.TControlInfo;
import de.cybedex.fifa18guide.Types.TVersion;
import de.cybedex.fifa18guide.Types.TVideoDownloadMainFile;
import de.cybedex.fifa18guide.Types.TVideoDownloadPatchFile;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Rules of the app's value types: version parsing and comparing, download sizes, control ids. */
public class TypesTest {

    @Test
    public void versionParsesThreePartsOrFallsBackToZero() {
        assertEquals("2.5.17", TVersion.getVersion("2.5.17").getVersionString());
        assertEquals("1.2.3", TVersion.getVersion("1.2.3.4").getVersionString());
        // Too few parts, empty or non-numeric parts, and null all give 0.0.0 rather than an
        // exception; String.valueOf lets the null case print in the message.
        for (String bad : new String[] { "1.2", "1", "", "a.b.c", "1.x.3", "1..3", null }) {
            assertEquals(String.valueOf(bad), "0.0.0", TVersion.getVersion(bad).getVersionString());
        }
    }

    @Test
    public void sameVersionComparesAllPartsSameMajorOnlyTheMajor() {
        TVersion v = new TVersion(2, 3, 4);
        // isSameVersion needs all three parts to be equal, and each of the three false cases
        // changes one part.
        assertTrue(TVersion.isSameVersion(v, new TVersion(2, 3, 4)));
        assertFalse(TVersion.isSameVersion(v, new TVersion(1, 3, 4)));
        assertFalse(TVersion.isSameVersion(v, new TVersion(2, 0, 4)));
        assertFalse(TVersion.isSameVersion(v, new TVersion(2, 3, 0)));
        // isSameMajor looks only at the first part, so 2.9.9 matches 2.3.4.
        assertTrue(TVersion.isSameMajor(v, new TVersion(2, 9, 9)));
        assertFalse(TVersion.isSameMajor(v, new TVersion(3, 3, 4)));
    }

    @Test
    public void downloadVersionTakesTheHighestPatchAsMinor() {
        TVideoDownloadMainFile main = new TVideoDownloadMainFile("main.zip", 4, 0);
        // Without patches the version is the main file's major with 0 for minor and patch.
        assertEquals("4.0.0", main.getVersion().getVersionString());
        // The patches are added out of order, and the highest minor (5) becomes the version's
        // minor, not the last one added.
        main.addPatchFile(new TVideoDownloadPatchFile("p2.zip", 4, 2, 0));
        main.addPatchFile(new TVideoDownloadPatchFile("p5.zip", 4, 5, 0));
        main.addPatchFile(new TVideoDownloadPatchFile("p3.zip", 4, 3, 0));
        assertEquals("4.5.0", main.getVersion().getVersionString());
    }

    @Test
    public void overallSizeTruncatesPerFileAndSkipsMainOnMajorUpdate() {
        // Sizes are in bytes, and each file is cut to whole megabytes on its own before the sum.
        TVideoDownloadMainFile main = new TVideoDownloadMainFile("main.zip", 1, 10999999);
        main.addPatchFile(new TVideoDownloadPatchFile("p1.zip", 1, 1, 1999999));
        main.addPatchFile(new TVideoDownloadPatchFile("p2.zip", 1, 2, 1999999));
        // 10 + 1 + 1, not 14.99 rounded
        assertEquals(12, main.getOverallSizeInMb());
        // With a major version available, the main file is left out and only the two patches
        // count, 1 + 1 = 2.
        main.setMajorVersionAvailable(true);
        assertEquals(2, main.getOverallSizeInMb());
    }

    @Test
    public void controlIdIsUppercasedAndInputOrderKept() {
        // The inputs after the id are varargs; getViewList returns them in the order given, with
        // words and images mixed.
        TControlInfo info = new TControlInfo(0, "skills_Mixed_1", 0, Constants.EControlView.TAP,
                Constants.EControlView.BUTTON_R1, Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM);
        // The whole id is upper-cased, including its mixed-case part.
        assertEquals("SKILLS_MIXED_1", info.getControlId());
        assertEquals(Arrays.asList(Constants.EControlView.TAP, Constants.EControlView.BUTTON_R1,
                Constants.EControlView.PLUS, Constants.EControlView.BUTTON_BOTTOM), info.getViewList());
    }
}
