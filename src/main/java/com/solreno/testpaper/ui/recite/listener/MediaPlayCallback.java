/*
 * Events a playback service reports back to its listener: track errors, per-track progress, timing
 * changes, start, pause, next track, single completion and completion of all tracks.
 */
package com.solreno.testpaper.ui.recite.listener;

public interface MediaPlayCallback {
    void onTrackError(String errorMessage);

    /**
     * 保存播放进度
     * @param trackIndex 音频索引0-n
     * @param trackPs 音频进度
     */
    void onProgress(int trackIndex, int trackPs);
    void timing(int timingType,boolean isShow);

    /**
     * 播放全部完成
     */
    void onPlayAllCompletion();
    void onPlay(int loopCount);
    void destroy();

    void playCompletion(int type);

    void playNext();

    void onPlayPause();
}
