/*
 * Pairs a long paper id with a tag string; the constructor sets both, and plain getters and
 * setters allow later changes without any checks.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class UpdatePaperIsAddedMessage {

    long paperId;
    String tag;

    public UpdatePaperIsAddedMessage(long paperId, String tag) {
        this.paperId = paperId;
        this.tag = tag;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
