/*
 * A selectable text option. The only constructor takes the text and leaves select false until
 * setSelect is called.
 */
package com.solreno.testpaper.ui.testpaper.bean;

public class ScreenTypeBean {
    private String content;
    private boolean select;

    public ScreenTypeBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
