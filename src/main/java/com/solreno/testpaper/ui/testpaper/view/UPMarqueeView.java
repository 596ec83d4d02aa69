/*
 * Cycles through a set of child views, showing each for 3000 ms with scale-in and scale-out
 * animations, and reports item clicks with their position to an optional listener.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.solreno.testpaper.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int interval = 3000;
    private int animDuration = 500;
    /**
     * False at construction, so init keeps the durations defined in the animation resources.
     */
    private boolean isSetAnimDuration = false;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.text_scale_in);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.text_scale_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }


    /**
     * A null or empty list is ignored and leaves the current children; otherwise it replaces all
     * children and starts flipping.
     */
    public void setViews(final List<View> views) {
        if (views == null || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            // Each listener captures its own position; the listener field is read at click time,
            // so it may be set after setViews.
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
