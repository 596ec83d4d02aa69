/*
 * A book id and name. The no-arg constructor leaves bookId at 0 and bookName null.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class PaperVersionBook {
    private int bookId;
    private String bookName;

    public PaperVersionBook(int bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public PaperVersionBook() {
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
