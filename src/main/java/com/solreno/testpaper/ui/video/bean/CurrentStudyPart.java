/*
 * Serializable record of the current study position as three strings. MediaPlayActivity fills it
 * with the chapter number, puts the content key in both sectionId and videoNum, and passes it to
 * VideoPlayManager.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class CurrentStudyPart implements Serializable {
    private static final long serialVersionUID = 1L;
    private String chapterId;
    private String sectionId;
    private String videoNum;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }
}
