/*
 * Declares playback-control callbacks: fullscreen changes, play-button clicks with the playing
 * state, start, stop and moving to the next video.
 */
package com.solreno.testpaper.ui.video.listener;

public interface VideoPlayEventListener {
    void onFullScreen(boolean isFullScreen);

    void onPlayBtnClick(boolean isPlaying);

    void start();

    void stop();

    /**
     * 播放下一个视频
     */
    void onPlayNext();
}
