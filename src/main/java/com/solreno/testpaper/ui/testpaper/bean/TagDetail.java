/*
 * A tag's title and recommended flag. TestPaperFragment uses the title both as a tab label and as
 * the "type" argument of that tab's list page.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class TagDetail {
    private String title;
    private boolean recommended;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
