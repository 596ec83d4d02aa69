// Stand-in for the loaderviewlibrary library (com.elyeproj.loaderviewlibrary.LoaderImageView),
// which no registry here serves: an ImageView that shows a grey placeholder until it has an image.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LoaderImageView extends AppCompatImageView {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private Paint placeholderPaint;
    /** True while the placeholder is shown; set by the image. */
    private boolean loading;

    public LoaderImageView(Context context) {
        super(context);
        loading = getDrawable() == null;
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = getDrawable() == null;
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loading = getDrawable() == null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        loading = drawable == null;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        loading = getDrawable() == null;
        invalidate();
    }

    /**
     * Shows the placeholder again, whatever the image, until an image is set anew.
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
