/*
 * Runs one ValueAnimator at a time. Each startNumAnim cancels the previous one, then animates a
 * float from 0 to the parsed target and writes the rounded value as the text on every frame. An
 * end listener finally writes the exact target. Detaching from the window cancels the running
 * animation.
 */
package com.solreno.testpaper.ui.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that counts up to a number: startNumAnim("86") shows 0, 1, 2 ... 86 over
 * DURATION ms, slowing down towards the end.
 */
public class NumberRollingView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private ValueAnimator mAnimator;

    public NumberRollingView(Context context) {
        super(context);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rolls the text from 0 up to num. Text that is not a whole number is shown as it is.
     */
    public void startNumAnim(String num) {
        if (mAnimator != null) {
            // Cancelling also fires the old animator's end listener, so its target flashes briefly
            // before the new count begins.
            mAnimator.cancel();
        }
        long target;
        try {
            // trim lets " 86 " parse. A null num throws NullPointerException and a decimal such as
            // "8.5" throws NumberFormatException; both are caught, and the text is set as given.
            target = Long.parseLong(num.trim());
        } catch (NumberFormatException | NullPointerException e) {
            setText(num);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, target);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setText(String.valueOf(Math.round(value)));
        });
        // 动画结束（或被取消）时显示准确的数值
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(String.valueOf(target));
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here still runs the end listener, so the text settles on the target.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
