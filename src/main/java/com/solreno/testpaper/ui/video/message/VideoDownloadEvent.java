/*
 * Carries seven string fields: source, subjectId, versionName, bookName, chapterId, sectionId and
 * paperTit. The two constructors differ only by a leading source argument. Every field has a
 * getter and setter, so a value left out at construction can be filled in later; nothing is
 * validated.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoDownloadEvent {
    private String subjectId;
    private String versionName;

    /**
     * These are seven Strings in a row. If any one is left out, the call matches the six-argument
     * constructor instead, shifting the values one field over without a compile error.
     */
    public VideoDownloadEvent(String source, String subjectId, String versionName, String bookName, String chapterId, String sectionId, String paperTit) {
        this.source = source;
        this.subjectId = subjectId;
        this.versionName = versionName;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.paperTit = paperTit;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String source;

    public String getPaperTit() {
        return paperTit;
    }

    public void setPaperTit(String paperTit) {
        this.paperTit = paperTit;
    }

    private String paperTit;
    private String bookName;

    /**
     * Leaves source null. A caller that needs it must call setSource afterwards or use the
     * seven-argument constructor.
     */
    public VideoDownloadEvent(String subjectId, String versionName, String bookName, String chapterId, String sectionId, String paperTit) {

        this.subjectId = subjectId;
        this.versionName = versionName;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.paperTit = paperTit;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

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

    private String chapterId;
    private String sectionId;
}
