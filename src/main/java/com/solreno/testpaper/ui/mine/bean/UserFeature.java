/*
 * Pairs a title string with an integer icon value; the constructor sets both and the setters can
 * change either.
 */
package com.solreno.testpaper.ui.mine.bean;

public class UserFeature {
    private String title;
    private int icon;

    public UserFeature(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
