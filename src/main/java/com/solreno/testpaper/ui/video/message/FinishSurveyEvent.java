/*
 * Carries one boolean flag, given at construction and read back through isFinish.
 */
package com.solreno.testpaper.ui.video.message;

public class FinishSurveyEvent {
    boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public FinishSurveyEvent(boolean isFinish) {

        this.isFinish = isFinish;
    }
}
