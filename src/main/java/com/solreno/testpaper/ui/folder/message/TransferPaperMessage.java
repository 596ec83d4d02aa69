/*
 * Carries one String of paper ids, given at construction and replaceable by the setter; nothing
 * here splits it or checks its format.
 */
package com.solreno.testpaper.ui.folder.message;

public class TransferPaperMessage {

    private String paperIds;

    public TransferPaperMessage(String paperIds) {
        this.paperIds = paperIds;
    }

    public String getPaperIds() {
        return paperIds;
    }

    public void setPaperIds(String paperIds) {
        this.paperIds = paperIds;
    }
}
