/*
 * Builds the first step of a guide overlay for the guideview library's Component interface.
 * getView inflates layout_guide_one, starts a pulsing oval and a growing line, and wires the Next
 * label to the onNextClick callback. When the line animation ends, the tip views held in fields
 * are made visible. getXOffset reads clTips, so getView must run before it.
 */
package com.solreno.testpaper.ui.mine.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.binioter.guideview.Component;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AppUtils;

public class GuideOneComponent implements Component {
    /**
     * Optional listener; a Next tap does nothing while it is null.
     */
    private onNextClick onNextClick;
    ConstraintLayout clTips;
    ImageView ivLeft;

    ImageView ivRight;
    View tvTriangle;

    public void setOnNextClick(GuideOneComponent.onNextClick onNextClick) {
        this.onNextClick = onNextClick;
    }
    @Override
    public View getView(LayoutInflater inflater) {
        // Called on every getView call, before anything is inflated.
        AppStateManager.getInstance().setShowMaterialGuide();
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied by
        // this call.
        ConstraintLayout layout = (ConstraintLayout)inflater.inflate(R.layout.layout_guide_one,null);
         showAnimator( layout.findViewById(R.id.light_oval));
        showLineAnimator( layout.findViewById(R.id.line));
        TextView tvNext = layout.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(view -> {
            if(onNextClick!=null) {
                onNextClick.click();
            }
        });
        // The line animation only advances on later frames and runs 1000 ms, so these fields are
        // set before its end listener reads them.
        clTips = layout.findViewById(R.id.cl_tips);
        ivLeft = layout.findViewById(R.id.iv_left);
        ivRight = layout.findViewById(R.id.iv_right);
        tvTriangle = layout.findViewById(R.id.tv_triangle);
        return layout;
    }

    @Override
    public int getXOffset() {
        // Uses the context of clTips, which only getView assigns, so calling this before getView
        // throws; the 60 is passed through AppUtils.dip2px.
        return AppUtils.dip2px(clTips.getContext(),60);
    }

    @Override
    public int getAnchor() {
        // Fixed values handed to the guideview library; none of the getters in this class depend
        // on the user.
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
    public void showAnimator(View view){
        // Opacity goes from 0.4 to 1 and back without end, so one full pulse takes 1000 ms.
        AlphaAnimation alphaAnimation=new AlphaAnimation(0.4f,1.0f);
        alphaAnimation.setDuration(500);//单个动画的时间
        alphaAnimation.setRepeatMode(Animation.REVERSE);//设置方向
        alphaAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        view.startAnimation(alphaAnimation);
    }
    public void showLineAnimator(View view){
        // Width stays the same while height grows to 20 times, pivoting on the view's top-left
        // pixel so the line extends downward; fillAfter keeps the stretched size after the 1000 ms
        // run.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,1,20, 0, 0);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the line has finished growing, so the tips appear only after the line
                // reaches them.
                tvTriangle.setVisibility(View.VISIBLE);
                clTips.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(scaleAnimation);
    }
    /**
     * Implemented by the caller to move past this step when Next is tapped.
     */
    public interface onNextClick{
        void click();
    }
}
