/*
 * Carries one boolean, set at construction and read through isSecond.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoTryFreeEvent {
    boolean isSecond;

    public boolean isSecond() {
        return isSecond;
    }

    public VideoTryFreeEvent(boolean isSecond) {

        this.isSecond = isSecond;
    }
}
