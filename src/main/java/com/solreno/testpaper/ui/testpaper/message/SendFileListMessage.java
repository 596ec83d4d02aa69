/*
 * Bundles papers, a wx flag, a file format and a list of files. The constructor and setters store
 * the list references as passed without copying, so later changes to those lists show through this
 * message. Nothing here checks that paperList and fileList match in size or order.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.util.List;

public class SendFileListMessage {
    private List<Paper> paperList;
    /**
     * A plain boolean, false unless set; the other fields are object references that may be null.
     */
    private boolean wx;
    private PaperFileFormat paperFileFormat;
    private List<File> fileList;

    public SendFileListMessage(List<Paper> paperList, boolean wx, PaperFileFormat paperFileFormat, List<File> fileList) {
        this.paperList = paperList;
        this.wx = wx;
        this.paperFileFormat = paperFileFormat;
        this.fileList = fileList;
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
    }

    public boolean isWx() {
        return wx;
    }

    public void setWx(boolean wx) {
        this.wx = wx;
    }

    public PaperFileFormat getPaperFileFormat() {
        return paperFileFormat;
    }

    public void setPaperFileFormat(PaperFileFormat paperFileFormat) {
        this.paperFileFormat = paperFileFormat;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }
}
