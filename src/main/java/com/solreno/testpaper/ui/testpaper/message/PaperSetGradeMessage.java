/*
 * Carries a text string, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PaperSetGradeMessage {
    private String text;

    public PaperSetGradeMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
