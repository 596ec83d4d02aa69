/*
 * Groups a subject id, grade id and book id as primitive ints, so any field that is never set
 * reads as 0 rather than null. The accessors do no checks.
 */
package com.solreno.testpaper.ui.recite.bean;

public class PopularAudioUpload {
    private int subjectID;
    private int gradeID;
    private int bookID;

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public int getGradeID() {
        return gradeID;
    }

    public void setGradeID(int gradeID) {
        this.gradeID = gradeID;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }
}
