/*
 * Event object pairing an integer id with a section title string. The constructor sets both, and
 * the setters can change them. The title is stored as given, null included.
 */
package com.solreno.testpaper.ui.recite.message;

public class ReciteChangeCurrentSectionEvent {

    private int someId;
    private String sectionTit;

    public ReciteChangeCurrentSectionEvent(int someId,String sectionTit) {
        this.someId = someId;
        this.sectionTit = sectionTit;
    }

    public int getSomeId() {
        return someId;
    }

    public void setSomeId(int someId) {
        this.someId = someId;
    }

    public String getSectionTit() {
        return sectionTit;
    }

    public void setSectionTit(String sectionTit) {
        this.sectionTit = sectionTit;
    }
}
