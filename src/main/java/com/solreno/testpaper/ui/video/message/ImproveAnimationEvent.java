/*
 * Pairs an int score with an int overPeople count. Both are set by the constructor and can be
 * changed through setters; neither is range-checked, so zero or negative values pass through.
 */
package com.solreno.testpaper.ui.video.message;

public class ImproveAnimationEvent {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int overPeople;

    public int getOverPeople() {
        return overPeople;
    }

    public void setOverPeople(int overPeople) {
        this.overPeople = overPeople;
    }

    public ImproveAnimationEvent(int score, int overPeople) {
        this.score = score;
        this.overPeople = overPeople;
    }
}
