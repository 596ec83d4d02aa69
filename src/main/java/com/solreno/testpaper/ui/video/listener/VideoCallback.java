/*
 * Declares the callbacks a video screen receives: VideoPlayManager.setCallback forwards player
 * view actions and playback events to them, and autoSeekToNext calls playNext.
 */
package com.solreno.testpaper.ui.video.listener;

/**
 * 播放回调
 */
public interface VideoCallback {
    void onClickSmallReturnBtn();

    void onLoadEnd();

    void onStartPlay();

    void onPlayEnd();

    void onFullScreen(boolean isFullScreen);

    void onProgress(int progress, int duration);

    void onPlayBtnClick();

    void onError();
    void onLoading();

    void playNext();
}
