/*
 * The user's subject, version and book choice. Each id is paired with its display name and every
 * id is a boxed Integer, so a part not yet chosen can stay null. The setters update id and name
 * separately, so keeping each pair consistent is up to the caller.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class PaperVersionSelection {
    private Integer subjectId;
    private String subjectName;
    private Integer versionId;
    private String versionName;
    private Integer bookId;
    private String bookName;

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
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

    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
