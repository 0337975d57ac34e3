package de.cybedex.fifa18guide.helper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helper functions for zip archives.
 */
public class ZipHelper {

    /**
     * Extracts one entry of the archive below outputDir; directories are created, files written.
     * The caller has to make sure the entry name stays inside outputDir.
     */
    public static void unzipEntry(ZipFile zipfile, ZipEntry entry, File outputDir) throws IOException {
        if (entry.isDirectory()) {
            createDir(new File(outputDir, entry.getName()));
            return;
        }

        File outputFile = new File(outputDir, entry.getName());
        if (outputFile.getParentFile() != null && !outputFile.getParentFile().exists())
            createDir(outputFile.getParentFile());

        InputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
        try {
            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1)
                    outputStream.write(buffer, 0, len);
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    private static void createDir(File dir) throws IOException {
        if (dir.exists()) return;
        if (!dir.mkdirs()) throw new IOException("Can not create dir " + dir);
    }
}
