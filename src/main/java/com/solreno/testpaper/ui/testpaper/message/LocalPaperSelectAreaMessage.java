/*
 * Carries an area string, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class LocalPaperSelectAreaMessage {
    private String area;

    public LocalPaperSelectAreaMessage(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
