package com.solreno.testpaper.ui.mine.lister;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into states. onStateChanged is called on every offset change, not
 * only when the state changes, so callers guard against repeating their own work.
 * <p>
 * EXPANDED: offset 0. COLLAPSED: scrolled by the whole scroll range. TABShow: less than
 * TAB_SHOW_DP of the scroll range is left, so the bottom strip of the bar (the subject tabs) is
 * scrolling out of sight. IDLE: anywhere else in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        TABShow,
        IDLE
    }

    /** Height of the bar's bottom strip, in dp. */
    private static final int TAB_SHOW_DP = 48;

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrolled = Math.abs(verticalOffset);
        int range = appBarLayout.getTotalScrollRange();
        int tabShow = (int) (TAB_SHOW_DP * appBarLayout.getResources().getDisplayMetrics().density + 0.5f);
        if (verticalOffset == 0) {
            mCurrentState = State.EXPANDED;
        } else if (scrolled >= range) {
            mCurrentState = State.COLLAPSED;
        } else if (range - scrolled < tabShow) {
            mCurrentState = State.TABShow;
        } else {
            mCurrentState = State.IDLE;
        }
        onStateChanged(appBarLayout, mCurrentState, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
