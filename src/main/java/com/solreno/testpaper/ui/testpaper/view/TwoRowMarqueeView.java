/*
 * Shows school names with logos as two rows that scroll endlessly from right to left, putting even
 * list indices in the top row and odd ones in the bottom. startMarquee builds one copy of each row
 * inside a RelativeLayout. Once a copy is laid out, startTranslateAnim slides it across with an
 * ObjectAnimator, schedules a fresh copy of the same row for when this one has moved far enough,
 * and removes the copy when its animation ends. setList and stopMarquee clear all rows and pending
 * callbacks, so startMarquee must be called again after setList.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;

import java.util.ArrayList;
import java.util.List;

public class TwoRowMarqueeView extends HorizontalScrollView {
    RelativeLayout parentContainer;
    /**
     * Chooses the larger item layout, logo size, corner radius and row spacing; it is read each
     * time rows are built, so set it before startMarquee.
     */
    boolean isLarge = false;
    /**
     * Holds every pending row-building runnable, which stopMarquee removes in one call.
     */
    private Handler handler = new Handler();
    private boolean isRunning = false;
    List<LocalSchoolBean> list = new ArrayList<>();
    /**
     * True until the first bottom row starts animating; while true, rows start at translationX 0
     * and the next copy's delay is shorter.
     */
    boolean isFirst = true;
    /**
     * Prefixed to each item's logo path to form the URL Glide loads.
     */
    public static final String schoolLogoHead = "http://files.example/";

    public TwoRowMarqueeView(Context context) {
        super(context);
        init();
    }


    public TwoRowMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwoRowMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // initialize
    private void init() {
        parentContainer = new RelativeLayout(this.getContext());
        parentContainer.setClickable(false);
        parentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(parentContainer);
        this.setHorizontalScrollBarEnabled(false);
        // Consumes every touch so the user cannot scroll by hand; the rows move only through their
        // animations.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setLarge(boolean large) {
        isLarge = large;
    }

    /**
     * Builds a new top row from the even indices; its animation waits for the first global layout
     * because child widths are still zero before the row is measured.
     */
    public void addToTopRow() {

        LinearLayout top = new LinearLayout(getContext());
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < list.size(); i++) {
            if(i%2 ==0){
                top.addView(createMarqueeItem(list.get(i).getName(), list.get(i).getLogo(), true));
            }
        }
        parentContainer.addView(top);


        // 在 view 第一次绘制到屏幕以后，执行动画，只执行一次
        top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startTranslateAnim(top, true);

                // 只执行一次
                top.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

    }

    public void addToBottomRow() {
        final LinearLayout bottom = new LinearLayout(getContext());
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int dip2px = AppUtils.dip2px(getContext(), 28);
        // Both rows sit in the same RelativeLayout, so this top margin (44dp when large, 28dp
        // otherwise) is what places the bottom row below the top one.
        param.setMargins(0,isLarge?AppUtils.dip2px(getContext(), 44):dip2px,0,0);
        bottom.setLayoutParams(param);
        for (int i = 0; i < list.size(); i++) {
            if(i%2 ==1){
                bottom.addView(createMarqueeItem(list.get(i).getName(), list.get(i).getLogo(), false));
            }
        }
        parentContainer.addView(bottom);
        bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startTranslateAnim(bottom, false);
                bottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Inflates one item and fills its name and logo; an empty logo path shows the default icon
     * without calling Glide.
     */
    private View createMarqueeItem(String title, String iconUrl, boolean needMarginLeft) {
        View item = null;
        if (isLarge) {
            item = LayoutInflater.from(getContext()).inflate(R.layout.marquee_item_large, null);
        } else {
            item = LayoutInflater.from(getContext()).inflate(R.layout.marquee_item, null);
        }
        TextView v = (TextView) item.findViewById(R.id.tv_school_name);
        ImageView icon = (ImageView) item.findViewById(R.id.iv_school_icon);
        v.setText(title);
        if(!TextUtils.isEmpty(iconUrl)){
            RequestOptions requestOptions ;
            if(isLarge){
                requestOptions = new RequestOptions().transform(new GlideRoundTransform(12, GlideRoundTransform.CornerType.ALL))
                        .override(AppUtils.dip2px(getContext(),24),AppUtils.dip2px(getContext(),24));
            } else {
                requestOptions = new RequestOptions().transform(new GlideRoundTransform(8, GlideRoundTransform.CornerType.ALL))
                        .override(AppUtils.dip2px(getContext(),17),AppUtils.dip2px(getContext(),17));
            }
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(schoolLogoHead + iconUrl).placeholder(R.mipmap.school_icn_default))
                    .dontAnimate()).error(R.mipmap.school_icn_default)).apply(requestOptions).into(icon);
        } else {
            icon.setImageResource(R.mipmap.school_icn_default);
        }


        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every item gets an 8dp left margin, which getTotalChildWidth adds back per child;
        // bottom-row items also get an 8dp top margin.
        if(needMarginLeft){
            param.setMargins(AppUtils.dip2px(getContext(), 8), 0, 0, 0);
        } else {
            param.setMargins(AppUtils.dip2px(getContext(), 8), AppUtils.dip2px(getContext(), 8), 0, 0);
        }

        item.setLayoutParams(param);
        return item;
    }

    /**
     * Copies the entries into the field's own list and stops the marquee, so rows already on
     * screen are cleared and not refreshed.
     */
    public void setList(List<LocalSchoolBean> list) {
        this.list.clear();
        this.list.addAll(list);
        stopMarquee();
    }


    private View duplicateView(View view) {
        View duplicate = View.inflate(getContext(), R.layout.marquee_item, null);

        return duplicate;
    }

    /**
     * A second call while running is ignored; the posted runnable checks isRunning again, so a
     * stopMarquee before it runs prevents the build.
     */
    public void startMarquee() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    return;
                }
                addToTopRow();
                addToBottomRow();
            }
        });

    }

    /**
     * Resets isFirst so the next start again begins its rows at translationX 0.
     */
    public void stopMarquee() {
        isRunning = false;
        isFirst = true;
        handler.removeCallbacksAndMessages(null);
        if (parentContainer != null) {
            parentContainer.removeAllViews();
        }
    }

    private void scroll(LinearLayout view, boolean isTop) {

    }

    /**
     * Sums measured child widths plus the 8dp left margin of each child, giving the distance a row
     * must travel to leave the view completely.
     */
    private int getTotalChildWidth(LinearLayout view) {
        int finalWidth = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            finalWidth += child.getWidth() + AppUtils.dip2px(getContext(), 8);
        }
        return finalWidth;
    }

    private void startTranslateAnim(final LinearLayout view, final boolean isTop) {
        int finalWidth = getTotalChildWidth(view);
        // Speed is about 3 px per 16 ms, with integer division: a 900 px row gives 900 / 3 * 16 =
        // 4800 ms.
        int duration = finalWidth / 3 * 16;
        int delay = duration;
        // For the first rows, the next copy is scheduled for when the row's right end reaches the
        // view's right edge: row 900 px, view 600 px gives (900 - 600) / 3 * 16 = 1600 ms; large
        // mode adds 120dp to the distance.
        if(isFirst){
            delay = (isLarge?(finalWidth - getWidth()+AppUtils.dip2px(getContext(),120)):(finalWidth - getWidth()))/ 3 * 16;
        }

        // 配置下一次动画执行时间和数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    return;
                }
                if (isTop) {
                    addToTopRow();
                } else {
                    addToBottomRow();
                }
            }
        }, delay);


        ObjectAnimator animator = null;
        if (isFirst) {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -finalWidth);
            if(!isTop){
                isFirst = false;
            }

        } else {
            // Later copies enter from the right edge and travel getWidth() + finalWidth at the
            // same speed; their delay of finalWidth / 3 * 16 lets the next copy start as this
            // one's right end reaches the right edge.
            duration = (getWidth() + finalWidth) / 3 * 16;
            animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -finalWidth);
        }
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Removing each finished row keeps the container from accumulating off-screen copies.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 移除移除的view
                parentContainer.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setDuration(duration).start();
    }

}
