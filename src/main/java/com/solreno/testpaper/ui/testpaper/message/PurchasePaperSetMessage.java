/*
 * Carries one long set id, set by the constructor and changeable afterwards through its setter,
 * with no check on its value.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PurchasePaperSetMessage {

    long setId;

    public PurchasePaperSetMessage(long setId) {
        this.setId = setId;
    }

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }
}
