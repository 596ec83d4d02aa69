package com.solreno.testpaper.base.view.slideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A strip that draws a short rounded bar under the selected tab of a TabLayout and slides it along
 * while the pager is swiped. SliderOnPageChangeListener moves it.
 */
public class SliderLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bar = new RectF();

    private final float barWidth;

    private final float barHeight;

    /**
     * Centre of the bar in this view's x coordinates; negative while unknown.
     */
    private float centerX = -1;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 16 * density;
        barHeight = 3 * density;
        paint.setColor(Color.parseColor("#FF6A3D"));
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no content of its own the strip is as tall as the bar.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getMeasuredHeight() < barHeight) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize((int) Math.ceil(barHeight), heightMeasureSpec));
        }
    }

    /**
     * Puts the bar's centre at x (in this view's coordinates).
     */
    public void setSlideCenter(float x) {
        centerX = x;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (centerX < 0) {
            return;
        }
        float bottom = getHeight();
        bar.set(centerX - barWidth / 2, bottom - barHeight, centerX + barWidth / 2, bottom);
        canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, paint);
    }

    /**
     * Pager listener that selects the tab of the page on show and slides the bar with the swipe.
     * (It replaces TabLayout's own pager listener, which callers remove.)
     */
    public static class SliderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final TabLayout tabLayout;

        private final SliderLayout sliderLayout;

        private final boolean scrollTabs;

        /**
         * @param scrollTabs true for a scrolling tab strip: it is scrolled along with the swipe
         */
        public SliderOnPageChangeListener(TabLayout tabLayout, SliderLayout sliderLayout, boolean scrollTabs) {
            this.tabLayout = tabLayout;
            this.sliderLayout = sliderLayout;
            this.scrollTabs = scrollTabs;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (scrollTabs) {
                tabLayout.setScrollPosition(position, positionOffset, false);
            }
            float from = tabCenter(position);
            if (from < 0) {
                return;
            }
            float to = tabCenter(position + 1);
            float center = to < 0 ? from : from + (to - from) * positionOffset;
            sliderLayout.setSlideCenter(center);
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Centre of tab i in the slider's coordinates, -1 when there is no such tab.
         */
        private float tabCenter(int i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return -1;
            }
            View tabView = tab.view;
            int[] tabLoc = new int[2];
            int[] sliderLoc = new int[2];
            tabView.getLocationInWindow(tabLoc);
            sliderLayout.getLocationInWindow(sliderLoc);
            return tabLoc[0] - sliderLoc[0] + tabView.getWidth() / 2f;
        }
    }
}
