/*
 * Carries one boolean, named show.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class HideBackgroundMessage {
    private boolean show;

    public HideBackgroundMessage(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
