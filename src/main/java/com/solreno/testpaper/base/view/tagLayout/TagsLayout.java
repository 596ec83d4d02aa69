/*
 * Measures and places child views in rows that wrap, using the same row-breaking rule in both
 * passes. onMeasure walks the visible children, sums each row's width and tallest height, and
 * derives the layout's own size. onLayout repeats that walk against the final width to assign
 * positions, so both loops must skip the same children and use the same gaps. The layout-params
 * overrides make sure every child carries MarginLayoutParams, which both passes cast to.
 */
package com.solreno.testpaper.base.view.tagLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child no longer fits. Children
 * are spaced 8dp apart in both directions, plus their own margins.
 */
public class TagsLayout extends ViewGroup {

    /**
     * Gap in pixels between neighbouring children in a row; it is added between children, not
     * before the first child of a row.
     */
    private final int horizontalSpace;

    private final int verticalSpace;

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 8dp to pixels, rounded to nearest: at density 2.0 this is 8*2+0.5 = 16.5,
        // truncated to 16; at density 1.5 it is 12.5, giving 12.
        horizontalSpace = (int) (8 * density + 0.5f);
        verticalSpace = (int) (8 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the row bound is Integer.MAX_VALUE, so every child lands on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing 0 as the used width lets each child measure against the full width less
            // padding and its own margins, so a single child can be as wide as the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = lineWidth == 0 ? childWidth : lineWidth + horizontalSpace + childWidth;
            // The lineWidth > 0 test keeps a child wider than the row on a row of its own instead
            // of wrapping before anything was placed. Example with maxLineWidth 300, gap 16 and
            // three children 120 wide: 120, then 120+16+120 = 256 fits, then 256+16+120 = 392 does
            // not, so the third child starts a new row and usedWidth becomes 256.
            if (lineWidth > 0 && needed > maxLineWidth) {
                // Wrap: close the current row.
                usedWidth = Math.max(usedWidth, lineWidth);
                // The vertical gap goes only between rows, so n rows add n-1 gaps.
                totalHeight += (firstLine ? 0 : verticalSpace) + lineHeight;
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is not closed inside the loop, so it is added here; with no visible
        // children lineWidth stays 0 and the content height is 0.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += (firstLine ? 0 : verticalSpace) + lineHeight;
        }
        // EXACTLY takes the parent's width; otherwise the widest row plus padding is used, clamped
        // to the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize picks the spec size under EXACTLY, the smaller of the two under AT_MOST, and
        // the content height when unspecified.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge for content in this view's own coordinates; because x already includes the
        // previous gap, the wrap test below matches onMeasure's when the final width equals the
        // measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row that already holds a child breaks when this child, margins included, would
            // pass the right edge.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child's box is offset by its left and top margins and sized by its measured
            // size, leaving the margin area empty.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + horizontalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Returning false for other params types makes ViewGroup convert them through
     * generateLayoutParams(ViewGroup.LayoutParams), which keeps the casts in both passes valid.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Used when children are inflated from XML, so their layout_margin attributes are read into
     * the params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Keeps only width and height from p; the margins start at 0.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
