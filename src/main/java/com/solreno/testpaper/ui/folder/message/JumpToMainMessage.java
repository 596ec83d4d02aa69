/*
 * Message object carrying one int index for a jump to the main page.
 */
package com.solreno.testpaper.ui.folder.message;

public class JumpToMainMessage {
    private int index;

    public JumpToMainMessage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
