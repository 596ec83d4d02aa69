/*
 * Holds a Paper and a folder name in one mutable object; the constructor sets both, and each has a
 * plain getter and setter with no checks.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

public class AddPaperAnimatorMessage {

    Paper paper;
    String folderName;

    public AddPaperAnimatorMessage(Paper paper, String folderName) {
        this.paper = paper;
        this.folderName = folderName;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
