/*
 * Event object carrying one integer id, set by the constructor and changeable through the setter.
 */
package com.solreno.testpaper.ui.recite.message;

public class RecitePlayStateEvent {

    private int someId;

    public int getSomeId() {
        return someId;
    }

    public void setSomeId(int someId) {
        this.someId = someId;
    }

    public RecitePlayStateEvent(int someId){
        this.someId=someId;
    }
}
