/*
 * Carries question-bank counts: used and total, member-related counts, counts per school stage,
 * the number of papers, papers for the liberal-arts and science tracks, and how many were
 * purchased. Every count is a boxed Integer set through plain setters, so a count that was never
 * set reads as null rather than zero.
 */
package com.solreno.testpaper.ui.mine.bean;

public class BankDetail {
    /**
     * These fields stay null until set; unboxing one into an int, for example in arithmetic or a
     * comparison with an int, throws a NullPointerException.
     */
    private Integer usedCount;
    private Integer totalCount;
    private Integer vipCount;
    private Integer currentVipCount;
    // 小学
    private Integer primaryCount;
    // 初中
    private Integer juniorCount;
    // 高中
    private Integer highCount;
    // 默认0
    private Integer purchasedCount;
    // 试卷总数
    private Integer questionCount;
    // 文科卷
    private Integer liberalCount;
    // 理科卷
    private Integer scienceCount;

    /**
     * Only purchasedCount gets a starting value, so a fresh instance reports 0 purchased while
     * every other count is still null.
     */
    public BankDetail() {
        purchasedCount = 0;
    }

    public Integer getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getVipCount() {
        return vipCount;
    }

    public void setVipCount(Integer vipCount) {
        this.vipCount = vipCount;
    }

    public Integer getCurrentVipCount() {
        return currentVipCount;
    }

    public void setCurrentVipCount(Integer currentVipCount) {
        this.currentVipCount = currentVipCount;
    }

    public Integer getPrimaryCount() {
        return primaryCount;
    }

    public void setPrimaryCount(Integer primaryCount) {
        this.primaryCount = primaryCount;
    }

    public Integer getJuniorCount() {
        return juniorCount;
    }

    public void setJuniorCount(Integer juniorCount) {
        this.juniorCount = juniorCount;
    }

    public Integer getHighCount() {
        return highCount;
    }

    public void setHighCount(Integer highCount) {
        this.highCount = highCount;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getLiberalCount() {
        return liberalCount;
    }

    public void setLiberalCount(Integer liberalCount) {
        this.liberalCount = liberalCount;
    }

    public Integer getScienceCount() {
        return scienceCount;
    }

    public void setScienceCount(Integer scienceCount) {
        this.scienceCount = scienceCount;
    }

    /**
     * Returns 0 for a new instance unless the setter was called, and null only after
     * setPurchasedCount(null).
     */
    public Integer getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(Integer purchasedCount) {
        this.purchasedCount = purchasedCount;
    }
}
