/*
 * Holds the data of a message: a Paper, an isPaperSet flag, an isToIndexVip flag and an optional
 * PaperSet. Every field can be read and replaced through its getter and setter.
 */
package com.solreno.testpaper.ui.padUi.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

public class ChangeRightPaperMessage {
    Paper paper;
    boolean isPaperSet;
    boolean isToIndexVip;
    PaperSet paperSet;

    public ChangeRightPaperMessage(Paper paper, boolean isPaperSet, boolean isToIndexVip, PaperSet paperSet){
        this.paper=paper;
        this.isPaperSet=isPaperSet;
        this.isToIndexVip=isToIndexVip;
        this.paperSet=paperSet;
    }

    /**
     * This constructor leaves paperSet null, so readers of getPaperSet must allow for null.
     */
    public ChangeRightPaperMessage(Paper paper, boolean isPaperSet, boolean isToIndexVip){
        this.paper=paper;
        this.isPaperSet=isPaperSet;
        this.isToIndexVip=isToIndexVip;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public boolean isPaperSet() {
        return isPaperSet;
    }

    /**
     * setPaperSet is overloaded: the boolean form sets the isPaperSet flag, and the PaperSet form
     * sets the object.
     */
    public void setPaperSet(boolean paperSet) {
        isPaperSet = paperSet;
    }

    public boolean isToIndexVip() {
        return isToIndexVip;
    }

    public void setToIndexVip(boolean toIndexVip) {
        isToIndexVip = toIndexVip;
    }

    public PaperSet getPaperSet() {
        return paperSet;
    }

    public void setPaperSet(PaperSet paperSet) {
        this.paperSet = paperSet;
    }
}
