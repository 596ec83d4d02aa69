/*
 * Bundles a subject text, a material id and name, a book id and name, and a list of PaperVersion
 * into one mutable holder. The constructor takes all six in that order, and every field has a
 * plain getter and setter with no null or range checks, so zero ids and null strings are stored as
 * given.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;

import java.util.List;

public class MaterialSyncMessage {

    String subjectText;
    int currentMaterialId;
    String materialName;
    int bookId;
    String bookName;
    /**
     * The list is stored and returned by reference, not copied, so a change made through any
     * holder of the same list is seen by every reader of this object.
     */
    List<PaperVersion> paperVersionList;

    /**
     * Argument order matters: the two ints and the three strings are easy to swap, and passing
     * bookId where currentMaterialId is expected still compiles.
     */
    public MaterialSyncMessage(String subjectText, int currentMaterialId, String materialName, int bookId, String bookName, List<PaperVersion> paperVersionList) {
        this.subjectText = subjectText;
        this.currentMaterialId = currentMaterialId;
        this.materialName = materialName;
        this.bookId = bookId;
        this.bookName = bookName;
        this.paperVersionList = paperVersionList;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public int getCurrentMaterialId() {
        return currentMaterialId;
    }

    public void setCurrentMaterialId(int currentMaterialId) {
        this.currentMaterialId = currentMaterialId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public List<PaperVersion> getPaperVersionList() {
        return paperVersionList;
    }

    public void setPaperVersionList(List<PaperVersion> paperVersionList) {
        this.paperVersionList = paperVersionList;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
