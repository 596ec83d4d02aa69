/*
 * Holds one title and one content string; the constructor sets both, and each can be replaced on
 * its own through its setter with no null check.
 */
package com.solreno.testpaper.ui.mine.bean;

public class AboutUsBean {
    private String title;
    private String content;

    public AboutUsBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
