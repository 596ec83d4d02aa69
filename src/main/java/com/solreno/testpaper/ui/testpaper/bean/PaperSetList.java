/*
 * A batch of paper sets with a count that is stored, not computed from list.size().
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperSetList {
    private int count;
    private List<PaperSet> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PaperSet> getList() {
        return list;
    }

    public void setList(List<PaperSet> list) {
        this.list = list;
    }
}
