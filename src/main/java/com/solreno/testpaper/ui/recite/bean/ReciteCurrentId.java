/*
 * Pairs an int id with a title string, and setters can change both after construction.
 */
package com.solreno.testpaper.ui.recite.bean;

public class ReciteCurrentId {
    private int someId;
    private String someTit;

    /**
     * This is the only constructor, so both values must be supplied up front.
     */
    public ReciteCurrentId(int someId, String someTit) {
        this.someId = someId;
        this.someTit = someTit;
    }

    public int getSomeId() {
        return someId;
    }

    public void setSomeId(int someId) {
        this.someId = someId;
    }


    public String getSomeTit() {
        return someTit;
    }

    public void setSomeTit(String someTit) {
        this.someTit = someTit;
    }
}
