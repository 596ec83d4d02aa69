/*
 * Event object carrying one int type, stored as given with no range check.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class ToTestMessage {
    private int type;

    public ToTestMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
