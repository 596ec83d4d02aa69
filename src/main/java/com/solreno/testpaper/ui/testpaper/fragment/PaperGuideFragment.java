/*
 * Shows one page of a feature guide, chosen by the type argument. Type 1 presents the practice
 * page with print and practice buttons, and any other value presents the print page with a next
 * button. Each page plays a looping Lottie animation whose playback follows the fragment's resume,
 * pause and view destruction. The buttons act only through EventBus messages and analytics events,
 * and the practice and print buttons also close the hosting activity.
 */
package com.solreno.testpaper.ui.testpaper.fragment;

import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.databinding.FragmentPaperGuideBinding;
import com.solreno.testpaper.ui.testpaper.message.PrintPaperMessage;
import com.solreno.testpaper.ui.testpaper.message.ToNextGuideMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTestMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import org.greenrobot.eventbus.EventBus;

public class PaperGuideFragment extends BaseFragment<FragmentPaperGuideBinding, BasePresenter> {
    int type = 0;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Missing arguments leave type at 0, which selects the print page.
            type = getArguments().getInt("type", 0);
        }
        // The image folder and infinite repeat are set before setAnimation, so the chosen file
        // loads with them.
        getBinding().ivGif.setImageAssetsFolder("animator/");
        getBinding().ivGif.setRepeatCount(LottieDrawable.INFINITE);
        if (type == 1) {
            getBinding().tvPrint.setVisibility(View.VISIBLE);
            getBinding().tvTest.setVisibility(View.VISIBLE);
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvTitle.setText("手机做题");
            getBinding().tvDes.setText("海量试卷真题随时随地练，高效利用碎片时间");
            getBinding().ivGif.setAnimation("animator/test_animator.zip");
        } else {
            getBinding().tvPrint.setVisibility(View.GONE);
            getBinding().tvTest.setVisibility(View.GONE);
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvTitle.setText("打印试卷");
            getBinding().tvDes.setText("拥有强大的导出功能，下载PDF格式试卷直接打印");
            getBinding().ivGif.setAnimation("animator/print_animator.zip");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().ivGif.pauseAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBinding().ivGif.cancelAnimation();
    }

    /**
     * Playback starts on every resume and is paused in onPause, so the loop runs only while the
     * page is visible. onDestroyView cancels it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getBinding().ivGif.playAnimation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        getBinding().tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts without finishing, leaving the activity to move on to the next guide page.
                EventBus.getDefault().post(new ToNextGuideMessage());
                EventUtils.onEvent(mActivity, "guide_btn_next_clicks");
            }
        });
        getBinding().tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.onEvent(mActivity, "guide_practice_clicks", "立即做题按钮");
                // The remote setting defaults to off. A value not starting with off is split on @,
                // and its second part picks the target: 1 posts ToTestMessage(0), 2 posts 1, and
                // anything else posts 3. For example, on@2 posts ToTestMessage(1), and a value
                // with no second part posts nothing.
                String onlineParamString  = OnlineParamUtil.getString("co_popupguide_setting", "off");
                if (!onlineParamString.startsWith("off")) {
                    String[] paramArray = onlineParamString.split("@");
                    if (paramArray.length > 1) {
                        String defaultJump = paramArray[1];
                        if ("1".equals(defaultJump)) {
                            EventBus.getDefault().post(new ToTestMessage(0));
                        } else if ("2".equals(defaultJump)) {
                            EventBus.getDefault().post(new ToTestMessage(1));
                        } else {
                            EventBus.getDefault().post(new ToTestMessage(3));
                        }
                    }
                }
                // The activity closes whether or not a message was posted.
                mActivity.finish();
            }
        });
        getBinding().tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventUtils.onEvent(mActivity, "guide_print_clicks", "立即打印按钮");
                // Posts the print request, then closes the guide activity.
                EventBus.getDefault().post(new PrintPaperMessage());
                mActivity.finish();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_paper_guide;
    }
}
