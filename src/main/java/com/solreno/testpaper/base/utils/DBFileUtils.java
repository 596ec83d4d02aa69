/*
 * Copies a database file bundled in the app's assets into the app's databases directory, only when
 * no copy exists there yet, so later opens find it on disk. copyDb takes its target folder from
 * getDBPath, creates it if needed and then streams the asset across in 1 KB chunks. closeQuietly
 * releases the streams on both the success and the failure path.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBFileUtils {
    public static void copyDb(Context mContext) {
        String path = getDBPath(mContext);
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path + "testpaperdb");
        // An existing file is never overwritten, so a changed asset is not copied again until the
        // old file is removed.
        if (file.exists()) {
            return;
        }
        InputStream inputStream = null;
        OutputStream output = null;
        try {
            inputStream = mContext.getAssets().open("testpaperdb");
            output = new FileOutputStream(path + "testpaperdb");
            int maxSize = 1024;
            byte[] buff = new byte[maxSize];
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                output.write(buff, 0, len);
            }
            output.flush();
            output.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(output);
            // The partial file is deleted so that the next call's exists() check does not skip
            // over a truncated database.
            file.delete();
        } finally {
            // Closing again here is harmless: closing an already closed stream has no effect, and
            // nulls from streams that were never opened are skipped.
            closeQuietly(output);
            closeQuietly(inputStream);
        }
    }

    /**
     * Swallows and logs IOException so that cleanup in finally cannot replace an earlier
     * exception; null is ignored.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned path ends with a slash, which copyDb relies on when it appends the file name.
     */
    public static String getDBPath(Context mContext) {
        return Build.VERSION.SDK_INT >= 4.2 ? mContext.getApplicationInfo().dataDir + "/databases/" : "/data/data/" + mContext.getPackageName() + "/databases/";
  }
    public static String getDBPW(){
        return "YOUR_DB_PASSWORD";
    }
}
