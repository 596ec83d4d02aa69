/*
 * Carries one int page, fixed at construction because it has no setter.
 */
package com.solreno.testpaper.ui.video.message;

public class MorePointRankEvent {
    public int getPage() {
        return page;
    }

    private int page;

    public MorePointRankEvent(int page) {

        this.page = page;
    }
}
