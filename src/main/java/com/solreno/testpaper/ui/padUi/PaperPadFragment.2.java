package com.solreno.testpaper.ui.padUi;

import android.animation.Animator;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.mine.guide.GuideOneComponent;
import com.solreno.testpaper.ui.padUi.activity.PaperShowDetailPadActivity;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.testpaper.adapter.BlindBoxPaperAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.message.GuideTwoMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter> implements IPaperPadContract.View {


    /**
     * Both handlers are static, so every instance of this fragment shares them. Callbacks are
     * removed by runnable identity, so one instance's removeCallbacks leaves another instance's
     * posts alone.
     */
    static Handler mHandler = new Handler();
    static Handler mHandlerRecite = new Handler();

    private boolean isRunning;
    private boolean isRunningRecite;

    BlindBoxPaperAdapter blindBoxPaperAdapter;
    Guide guide;
    List<Paper> paperList;

    List<PaperSetCollection> recommendTypes = new ArrayList<>();

    boolean isLoadComplete = false;
    private int recommendIndex = 0;

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        {
            // One item is added before the adapter is attached, so the pager is not empty while
            // the load flag is set.
            paperList = new ArrayList<>();
            blindBoxPaperAdapter = new BlindBoxPaperAdapter(mActivity, paperList);
            Paper paper = new Paper();
            paper.setTitle("1234");
            paperList.add(paper);
            blindBoxPaperAdapter.setLoad(true);
            // The adapter must exist before initPoints runs, because initPoints reads
            // getDataRealSize from it.
            getBinding().vpRecommendBoxBottom.setAdapter(blindBoxPaperAdapter);

            mPresenter.getHotTag();

            //盲盒试卷
            initBlindPaper();

            //轮播点
            initPoints();

            //热门试卷分类
            initPaperType();

        }




        // The guide runs only when the activity was started with showGuide and the material guide
        // has not yet been shown.
        if (mActivity.getIntent().getBooleanExtra("showGuide", false)) {
            if (!AppStateManager.getInstance().isShowMaterialGuide()) {
                // This listener fires on every layout pass and is never removed. The isComp check
                // keeps the guide from being built more than once.
                getBinding().clSyncMaterial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isComp) {
                            isComp = true;
                            GuideBuilder builder = new GuideBuilder();
                            builder.setTargetView(getBinding().clSyncMaterial)
                                    .setOverlayTarget(false)
                                    .setStep_type(1)
                                    .setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                                    .setHighTargetPadding(AppUtils.dip2px(mActivity, 0))
                                    .setOutsideTouchable(true)
                                    .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                                        @Override
                                        public void onShown() {

                                        }

                                        @Override
                                        public void onDismiss() {
                                            ((MainActivity) mActivity).setShowGuideMaterial(false);
                                        }
                                    }).setAlpha(128);
                            GuideOneComponent component = new GuideOneComponent();
                            builder.addComponent(component);
                            guide = builder.createGuide();
                            component.setOnNextClick(new GuideOneComponent.onNextClick() {
                                @Override
                                public void click() {
                                    guide.dismiss();
                                    if (AppUtils.isPad(mActivity)) {
                                        Intent intent = new Intent(mActivity, PaperShowDetailPadActivity.class);
                                        intent.putExtra("guide", true);
                                        startActivity(intent);
                                    } else {
                                        // Order matters here: the material event is posted before
                                        // the second guide step.
                                        EventBus.getDefault().post(new ToTeachingMaterialMessage());
                                        EventBus.getDefault().post(new GuideTwoMessage());
                                    }
                                }

                            });
                            // A zero delay still defers the work to a later message, after the
                            // current layout pass has given the target view its size.
                            getBinding().clSyncMaterial.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBinding().ivGif.setVisibility(View.VISIBLE);
                                    // A repeat count of 1 plays the animation twice before
                                    // onAnimationEnd hides the view.
                                    getBinding().ivGif.setRepeatCount(1);

                                    getBinding().ivGif.setImageAssetsFolder("animator/light/images");
                                    getBinding().ivGif.setAnimation("animator/light/light.json");

                                    getBinding().ivGif.addAnimatorListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {

                                            getBinding().ivGif.setVisibility(View.GONE);

                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    ((MainActivity) mActivity).setShowGuideMaterial(true);
                                    getBinding().ivGif.playAnimation();
                                    guide.show(mActivity);
                                    // Clearing the extra stops a later initView on the same
                                    // activity from showing the guide again.
                                    mActivity.getIntent().putExtra("showGuide", false);
                                }
                            }, 0);
                        }
                    }
                });
            }

        }
        showMaterial();
        //配置左侧栏
        showLeftFeature();
        //配置右侧栏
        showRightFeature();
        getInternetData();

        setAdvertisementParam();

        //初始化设备ID
        getOaid();

        setReciteView();

        //地方卷
        showLocalPaper();
    }

    /**
     * The local paper section shows only when the user is logged in, the online switch is on and
     * the user's area is non-empty. Every other path hides it.
     */
    private void showLocalPaper() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (OnlineParamSwitchUtils.isLocalPaperShow(mActivity)) {
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                    showLocalPaperUi(true);
                    mPresenter.getLocalSchool(AppStateManager.getInstance().getLocalUser().getArea());
                } else {
                    showLocalPaperUi(false);
                }
            } else {
                showLocalPaperUi(false);
            }
        } else {
            showLocalPaperUi(false);
        }
    }

    /**
     * Only 3 or 2 types change the UI; any other size just logs the event. The logged tab number
     * is 1-based, so index 0 becomes "1".
     */
    private void selectIndex(int i) {
        EventUtils.onEvent(mActivity, "compilations_tab_clicks", "" + (i + 1));
        if (recommendTypes.size() == 3) {
            getBinding().tvTag1.setVisibility(View.GONE);
            getBinding().tvTag2.setVisibility(View.GONE);
            switch (i) {
                case 0:
                    getBinding().tvSelectedKnowledge.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
                    getBinding().tvSelectedSheets.setVisibility(View.GONE);
                    // The background drawable differs for the first, middle and last tab.
                    getBinding().vpPaperSet.setBackgroundResource(R.drawable.shape_ffffff_r12_top_left);
                    break;
                case 1:
                    getBinding().tvSelectedKnowledge.setVisibility(View.GONE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedSheets.setVisibility(View.GONE);
                    getBinding().vpPaperSet.setBackgroundResource(R.drawable.shape_ffffff_r12);
                    break;
                case 2:
                    getBinding().tvSelectedKnowledge.setVisibility(View.GONE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
                    getBinding().tvSelectedSheets.setVisibility(View.VISIBLE);
                    getBinding().vpPaperSet.setBackgroundResource(R.drawable.shape_ffffff_r12_top_right);
                    break;
            }
            // The page switch is delayed 300 ms and skipped if the activity has finished in the
            // meantime.
            getBinding().vpPaperSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        getBinding().vpPaperSet.setCurrentItem(i);
                    }
                }
            }, 300);
        } else if (recommendTypes.size() == 2) {
            getBinding().tvSelectedKnowledge.setVisibility(View.GONE);
            getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
            getBinding().tvSelectedSheets.setVisibility(View.GONE);
            // With only two types the summer-book label is hidden and the plain tags are used
            // instead.
            getBinding().tvSummerBook.setVisibility(View.GONE);
            switch (i) {
                case 0:
                    getBinding().tvTag1.setVisibility(View.VISIBLE);
                    getBinding().tvTag2.setVisibility(View.INVISIBLE);
                    getBinding().vpPaperSet.setBackgroundResource(R.drawable.shape_ffffff_r12_top_left);
                    break;
                case 1:
                    getBinding().tvTag1.setVisibility(View.INVISIBLE);
                    getBinding().tvTag2.setVisibility(View.VISIBLE);
                    getBinding().vpPaperSet.setBackgroundResource(R.drawable.shape_ffffff_r12_top_right);
                    break;
            }
            getBinding().vpPaperSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        getBinding().vpPaperSet.setCurrentItem(i);
                    }
                }
            }, 300);
        }

    }

    boolean isComp = false;


    @Override
    protected void initData() {
        // 获取试卷总数
        mPresenter.getPaperTotal();
    }


    /**
     * A logged-in user with a grade uses that grade. Otherwise the online parameter is used,
     * defaulting to 7.
     */
    private void initBlindPaper() {
        int grade;
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }


        getBinding().usPaperLoad.setVisibility(View.VISIBLE);
        getBinding().usPaperLoad.startLoadAnim();

        //获取标签列表
        mPresenter.getPaperTagPad();
        // Stop the rotation and mark loading as incomplete, so onResume cannot restart it on stale
        // data. The request then starts again from index 0.
        isRunning = false;
        isLoadComplete = false;
        if (null != mHandler) {
            mHandler.removeCallbacks(mRunnable);
        }
        recommendIndex = 0;
        //推荐试卷接口调用
        mPresenter.getBlindPaper(grade + "", recommendIndex);
    }

    /**
     * Existing dots are cleared first, so repeated calls do not stack. Each real item gets a 4 dp
     * dot with a 4 dp right margin.
     */
    private void initPoints() {
        getBinding().llPoints.removeAllViews();
        for (int i = 0; i < blindBoxPaperAdapter.getDataRealSize(); i++) {
            View view = new View(mActivity);
            view.setBackgroundResource(R.drawable.selector_blind_indicator);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AbScreenUtils.dp2px(mActivity, 4),
                    AbScreenUtils.dp2px(mActivity, 4));
            params.rightMargin = AbScreenUtils.dp2px(mActivity, 4);
            view.setLayoutParams(params);
            getBinding().llPoints.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart only when data has loaded and the runnable is not already posted, so it is never
        // queued twice.
        if (isLoadComplete && !isRunning) {
            if (null != mHandler) {
                mHandler.post(mRunnable);
                isRunning = true;
            }
        }

        setReciteView();

        if (getBinding().rlReciteHome.getVisibility() == View.VISIBLE
                || getBinding().rlReciteHomeLocal.getVisibility() == View.VISIBLE) {
            // The listen bar shows only when a recite view is visible, the player is absent or
            // isShow() is 0, and the switch value starts with "on". Its default "off" keeps it
            // hidden.
            if (MusicPlayerManager.getInstance() == null || MusicPlayerManager.getInstance().isShow() == 0) {
                if (OnlineParamUtil.getString("listen_suspendentner_switch", "off").startsWith("on")) {
                    getBinding().clListen.setVisibility(View.VISIBLE);
                } else {
                    //关闭，不显示
                    getBinding().clListen.setVisibility(View.GONE);
                }

            } else {
                getBinding().clListen.setVisibility(View.GONE);
            }
        } else {
            getBinding().clListen.setVisibility(View.GONE);
        }
    }

    /**
     * Both runnables are cancelled and their flags cleared, so the next onResume can post them
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mHandler) {
            mHandler.removeCallbacks(mRunnable);
        }
        isRunning = false;
        if (null != mHandlerRecite) {
            mHandlerRecite.removeCallbacks(mRunnableRecite);
        }
        isRunningRecite = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call at the top of initView.
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            mHandler.removeCallbacks(mRunnable);
            isRunning = false;
        }
        if (null != mHandlerRecite) {
            mHandlerRecite.removeCallbacks(mRunnableRecite);
            isRunningRecite = false;
        }
        if (getBinding().mvMarquee != null) {
            getBinding().mvMarquee.stopMarquee();
        }
    }

}
