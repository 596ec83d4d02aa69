/*
 * Event object carrying a single hide flag, set by the constructor and changeable through the
 * setter.
 */
package com.solreno.testpaper.ui.recite.message;

public class ReciteEnterHideEvent {

    boolean isHide;
    public ReciteEnterHideEvent(boolean isHide){
        this.isHide=isHide;
    }
    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
}
