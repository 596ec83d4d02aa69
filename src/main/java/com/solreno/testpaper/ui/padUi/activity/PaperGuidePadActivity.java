/*
 * Shows a landscape guide that walks the user through up to three tips (printing, an optional
 * video tip, and practising questions) and then sends the user on by posting EventBus messages.
 * Each step is drawn by updateData, which also starts a shared countdown; the countdown's runnable
 * and the next button both pick the next step from steep and isShowVideo. initView must run
 * initData before choosing the first step, because that choice reads isShowVideo. The half-guide
 * and full-guide flags in AppStateManager decide where the guide starts, and the guide sets them
 * again when it is left.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import com.solreno.testpaper.databinding.ActivityPaperGuidePadBinding;
import com.solreno.testpaper.ui.padUi.fragment.PaperGuidePadFragment;
import com.solreno.testpaper.ui.padUi.message.SelectPaperPrintMessage;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.ToNextGuideMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperGuidePadActivity extends BaseActivity<ActivityPaperGuidePadBinding, BasePresenter> {
    /**
     * Read from the launching intent in initData. It decides whether step 2 is part of the
     * sequence and which AppStateManager flag onDestroy sets.
     */
    boolean isShowVideo = false;
    // 1-打印指引 2-视频指引 3-做题指引
    int steep = 0;
    //做题
    PaperGuidePadFragment testFragment;
    //打印题
    PaperGuidePadFragment printFragment;

    /**
     * Runs on the main thread, so it can change views directly. It switches the cards to the print
     * one, starts its pulse, posts SelectPaperPrintMessage and marks the whole guide as shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextTips(ToNextGuideMessage message) {
        // The fragment swap happens only when printFragment has been set; the card switch below
        // runs either way.
        if (printFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_test, printFragment).commit();
        }
        getBinding().clTest.setVisibility(View.GONE);
        getBinding().clPrint.setVisibility(View.VISIBLE);
        showAnimator(getBinding().clPrint);
        EventBus.getDefault().post(new SelectPaperPrintMessage());
        AppStateManager.getInstance().setIsShowPaperGuide();
    }


    // 禁用返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the guide can only be left through one of its
        // click handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initData() {

        // Only API level 26 gets an unspecified orientation; every other level is forced to
        // landscape.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Defaults to false when the extra is absent, which hides both video views.
        isShowVideo = getIntent().getBooleanExtra("isShowVideo", false);
        if (isShowVideo) {
            getBinding().llPaperVideo.setVisibility(View.VISIBLE);
            getBinding().clVideo.setVisibility(View.VISIBLE);
        } else {
            getBinding().clVideo.setVisibility(View.GONE);
            getBinding().llPaperVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_guide_pad;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering first lets toNextTips receive messages for the whole life of the screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initData();
        initEvent();

        // These visibilities are provisional. The updateData call below sets the card visibilities
        // again for the chosen step.
        if (AppStateManager.getInstance().isShowHalfPaperGuide()){
            getBinding().clTest.setVisibility(View.GONE);
            getBinding().clPrint.setVisibility(View.VISIBLE);
            showAnimator(getBinding().llPrintTips);
        }else {
            getBinding().clTest.setVisibility(View.VISIBLE);
            getBinding().clPrint.setVisibility(View.GONE);
            showAnimator(getBinding().llTestTips);
        }
        // A user who has already seen half the guide starts at the video step when it is offered;
        // everyone else starts at printing.
        if (isShowVideo && AppStateManager.getInstance().isShowHalfPaperGuide()) {
            updateData(2);
        } else {
            updateData(1);
        }
    }

    private void initEvent() {

        // Tapping the practice card marks the half guide as shown before leaving, so a later guide
        // can start past printing.
        getBinding().clTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppStateManager.getInstance().setIsShowHalfPaperGuide();
                EventUtils.onEvent(mActivity, "guide_practice_clicks", "手机做题icon");
                // The remote setting defaults to "off". Any value starting with "off" posts
                // nothing. Otherwise the text after the first "@" picks the mode: "on@1" posts
                // ToTestMessage(0), "on@2" posts 1, "on@x" posts 3, and "on" (no "@") posts
                // nothing.
                String text = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!text.startsWith("off")) {
                    String[] ary = text.split("@");
                    if (ary.length > 1) {
                        String value = ary[1];
                        if ("1".equals(value)) {
                            EventBus.getDefault().post(new ToTestMessage(0));
                        } else if ("2".equals(value)) {
                            EventBus.getDefault().post(new ToTestMessage(1));

                        } else {
                            EventBus.getDefault().post(new ToTestMessage(3));
                        }
                    }
                }
                // The activity finishes whether or not a message was posted.
                finish();
            }
        });
        // The print card and the print button both post PrintPaperMessage and close the guide.
        getBinding().clPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_print_clicks", "打印试卷icon");
                EventBus.getDefault().post(new PrintPaperMessage());
                finish();
            }
        });

        // Moves forward by hand with the same rule the countdown uses. From step 1 it goes to 2
        // when the video is offered, otherwise to 3; from step 2 it goes to 3.
        getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowVideo) {
                    if (steep == 2) {
                        updateData(3);
                    } else {
                        updateData(2);
                    }
                } else {
                    updateData(3);
                }
                EventUtils.onEvent(mActivity, "guide_btn_next_clicks");
            }
        });

        // Uses the same parsing of co_popupguide_setting as the practice card, but does not set
        // the half-guide flag.
        getBinding().tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                String text = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!text.startsWith("off")) {
                    String[] ary = text.split("@");
                    if (ary.length > 1) {
                        String value = ary[1];
                        if ("1".equals(value)) {
                            EventBus.getDefault().post(new ToTestMessage(0));
                        } else if ("2".equals(value)) {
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

    static Handler handler = new Handler();
    int time = 0;
    /**
     * Each tick counts down from 5. After updateData resets time to 0, the first run gives sec 5,
     * then one run per second shows 4, 3, 2, 1. The sixth run shows 0s and advances to the next
     * step, so a step lasts about five seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time++;
            int sec = 6 - time;
            getBinding().tvNext.setText("学习下一个  (" + sec + "s)");
            // The runnable is only re-posted while seconds remain. When sec reaches 0 it advances
            // instead of re-posting, which ends that countdown.
            if (sec > 0) {
                handler.postDelayed(runnable, 1000);
            } else {
                //跳转下一步
                if (isShowVideo) {
                    if (steep == 2) {
                        updateData(3);
                    } else {
                        updateData(2);
                    }
                } else {
                    updateData(3);
                }
            }
        }
    };

    /**
     * 1-打印指引 2-视频指引 3-做题指引
     */
    private void updateData(int step) {
        // Lottie resolves image assets for the zip animations from this assets folder.
        getBinding().ivGif.setImageAssetsFolder("animator/");
        // INFINITE keeps the Lottie animation looping until another step replaces it.
        getBinding().ivGif.setRepeatCount(LottieDrawable.INFINITE);
        // Clearing any pending tick first keeps a single countdown running, even when a step is
        // entered while the previous countdown is still going.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        // Step 1 shows only the next button and starts the countdown at once with a plain post.
        if (step == 1) {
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
        } else if (step == 2) {
            getBinding().ivVideo.setVisibility(View.VISIBLE);
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.GONE);
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText("先练后学，名师指导");
            getBinding().tvDes.setText("完成做题后，听老师精讲重难点，学习更高效");

            // The size is taken from ivGif's current width and height. The top corners are rounded
            // with a radius of 16.
            RequestOptions requestOption = new RequestOptions()
                    .transform(new GlideRoundTransform(16.0f, GlideRoundTransform.CornerType.TOP))
                    .override(getBinding().ivGif.getWidth(), getBinding().ivGif.getHeight());
            Glide.with(mActivity).load(R.drawable.video_guide).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Only an animated GIF result is limited to a single loop. Returning false
                    // lets Glide still put the drawable into ivGif.
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        //只播放一次
                        gifDrawable.setLoopCount(1);
                    }
                    return false;
                }
            }).apply(requestOption).into(getBinding().ivGif);
            getBinding().clPrint.setVisibility(View.GONE);
            getBinding().clVideo.setVisibility(View.VISIBLE);
            getBinding().clTest.setVisibility(View.VISIBLE);
            showAnimator(getBinding().llVideoTips);
            showAnimator(getBinding().llTestTips);

            // When the half guide was already seen, no countdown runs. The next button is
            // relabelled and its listener is replaced, so tapping it starts practice like tvTest
            // instead of moving to step 3.
            if (AppStateManager.getInstance().isShowHalfPaperGuide()) {
                getBinding().tvNext.setText("开始做题");
                getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                        String text = OnlineParamUtil.getString("co_popupguide_setting", "off");
                        if (!text.startsWith("off")) {
                            String[] ary = text.split("@");
                            if (ary.length > 1) {
                                String value = ary[1];
                                if ("1".equals(value)) {
                                    EventBus.getDefault().post(new ToTestMessage(0));
                                } else if ("2".equals(value)) {
                                    EventBus.getDefault().post(new ToTestMessage(1));

                                } else {
                                    EventBus.getDefault().post(new ToTestMessage(3));
                                }
                            }
                        }
                        mActivity.finish();
                    }
                });
            } else {
                // Without the half-guide flag, step 2 runs the same five-second countdown as step
                // 1, which leads to step 3.
                time = 0;
                handler.post(runnable);
            }
        } else if (step == 3) {
            // Step 3 is the last step: the next button is hidden and only the print and practice
            // buttons remain.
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

        // Recorded last, so the next-button and countdown logic see the step that was just drawn.
        this.steep = step;
    }

    /**
     * Fades the view between 40% and full opacity. Each half takes 500 ms and reverses forever,
     * giving a one-second pulse until another animation replaces it.
     */
    public void showAnimator(View view) {
        //透明度变化
        Animation anim = new AlphaAnimation(0.4f, 1.0f);
        anim.setDuration(500);//动画时长单位毫秒
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the guide records progress: the full-guide flag when the video step was offered,
        // otherwise only the half-guide flag.
        if (isShowVideo) {
            AppStateManager.getInstance().setIsShowPaperGuide();
        } else {
            AppStateManager.getInstance().setIsShowHalfPaperGuide();
        }

        EventBus.getDefault().unregister(this);
        // Removing the pending tick stops the runnable from touching this activity's views after
        // it is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


}
