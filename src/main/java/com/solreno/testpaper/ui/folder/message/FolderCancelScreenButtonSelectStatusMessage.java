/*
 * Message object carrying one boolean, the select status of the folder cancel-screen button, set
 * when it is built.
 */
package com.solreno.testpaper.ui.folder.message;

public class FolderCancelScreenButtonSelectStatusMessage {
    private boolean select;

    public FolderCancelScreenButtonSelectStatusMessage(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
