/*
 * A titled group of paper sets with its own count field. The count is kept apart from sets.size(),
 * and sets is null until set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperSetCollection {
    private String title;
    private int count;
    private List<PaperSet> sets;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PaperSet> getSets() {
        return sets;
    }

    public void setSets(List<PaperSet> sets) {
        this.sets = sets;
    }
}
