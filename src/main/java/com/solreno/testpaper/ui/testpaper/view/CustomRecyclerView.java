/*
 * The two touch overrides share the down point and the isHorizontalScroll flag.
 * onInterceptTouchEvent records the point and clears the flag on each down. On each move, both
 * methods compare the horizontal and vertical drag distances to decide whether the parent may
 * intercept.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.base.utils.AppUtils;

/**
 * On tablets this list takes each down but handles moves only once a horizontal drag is seen;
 * vertical drags go to the parent. Elsewhere it acts as a plain RecyclerView.
 */
public class CustomRecyclerView extends RecyclerView {
    private float startX;
    private float startY;
    private boolean isHorizontalScroll;
    /**
     * Read once at construction from AppUtils.isPad; when false, neither override changes
     * RecyclerView behaviour.
     */
    boolean isPad = false;

    public CustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ct) {
        isPad = AppUtils.isPad(ct);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPad) {
                    startX = e.getX();
                    startY = e.getY();
                    // Blocking the parent at down keeps the first moves here until the drag
                    // direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isHorizontalScroll = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPad) {
                    // A tie counts as vertical. From a down at (100,100), a move to (130,110)
                    // gives 30 > 10 and stays here, while (105,140) gives 5 < 40 and hands the
                    // gesture to the parent.
                    if (Math.abs(e.getX() - startX) > Math.abs(e.getY() - startY)) {
                        isHorizontalScroll = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isPad) {
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                boolean horizontal = Math.abs(e.getX() - startX) > Math.abs(e.getY() - startY);
                // Once any move was horizontal, the flag stays set until the next down, so a drag
                // that turns vertical keeps scrolling the list.
                isHorizontalScroll |= horizontal;
                getParent().requestDisallowInterceptTouchEvent(horizontal);
            }
            if (isHorizontalScroll || e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(e);
            } else {
                // Moves and the up of a gesture never seen as horizontal are left unconsumed by
                // this list.
                return false;
            }
        } else {
            return super.onTouchEvent(e);
        }
    }
}
