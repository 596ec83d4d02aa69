/*
 * Carries a single show flag, set when the event is built and changeable through setShow.
 */
package com.solreno.testpaper.ui.recite.message;

public class ReciteHomePlayShowEvent {
    private boolean show;

    public ReciteHomePlayShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
