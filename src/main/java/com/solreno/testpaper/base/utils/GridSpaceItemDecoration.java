/*
 * Spaces grid items: the column gap is split according to each item's column, and every item below
 * the first row gets rowSpace above it.
 */
package com.solreno.testpaper.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spaceCount;
    float rowSpace;
    float columnSpacing;

    public GridSpaceItemDecoration(int spaceCount, float rowSpace, float columnSpacing) {
        this.spaceCount = spaceCount;
        this.rowSpace = rowSpace;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);//item position
        int column = itemPosition % spaceCount;//item column
        // With 3 columns and columnSpacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
        // 10, 0, so every gap between neighbours totals 30 and the outer edges stay flush.
        outRect.left = (int) (column * columnSpacing / spaceCount); //列左边的间距

        outRect.right = (int) (columnSpacing - (column + 1) * columnSpacing / spaceCount); //列右边的间距
        if (itemPosition >= spaceCount) {
            outRect.top = (int) rowSpace;// item top
        }
    }
}
