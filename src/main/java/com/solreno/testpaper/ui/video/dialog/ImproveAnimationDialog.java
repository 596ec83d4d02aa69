/*
 * Plays a chained reveal of a score gain in a centred dialog, then keeps an arrow moving while the
 * dialog is visible. Each stage starts from the previous stage's onAnimationEnd: the bottom circle
 * slides and settles, the light widens, and the improve panel slides up while fading in. Finally
 * the overPeople number rolls, ai_improve loads into iv_ai and the arrow loop is created. The
 * context must be an Activity, because the last stage casts it. Creating the dialog also clears
 * the refresh-analysis flag in AppStateManager.
 */
package com.solreno.testpaper.ui.video.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.ui.video.view.NumberRollingView;

public class ImproveAnimationDialog extends AlertDialog {
    private Context context;
    private int score;
    /**
     * Handed as a string to NumberRollingView once the improve panel has appeared.
     */
    private int overPeople;

    public ImproveAnimationDialog(Context context, int score, int overPeople) {
        super(context);
        this.context = context;
        this.score = score;
        this.overPeople = overPeople;
    }

    private ImageView iv_ai;
    private ImageView iv_ai_up_arrow;
    private RelativeLayout rl_improve;
    private TextView tv_improve_score;
    private NumberRollingView tv_over_person;
    private ImageView iv_light;
    private ImageView iv_bottom_circle;
    private ObjectAnimator upArrowAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_improve_animation);

        iv_ai = findViewById(R.id.iv_ai);
        iv_ai_up_arrow = findViewById(R.id.iv_ai_up_arrow);
        rl_improve = findViewById(R.id.rl_improve);
        tv_improve_score = findViewById(R.id.tv_improve_score);
        tv_over_person = findViewById(R.id.tv_over_person);
        iv_light = findViewById(R.id.iv_light);
        iv_bottom_circle = findViewById(R.id.iv_bottom_circle);

        // Label text built from score; tv_over_person only gets its number at the end of the
        // chain.
        String improveScore = "进步了" + score + "分，超越";
        tv_improve_score.setText(improveScore);
        AppStateManager.getInstance().setRefreshAnalysis(false);

        setBottomCircleAnimation();
    }

    private void setBottomCircleAnimation() {
        iv_bottom_circle.setVisibility(View.VISIBLE);
        // Moves the circle through five pixel offsets read from dimension resources over 500 ms,
        // ending on the last one; the light stage waits for this end.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(iv_bottom_circle, View.TRANSLATION_Y, context.getResources().getDimensionPixelOffset(R.dimen.margin_top_1rem), context.getResources().getDimensionPixelOffset(R.dimen.margin_top_minus_0_5rem),
                context.getResources().getDimensionPixelOffset(R.dimen.margin_top_minus_0_2rem), context.getResources().getDimensionPixelOffset(R.dimen.margin_top_minus_0_3rem),
                context.getResources().getDimensionPixelOffset(R.dimen.margin_top_minus_0_16rem));
        translationY.setDuration(500);
        // The listener is attached after start() and still gets onAnimationEnd, because a 500 ms
        // run ends in later frames, not inside start().
        translationY.start();
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The light stays hidden until the circle has settled.
                iv_light.setVisibility(View.VISIBLE);
                setLightAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }


    private void setLightAnimation() {
        // Widens the light from a tenth of its width to full over 300 ms; only scaleX is animated,
        // so its height never changes.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_light, "scaleX", 0.1f, 1f);
        scaleX.setDuration(300);
        scaleX.start();
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rl_improve.setVisibility(View.VISIBLE);
                setImproveAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void setImproveAnimation() {
        // The start offset is half the panel's current height by integer division (for example,
        // 121 px gives 60 px), animated up to 0 with acceleration while alpha runs from 0 to 1
        // over the same 500 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rl_improve, "translationY", rl_improve.getHeight() / 2, 0);
        translationY.setDuration(500);
        translationY.setInterpolator(new AccelerateInterpolator());
        //初始化透明度动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rl_improve, "alpha", 0f, 1f);
        alpha.setDuration(500);
        AnimatorSet objectAnimator = new AnimatorSet();
        objectAnimator.playTogether(translationY, alpha);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tv_over_person.startNumAnim(String.valueOf(overPeople));
                // The cast requires an Activity context. Glide loads only when
                // ActivityUtils.activityUnFinish returns true, while the number roll and the arrow
                // start regardless.
                if (ActivityUtils.activityUnFinish((Activity) context)) {
                    Glide.with(context).load(R.drawable.ai_improve).into(iv_ai);
                }
                setUpArrowAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        objectAnimator.start();
    }

    /**
     * Loops between the 0.2rem and 0.1rem offsets every 900 ms with no repeat limit. It starts
     * only while the dialog shows, is cancelled when the dialog stops and started again when it
     * starts.
     */
    private void setUpArrowAnimation() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(iv_ai_up_arrow, "translationY", context.getResources().getDimensionPixelOffset(R.dimen.margin_top_0_2rem),
                context.getResources().getDimensionPixelOffset(R.dimen.margin_top_0_1rem), context.getResources().getDimensionPixelOffset(R.dimen.margin_top_0_2rem));
        translationY.setDuration(900);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        if (isShowing()) {
            translationY.start();
        }
        upArrowAnimator = translationY;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // upArrowAnimator stays null until the chain reaches its last stage, so an onStart before
        // then does nothing; the isStarted check keeps a running loop from restarting.
        if (upArrowAnimator != null && !upArrowAnimator.isStarted()) {
            upArrowAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (upArrowAnimator != null) {
            // Cancelling stops the endless loop once the dialog stops, while keeping the object so
            // onStart can start it again.
            upArrowAnimator.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window exists: centred, sized to content, and with
        // zero decor padding.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
