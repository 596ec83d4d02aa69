// Stand-in for the loaderviewlibrary library (com.elyeproj.loaderviewlibrary.LoaderTextView),
// which no registry here serves: a TextView that shows a grey placeholder bar until it has text.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoaderTextView extends AppCompatTextView {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private Paint placeholderPaint;
    /** True while the placeholder is shown; set by the text. */
    private boolean loading;

    public LoaderTextView(Context context) {
        super(context);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        loading = TextUtils.isEmpty(text);
        invalidate();
    }

    /**
     * Shows the placeholder again, whatever the text, until the text is set anew.
     */
    public void resetLoader() {
        loading = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loading) {
            super.onDraw(canvas);
            return;
        }
        if (placeholderPaint == null) {
            placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            placeholderPaint.setColor(PLACEHOLDER_COLOR);
        }
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), placeholderPaint);
    }
}
