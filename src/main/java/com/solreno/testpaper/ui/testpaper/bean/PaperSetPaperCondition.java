/*
 * Filter options for papers inside paper sets: grade, subject, year and done are numeric lists,
 * and area is a string list. Unlike PaperConditionData, year holds Integers here. The lists stay
 * null until set, and defaultArea reads false when never set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperSetPaperCondition {
    private List<Integer> grade;
    private List<Integer> subject;
    private List<String> area;
    private List<Integer> year;
    private List<Integer> done;
    private boolean defaultArea;

    public List<Integer> getGrade() {
        return grade;
    }

    public void setGrade(List<Integer> grade) {
        this.grade = grade;
    }

    public List<Integer> getSubject() {
        return subject;
    }

    public void setSubject(List<Integer> subject) {
        this.subject = subject;
    }

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }

    public List<Integer> getYear() {
        return year;
    }

    public void setYear(List<Integer> year) {
        this.year = year;
    }

    public List<Integer> getDone() {
        return done;
    }

    public void setDone(List<Integer> done) {
        this.done = done;
    }

    public boolean isDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(boolean defaultArea) {
        this.defaultArea = defaultArea;
    }
}
