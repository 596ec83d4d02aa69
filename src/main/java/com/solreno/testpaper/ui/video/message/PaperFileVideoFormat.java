/*
 * Bundles the description of a paper: a PDF flag, the ints columnCount, paperTye and optional, and
 * the strings subject, versionName, bookName, chapterId, sectionId and paperTit. The single
 * constructor fills every field, and each field has its own getter and setter, so a holder can
 * change any value later. No value is checked on the way in.
 */
package com.solreno.testpaper.ui.video.message;

public class PaperFileVideoFormat {
    /**
     * isPDF is read through isPDF() and written through setPDF, which drops the "is" prefix of the
     * field name.
     */
    private boolean isPDF;
    private int columnCount;
    private int paperTye;
    private int optional;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    private String subject;
    private String versionName;
    private String bookName;
    private String chapterId;
    private String sectionId;

    public String getPaperTit() {
        return paperTit;
    }

    public void setPaperTit(String paperTit) {
        this.paperTit = paperTit;
    }

    private String paperTit;

    public boolean isPDF() {
        return isPDF;
    }

    public void setPDF(boolean PDF) {
        isPDF = PDF;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getPaperTye() {
        return paperTye;
    }

    public void setPaperTye(int paperTye) {
        this.paperTye = paperTye;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    /**
     * All ten arguments are positional. The three adjacent ints (columnCount, paperTye, optional)
     * and the six adjacent Strings can each be swapped and still compile, silently storing values
     * under the wrong names. There is no shorter constructor, so every caller supplies all ten.
     */
    public PaperFileVideoFormat(boolean isPDF, int columnCount, int paperTye, int optional, String subject, String versionName, String bookName, String chapterId, String sectionId, String paperTit) {

        this.isPDF = isPDF;
        this.columnCount = columnCount;
        this.paperTye = paperTye;
        this.optional = optional;
        this.subject = subject;
        this.versionName = versionName;
        this.bookName = bookName;
        this.chapterId = chapterId;
        this.paperTit = paperTit;
        this.sectionId = sectionId;
    }
}
