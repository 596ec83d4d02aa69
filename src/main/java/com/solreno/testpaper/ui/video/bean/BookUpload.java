/*
 * Plain holder of three int fields, versionID, bookID and relatedMethod. Each starts at 0 until
 * set, so an unset value reads the same as 0.
 */
package com.solreno.testpaper.ui.video.bean;

public class BookUpload {
    private int versionID;
    private int bookID;
    private int relatedMethod;

    public int getVersionID() {
        return versionID;
    }

    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public int getRelatedMethod() {
        return relatedMethod;
    }

    public void setRelatedMethod(int relatedMethod) {
        this.relatedMethod = relatedMethod;
    }
}
