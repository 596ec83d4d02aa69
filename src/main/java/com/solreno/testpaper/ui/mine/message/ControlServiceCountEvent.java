package com.solreno.testpaper.ui.mine.message;

/**
 * Read through its public field isStart.
 */
public class ControlServiceCountEvent {

    public boolean isStart;

    public ControlServiceCountEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
