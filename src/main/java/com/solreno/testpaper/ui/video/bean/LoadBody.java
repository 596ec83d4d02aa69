/*
 * Holds a list of subject ids, kept and returned as given, with no copying or null check.
 */
package com.solreno.testpaper.ui.video.bean;

import java.util.List;

public class LoadBody {
    private List<Integer> subjectIds;

    public List<Integer> getSubjectIds() {
        return subjectIds;
    }

    public void setSubjectIds(List<Integer> subjectIds) {
        this.subjectIds = subjectIds;
    }
}
