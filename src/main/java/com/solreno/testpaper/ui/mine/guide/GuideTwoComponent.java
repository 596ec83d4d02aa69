/*
 * Builds the second guide step from layout_guide_two, showing a cover variant to users with
 * subject 2, version 23 and a grade from 7 to 9, and a plain variant to everyone else. The cover
 * variant picks a textbook image from grade and month. Each variant pulses an oval and grows a
 * line upward. When the line ends, its tips appear and a three-second countdown starts that calls
 * onKnowClick, the same callback that a Next tap calls after cancelling the timer. isShowNotice
 * shortens the line, lowers the oval and raises the x offset for cover users.
 */
package com.solreno.testpaper.ui.mine.guide;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.binioter.guideview.Component;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;

import java.util.Date;

public class GuideTwoComponent  implements Component {
    /**
     * Called by a Next tap or by the countdown's end; may be null.
     */
    private onKnowClick onKnowClick;

    LinearLayout clTips;
    ConstraintLayout clCoverTips;

    ImageView ivLeft;

    ImageView ivRight;
    TextView tvNext;
    TextView tvCoverNext;
    View tvTriangle;
    View tvCoverTriangle;
    /**
     * Shared by both variants and null until a line animation ends; a Next tap cancels it only
     * once it has been set.
     */
    CountDownTimer countDownTimer;
    /**
     * Defaults to true; call setShowNotice before getView for the shorter line and lower oval to
     * apply.
     */
    boolean isShowNotice = true;
    public void setOnKnowClick(GuideTwoComponent.onKnowClick onKnowClick) {
        this.onKnowClick = onKnowClick;
    }
    public void setShowNotice(boolean isShowNotice) {
        this.isShowNotice = isShowNotice;
    }

    ImageView ivCover;
    ImageView ivCoverLeft;
    ImageView ivCoverRight;
    @Override
    public View getView(LayoutInflater inflater) {
        ConstraintLayout layout = (ConstraintLayout)inflater.inflate(R.layout.layout_guide_two,null);
        ConstraintLayout clCover = layout.findViewById(R.id.cl_cover);
        ConstraintLayout clNoCover = layout.findViewById(R.id.cl_no_cover);
        // Only the null check uses localUser; the later clauses fetch the user from
        // AppStateManager again.
        LocalUser localUser = AppStateManager.getInstance().getLocalUser();

        // Example: subject 2, version 23 and grade 7 give true; a null grade gives false, and it
        // is tested before the range checks, so no null is unboxed.
        boolean isCover = localUser != null
                && AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2
                && AppStateManager.getInstance().getLocalUser().getCurrentVersionId() == 23
                && AppStateManager.getInstance().getLocalUser().getGrade() != null
                && AppStateManager.getInstance().getLocalUser().getGrade() > 6
                && AppStateManager.getInstance().getLocalUser().getGrade() < 10;
        if(isCover){
            clCover.setVisibility(View.VISIBLE);
            clNoCover.setVisibility(View.GONE);
            // With the notice hidden, the oval container's top margin becomes
            // AppUtils.dip2px(context, 16); the cast holds only if its parent is a
            // ConstraintLayout, and setLayoutParams makes the layout apply the new margin.
            if(!isShowNotice){
                ConstraintLayout constraintLayout = layout.findViewById(R.id.cl_cover_oval);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)constraintLayout.getLayoutParams();
                layoutParams.topMargin = AppUtils.dip2px(constraintLayout.getContext(),16f);
                constraintLayout.setLayoutParams(layoutParams);
            }
            clCoverTips = layout.findViewById(R.id.cl_cover_tips);
            ivCoverLeft = layout.findViewById(R.id.iv_cover_left);
            ivCoverRight = layout.findViewById(R.id.iv_cover_right);

            tvCoverTriangle = layout.findViewById(R.id.tv_cover_triangle);
            ivCover = layout.findViewById(R.id.iv_cover);
            // isTopic is true only for the month values listed below; any other month picks the
            // second image of each pair.
            boolean isTopic = false;
            // Date months are zero-based
            switch (new Date().getMonth()){
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                isTopic = true;
                    break;
                default:
                    break;
            }
            // Grade is 7, 8 or 9 here. Example: grade 8 with getMonth() returning 10 shows
            // textbook_pep_3, and with getMonth() returning 2 it shows textbook_pep_4.
            if(AppStateManager.getInstance().getLocalUser().getGrade() == 9){
                if(isTopic){
                    ivCover.setImageResource(R.mipmap.textbook_pep_5);

                }else{
                    ivCover.setImageResource(R.mipmap.textbook_pep_6);
                }
            }else if(AppStateManager.getInstance().getLocalUser().getGrade() == 8){
                if(isTopic){
                    ivCover.setImageResource(R.mipmap.textbook_pep_3);

                }else{
                    ivCover.setImageResource(R.mipmap.textbook_pep_4);
                }
            } else{
                if(isTopic){
                    ivCover.setImageResource(R.mipmap.textbook_pep_1);

                }else{
                    ivCover.setImageResource(R.mipmap.textbook_pep_2);
                }
            }

            showCoverAnimator( layout.findViewById(R.id.cover_light_oval));
            showCoverLineAnimator( layout.findViewById(R.id.cover_line));
            tvCoverNext = layout.findViewById(R.id.tv_cover_next);
            // Cancels a running countdown before notifying, so its onFinish does not add a second
            // callback for the same step.
            tvCoverNext.setOnClickListener(view -> {
                if(countDownTimer!=null) {
                    countDownTimer.cancel();
                }
                if(onKnowClick!=null) {
                    onKnowClick.click();
                }
            });
        }else{
            clCover.setVisibility(View.GONE);
            clNoCover.setVisibility(View.VISIBLE);
            // The same margin change as in the cover branch, applied to the plain oval container.
            if(!isShowNotice){
                ConstraintLayout constraintLayout = layout.findViewById(R.id.cl_oval);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)constraintLayout.getLayoutParams();
                layoutParams.topMargin = AppUtils.dip2px(constraintLayout.getContext(),16f);
                constraintLayout.setLayoutParams(layoutParams);
            }
            // Read by the plain line's end listener; these fields stay null in the cover branch.
            clTips = layout.findViewById(R.id.cl_tips);
            ivLeft = layout.findViewById(R.id.iv_left);
            ivRight = layout.findViewById(R.id.iv_right);

            tvTriangle = layout.findViewById(R.id.tv_triangle);
            showAnimator( layout.findViewById(R.id.light_oval));
            showLineAnimator( layout.findViewById(R.id.line));
            tvNext = layout.findViewById(R.id.tv_next);
            tvNext.setOnClickListener(view -> {
                if(countDownTimer!=null) {
                    countDownTimer.cancel();
                }
                if(onKnowClick!=null) {
                    onKnowClick.click();
                }
            });
        }

        return layout;
    }

    @Override
    public int getXOffset() {
        int offset = 0;
        // Example: notice hidden and a grade 9 user with subject 2 and version 23 give 70; a null
        // user or a shown notice gives 33.
        if(!isShowNotice
                && AppStateManager.getInstance().getLocalUser() != null
                && AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2
                && AppStateManager.getInstance().getLocalUser().getCurrentVersionId() == 23
                && AppStateManager.getInstance().getLocalUser().getGrade() != null
                && AppStateManager.getInstance().getLocalUser().getGrade() > 6
                && AppStateManager.getInstance().getLocalUser().getGrade() < 10){
            offset = 70;
        }else{
            offset = 33;
        }
        return offset;
    }
    @Override
    public int getAnchor() {
        // Unlike the third step, the anchor does not depend on the user, so both variants return
        // 2.
        return 2;
    }
    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
    public  void showAnimator(View view){
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.4f,1.0f);
        alphaAnimation.setDuration(500);//单个动画的时间
        alphaAnimation.setRepeatMode(Animation.REVERSE);//设置方向
        alphaAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        view.startAnimation(alphaAnimation);
    }
    public void showLineAnimator(View view){
        // A negative scale mirrors the line about its top-left pivot, so it grows upward to 20
        // times its height, or 8 times with the notice hidden.
        float scaleY = -20f;
        if(!isShowNotice) {
            scaleY = -8f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,1,scaleY, 0, 0);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once, after the 1000 ms animation; it reveals the tips and the Next label,
                // then starts the countdown that updates that label.
                tvTriangle.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                clTips.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                // Counts 3000 ms in 1000 ms steps, then calls onKnowClick as if Next were tapped.
                // Tapping Next cancels the timer, so the callback does not run after an earlier
                // tap.
                countDownTimer = new CountDownTimer(3000,1000){

                    @Override
                    public void onTick(long l) {
                        // Integer division gives whole seconds, so 2990 ms remaining shows 2s.
                        long time = l/1000;
                        tvNext.setText("知道了("+time+"s)");
                    }

                    @Override
                    public void onFinish() {
                        if(onKnowClick!=null) {
                            onKnowClick.click();
                        }
                    }
                }.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(scaleAnimation);
    }
    public  void showCoverAnimator(View view){
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.4f,1.0f);
        alphaAnimation.setDuration(500);//单个动画的时间
        alphaAnimation.setRepeatMode(Animation.REVERSE);//设置方向
        alphaAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        view.startAnimation(alphaAnimation);
    }
    public void showCoverLineAnimator(View view){
        // The cover line grows the same way as the plain one: mirrored upward to 20 or 8 times its
        // height.
        float scaleY = -20f;
        if(!isShowNotice) {
            scaleY = -8f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,1,scaleY, 0, 0);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reveals the cover tips once the line is done, then starts the shared countdown
                // field.
                tvCoverTriangle.setVisibility(View.VISIBLE);
                clCoverTips.setVisibility(View.VISIBLE);
                ivCoverLeft.setVisibility(View.VISIBLE);
                ivCoverRight.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(3000,1000){

                    @Override
                    public void onTick(long l) {
                        // Adds one to the whole seconds, so 2990 ms remaining reads 3s here,
                        // against 2s in the plain variant.
                        long time = l/1000+1;
                        tvCoverNext.setText("知道了("+time+"s)");
                    }

                    @Override
                    public void onFinish() {
                        if(onKnowClick!=null) {
                            onKnowClick.click();
                        }
                    }
                }.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(scaleAnimation);
    }
    /**
     * Implemented by the caller to end this step, whether through a tap or the countdown.
     */
    public interface onKnowClick{
        void click();
    }
}
