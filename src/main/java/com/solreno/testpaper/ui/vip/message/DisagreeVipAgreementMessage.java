/*
 * Message object holding one int index, set at construction and readable or replaceable through
 * its getter and setter.
 */
package com.solreno.testpaper.ui.vip.message;

public class DisagreeVipAgreementMessage {
    private int currentIndex;

    public DisagreeVipAgreementMessage(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
