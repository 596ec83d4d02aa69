/*
 * Records study state for the current thematic: subject id, thematic name and id, the title and id
 * of the thematic info, progress, study count, question count, cover and listening duration. Each
 * field has a plain getter and setter.
 */
package com.solreno.testpaper.ui.recite.bean;

public class ReciteCurrentThematicStudy {
    /**
     * The int fields default to 0 when not set, so a missing value reads as 0.
     */
    private int subjectId;
    /**
     * thematic holds a name string while thematicId holds a number. They are set independently,
     * and nothing here keeps them consistent.
     */
    private String thematic;
    private int thematicId;
    private String thematicInfoTitle;
    private int thematicInfoId;
    private int studyProgress;
    private int studyCount;
    private int questionCount;
    /**
     * thematicCover is stored as given, with no prefix or URL building.
     */
    private String thematicCover;
    private int listeningDuration;

    public String getThematicCover() {
        return thematicCover;
    }

    public void setThematicCover(String thematicCover) {
        this.thematicCover = thematicCover;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getThematic() {
        return thematic;
    }

    public void setThematic(String thematic) {
        this.thematic = thematic;
    }

    public int getThematicId() {
        return thematicId;
    }

    public void setThematicId(int thematicId) {
        this.thematicId = thematicId;
    }

    public String getThematicInfoTitle() {
        return thematicInfoTitle;
    }

    public void setThematicInfoTitle(String thematicInfoTitle) {
        this.thematicInfoTitle = thematicInfoTitle;
    }

    public int getThematicInfoId() {
        return thematicInfoId;
    }

    public void setThematicInfoId(int thematicInfoId) {
        this.thematicInfoId = thematicInfoId;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getListeningDuration() {
        return listeningDuration;
    }

    public void setListeningDuration(int listeningDuration) {
        this.listeningDuration = listeningDuration;
    }
}
