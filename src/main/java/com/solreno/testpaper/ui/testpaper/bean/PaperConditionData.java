/*
 * Lists of filter options for papers. Grades, subjects and volumes are numbers; types and years
 * are strings. Each list stays null until set, and defaultVolume is a primitive that reads 0 when
 * never set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperConditionData {
    private List<Integer> grade;
    private List<Integer> subject;
    private List<String> type;
    private List<String> year;
    private List<Integer> volume;
    /**
     * A plain int, so a missing value reads as 0 rather than null.
     */
    private int defaultVolume;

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

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }

    public List<Integer> getVolume() {
        return volume;
    }

    public void setVolume(List<Integer> volume) {
        this.volume = volume;
    }

    public int getDefaultVolume() {
        return defaultVolume;
    }

    public void setDefaultVolume(int defaultVolume) {
        this.defaultVolume = defaultVolume;
    }
}
