/*
 * Carries a single boolean state, given at construction and changeable later through setState.
 */
package com.solreno.testpaper.ui.recite.message;

public class ListenCdAnimator {
    private boolean state;

    public ListenCdAnimator(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
