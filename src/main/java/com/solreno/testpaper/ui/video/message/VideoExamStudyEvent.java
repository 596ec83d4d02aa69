/*
 * Carries a subject, an int sectionId, a paperName, an int chapterId and an optional source
 * string. Only chapterId and source have setters, so subject, sectionId and paperName stay as
 * constructed. The four-argument constructor leaves source null.
 */
package com.solreno.testpaper.ui.video.message;

public class VideoExamStudyEvent {
    private String subject;
    private int sectionId;
    private String paperName;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    private int chapterId;


    public String getPaperName() {
        return paperName;
    }

    public VideoExamStudyEvent(String subject, int sectionId, String paperName, int chapterId) {
        this.subject = subject;
        this.sectionId = sectionId;
        this.paperName = paperName;
        this.chapterId = chapterId;
    }

    /**
     * source and subject are adjacent Strings, so swapping them compiles. The remaining order,
     * sectionId then paperName then chapterId, matches the shorter constructor.
     */
    public VideoExamStudyEvent(String source, String subject, int sectionId, String paperName, int chapterId) {
        this.source = source;
        this.subject = subject;
        this.sectionId = sectionId;
        this.chapterId = chapterId;
        this.paperName = paperName;
    }

    public String getSubject() {
        return subject;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String source;
}
