/*
 * Event object carrying one integer id, set by the constructor and changeable through the setter.
 */
package com.solreno.testpaper.ui.recite.message;

/**
 * 兑换朗读状态
 *
 */
public class ExchangeReciteEvent {

    int someId;

    public ExchangeReciteEvent(int someId) {
        this.someId = someId;
    }

    public int getSomeId() {
        return someId;
    }

    public void setSomeId(int someId) {
        this.someId = someId;
    }
}
