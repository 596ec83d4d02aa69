/*
 * Corrects fling handling for an AppBarLayout whose nested scrolling child sends flings.
 * onNestedPreScroll stores the direction of the latest pre-scroll, and onNestedFling uses it to
 * fix the fling's sign and, for a RecyclerView, to decide the consumed flag passed to the base
 * behavior.
 */
package com.solreno.testpaper.ui.video.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * RecyclerView 顶部滚动快速缓冲 AppBarLayout
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Adapter positions 0 to 3 of the first visible item leave a negative fling unconsumed; higher
     * positions mark it consumed.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;

    public FlingBehavior() {}

    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout,
            final AppBarLayout child, final View target, float velocityX, float velocityY,
            boolean consumed) {
        // Example: after dy = 12, isPositive is true and a velocityY of -800 becomes 800.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        isPositive = dy > 0;
    }

}
