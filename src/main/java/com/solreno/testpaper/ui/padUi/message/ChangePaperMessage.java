/*
 * Carries one Paper in a single message object; the paper is given at construction and can be
 * replaced through the setter.
 */
package com.solreno.testpaper.ui.padUi.message;

import com.solreno.testpaper.ui.testpaper.bean.Paper;

public class ChangePaperMessage {
    private Paper paper;

    public ChangePaperMessage(Paper paper) {
        this.paper = paper;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }
}
