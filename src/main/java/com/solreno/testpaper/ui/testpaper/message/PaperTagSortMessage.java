/*
 * Carries an int grade, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PaperTagSortMessage {
    private int grade;

    public PaperTagSortMessage(int grade) {
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
