package com.solreno.testpaper.base.utils;

import android.webkit.MimeTypeMap;

import com.solreno.testpaper.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {

    /**
     * The app's own files folder on external storage (internal storage when there is none),
     * without a trailing "/".
     */
    public static String getHomePath() {
        File dir = App.context.getExternalFilesDir(null);
        if (dir == null) {
            dir = App.context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the folder with everything in it (or the file).
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirWithFile(file);
            }
        }
        dir.delete();
    }

    /**
     * The whole file as bytes; null when it cannot be read.
     */
    public static byte[] file2Byte(File file) {
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * MIME type by file extension, "*&#47;*" when unknown.
     */
    public static String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension == null || extension.isEmpty()) {
            int dot = filePath.lastIndexOf('.');
            extension = dot >= 0 ? filePath.substring(dot + 1) : "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }

    /**
     * Saves a downloaded paper as &lt;home&gt;/kbstb/&lt;flat name of readName&gt;.kbstb and returns
     * that file. A failed write leaves no file behind.
     */
    public static File savePaperFile(ResponseBody body, String readName) throws IOException {
        File dir = new File(getHomePath() + "/kbstb/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, PaperNameConvertUtils.readName2FakeName(readName) + ".kbstb");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /**
     * Writes text to filePath, appending or replacing; errors are printed.
     */
    public static void writeToFile(String filePath, String content, boolean append) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
