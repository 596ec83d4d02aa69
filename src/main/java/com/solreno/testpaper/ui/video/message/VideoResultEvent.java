/*
 * Carries the flags isHavaExam, isHaveDownLoad and finishVideo plus a type string. There are no
 * setters, so every value is fixed once the event is constructed.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoResultEvent {
    private boolean isHavaExam;

    public boolean isFinishVideo() {
        return finishVideo;
    }

    private boolean finishVideo;

    private boolean isHaveDownLoad;

    public VideoResultEvent(boolean isHavaExam, boolean isHaveDownLoad,boolean finishVideo,String type) {
        this.isHavaExam = isHavaExam;
        this.isHaveDownLoad = isHaveDownLoad;
        this.finishVideo=finishVideo;
        this.type=type;
    }

    /**
     * finishVideo is not set here, so isFinishVideo returns false for events built this way.
     */
    public VideoResultEvent(boolean isHavaExam, boolean isHaveDownLoad,String type) {
        this.isHavaExam = isHavaExam;
        this.isHaveDownLoad = isHaveDownLoad;
        this.type=type;
    }

    private String type;

    public boolean isHavaExam() {
        return isHavaExam;
    }

    public boolean isHaveDownLoad() {
        return isHaveDownLoad;
    }

    public String getType() {
        return type;
    }
}
