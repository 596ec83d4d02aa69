/*
 * getInstance hands out one shared downloader, and its two public methods pick a target file under
 * the home path and call download. download builds a GET for baseUrl + relativeUrl and enqueues it
 * on ApiManager's shared client. The reply is streamed to disk by writeFile, which reports
 * progress only when the whole percent changes. Every listener call goes through deliver, which
 * either posts to the main thread or runs on the thread that raised it.
 */
package com.solreno.testpaper.base.api.download;

import android.os.Handler;
import android.os.Looper;

import com.solreno.testpaper.base.api.ApiManager;
import com.solreno.testpaper.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams a file to disk with the shared OkHttp client (so the server setting applies) and reports
 * progress to a DownloadListener.
 */
public class DownloadUtil {

    private static DownloadUtil instance;

    /**
     * Bound to the main looper so posted listener calls run on the UI thread in the order posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
    }

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Downloads an installation package to &lt;home&gt;/apk/&lt;loadedFilePath&gt;.
     */
    public void downloadFile(InputParameter parameter, DownloadListener listener) {
        // The name is appended as given; FileOutputStream truncates, so the same name overwrites
        // an earlier download.
        download(parameter, new File(FileUtils.getHomePath() + "/apk/" + parameter.getLoadedFilePath()), listener);
    }

    /**
     * Downloads a recitation PDF to &lt;home&gt;/pdf/&lt;loadedFilePath&gt;.
     */
    public void downloadRecitePdfFile(InputParameter parameter, DownloadListener listener) {
        download(parameter, new File(FileUtils.getHomePath() + "/pdf/" + parameter.getLoadedFilePath()), listener);
    }

    private void download(InputParameter parameter, File target, DownloadListener listener) {
        Request request;
        try {
            // A malformed URL makes the builder throw, and the error is reported through the
            // listener instead.
            request = new Request.Builder().url(parameter.getBaseUrl() + parameter.getRelativeUrl()).get().build();
        } catch (IllegalArgumentException e) {
            deliver(parameter, () -> listener.onFailed(e.getMessage()));
            return;
        }
        // enqueue returns at once; the callbacks run on an OkHttp worker thread.
        ApiManager.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(parameter, () -> listener.onFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early HTTP error
                // return.
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply, such as "HTTP 404", is reported without touching the target
                    // file.
                    if (!response.isSuccessful() || body == null) {
                        String error = "HTTP " + response.code();
                        deliver(parameter, () -> listener.onFailed(error));
                        return;
                    }
                    writeFile(parameter, body, target, listener);
                    deliver(parameter, () -> listener.onFinish(target));
                } catch (IOException e) {
                    // A partial file must not pass for a finished one.
                    target.delete();
                    deliver(parameter, () -> listener.onFailed(e.getMessage()));
                }
            }
        });
    }

    private void writeFile(InputParameter parameter, ResponseBody body, File target, DownloadListener listener) throws IOException {
        File dir = target.getParentFile();
        // If mkdirs fails, FileOutputStream throws FileNotFoundException, an IOException, which
        // onResponse catches.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is −1 when the server does not announce a size.
        long total = body.contentLength();
        long soFar = 0;
        int lastProgress = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                soFar += len;
                // Uses long arithmetic, so large files do not overflow. For example, 8192 of 20000
                // bytes gives 40; an unknown size stays at 0.
                int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                // Progress rises only through distinct whole percents, so there are at most 101
                // calls; an unknown size gives a single call with 0.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // Copies soFar into a local so the lambda captures this chunk's count, not the
                    // later running total.
                    long bytes = soFar;
                    deliver(parameter, () -> listener.onProgress(progress, bytes, total));
                }
            }
            out.flush();
        }
    }

    private void deliver(InputParameter parameter, Runnable runnable) {
        if (parameter.isCallbackOnUiThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
