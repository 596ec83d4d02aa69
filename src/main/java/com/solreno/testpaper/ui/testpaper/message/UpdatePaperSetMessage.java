/*
 * Wraps a single PaperSet reference, kept as passed with no copy or null check, behind a plain
 * getter and setter.
 */
package com.solreno.testpaper.ui.testpaper.message;

import com.solreno.testpaper.ui.testpaper.bean.PaperSet;

public class UpdatePaperSetMessage {
    PaperSet paperSet;

    public UpdatePaperSetMessage(PaperSet paperSet) {
        this.paperSet = paperSet;
    }

    public PaperSet getPaperSet() {
        return paperSet;
    }

    public void setPaperSet(PaperSet paperSet) {
        this.paperSet = paperSet;
    }
}
