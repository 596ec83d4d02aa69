/*
 * Carries two flags for one result item, correct and disabled, and both stay false until set
 * because no constructor assigns them.
 */
package com.solreno.testpaper.ui.mine.bean;

public class PaperResultBean {
    private boolean correct;
    private boolean disabled;

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
