/*
 * Records study state for the current book: cover, name and version, the ids of the book, section,
 * subject and version, the section title, listening duration, question count, progress, study
 * count and a list of child ids. It is all plain getters and setters, and unset ints read as 0
 * while unset strings read as null.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.util.ArrayList;
import java.util.List;

public class ReciteCurrentBookStudy {
    private String bookCover;
    /**
     * listeningDuration and questionCount are plain ints, so a missing value cannot be told apart
     * from 0.
     */
    private int listeningDuration;
    private int questionCount;
    private String sectionTitle;
    private int bookId;
    private int sectionId;
    private int subjectId;
    private int versionId;
    private String bookName;
    private String versionName;
    /**
     * sonIds is the only field whose getter guards against null.
     */
    private List<Integer> sonIds;
    /**
     * studyProgress and studyCount likewise read as 0 until set.
     */
    private int studyProgress;
    private int studyCount;

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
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

    public void setSonIds(List<Integer> sonIds) {
        this.sonIds = sonIds;
    }

    public List<Integer> getSonIds() {
        // A null field returns a new empty list that is not kept, so set the list through
        // setSonIds instead of adding to this result.
        return (null == sonIds) ? new ArrayList<>() : sonIds;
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
}
