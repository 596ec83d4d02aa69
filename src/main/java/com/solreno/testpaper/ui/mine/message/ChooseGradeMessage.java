/*
 * Carries one integer grade, which the constructor sets and the accessors read or replace.
 */
package com.solreno.testpaper.ui.mine.message;

public class ChooseGradeMessage {
    private int grade;

    public ChooseGradeMessage(int grade) {
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
