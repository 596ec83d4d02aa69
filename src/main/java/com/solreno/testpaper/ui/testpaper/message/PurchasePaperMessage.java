/*
 * Carries one long paper id, set by the constructor and changeable afterwards through its setter,
 * with no check on its value.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PurchasePaperMessage {

    long paperId;

    public PurchasePaperMessage(long paperId) {
        this.paperId = paperId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }
}
