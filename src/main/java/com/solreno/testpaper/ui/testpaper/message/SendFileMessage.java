/*
 * Groups a list of Paper, an isWx flag, a PaperFileFormat and a File into one mutable holder. The
 * constructor fills all four, and each has a plain getter and setter with no checks.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;

import java.io.File;
import java.util.List;

public class SendFileMessage {

    /**
     * Stored by reference without a copy; a null list is accepted as is.
     */
    List<Paper> paperList;
    /**
     * Because the field is named isWx, the accessors follow the JavaBeans boolean pattern as
     * isWx() and setWx(boolean) rather than getIsWx.
     */
    boolean isWx;
    PaperFileFormat paperFileFormat;
    File file;

    public SendFileMessage(List<Paper> paperList, boolean isWx, PaperFileFormat paperFileFormat, File file) {
        this.paperList = paperList;
        this.isWx = isWx;
        this.paperFileFormat = paperFileFormat;
        this.file = file;
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
    }

    public boolean isWx() {
        return isWx;
    }

    public void setWx(boolean wx) {
        isWx = wx;
    }

    public PaperFileFormat getPaperFileFormat() {
        return paperFileFormat;
    }

    public void setPaperFileFormat(PaperFileFormat paperFileFormat) {
        this.paperFileFormat = paperFileFormat;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
