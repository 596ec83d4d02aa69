/*
 * Writes a downloaded APK body into an apk folder under FileUtils.getHomePath() while reporting
 * progress in percent, and starts the system installer for a file. saveFile streams the body in 2
 * KB chunks, calls the DownProgressListener after each chunk and signals complete with the file
 * name. install turns the path into a FileProvider content URI on API 24 and above, or into a file
 * URI below that, before launching the installer.
 */
package com.solreno.testpaper.base.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.solreno.testpaper.base.utils.bean.DownProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownLoadApkUtils {
    public static int progress;
    public static NotificationManager mNotificationManager;
    public static int notifyId = 102;
    private static boolean isDownLoading = false;

    /**
     * filePath may be a plain path or a file: URI, since only its path part is used.
     */
    public static void install(Context context, String filePath) {
        Uri parse = Uri.parse(filePath);
        File apkFile = new File(parse.getPath());
        String path = apkFile.getAbsolutePath();
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.solreno.testpaper.fileprovider", new File(path));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static File saveFile(ResponseBody response, String apkPath, DownProgressListener listener) throws IOException {
        InputStream input = response.byteStream();
        long totalLength = response.contentLength();
        File androidTestDir = new File(FileUtils.getHomePath() + "/apk/");
        if (!androidTestDir.exists()) {
            androidTestDir.mkdirs();
        }
        File apkFile = new File(FileUtils.getHomePath() + "/apk/" + apkPath);

        if (!apkFile.exists()) {
            apkFile.createNewFile();
        }

        // FileOutputStream truncates any earlier file with the same name, so a new download
        // replaces it rather than appending.
        FileOutputStream fos = new FileOutputStream(apkFile);
        long total = 0;
        try {
            int len = 0;
            byte[] buf = new byte[1024 * 2];
            while (-1 != (len = input.read(buf))) {
                total += len;
                fos.write(buf, 0, len);
                // contentLength() is -1 when the size is unknown; then 0 is reported and complete
                // fires once the stream ends. For example, 4096 of 5000 bytes gives 81.
                int percent = totalLength > 0 ? (int) (100 * total / totalLength) : 0;
                listener.onProgress(percent);
                // For a body of known size, percent reaches 100 only when total equals
                // totalLength, so complete fires from inside the loop on the last chunk.
                if (percent == 100) {
                    Log.e("1919", "解析成功");
                    listener.complete(apkPath);
                }
            }
            if (totalLength < 0) {
                listener.complete(apkPath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //下载完成，关闭流
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Read and write errors are passed to the caller, so a copy that stopped early is not
        // returned.
        return new File(FileUtils.getHomePath() + "/apk/" + apkPath);
    }

}
