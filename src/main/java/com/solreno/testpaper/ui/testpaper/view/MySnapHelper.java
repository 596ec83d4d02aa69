/*
 * Decides where a RecyclerView comes to rest after a scroll or fling. findSnapView picks the item
 * to align. calculateDistanceToFinalSnap then gives the pixel offset that brings that item's
 * decorated start to the padded start of the list. Both methods share two cached
 * OrientationHelpers, which are rebuilt when the layout manager changes.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list so that an item lines up with the start edge (left for a horizontal list, top for
 * a vertical one), where LinearSnapHelper would center it. Flings still travel like
 * LinearSnapHelper's; only the resting place differs.
 */
public class MySnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHorizontalHelper(layoutManager);
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getVerticalHelper(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Layout managers that are not linear keep LinearSnapHelper's own choice of snap view.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // An empty list, or one not yet laid out, has no snap target.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        // 已经滑到末尾时不再回弹
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View first = layoutManager.findViewByPosition(firstPosition);
        if (first == null) {
            return null;
        }
        // 第一个条目露出一半以上就对齐它，否则对齐下一个
        int end = helper.getDecoratedEnd(first) - helper.getStartAfterPadding();
        // end is how much of the first item still shows past the padded start. For a 200px item,
        // an end of 120 is at least 100, so the item is kept; an end of 80 moves to the next item.
        // The end > 0 check rejects an item already scrolled fully out.
        if (end >= helper.getDecoratedMeasurement(first) / 2 && end > 0) {
            return first;
        }
        // This is null when the next item is not laid out, and the snap is then skipped.
        return layoutManager.findViewByPosition(firstPosition + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt only when a different layout manager is passed, so one helper serves every call
        // for the same list.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }
}
