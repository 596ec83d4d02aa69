/*
 * A linear layout manager whose only change is smooth scrolling. Each smoothScrollToPosition call
 * builds a LinearSmoothScrollerTop from the RecyclerView's context, gives it the target position
 * and starts it, while the constructors pass straight through to LinearLayoutManager.
 */
package com.solreno.testpaper.ui.recite.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时使用 LinearSmoothScrollerTop 滚动到目标位置
 */
public class LinearLayoutManagerScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made on each call because a RecyclerView smooth scroller is meant
        // for a single run. The state argument is not used.
        LinearSmoothScrollerTop linearSmoothScroller = new LinearSmoothScrollerTop(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
