/*
 * Carries a single show flag, given at construction and changeable later through its setter.
 */
package com.solreno.testpaper.ui.padUi.message;

public class H5DialogShowMessage {
    private boolean show;

    public H5DialogShowMessage(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
