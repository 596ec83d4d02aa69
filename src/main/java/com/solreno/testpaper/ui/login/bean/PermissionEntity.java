/*
 * Plain data holder for one permission entry, a title with its subtitle. Both stay null until
 * their setters run.
 */
package com.solreno.testpaper.ui.login.bean;

public class PermissionEntity {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
