/*
 * Carries one type string, fixed at construction and changeable through setType.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class CallScreenPaperDialogMessage {
    private String type;

    public CallScreenPaperDialogMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
