/*
 * Scrolls barrage items right to left across a RelativeLayout in an endless loop. setData supplies
 * the items. startAnimator posts a runnable that adds two MoveView items per run and reposts
 * itself, and stopAnimator removes that pending runnable, while items already moving finish their
 * animation. Each item gets its own ObjectAnimator on translationX and is removed from the layout
 * when that animation ends, so the layout holds only items still crossing. The shared width field
 * grows as items are added and decides both where new items start and how long the runnable waits
 * before its next run.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.solreno.testpaper.base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends RelativeLayout {
    private int widthPixels;
    private int heightPixels;
    private Handler handler=new Handler();
    private List<BarrageBean> currentDataList;
    private int curPos;
    /**
     * Accumulated start offset. It grows by one AppUtils.dip2px(100) step per runnable run and is
     * never reset in this class, so once it reaches widthPixels every new item starts at the
     * view's right edge.
     */
    int width=0;
    private boolean isShort=false;


    private List<BarrageBean>  datas;

    public BarrageView(Context context) {
        super(context);
        init();

    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public void setShort(boolean aShort) {
        isShort = aShort;

    }

    public void init(){
        widthPixels=this.getResources().getDisplayMetrics().widthPixels;
        heightPixels=this.getResources().getDisplayMetrics().heightPixels;
        currentDataList=new ArrayList<>();

    }

    public void setData(List<BarrageBean> data){
        datas=data;
        currentDataList.clear();
        currentDataList.addAll(data);

    }


    /**
     * Needs setData with a non-empty list first: with an empty list the wrap sets curPos to 0 and
     * datas.get(0) fails. curPos is read after its increment, so of the two calls in one run
     * exactly one sees an even value and adds a step to width.
     */
    private void addTextView(){
        if (curPos==datas.size()){
            curPos=0;
        }
            MoveView barrageItemView = new MoveView( getContext(),datas.get(curPos++));

            addView(barrageItemView);


            if (curPos%2==0){
                Log.e("1919width",barrageItemView.getWidth()+"");
                width+=AppUtils.dip2px(getContext(),100);
            }

            // Must follow addView, since only then does the item have RelativeLayout params to
            // cast and edit; odd and even curPos values give the two rows.
            barrageItemView.randomVerticalPos(curPos);
            startTranslateAnim(barrageItemView);
    }

    private void startTranslateAnim(final View view) {
        // Short mode takes 12 s instead of 16 s for one crossing, and the runnable also halves its
        // repost delay.
        int time=isShort?12000:16000;
        int startWidth=this.getWidth();
        // Early items start at the growing offset instead of at the right edge, so the first runs
        // fill the view from the left; with a 300 px step, items start at 300, 600, 900 until
        // width reaches widthPixels.
        if (width<widthPixels){
            startWidth=width;
        }

        ObjectAnimator animator=ObjectAnimator.ofFloat(view,"translationX",startWidth,-this.getWidth());

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also calls onAnimationEnd, so a cancelled item is removed too.
                removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                
            }
        });
        animator.setDuration(time).start();


    }

    public void stopAnimator(){
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }

    }





    /**
     * Each call posts another self-reposting runnable, so calling this twice without stopAnimator
     * runs two loops.
     */
    public void startAnimator(){

        if (handler!=null){
            handler.post(runnable);
        }


    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            addTextView();
            addTextView();
            int time=0;
            // Reposts with no delay while width is below widthPixels minus one step, so the screen
            // fills quickly; with a 1080 px screen and a 300 px step, widths 300 and 600 repost at
            // once, and 900 switches to 4000 ms (2000 ms when short).
            if(width>=widthPixels - AppUtils.dip2px(getContext(),100)){
                time=4000;
                if(isShort){
                    time=2000;
                }
            }
            handler.postDelayed(this, time);
        }
    };

    public static class BarrageBean{

        private String icon;
        private String content;

        public BarrageBean(String icon, String content) {
            this.icon=icon;
            this.content=content;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


}
