/*
 * Mutable record of one recitation study session: which book, version and subject, the someId key,
 * when it was studied, current progress against the maximum, how many times it was studied, plus
 * the section title, cover and question list for display. Values come in through the full
 * constructor or the setters and leave through getters with no checks, except that the question
 * list getter never returns null.
 */
package com.solreno.testpaper.ui.recite.bean;

import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 背诵学习历史
 */

public class ReciteStudyHistory {
    // 书籍id
    private Integer bookId;
    //版本ID
    private Integer versionId;
    //版本名
    private String versionName;
    // 唯一标识 题库id 课本id
    private Long someId;
    //学习日期
    private Date studyTime;
    //当前进度
    private int progress;
    //总学习进度
    private int maxProgress;
    //学习次数
    private int studyCount;
    private String sectionTit;
    private String bookCover;
    private List<QuestionApp> questionList;
    //科目
    private int subjectId;

    /**
     * Parameter order differs from field order: studyCount comes before maxProgress, so a call
     * such as (…, 3, 5, 10, …) sets progress 3, studyCount 5 and maxProgress 10.
     */
    public ReciteStudyHistory(Integer bookId, Integer versionId, String versionName, Long someId, Date studyTime, int progress, int studyCount, int maxProgress, String sectionTit, String bookCover, int subjectId, List<QuestionApp> questionList) {
        this.bookId = bookId;
        this.versionId = versionId;
        this.versionName = versionName;
        this.someId = someId;
        this.studyTime = studyTime;
        this.progress = progress;
        this.studyCount = studyCount;
        this.maxProgress = maxProgress;
        this.sectionTit = sectionTit;
        this.bookCover = bookCover;
        this.subjectId = subjectId;
        this.questionList = questionList;
    }


    /**
     * Leaves the Integer, Long, Date, String and List fields null and the int fields 0 until the
     * setters run.
     */
    public ReciteStudyHistory() {

    }

    /**
     * getBookId, getVersionId and getSomeId return null when unset, so assigning their result
     * straight to an int or long throws NullPointerException.
     */
    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public Long getSomeId() {
        return someId;
    }

    public void setSomeId(Long someId) {
        this.someId = someId;
    }

    public Date getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Date studyTime) {
        this.studyTime = studyTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public List<QuestionApp> getQuestionList() {
        // A null list yields a fresh empty ArrayList that is not stored, so items added to the
        // returned list are lost; call setQuestionList to keep them.
        return questionList==null ? new ArrayList<QuestionApp>():questionList;
    }

    public void setQuestionList(List<QuestionApp> questionList) {
        this.questionList = questionList;
    }

    public String getSectionTit() {
        return sectionTit;
    }

    public void setSectionTit(String sectionTit) {
        this.sectionTit = sectionTit;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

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
}
