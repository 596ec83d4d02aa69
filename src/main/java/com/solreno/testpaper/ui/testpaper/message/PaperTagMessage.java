/*
 * Carries one int index, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class PaperTagMessage {
    private int index;

    public PaperTagMessage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
