/*
 * One batch of papers plus a count. The count is stored separately and is not derived from
 * list.size().
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperList {
    private int count;
    private List<Paper> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Paper> getList() {
        return list;
    }

    public void setList(List<Paper> list) {
        this.list = list;
    }
}
