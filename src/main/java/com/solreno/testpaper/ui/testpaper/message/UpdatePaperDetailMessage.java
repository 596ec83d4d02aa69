/*
 * Event object carrying one errorCount int; any value, including zero or a negative one, is stored
 * as given.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class UpdatePaperDetailMessage {
    private int errorCount;

    public UpdatePaperDetailMessage(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
