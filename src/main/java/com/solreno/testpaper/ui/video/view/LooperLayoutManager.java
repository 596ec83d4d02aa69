/*
 * Keeps no item bookkeeping of its own: every position and offset is read back from the attached
 * children. onLayoutChildren fills the padded area forward from the first child's position, and
 * scrollBy adds children at the leading edge until the move is covered, shifts all children, then
 * recycles those wholly outside the area. When looping is on, positions wrap past the last index
 * to 0 and below 0 to the last index. getStart, getSize, getCrossSize and the two limits measure
 * along the current orientation, so one set of layout arithmetic serves both directions.
 */
package com.solreno.testpaper.ui.video.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in one row (or column) like a LinearLayoutManager, but with looping enabled the
 * list has no ends: after the last item comes the first again, and before the first the last, in
 * both scroll directions. With looping disabled it stops at the first and last item.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Changing it through setOrientation triggers a new layout, which rebuilds the children along
     * the new axis.
     */
    private int mOrientation = RecyclerView.VERTICAL;
    /**
     * Read on every layout and scroll pass; setLooperEnable does not request a layout, so a change
     * takes effect on the next pass.
     */
    private boolean mLooperEnable = true;

    public LooperLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        // Setting the same orientation again skips the relayout.
        if (mOrientation != orientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public void setLooperEnable(boolean looperEnable) {
        mLooperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        // With no items, every child is recycled so no stale views stay on screen.
        if (itemCount <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The pre-layout pass of predictive animations is skipped, so those animations get no
        // extra children laid out.
        if (state.isPreLayout()) {
            return;
        }
        // 保持当前第一个可见条目的位置，数据刷新时不跳回开头
        int position = 0;
        int offset = getStartLimit();
        // The first attached child gives the anchor position and its start offset; if that
        // position is now out of range (items were removed), filling restarts at item 0 at the
        // start limit.
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            position = getPosition(first);
            offset = getStart(first);
            if (position < 0 || position >= itemCount) {
                position = 0;
                offset = getStartLimit();
            }
        }
        // All children are scrapped first, so the fill below gets them back from the recycler for
        // the same positions.
        detachAndScrapAttachedViews(recycler);
        // Example: height 1000 with no padding, items 300 tall, 2 items, looping on: positions
        // 0,1,0,1 are placed at 0, 300, 600 and 900, and the loop ends at offset 1200.
        while (offset < getEndLimit()) {
            if (position >= itemCount) {
                if (!mLooperEnable) {
                    break;
                }
                position = 0;
            }
            View child = addChild(recycler, position, -1);
            layoutChild(child, offset);
            int size = getSize(child);
            // A zero-sized child would never advance offset, so the fill stops instead of looping
            // forever.
            if (size <= 0) {
                break;
            }
            offset += size;
            position++;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    /**
     * Fills in the items that the move brings into view, moves all children by the distance
     * actually travelled, and recycles those that left the view.
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int itemCount = getItemCount();
        if (getChildCount() == 0 || delta == 0 || itemCount == 0) {
            return 0;
        }
        // travel starts at the full delta and only shrinks when a non-looping list hits its end.
        int travel = delta;
        if (delta > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int lastEnd = getStart(last) + getSize(last);
                // Enough content already exists: after the shift, the last child's end still
                // reaches the end limit.
                if (lastEnd - travel >= getEndLimit()) {
                    break;
                }
                int next = getPosition(last) + 1;
                // Example, looping off: lastEnd 1100, end limit 1000, delta 250 gives travel 100,
                // so the last item's end lands on the limit; with lastEnd already at or inside the
                // limit, travel is 0.
                if (next >= itemCount) {
                    if (!mLooperEnable) {
                        // 不循环时最多滑到最后一个条目的末尾
                        travel = Math.max(0, lastEnd - getEndLimit());
                        break;
                    }
                    next = 0;
                }
                View child = addChild(recycler, next, -1);
                // Index -1 appends the child, keeping child order equal to screen order, which
                // getChildAt(0) and the last child rely on.
                layoutChild(child, lastEnd);
                if (getSize(child) <= 0) {
                    break;
                }
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int firstStart = getStart(first);
                if (firstStart - travel <= getStartLimit()) {
                    break;
                }
                int previous = getPosition(first) - 1;
                if (previous < 0) {
                    if (!mLooperEnable) {
                        // travel is 0 or negative here. For example, firstStart -80, start limit 0
                        // and delta -200 give travel -80, which stops the first item exactly at
                        // the start limit.
                        travel = Math.min(0, firstStart - getStartLimit());
                        break;
                    }
                    previous = itemCount - 1;
                }
                // Index 0 inserts the new child at the front. Its size is already known because
                // addChild measured it.
                View child = addChild(recycler, previous, 0);
                layoutChild(child, firstStart - getSize(child));
                if (getSize(child) <= 0) {
                    break;
                }
            }
        }
        // Children move opposite to travel: a positive travel shifts them toward the start.
        if (mOrientation == RecyclerView.HORIZONTAL) {
            offsetChildrenHorizontal(-travel);
        } else {
            offsetChildrenVertical(-travel);
        }
        // Recycling runs after the shift, so it releases the views that the move carried out of
        // the area.
        recycleInvisible(recycler);
        // A result smaller than the requested delta tells RecyclerView that the rest of the scroll
        // was not consumed.
        return travel;
    }

    private void recycleInvisible(RecyclerView.Recycler recycler) {
        // Iterates backwards so removing a child does not shift the indices still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int start = getStart(child);
            int end = start + getSize(child);
            // A child is kept while any part of it overlaps the padded area.
            if (end <= getStartLimit() || start >= getEndLimit()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }

    private View addChild(RecyclerView.Recycler recycler, int position, int index) {
        View child = recycler.getViewForPosition(position);
        addView(child, index);
        // Measuring has to follow addView; getSize and layoutChild read the measured size.
        measureChildWithMargins(child, 0, 0);
        return child;
    }

    /** Places child with its start (margin included) at start along the scroll axis. */
    private void layoutChild(View child, int start) {
        int size = getSize(child);
        if (mOrientation == RecyclerView.HORIZONTAL) {
            int top = getPaddingTop();
            // The cross axis always starts at the padding, so children line up along the top or
            // left edge.
            layoutDecoratedWithMargins(child, start, top, start + size, top + getCrossSize(child));
        } else {
            int left = getPaddingLeft();
            layoutDecoratedWithMargins(child, left, start, left + getCrossSize(child), start + size);
        }
    }

    private int getStart(View child) {
        // The start includes the margin, so children placed end to end keep their margins between
        // them.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == RecyclerView.HORIZONTAL
                ? getDecoratedLeft(child) - lp.leftMargin
                : getDecoratedTop(child) - lp.topMargin;
    }

    private int getSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == RecyclerView.HORIZONTAL
                ? getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
                : getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int getCrossSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == RecyclerView.HORIZONTAL
                ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int getStartLimit() {
        return mOrientation == RecyclerView.HORIZONTAL ? getPaddingLeft() : getPaddingTop();
    }

    private int getEndLimit() {
        return mOrientation == RecyclerView.HORIZONTAL
                ? getWidth() - getPaddingRight()
                : getHeight() - getPaddingBottom();
    }
}
