/*
 * Plain holder of two ints, pos and type, set at construction and changeable through setters;
 * nothing here checks or interprets them.
 */
package com.solreno.testpaper.ui.vip.message;

public class RetainDialogMessage {
    private int pos;
    private int type;

    public RetainDialogMessage(int pos, int type) {
        this.pos = pos;
        this.type = type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
