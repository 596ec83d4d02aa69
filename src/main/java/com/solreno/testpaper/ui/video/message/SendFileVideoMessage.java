/*
 * Packages what is needed to send a paper file: the Paper list, an isWx flag, a
 * PaperFileVideoFormat description, the File and a tit string. The constructor stores each
 * argument as given, and every field has a setter, so any holder can replace values afterwards.
 */
package com.solreno.testpaper.ui.video.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.io.File;
import java.util.List;

public class SendFileVideoMessage {
    List<Paper> paperList;
    boolean isWx;
    PaperFileVideoFormat paperFileFormat;
    File file;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    private String tit;

    /**
     * No argument is checked or copied. paperList and file keep the caller's references, so later
     * changes to that list show through getPaperList.
     */
    public SendFileVideoMessage(List<Paper> paperList, boolean isWx, PaperFileVideoFormat paperFileFormat, File file, String tit) {

        this.paperList = paperList;
        this.isWx = isWx;
        this.paperFileFormat = paperFileFormat;
        this.file = file;
        this.tit = tit;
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

    public PaperFileVideoFormat getPaperFileFormat() {
        return paperFileFormat;
    }

    public void setPaperFileFormat(PaperFileVideoFormat paperFileFormat) {
        this.paperFileFormat = paperFileFormat;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
