/*
 * Carries two independent flags, paper and video, both given at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PaperStudyToResultEvent {
    private boolean paper;
    private boolean video;

    public PaperStudyToResultEvent(boolean paper, boolean video) {
        this.paper = paper;
        this.video = video;
    }

    public boolean isPaper() {
        return paper;
    }

    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
