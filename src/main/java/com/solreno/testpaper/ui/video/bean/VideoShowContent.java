/*
 * Mutable holder that ties a VideoContent to the chapter, section, difficulty, tag and point data
 * it belongs to; nothing is set at construction, so every field starts null.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoShowContent {
    /**
     * Boxed Integers, so an unset id or difficulty reads back as null rather than 0.
     */
    private Integer chapterId;
    private Integer sectionId;
    private Integer difficulty;
    private String tag;
    private String pointNum;
    private List<Integer> pointIds;

    private VideoContent videoContent;

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public VideoContent getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(VideoContent videoContent) {
        this.videoContent = videoContent;
    }

    /**
     * A null list yields a new empty ArrayList so callers can iterate without a check; that list
     * is not stored back, so items added to it are lost.
     */
    public List<Integer> getPointIds() {
        if (pointIds == null) {
            return new ArrayList<>();
        }
        return pointIds;
    }

    public void setPointIds(List<Integer> pointIds) {
        this.pointIds = pointIds;
    }
}
