/*
 * Serializable record of one paper set: its id, category, title, paper count, cover icon,
 * introduction, add count, whether it has been added, a user id, grades and a video flag. It has
 * no logic of its own. Data comes in through the full-argument constructor or the setters. The
 * no-argument constructor leaves every field at its default.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.io.Serializable;

public class PaperSet implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable after the class is recompiled; changing it
     * makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6612044103782726867L;

    private Long setId;
    private Integer category;       //试卷分类
    private String title;           //标题
    private Integer paperCount;     //卷数
    private String coverIcon;       //图标
    private String intro;           //简介
    private Integer addCount;       //添加量
    /**
     * Starts as false only with the no-argument constructor. The full constructor assigns whatever
     * it is given, including null, and getAdded returns that boxed value as is, so callers that
     * unbox it must expect null.
     */
    private Boolean added = false;  //是否已添加
    private String userId;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the accessors.
     */
    String grades;
    private boolean showVideo;

    public PaperSet() {
    }

    public PaperSet(Long setId, Integer category, String title, Integer paperCount, String coverIcon, String intro, Integer addCount, Boolean added, String userId, String grades, boolean showVideo) {
        this.setId = setId;
        this.category = category;
        this.title = title;
        this.paperCount = paperCount;
        this.coverIcon = coverIcon;
        this.intro = intro;
        this.addCount = addCount;
        this.added = added;
        this.userId = userId;
        this.grades = grades;
        this.showVideo = showVideo;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(Integer paperCount) {
        this.paperCount = paperCount;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getAddCount() {
        return addCount;
    }

    public void setAddCount(Integer addCount) {
        this.addCount = addCount;
    }

    public Boolean getAdded() {
        return added;
    }

    public void setAdded(Boolean added) {
        this.added = added;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public boolean getShowVideo() {
        return this.showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
