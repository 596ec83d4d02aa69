/*
 * Bundles speed and timing as strings with a looping flag. It is built empty and filled by
 * setters, so unset strings read null and looping reads false.
 */
package com.solreno.testpaper.ui.recite.message;

public class ReciteListenToolEvent {
    /**
     * Kept as strings, so no numeric parsing or range check happens here.
     */
    private String speed;
    private String timing;
    private boolean looping;

    public ReciteListenToolEvent() {
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
