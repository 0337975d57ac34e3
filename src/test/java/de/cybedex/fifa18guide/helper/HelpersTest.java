/*
 * Checks ZipHelper.unzipEntry and RandomString on the plain JVM. The unzip test writes a zip into
 * a TemporaryFolder with one folder entry and one nested file entry, passes each entry to
 * unzipEntry with a target folder, and checks the folder and the file bytes. The RandomString
 * tests check the length, the letters-and-digits alphabet, that two results differ, and that
 * length zero is rejected.
 */
package de.cybedex.fifa18guide.helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

/** Rules of unzipping downloads and of the random purchase payload. */
public class HelpersTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipWritesNestedFilesAndMakesFolders() throws Exception {
        File zip = temp.newFile("videos.zip");
        byte[] content = "mp4 bytes".getBytes(StandardCharsets.UTF_8);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A name that ends in a slash marks a folder entry, which has no data, so it is closed
            // straight away.
            out.putNextEntry(new ZipEntry("empty/folder/"));
            out.closeEntry();
            // No entry is written for "3/skills/", so unzipEntry has to create the parent folders
            // itself.
            out.putNextEntry(new ZipEntry("3/skills/stepover.mp4"));
            out.write(content);
            out.closeEntry();
        }
        File target = temp.newFolder("out");
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                ZipHelper.unzipEntry(zipFile, entry, target);
            }
        }
        assertTrue(new File(target, "empty/folder").isDirectory());
        assertArrayEquals(content, Files.readAllBytes(new File(target, "3/skills/stepover.mp4").toPath()));
    }

    @Test
    public void randomStringHasTheLengthAndOnlyLettersAndDigits() {
        RandomString random = new RandomString(36);
        String first = random.nextString();
        assertTrue(first, first.matches("[A-Za-z0-9]{36}"));
        // Two 36-character results are expected to differ, since a match among 62^36 possible
        // strings is very unlikely.
        assertNotEquals(first, random.nextString());
        assertEquals(1, new RandomString(1).nextString().length());
    }

    /**
     * The constructor must throw for length zero before any string is asked for.
     */
    @Test(expected = IllegalArgumentException.class)
    public void randomStringOfLengthZeroThrows() {
        new RandomString(0);
    }
}
