/*
 * Message carrying one flag, isExpand, set at construction and changeable through its setter.
 */
package com.solreno.testpaper.ui.padUi.message;

public class FolderErrorPadH5Message {

    boolean isExpand;

    public FolderErrorPadH5Message(boolean isExpand){
        this.isExpand=isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
