package com.solreno.testpaper.ui.recite.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row (HORIZONTAL, 0) or one-column (VERTICAL, 1) gallery. The selected item sits in the
 * middle of the list: attach() centers the given position, a scroll or fling always comes to rest
 * with an item centered, and smoothScrollToPosition brings the target to the middle. Whenever a
 * different item ends up in the middle, OnItemSelectedListener hears of it. An ItemTransformer,
 * if set, is told after every layout and scroll step how far each item is from the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private RecyclerView mRecyclerView;
    private int mInitialSelectedPosition = 0;
    private boolean mCenterPending = false;
    private int mCurSelectedPosition = RecyclerView.NO_POSITION;
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Becomes recyclerView's layout manager and shows selectedPosition in the middle once the
     * adapter has items.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        mInitialSelectedPosition = Math.max(0, selectedPosition);
        mCenterPending = true;
        mCurSelectedPosition = RecyclerView.NO_POSITION;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (mCenterPending && getItemCount() > 0 && !state.isPreLayout() && getTotalSpace() > 0) {
            // 先量出选中条目的大小，让它的中心落在列表中心
            int position = Math.min(mInitialSelectedPosition, getItemCount() - 1);
            View probe = recycler.getViewForPosition(position);
            measureChildWithMargins(probe, 0, 0);
            int size = getMainSize(probe);
            recycler.recycleView(probe);
            scrollToPositionWithOffset(position, (getTotalSpace() - size) / 2);
            mCenterPending = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
        if (mRecyclerView != null && getChildCount() > 0) {
            // 布局结束后再通知，避免在布局过程中改动界面
            mRecyclerView.post(this::updateSelection);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /** Notifies the listener when the item in the middle is not the one last reported. */
    private void updateSelection() {
        if (mRecyclerView == null || mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View center = mSnapHelper.findSnapView(this);
        if (center == null) {
            return;
        }
        int position = getPosition(center);
        if (position == RecyclerView.NO_POSITION || position == mCurSelectedPosition) {
            return;
        }
        mCurSelectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, center, position);
        }
    }

    private void transformChildren() {
        if (mItemTransformer == null) {
            return;
        }
        float center = getStartSpace() + getTotalSpace() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int size = getMainSize(child);
            if (size <= 0) {
                continue;
            }
            float childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // 0 在正中，±1 表示偏离了一个条目的距离
            float fraction = (childCenter - center) / size;
            mItemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private int getMainSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getOrientation() == HORIZONTAL
                ? getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int getStartSpace() {
        return getOrientation() == HORIZONTAL ? getPaddingLeft() : getPaddingTop();
    }

    private int getTotalSpace() {
        return getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Changes an item's look by its place: fraction is 0 for the item in the middle and runs to -1
     * (one item size before it) and 1 (one item size after it), clamped at those ends.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
