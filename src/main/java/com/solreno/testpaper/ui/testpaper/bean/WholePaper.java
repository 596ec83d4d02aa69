/*
 * Pairs a Paper with its PaperDetail; either may be null until set.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class WholePaper {
    private Paper paper;
    private PaperDetail detail;

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public PaperDetail getDetail() {
        return detail;
    }

    public void setDetail(PaperDetail detail) {
        this.detail = detail;
    }
}
