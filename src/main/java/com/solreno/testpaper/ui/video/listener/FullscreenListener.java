/*
 * Declares one callback that receives the new fullscreen state as a boolean.
 */
package com.solreno.testpaper.ui.video.listener;

/**
 * 控制全屏
 */
public interface FullscreenListener {
    void onChange(boolean fullscreen);
}
