package com.solreno.testpaper.ui.recite.bean;

/**
 * Groups a subject id with a page and a page size as primitive ints, so unset fields read as 0.
 * Nothing here checks that page or pageSize are positive.
 */
public class RecitePaperUpload {
    private int subjectId;
    private int page;
    private int pageSize;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
