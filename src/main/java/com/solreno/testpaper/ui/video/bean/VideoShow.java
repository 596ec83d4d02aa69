/*
 * Serializable row for one section. It is created with section id, type, video number, section
 * number and name. A tag, a VideoContent, a content flag, a difficulty and a count are then added
 * through setters.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class VideoShow implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sectionId;
    private String sectionName;
    private String videoNum;
    private String tag;
    private VideoContent videoContent;
    /**
     * haveContent is stored on its own and is not derived from whether videoContent is null.
     * Whoever sets one should keep the other consistent.
     */
    private boolean haveContent;
    /**
     * difficulty and count are ints that read 0 until their setters run.
     */
    private int difficulty;
    private int count;
    private int type;
    private int sectionNumber;

    /**
     * There is no empty constructor, so an instance cannot be made without these five values.
     */
    public VideoShow(String sectionId, int type, String videoNum, int sectionNumber, String sectionName) {
        this.sectionId = sectionId;
        this.type = type;
        this.videoNum = videoNum;
        this.sectionNumber = sectionNumber;
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public VideoContent getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(VideoContent videoContent) {
        this.videoContent = videoContent;
    }

    public boolean isHaveContent() {
        return haveContent;
    }

    public void setHaveContent(boolean haveContent) {
        this.haveContent = haveContent;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
