/*
 * A RecyclerView that calls stopNestedScroll before handing every touch event to RecyclerView's
 * own handling, ending any nested scroll that an earlier event started.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        stopNestedScroll();
        return super.onTouchEvent(e);
    }
}
