/*
 * Holds per-paper results as plain get/set pairs: an error count plus done and collected flags,
 * with no logic of its own.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class PaperDetail {
    /**
     * Boxed, so it stays null until set, and unboxing that null throws.
     */
    private Integer errorCount;
    private boolean done;
    private boolean collected;

    public Integer getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
