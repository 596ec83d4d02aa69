/*
 * onDraw paints a full grey ring, then a green arc running clockwise from the top, sized by
 * current over max. Each setter stores its value and calls invalidate, and the values are read
 * only in onDraw, so setters may run in any order.
 */
package com.solreno.testpaper.ui.recite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 听书播放进度圆环：灰色底环上按 current / max 画出已播放的弧
 */
public class MyCircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;
    private int max;
    private float arcWidth = 4;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setArcWidth(float arcWidth) {
        this.arcWidth = arcWidth;
        invalidate();
    }

    public void SetCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void SetMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcWidth / 2;
        // Insetting the oval by half the stroke keeps the whole stroke inside the view; a 4-pixel
        // stroke on a 100×100 view gives an oval of 2..98.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(arcWidth);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        // A max of 0 or less draws only the grey ring and avoids dividing by zero. A current above
        // max is capped at a full turn. For example, current 30 with max 120 sweeps 90 degrees.
        if (max > 0) {
            paint.setColor(Color.parseColor("#1DB98A"));
            canvas.drawArc(oval, -90, 360f * Math.min(current, max) / max, false, paint);
        }
    }
}
