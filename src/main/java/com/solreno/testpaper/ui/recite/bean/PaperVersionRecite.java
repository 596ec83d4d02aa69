/*
 * Describes a subject, a version and a book, each as an id with a name, plus a book cover string.
 * It can be built with every value at once, or built empty and filled by setters. It implements
 * Serializable so instances can be written and read back in serialized form.
 */
package com.solreno.testpaper.ui.recite.bean;

import java.io.Serializable;

public class PaperVersionRecite implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class; without it Java computes one from the class structure.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed ids can stay null when unset. subjectId is a Long while versionId and bookId are
     * Integer, so they cannot be compared with equals across those types.
     */
    private Long subjectId;
    private String subjectName;
    private Integer versionId;
    private String versionName;
    private Integer bookId;
    private String bookName;
    private String bookCover;

    /**
     * Assigns the seven values in the order given; nothing is validated, so null is accepted for
     * any of them.
     */
    public PaperVersionRecite(Long subjectId, String subjectName, Integer versionId, String versionName, Integer bookId, String bookName, String bookCover) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.versionId = versionId;
        this.versionName = versionName;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
    }

    /**
     * Leaves every field null for filling through the setters.
     */
    public PaperVersionRecite() {
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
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

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }
}
