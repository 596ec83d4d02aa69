/*
 * Serializable video record with a subject id, number and title, a first and a second title each
 * with an int count, and a difficulty. It is filled by the eight-argument constructor or by
 * setters after the empty one.
 */
package com.solreno.testpaper.ui.video.bean;

import java.io.Serializable;

public class Video implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Only subjectId is boxed and can be null. The counts and difficulty are ints that read 0 when
     * unset.
     */
    private Integer subjectId;
    private String number;
    private String title;
    private String firstTitle;
    private String secondTitle;
    private int firstCount;
    private int secondCount;
    private int difficulty;

    /**
     * Arguments follow the field order, with both titles before both counts. Swapping firstTitle
     * with secondTitle, or firstCount with secondCount, still compiles because each pair shares a
     * type, so check call sites by position.
     */
    public Video(Integer subjectId, String number, String title, String firstTitle, String secondTitle, int firstCount, int secondCount, int difficulty) {
        this.subjectId = subjectId;
        this.number = number;
        this.title = title;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.difficulty = difficulty;
    }

    public Video() {
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
}
