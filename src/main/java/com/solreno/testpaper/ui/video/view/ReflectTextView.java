package com.solreno.testpaper.ui.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws a mirrored, fading copy of its text (a reflection) right below it. The
 * reflection takes REFLECT_RATIO of a line height and is added to the bottom padding, so
 * wrap_content makes room for it and gravity still places the text in the area above it.
 */
public class ReflectTextView extends AppCompatTextView {

    private static final float REFLECT_RATIO = 0.6f;
    /** Opacity of the reflection where it touches the text (0-255). */
    private static final int REFLECT_ALPHA = 0x66;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReflectTextView(Context context) {
        super(context);
        init();
    }

    public ReflectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReflectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private int getReflectHeight() {
        return (int) (getLineHeight() * REFLECT_RATIO);
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + getReflectHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        int reflectHeight = getReflectHeight();
        if (layout == null || reflectHeight <= 0 || getWidth() <= 0) {
            return;
        }
        // 文字底边，倒影从这里向下
        float textBottom = getTotalPaddingTop() + layout.getHeight();
        float reflectBottom = textBottom + reflectHeight;
        int layer = canvas.saveLayer(0, textBottom, getWidth(), reflectBottom, null);
        int save = canvas.save();
        canvas.translate(0, textBottom * 2);
        canvas.scale(1f, -1f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        mMaskPaint.setShader(new LinearGradient(0, textBottom, 0, reflectBottom,
                REFLECT_ALPHA << 24, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, textBottom, getWidth(), reflectBottom, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
