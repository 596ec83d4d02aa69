/*
 * Message object that carries a list of papers to add in one batch. The list is kept as passed,
 * not copied.
 */
package com.solreno.testpaper.ui.folder.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.List;

public class BatchAddPaperMessage {
    private List<Paper> paperList;

    public BatchAddPaperMessage(List<Paper> paperList) {
        this.paperList = paperList;
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
    }
}
