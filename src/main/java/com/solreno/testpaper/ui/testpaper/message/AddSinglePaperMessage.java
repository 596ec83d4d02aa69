/*
 * Carries a paper id as a String, while Paper keeps its id as a Long.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class AddSinglePaperMessage {
    private String paperId;

    public AddSinglePaperMessage(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }
}
