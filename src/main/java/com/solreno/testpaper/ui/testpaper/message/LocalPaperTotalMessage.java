/*
 * Carries a total that is a boxed Integer and may be null.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class LocalPaperTotalMessage {
    private Integer total;

    public LocalPaperTotalMessage(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
