/*
 * Describes how a paper is viewed: as a PDF when isPDF is true, otherwise as JPG images in
 * columnCount columns, along with a question-type code and an optional-fill code. All four values
 * come in through the one constructor and may be changed by the setters, and none of them are
 * checked.
 */
package com.solreno.testpaper.ui.testpaper.bean;

/**
 * Paper查看的pdf/jpg格式
 */

public class PaperFileFormat {
    private boolean isPDF;          //true：查看PDF格式
    private int columnCount;        //jpg格式是几列
    private int paperTye;           //题型
    private int optional;           //选填

    /**
     * This is the only constructor, so every caller must supply all four values.
     */
    public PaperFileFormat(boolean isPDF, int columnCount, int paperTye, int optional) {
        this.isPDF = isPDF;
        this.columnCount = columnCount;
        this.paperTye = paperTye;
        this.optional = optional;
    }

    public boolean isPDF() {
        return isPDF;
    }

    public void setPDF(boolean PDF) {
        isPDF = PDF;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getPaperTye() {
        return paperTye;
    }

    public void setPaperTye(int paperTye) {
        this.paperTye = paperTye;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }
}
