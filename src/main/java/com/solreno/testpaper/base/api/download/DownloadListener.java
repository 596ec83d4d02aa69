package com.solreno.testpaper.base.api.download;

import java.io.File;

/**
 * Progress and outcome of one DownloadUtil download.
 */
public interface DownloadListener {

    /**
     * @param progress   percent done, 0..100 (0 while the size is unknown)
     * @param soFarBytes bytes written so far
     * @param totalBytes size the server announced, -1 when unknown
     */
    void onProgress(int progress, long soFarBytes, long totalBytes);

    void onFinish(File file);

    void onFailed(String error);
}
