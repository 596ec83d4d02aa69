/*
 * Carries a search result: a paper count, a set count, a list of papers and a list of paper sets,
 * with plain accessors.
 */
package com.solreno.testpaper.ui.folder.bean;

import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

import java.util.List;

public class SearchResultByCondition {
    /**
     * The counts are held apart from paperList and setList, and nothing here keeps them equal to
     * the list sizes.
     */
    private int paperCount;
    private int setCount;
    private List<Paper> paperList;
    private List<PaperSet> setList;

    public int getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(int paperCount) {
        this.paperCount = paperCount;
    }

    public int getSetCount() {
        return setCount;
    }

    public void setSetCount(int setCount) {
        this.setCount = setCount;
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
    }

    public List<PaperSet> getSetList() {
        return setList;
    }

    public void setSetList(List<PaperSet> setList) {
        this.setList = setList;
    }
}
