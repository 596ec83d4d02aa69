/*
 * Holds a count and a list of titled groups, each group pairing a title string with a list of
 * Paper objects. Fields are only set and read through plain getters and setters with no checks, so
 * the list and papers stay null until set.
 */
package com.solreno.testpaper.ui.padUi.bean;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class PadPaperTagBean {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One titled group within the list. The papers list is stored by reference as passed, so later
     * changes to the caller's list show up here.
     */
    public static class ListBean {
        private String title;
        private List<Paper> papers;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Paper> getPapers() {
            return papers;
        }

        public void setPapers(List<Paper> papers) {
            this.papers = papers;
        }
    }
}
