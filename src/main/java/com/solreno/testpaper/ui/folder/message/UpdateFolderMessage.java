/*
 * Message object that carries one Folder by reference for an update. The folder can be replaced
 * later through setFolder.
 */
package com.solreno.testpaper.ui.folder.message;

import com.solreno.testpaper.ui.folder.bean.Folder;

public class UpdateFolderMessage {
    private Folder folder;

    public UpdateFolderMessage(Folder folder) {
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }
}
