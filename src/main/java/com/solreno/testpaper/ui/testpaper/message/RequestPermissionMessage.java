/*
 * Carries an int request code, set at construction.
 */
package com.solreno.testpaper.ui.testpaper.message;

public class RequestPermissionMessage {
    private int requestCode;

    public RequestPermissionMessage(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
