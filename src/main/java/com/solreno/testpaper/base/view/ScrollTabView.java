/*
 * Draws a tab indicator under a row of mTabNum tabs, filled with a horizontal gradient from the
 * begin colour to the end colour. setOffset takes the current tab and a fractional offset toward
 * the next tab and redraws, and the indicator's left edge is (tab + offset) times the tab pitch
 * plus an inset. Tab width and line length are worked out only on the first draw, from the view
 * width, tab count and leftMargin. setTabNum and setLeftMargin therefore only take effect if
 * called before that draw. With isRound on API 21 and up, the indicator is a stroked cubic curve
 * that dips while moving between tabs; otherwise it is a flat rectangle.
 */
package com.solreno.testpaper.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.solreno.testpaper.base.utils.AppUtils;

public class ScrollTabView extends View {
    private boolean isRound;
    private float mTabWidth, mTabLineWidth;
    private int mBeginColor, mEndColor;
    private int mCurrentNum;
    private float mOffset;
    private float mWidth;
    /**
     * Divides the width on first draw, so it must stay above zero.
     */
    private int mTabNum = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of 1 selects wider pitch, inset and shortening; any other value uses the default
     * spacing.
     */
    int type = 0;
    //整个宽度-左边 距离
    float leftMargin = 0;

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTabNum(int num) {
        mTabNum = num;
    }

    /**
     * offset is the fraction of the way toward the next tab; its fractional part also drives the
     * curve depth.
     */
    public void setOffset(int currentTab, float offset) {
        mCurrentNum = currentTab;
        mOffset = offset;
        invalidate();
    }

    public void setLeftMargin(float margin) {
        leftMargin = margin;
    }

    public void setIsRound(boolean isRound) {
        this.isRound = isRound;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero mTabWidth means not yet computed. After the first draw these values stay fixed
        // even if the view is resized. If dip2px gives 48 for 16 and 24 for 8, a 1080 px view with
        // 2 tabs and no margin has tabs of 516 px and a line of 492 px.
        if (mTabWidth == 0) {
            mWidth = getWidth();
            mTabWidth = (mWidth - AppUtils.dip2px(getContext(), 16)) / mTabNum;
            mTabLineWidth = mTabWidth- leftMargin*2 - AppUtils.dip2px(getContext(), 8);
        }
        // Continuing that example with dip2px(4) = 12: at tab 1 and offset 0, left = 1 * 564 + 12
        // = 576 and right = 576 + 492 - 12 = 1056.
        float left = (mCurrentNum + mOffset) * (mTabWidth + AppUtils.dip2px(getContext(), 16)) + AppUtils.dip2px(getContext(), 4);
        float right = left + mTabLineWidth - AppUtils.dip2px(getContext(), 4);
        if(type == 1){
             // Type 1 widens the pitch by 42 dp instead of 16, insets by 10 dp, and shortens the
             // line by 35 dp.
             left = (mCurrentNum + mOffset) * (mTabWidth + AppUtils.dip2px(getContext(), 42)) + AppUtils.dip2px(getContext(), 10);
             right = left + mTabLineWidth - AppUtils.dip2px(getContext(), 35);
        }

        float top = getPaddingTop();
        // The rectangle runs from the top padding down to a fixed 4 dp from the view's top, not
        // from its bottom.
        float bottom = AppUtils.dip2px(getContext(), 4);
        // This is the fractional part of the position. For example, tab 1 with offset 0.3 gives
        // 0.3.
        float progress = (mCurrentNum + mOffset) - (float) Math.floor(mCurrentNum + mOffset);
        // The gradient spans this frame's left to right, so it is rebuilt on every draw to move
        // with the indicator.
        LinearGradient linearGradient = new LinearGradient(left, getHeight(), right, getHeight(), mBeginColor,
                mEndColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        if (isRound) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Path path = new Path();
                mPaint.setStrokeWidth(AppUtils.dip2px(getContext(), 4));
                mPaint.setStyle(Paint.Style.STROKE);
                path.moveTo(left, top);
                float height = AppUtils.dip2px(getContext(), 20);
                if(type == 1){
                    height = AppUtils.dip2px(getContext(), 10);
                }
                // The control point depth is height at progress 0 or 1 and 0 at 0.5, so the line
                // is straight halfway between tabs. Progress is the fraction between tabs, so the
                // depth never exceeds height.
                if (progress > 0.5) {
                    path.cubicTo(left, top, (left + right) / 2, (progress * 2 - 1) * height, right, top);
                } else {
                    // At progress 0.3 the control point's y is (1 - 0.6) * height, which is 0.4 of
                    // the full depth.
                    path.cubicTo(left, top, (left + right) / 2, (1 - progress * 2) * height, right, top);
                }
                canvas.drawPath(path, mPaint);
            } else {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        } else {
            canvas.drawRect(left, top, right, bottom, mPaint);
        }


    }

    /**
     * Both colours stay 0, fully transparent, until this is called.
     */
    public void setSelectedColor(int beginColor, int endColor) {
        mBeginColor = beginColor;
        mEndColor = endColor;
    }
}
