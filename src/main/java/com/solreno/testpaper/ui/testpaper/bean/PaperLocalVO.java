/*
 * Local paper listing data: an overall total, per-tab paper and page counts, and the papers
 * themselves. totalCount is boxed and may be null, while the two tab counts are ints that default
 * to 0.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.util.List;

public class PaperLocalVO {
    private Integer totalCount;
    private int tabPaperCount;
    private int tabTotalPage;
    private List<Paper> papers;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public int getTabPaperCount() {
        return tabPaperCount;
    }

    public void setTabPaperCount(int tabPaperCount) {
        this.tabPaperCount = tabPaperCount;
    }

    public int getTabTotalPage() {
        return tabTotalPage;
    }

    public void setTabTotalPage(int tabTotalPage) {
        this.tabTotalPage = tabTotalPage;
    }

    public List<Paper> getPapers() {
        return papers;
    }

    public void setPapers(List<Paper> papers) {
        this.papers = papers;
    }
}
