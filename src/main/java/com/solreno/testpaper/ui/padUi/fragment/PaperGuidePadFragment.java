/*
 * Shows one page of a pad paper guide. The integer argument "type" is read in initView and picks
 * three things: which of the three buttons are visible, the title and description text, and
 * whether the print or the test Lottie animation loops. initEvent wires the buttons to EventBus
 * messages (next guide page, print paper, or start testing) and logs each tap. The print and test
 * paths then finish the host activity, while the next path leaves it open. The animation follows
 * the fragment lifecycle: it plays on resume, pauses on pause and is cancelled when the view is
 * destroyed.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.databinding.FragmentPaperGuidePadBinding;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.ToNextGuideMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Package: com.solreno.testpaper.ui.padUi.fragment
 * @ClassName: PaperGuidePadFragment
 * @Description: 试卷指引dialog碎片
 */
public class PaperGuidePadFragment extends BaseFragment<FragmentPaperGuidePadBinding, BasePresenter> {

    /**
     * Guide variant taken from the "type" argument; it stays 0 when there are no arguments. Both
     * initView and the click handlers branch on it, and a value outside 0–4 leaves the layout's
     * own visibility and text unchanged.
     */
    int type=0;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; every action on this page is a posted EventBus message.
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_guide_pad;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Must run before any view setup below, since every branch and later click handler depends
        // on type.
        if(getArguments()!=null){
            type=getArguments().getInt("type",0);
        }
        // Lottie loads the images the animation refers to from this assets folder; INFINITE keeps
        // it looping until paused or cancelled.
        getBinding().ivGif.setImageAssetsFolder("animator/");//文件夹目录
        getBinding().ivGif.setRepeatCount(LottieDrawable.INFINITE);
        // Type 1 shows the print and test buttons, hides next and plays the test animation.
        if(type==1){
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("手机做题");
            getBinding().tvDes.setText("海量试卷真题随时随地练，高效利用碎片时间");
            getBinding().ivGif.setAnimation("animator/test_animator.zip");//zip
        }
        else if(type==0){
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.GONE);
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText("打印试卷");
            getBinding().tvDes.setText("拥有强大的导出功能，下载PDF格式试卷直接打印");
            getBinding().ivGif.setAnimation("animator/print_animator.zip");//zip
        }
        else if(type==2){
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().tvPrint.setText("学习下一个");
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("在线做题");
            getBinding().tvDes.setText("海量试卷真题随时随地练，高效利用碎片时间");
            getBinding().ivGif.setAnimation("animator/test_animator.zip");//zip
        }else if(type==3){
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("打印试卷");
            getBinding().tvDes.setText("拥有强大的导出功能，下载PDF格式试卷直接打印");
            getBinding().ivGif.setAnimation("animator/print_animator.zip");//zip
        }else if(type==4){
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvTest.setText("立即打印");
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("打印试卷");
            getBinding().tvDes.setText("拥有强大的导出功能，下载PDF格式试卷直接打印");
            getBinding().ivGif.setAnimation("animator/print_animator.zip");//zip
        }
    }

    @Override
    protected void initEvent() {
        // Posts the next-guide message and logs the tap, but does not finish the activity, unlike
        // the print and test paths.
        getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToNextGuideMessage());
                EventUtils.onEvent(mActivity, "guide_btn_next_clicks");
            }
        });

        getBinding().tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every tap of tvTest, before either branch.
                AppStateManager.getInstance().setIsShowHalfPaperGuide();
                if(type==4){
                    EventUtils.onEvent(mActivity, "guide_print_clicks", "立即打印按钮（大）");
                    EventBus.getDefault().post(new PrintPaperMessage());
                }else {
                    EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                    // The online setting defaults to "off"; any value starting with "off" posts
                    // nothing. Otherwise the part after the first "@" picks the test message, e.g.
                    // "on@2" splits into ["on","2"] and posts ToTestMessage(1).
                    String popupGuideSetting = OnlineParamUtil.getString("co_popupguide_setting", "off");
                    if(!popupGuideSetting.startsWith("off")){
                        String[] popupGuideParts = popupGuideSetting.split("@");
                        // With no second part, e.g. "on" or "on@" (split drops trailing empties),
                        // no ToTestMessage is posted, yet the activity still finishes.
                        if(popupGuideParts.length>1){
                            String set = popupGuideParts[1];
                            // "1" maps to 0, "2" to 1, and anything else, e.g. "on@x", to 3.
                            if("1".equals(set)){
                                EventBus.getDefault().post(new ToTestMessage(0));
                            }else if("2".equals(set)){
                                EventBus.getDefault().post(new ToTestMessage(1));
                            }else {
                                EventBus.getDefault().post(new ToTestMessage(3));
                            }
                        }
                    }
                }
                // Reached on both branches, so the activity finishes even when no message was
                // posted.
                mActivity.finish();
            }
        });
        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 2 this button acts as next and keeps the activity open; otherwise it
                // prints and finishes.
                if(type==2){
                    EventBus.getDefault().post(new ToNextGuideMessage());
                    EventUtils.onEvent(mActivity, "guide_btn_next_clicks");
                }else {
                    EventUtils.onEvent(mActivity, "guide_print_clicks", "立即打印按钮（小）");
                    EventBus.getDefault().post(new PrintPaperMessage());
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the current progress, so playAnimation in onResume restarts the loop from
        // here.
        getBinding().ivGif.pauseAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the looping animation once the view is torn down.
        getBinding().ivGif.cancelAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible, pairing with the pause in onPause.
        getBinding().ivGif.playAnimation();
    }
}
