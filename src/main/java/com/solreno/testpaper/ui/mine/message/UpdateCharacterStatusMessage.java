/*
 * Carries one status string, stored as passed, so a null status reaches receivers as null.
 */
package com.solreno.testpaper.ui.mine.message;

public class UpdateCharacterStatusMessage {
    private String status;

    public UpdateCharacterStatusMessage(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
