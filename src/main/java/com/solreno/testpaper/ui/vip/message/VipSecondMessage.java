/*
 * Carries a back flag and an int source, both set once in the constructor and exposed only through
 * getters, with no setters.
 */
package com.solreno.testpaper.ui.vip.message;

public class VipSecondMessage {
    private boolean isBack;
    private int source;

    public VipSecondMessage(boolean isBack, int source) {
        this.isBack = isBack;
        this.source = source;
    }

    public boolean isBack() {
        return isBack;
    }

    public int getSource() {
        return source;
    }
}
