package com.solreno.testpaper.base.utils.bean;

/**
 * Progress of an installation package being saved.
 */
public interface DownProgressListener {

    void onProgress(int percent);

    void complete(String apkPath);
}
