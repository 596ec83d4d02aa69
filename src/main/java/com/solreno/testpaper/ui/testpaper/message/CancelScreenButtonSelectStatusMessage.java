/*
 * Carries a type string together with a selected flag.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class CancelScreenButtonSelectStatusMessage {
    private String type;
    private boolean select;

    public CancelScreenButtonSelectStatusMessage(String type, boolean select) {
        this.type = type;
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
