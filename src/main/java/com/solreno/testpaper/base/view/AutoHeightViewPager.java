package com.solreno.testpaper.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager as tall as the page on show. initIndexList is called with the page count before the
 * adapter is set, with an offscreen limit that keeps every page, so the pages are added as
 * children in page order; updateHeight(position) then fits the pager to that page.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * Measured height of each page, by page index.
     */
    private final List<Integer> heights = new ArrayList<>();

    private int current = 0;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prepares room for count pages and shows page 0.
     */
    public void initIndexList(int count) {
        heights.clear();
        for (int i = 0; i < count; i++) {
            heights.add(0);
        }
        current = 0;
    }

    /**
     * Fits the height to page position.
     */
    public void updateHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount() && i < heights.size(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heights.set(i, child.getMeasuredHeight());
        }
        if (current < heights.size() && heights.get(current) > 0) {
            int height = heights.get(current) + getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
