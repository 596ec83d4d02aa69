/*
 * Carries a single int source, set once in the constructor and only read back.
 */
package com.solreno.testpaper.ui.vip.message;

public class VipHandBackMessage {
    private int source;

    public VipHandBackMessage(int source) {

        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
