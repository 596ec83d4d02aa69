/*
 * Event object holding one int index, set at construction or through the setter.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class SwitchHomeMessage {
    private int index;

    public SwitchHomeMessage(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
