/*
 * Draws a ring made of coloured arcs, one per RingBean, where each arc sweeps 360 times the bean's
 * value in degrees and the bean's name is drawn beside the ring at the height of its arc's middle.
 * Sizes come from styled attributes or from density-scaled defaults, so the constructors call
 * initAttr, then initSize, then init, and init builds the paints from the sizes already set.
 * updateRing swaps in a new list and starts a 500 ms animator whose updates call invalidate.
 * onDraw then hands its canvas to drawRingView, which lays the arcs out in a rectangle inside the
 * middle half of the width.
 */
package com.solreno.testpaper.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.view.bean.RingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆环 百分比比例
 */

public class RingPercentView extends View {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Ring stroke width in dp when no attribute sets it; dp2px turns it into pixels.
     */
    private static int DEFAULT_RINGWIDTH = 8;

    /**
     * Label text size in dp when no attribute sets it.
     */
    private static final int DEFAULT_TEXTSIZE = 5;

    private Path mTextPath;

    private TextPaint mTextPaint;

    private Paint mRingPaint;

    private RectF mRectF;

    RectF mRightRectF;

    RectF mLeftRectF;

    /**
     * Each bean gives a colour string for Color.parseColor, a value as a fraction of the full
     * circle, and the label name. updateRing replaces the reference rather than adding to this
     * list.
     */
    private List<RingBean> ringBeanList = new ArrayList<>();

    // 控件的半径
    private float mRadius;

    // 环的宽度
    private float mRingWidth = 0;

    // 数字的字体的大小
    private float numTextSize = 0;

    // 划线的进度ing
    private float percent;

    // 管理绘图命令
    private Canvas mCanvas;

    Canvas mLeftCanvas;

    Canvas mRightCanvas;

    public RingPercentView(Context context) {
        super(context);
        initSize(context);
        init();
    }

    public RingPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initSize(context);
        init();
    }

    public RingPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initSize(context);
        init();
    }

    /**
     * Visits only the attributes actually present in the XML, so an absent one leaves its field at
     * 0 for initSize to fill. With null attrs (the one-argument constructor path) it returns at
     * once.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingStatisticsView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // 1: 环的宽度, 0: 数字的字体大小
            if (index == 1) {
                mRingWidth = typedArray.getDimension(index, dp2px(context, DEFAULT_RINGWIDTH));
            } else if (index == 0) {
                numTextSize = typedArray.getDimension(index, dp2px(context, DEFAULT_TEXTSIZE));
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * Must run after initSize: the paints copy mRingWidth and numTextSize here (drawRingView sets
     * the ring paint up again after each reset).
     */
    private void init() {
        mRectF = new RectF();
        mLeftRectF = new RectF();
        mRightRectF = new RectF();

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setDither(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(numTextSize);
        mTextPaint.setColor(Color.parseColor("#000000"));

        mTextPath = new Path();
    }

    /**
     * Only zero fields get the dp default, so attribute values survive. At density 2 the 8 dp ring
     * becomes (int)(16 + 0.5) = 16 px and the 5 dp text becomes 10 px.
     */
    private void initSize(Context context) {
        if (mRingWidth == 0) {
            mRingWidth = dp2px(context, DEFAULT_RINGWIDTH);
        }
        if (numTextSize == 0) {
            numTextSize = dp2px(context, DEFAULT_TEXTSIZE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured height is set to half of the width measure spec value, giving the wide, short
        // box that drawRingView lays out in.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half of the smaller padded side. A 400 x 200 view with no padding gives 100.
        mRadius = (Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom())) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawRingView draws through mCanvas, so it must be stored before that call.
        this.mCanvas = canvas;
        // 画圆环
        drawRingView();
    }

    /**
     * 更新
     *
     * @param list 数据
     */
    public void updateRing(List<RingBean> list, float percent) {
        // A null list is ignored: the old list stays and no animation starts.
        if (list != null) {
            this.ringBeanList = list;
            startAnimator(percent);
        }
    }

    private void drawRingView() {
        // The stroke is centred on the oval's edge, so insetting by half the ring width keeps it
        // inside the bounds. With width 400, height 200 and a 16 px ring, the rectangle is 108, 8,
        // 292, 192, a 184 px square. getWidth() / 4 is integer division.
        mRectF.set(getWidth() / 4 + mRingWidth / 2f,
                mRingWidth / 2,
                getWidth() - mRingWidth / 2 - getWidth() / 4,
                getHeight() - mRingWidth / 2);
        float startAngle = 0f;
        float endAngle = 0f;
        for (int i = 0; i < ringBeanList.size(); i++) {
            mRingPaint.setColor(Color.parseColor(ringBeanList.get(i).getColor()));
            // endAngle still holds the previous arc's sweep here, so each arc starts where the
            // last one ended. For values 0.25 and 0.5, the arcs run from 0° for 90° and from 90°
            // for 180°, measured clockwise from three o'clock.
            startAngle += endAngle;
            endAngle = 360 * ringBeanList.get(i).getValue();
            // Sweeping one degree less than the share leaves a 1° gap between neighbouring arcs.
            mCanvas.drawArc(mRectF, startAngle, endAngle - 1, false, mRingPaint);
            mRingPaint.setAlpha((int) percent * 255 / 30);
            // reset wipes the colour, style and width. Style and width are restored straight away,
            // and the next pass sets the colour at the top of the loop.
            mRingPaint.reset();
            mRingPaint.setAntiAlias(true);
            mRingPaint.setDither(true);
            mRingPaint.setStyle(Paint.Style.STROKE);
            mRingPaint.setStrokeWidth(mRingWidth);
            // Each label sits beside the ring at the height of its segment's middle angle, on that
            // side: on the left it ends just outside the ring, on the right it starts there.
            double middleAngle = Math.toRadians(startAngle + endAngle / 2);
            float textWidth = mTextPaint.measureText(ringBeanList.get(i).getName());
            // A middle angle on the left half of the circle (negative cosine) puts the text ending
            // one ring width left of the rectangle. Otherwise it starts one ring width right of
            // it.
            float textX = Math.cos(middleAngle) < 0 ? mRectF.left - mRingWidth - textWidth : mRectF.right + mRingWidth;
            // Screen y grows downward, so clockwise angles below three o'clock land below the
            // centre. For a first arc of 0.25 (middle 45°) in the 184 px square with 10 px text:
            // 100 + 0.707 * 92 + 5 ≈ 170.
            float textY = mRectF.centerY() + (float) Math.sin(middleAngle) * mRectF.height() / 2 + numTextSize / 2;
            mCanvas.drawText(ringBeanList.get(i).getName(),textX,textY,mTextPaint);
            mTextPath.reset();
        }
    }


    /**
     * 画圆环动画
     *
     * @param percent 进度
     */
    private void startAnimator(final float percent) {
        // Animates from 0 to percent over 500 ms at a linear rate. Every update stores into the
        // field and invalidates, so onDraw runs once per frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, percent);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RingPercentView.this.percent = percent;
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * sp 转 px
     *
     * @param context 上下文
     * @param spValue sp值
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dpValue dp值
     */
    private int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 dp at density
        // 2.75 gives 22.5, which becomes 22.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
