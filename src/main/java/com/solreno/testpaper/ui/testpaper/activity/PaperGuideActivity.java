/*
 * Runs a guide of up to three steps (print, video lesson, phone practice) that the Back key cannot
 * dismiss. After the first layout pass, AppStateManager decides which step comes first. A shared
 * Handler drives a countdown that moves to the next step on its own, and tvNext does the same by
 * hand; both read the steep field that updateData sets. The print and practice actions post
 * EventBus messages and finish, and ToNextGuideMessage switches to the practice card. onDestroy
 * records which guide was shown, unregisters from EventBus and cancels the countdown.
 */
package com.solreno.testpaper.ui.testpaper.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.databinding.ActivityPaperGuideBinding;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.ToNextGuideMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperGuideActivity extends BaseActivity<ActivityPaperGuideBinding, BasePresenter> {

    /**
     * Static, so one Handler is shared by every instance of this activity. updateData and
     * onDestroy remove the runnable from it so a stale countdown is not left queued.
     */
    static Handler handler = new Handler();
    /**
     * Taken from the "isShowVideo" extra. When true the steps run 1, 2, 3; when false they go from
     * step 1 straight to step 3.
     */
    boolean isShowVideo = false;
    /**
     * Current step, 0 until the first updateData call. The countdown and tvNext both read it to
     * pick the next step.
     */
    int steep = 0;
    /**
     * Seconds elapsed in the current countdown. It is reset to 0 each time a step starts the
     * runnable.
     */
    int time = 0;
    /**
     * Counts down on tvNext and then advances. Trace: post runs at once with time=1 and shows
     * "(5s)". Each repost after 1000 ms shows 4, 3, 2, then 1. At time=6 it shows "(0s)" and calls
     * updateData instead of posting again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            int firstTime = (6 - time);
            getBinding().tvNext.setText("学习下一个  (" + firstTime + "s)");
            if (firstTime <= 0) {
                // With video, step 2 leads to 3 and any other step leads to 2. Without video,
                // every step leads to 3.
                if (isShowVideo){
                    if (steep == 2) {
                        updateData(3);
                    } else {
                        updateData(2);
                    }
                } else {
                    updateData(3);
                }

            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Delivery on the main thread lets this touch views directly. Messages arrive only while
     * registered, from initView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextTips(ToNextGuideMessage message) {
        getBinding().clPrint.setVisibility(View.GONE);
        getBinding().clTest.setVisibility(View.VISIBLE);
        showAnimator(getBinding().llTestTips);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed, so the guide can be left only through its buttons.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    private void initData(){
        // On API level 26 exactly, the orientation is left unspecified. On every other version the
        // screen is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Defaults to false when the caller sends no flag, which hides every video-related view.
        isShowVideo = getIntent().getBooleanExtra("isShowVideo",false);
        if (isShowVideo){
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
            getBinding().clVideo.setVisibility(View.VISIBLE);
            getBinding().viewLineVideo.setVisibility(View.VISIBLE);
        }else {
            getBinding().clVideo.setVisibility(View.GONE);
            getBinding().llPaperVideo.setVisibility(View.GONE);
            getBinding().viewLineVideo.setVisibility(View.GONE);
        }
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before any step runs, so ToNextGuideMessage can arrive during the guide. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        initEvent();
        // The first step is chosen only after layout because step 2 sizes its Glide request from
        // ivGif's width and height, which are zero before layout. The listener removes itself, so
        // this runs once.
        getBinding().ivGif.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // If the half guide has already been recorded as shown, the guide starts at the
                // video step instead of print.
                if (AppStateManager.getInstance().isShowHalfPaperGuide()){
                    updateData(2);
                }else {
                    updateData(1);
                }
                getBinding().ivGif.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initEvent() {
        getBinding().clTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_practice_clicks", "手机做题icon");
                // The online value defaults to "off". Any value that does not start with "off" is
                // split on "@", and its second token picks the message: "1" posts
                // ToTestMessage(0), "2" posts ToTestMessage(1), and anything else posts
                // ToTestMessage(3). Example: "on@2" posts ToTestMessage(1), while "on" alone has
                // one token and posts nothing. The activity finishes in every case.
                String config = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!config.startsWith("off")) {
                    String[] splitStr = config.split("@");
                    if (splitStr.length > 1) {
                        String item = splitStr[1];
                        if ("1".equals(item)) {
                            EventBus.getDefault().post(new ToTestMessage(0));
                        } else if ("2".equals(item)) {
                            EventBus.getDefault().post(new ToTestMessage(1));
                        } else {
                            EventBus.getDefault().post(new ToTestMessage(3));
                        }
                    }

                }
                finish();
            }
        });
        getBinding().clPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_print_clicks", "打印试卷icon");
                // Printing is left to whichever subscriber handles PrintPaperMessage; the guide
                // then closes.
                EventBus.getDefault().post(new PrintPaperMessage());
                finish();
            }
        });
        getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual skip uses the same step rule as the countdown. updateData cancels the
                // countdown that was running.
                if (isShowVideo){
                    if (steep == 2) {
                        updateData(3);
                    } else {
                        updateData(2);
                    }
                }else {
                    updateData(3);
                }

                EventUtils.onEvent(mActivity, "guide_btn_next_clicks");
            }
        });
        getBinding().tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                // Same parsing and ToTestMessage mapping as the practice card, but started from
                // the button.
                String config = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!config.startsWith("off")) {
                    String[] splitStr = config.split("@");
                    if (splitStr.length > 1) {
                        String item = splitStr[1];
                        if ("1".equals(item)) {
                            EventBus.getDefault().post(new ToTestMessage(0));
                        } else if ("2".equals(item)) {
                            EventBus.getDefault().post(new ToTestMessage(1));
                        } else {
                            EventBus.getDefault().post(new ToTestMessage(3));
                        }
                    }

                }
                mActivity.finish();
            }
        });
        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_print_clicks", "立即打印按钮");
                EventBus.getDefault().post(new PrintPaperMessage());
                mActivity.finish();
            }
        });
    }


    private void updateData(int steep) {
        // Lottie assets for steps 1 and 3 are looked up under animator/ and loop forever.
        getBinding().ivGif.setImageAssetsFolder("animator/");
        getBinding().ivGif.setRepeatCount(LottieDrawable.INFINITE);
        // Clears any pending countdown first, so at most one runnable is queued once this step
        // starts its own.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Step 1, print: only tvNext shows, the print animation plays, and a new countdown starts
        // from time 0.
        if (steep == 1) {
            getBinding().ivVideo.setVisibility(View.GONE);
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.GONE);
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText("打印试卷");
            getBinding().tvDes.setText("拥有强大的导出功能，下载PDF格式试卷直接打印");
            getBinding().ivGif.setAnimation("animator/print_animator.zip");
            getBinding().ivGif.playAnimation();
            time = 0;
            handler.post(runnable);
            getBinding().clPrint.setVisibility(View.VISIBLE);
            getBinding().clTest.setVisibility(View.GONE);
            getBinding().clVideo.setVisibility(View.GONE);
            showAnimator(getBinding().llPrintTips);
        } else if (steep == 2) {
            getBinding().ivVideo.setVisibility(View.VISIBLE);
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.GONE);
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText("先练后学，名师指导");
            getBinding().tvDes.setText("完成做题后，听老师精讲重难点，学习更高效");
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new GlideRoundTransform(16.0f, GlideRoundTransform.CornerType.TOP))
                    .override(getBinding().ivGif.getWidth(), getBinding().ivGif.getHeight());
            Glide.with(mActivity)
                    .load(R.drawable.video_guide)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A GIF result plays only once. Returning false from both callbacks
                            // leaves Glide to apply the result or handle the failure as usual.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(1);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(requestOptions).into(getBinding().ivGif);
            getBinding().clPrint.setVisibility(View.GONE);
            getBinding().clVideo.setVisibility(View.VISIBLE);
            getBinding().clTest.setVisibility(View.GONE);
            showAnimator(getBinding().llVideoTips);
            // For the half guide, clTest also shows and tvNext reads "start practice". Its
            // listener is replaced with the practice action, so no countdown runs and tvNext no
            // longer advances. Otherwise the countdown starts again from time 0.
            if (AppStateManager.getInstance().isShowHalfPaperGuide()){
                getBinding().clTest.setVisibility(View.VISIBLE);
                showAnimator(getBinding().llVideoTips);
                getBinding().tvNext.setText("开始做题");
                getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                        String config = OnlineParamUtil.getString("co_popupguide_setting", "off");
                        if (!config.startsWith("off")) {
                            String[] splitStr = config.split("@");
                            if (splitStr.length > 1) {
                                String item = splitStr[1];
                                if ("1".equals(item)) {
                                    EventBus.getDefault().post(new ToTestMessage(0));
                                } else if ("2".equals(item)) {
                                    EventBus.getDefault().post(new ToTestMessage(1));
                                } else {
                                    EventBus.getDefault().post(new ToTestMessage(3));
                                }
                            }

                        }
                        mActivity.finish();
                    }
                });
            }else {
                time = 0;
                handler.post(runnable);
            }

        } else if (steep == 3) {
            getBinding().ivVideo.setVisibility(View.GONE);
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("手机做题");
            getBinding().tvDes.setText("海量试卷真题随时随地练，高效利用碎片时间");
            getBinding().ivGif.setAnimation("animator/test_animator.zip");
            getBinding().ivGif.playAnimation();
            getBinding().clPrint.setVisibility(View.GONE);
            getBinding().clVideo.setVisibility(View.GONE);
            getBinding().clTest.setVisibility(View.VISIBLE);
            showAnimator(getBinding().llTestTips);
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        // Stored only after the views change, so the next countdown tick or tvNext tap sees the
        // step just shown.
        this.steep = steep;
    }

    /**
     * Pulses a view between 40% and 100% opacity. Each 500 ms fade reverses, so one full cycle
     * takes a second, with no limit on repeats.
     */
    public void showAnimator(View view) {
        Animation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(alphaAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With video the full guide is marked as shown, otherwise the half guide. The next
        // initView reads the half-guide flag to start at step 2.
        if (isShowVideo){
            AppStateManager.getInstance().setIsShowPaperGuide();
        }else {
            AppStateManager.getInstance().setIsShowHalfPaperGuide();
        }
        // Unregistering and removing the runnable stop EventBus and the shared static handler from
        // calling into this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
