/*
 * Serializable counts for a paper set, purchased and VIP, plus an added flag. The counts start at
 * zero rather than null, so unboxing them on a new instance gives 0.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import java.io.Serializable;

public class PaperSetDetail implements Serializable {
    private static final long serialVersionUID = 7537487192689416430L;
    /**
     * Zero is only the initial value; the setter accepts null.
     */
    private Integer purchasedCount = 0;
    private Integer vipCount = 0;
    private boolean added;

    public Integer getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(Integer purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public Integer getVipCount() {
        return vipCount;
    }

    public void setVipCount(Integer vipCount) {
        this.vipCount = vipCount;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
