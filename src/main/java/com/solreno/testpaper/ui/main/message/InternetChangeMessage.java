/*
 * Carries whether the network is usable, set at construction or later through setNetOk.
 */
package com.solreno.testpaper.ui.main.message;

public class InternetChangeMessage {
    private boolean netOk;

    public InternetChangeMessage(boolean netOk) {
        this.netOk = netOk;
    }

    public boolean isNetOk() {
        return netOk;
    }

    public void setNetOk(boolean netOk) {
        this.netOk = netOk;
    }
}
