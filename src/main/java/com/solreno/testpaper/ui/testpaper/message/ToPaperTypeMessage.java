/*
 * Event object carrying one paperType string, stored as given; it may be null, since neither the
 * constructor nor the setter checks it.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class ToPaperTypeMessage {
    private String paperType;

    public ToPaperTypeMessage(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
}
