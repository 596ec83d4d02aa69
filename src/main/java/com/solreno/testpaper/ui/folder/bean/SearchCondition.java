/*
 * Holds a search filter: a list of integer subject values, which stays null until set.
 */
package com.solreno.testpaper.ui.folder.bean;

import java.util.List;

public class SearchCondition {
    private List<Integer> subject;

    public List<Integer> getSubject() {
        return subject;
    }

    public void setSubject(List<Integer> subject) {
        this.subject = subject;
    }
}
