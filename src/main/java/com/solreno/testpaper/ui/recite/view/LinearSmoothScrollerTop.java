/*
 * Both snap preferences return SNAP_TO_START, so the target's start edge meets the list's start
 * edge whether the list scrolls vertically or horizontally.
 */
package com.solreno.testpaper.ui.recite.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标位置，并让目标项停在列表顶部
 */
public class LinearSmoothScrollerTop extends LinearSmoothScroller {

    public LinearSmoothScrollerTop(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
