/*
 * Draws the span's text with a colored line beneath it, in place of the normal text rendering.
 * getSize reserves the rounded measured width of the text, and draw strokes a line across that
 * same width below the baseline before drawing the text at the baseline, so the line matches the
 * text's width. The color, thickness and gap are fixed at construction.
 */
package com.solreno.testpaper.ui.recite.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 自定义下划线 Span
 */
public class CustomUnderlineSpan extends ReplacementSpan {
    private final int underlineColor;     // 下划线颜色
    private final float underlineThickness; // 下划线厚度
    private final float paddingBottom;     // 下划线与文字底部的距离

    /**
     * 构造函数
     * @param underlineColor 下划线颜色（如 Color.RED）
     * @param underlineThickness 下划线厚度（如 5f）
     * @param paddingBottom 下划线与文字底部的距离（如 2f）
     */
    public CustomUnderlineSpan(int underlineColor, float underlineThickness, float paddingBottom) {
        this.underlineColor = underlineColor;
        this.underlineThickness = underlineThickness;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Only the width is supplied; fm is left untouched, so the line height comes from the
     * surrounding text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 获取文字的宽度
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 保存原始颜色和文字大小
        int originalColor = paint.getColor();
        float originalTextSize = paint.getTextSize();

        // 创建下划线 Paint 副本（避免影响后续绘制）
        Paint underlinePaint = new Paint(paint);
        underlinePaint.setColor(underlineColor); // 使用传入的颜色
        underlinePaint.setStrokeWidth(underlineThickness); // 使用传入的厚度
        underlinePaint.setStyle(Paint.Style.FILL);

        // 计算下划线位置（y + descent 是文字底部，加上 paddingBottom 调整距离）
        float underlineY = y + paint.getFontMetrics().descent + paddingBottom;
        canvas.drawLine(x, underlineY, x + paint.measureText(text, start, end), underlineY, underlinePaint);

        // 恢复文字绘制
        paint.setColor(originalColor);
        paint.setTextSize(originalTextSize);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
