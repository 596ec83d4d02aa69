/*
 * Holds a PaperVersionRecite list given at construction. getSelections returns that same
 * reference, not a copy, so a change made through one holder is seen by all.
 */
package com.solreno.testpaper.ui.video.message;

import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;

import java.util.List;

public class GetPaperSelectEvent {
    private List<PaperVersionRecite> selections;

    public GetPaperSelectEvent(List<PaperVersionRecite> selections) {

        this.selections = selections;
    }

    public List<PaperVersionRecite> getSelections() {
        return selections;
    }


}
