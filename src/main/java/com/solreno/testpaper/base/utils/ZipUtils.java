/*
 * Writes a flat zip archive: each given file becomes one entry, named by its file name only, and
 * its bytes are copied through an 8 KB buffer.
 */
package com.solreno.testpaper.base.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Packs the files (by their own names, no folders) into zipFile, replacing it.
     */
    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        File dir = zipFile.getParentFile();
        // Creates missing parent folders so opening the output stream does not fail; the result of
        // mkdirs is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // FileOutputStream truncates an existing zipFile; try-with-resources closes the stream and
        // finishes the archive even when a copy throws.
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            byte[] buf = new byte[8192];
            for (File file : files) {
                // Only the base name is used, so two files with the same name in different folders
                // make putNextEntry throw a ZipException for a duplicate entry.
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                }
                zos.closeEntry();
            }
        }
    }
}
