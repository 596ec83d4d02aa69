/*
 * Builds and keeps current the home screen of the paper app. It shows a search bar with rotating
 * hot terms, a textbook card, two configurable shortcut tiles, an optional banner, a regional
 * school area, a listening entry, tag chips and a paper-set list that takes either a tabbed typed
 * form or a paged plain form. initView and the EventBus handlers call the loaders, the presenter
 * sends back results through the contract callbacks, and those callbacks fill the views. Login
 * state, grade, subject and cached values come from the AppStateManager singleton, and remote
 * switches read through OnlineParamUtil pick the layout variants. The text of the tvPaperSetGrade
 * label is shared state: every paper-set request and callback derives its category code and grade
 * number from it.
 */
package com.solreno.testpaper.ui.testpaper;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.base.utils.H5ParseUtil;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.OnlineParamSwitchUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentTestPaper2Binding;
import com.solreno.testpaper.ui.MainActivity;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.guide.GuideOneComponent;
import com.solreno.testpaper.ui.recite.activity.ReciteShowActivity;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.solreno.testpaper.ui.testpaper.activity.FamousSchoolPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.LocalStudioPaperActivity;
import com.solreno.testpaper.ui.testpaper.activity.PapersActivity;
import com.solreno.testpaper.ui.testpaper.adapter.HomePaperSetAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.PaperSetTypeAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.PaperTagAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionBook;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.TestPaper2Contract;
import com.solreno.testpaper.ui.testpaper.dialog.PaperSetScreenDialog;
import com.solreno.testpaper.ui.testpaper.dialog.RecommendPaperDialog;
import com.solreno.testpaper.ui.testpaper.message.GuideOneMessage;
import com.solreno.testpaper.ui.testpaper.message.GuideTwoMessage;
import com.solreno.testpaper.ui.testpaper.message.HideBackgroundMessage;
import com.solreno.testpaper.ui.testpaper.message.PaperSetGradeMessage;
import com.solreno.testpaper.ui.testpaper.message.SwitchHomeMessage;
import com.solreno.testpaper.ui.testpaper.message.ToPaperTypeMessage;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdateMaterialMessage;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;
import com.solreno.testpaper.ui.testpaper.model.SelectSubjectMaterialModel;
import com.solreno.testpaper.ui.testpaper.presenter.TestPaper2Presenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of TestPaper2Contract: the presenter from getPresenter runs the requests, and
 * results come back through the show* callbacks declared further down.
 */
public class TestPaper2Fragment extends BaseFragment<FragmentTestPaper2Binding, TestPaper2Presenter> implements TestPaper2Contract.View {

    /**
     * Pager adapter over recommendTypeList. It stays null until showPaperSetByType finds more than
     * one recommended collection, which is why updatePaperSetList and addPaperSet check it for
     * null.
     */
    HomePaperSetAdapter homePaperSetAdapter;
    /**
     * Collections whose title occurs in the online "sets" string for the current school stage. Its
     * size, 2 or 3, picks the tab layout in selectIndex and the index that the tvSheets tab jumps
     * to.
     */
    List<PaperSetCollection> recommendTypeList = new ArrayList<>();
    /**
     * One inflated hot-search row per term. setView rebuilds this same list instance before it is
     * handed to etSearch.
     */
    List<View> views = new ArrayList<>();
    /**
     * Hot search terms split on "@" from the presenter's string. setView reads it.
     */
    String[] hotSearchArray;

    /**
     * Adapter for the vertical list of typed collections that were not picked as recommended tabs.
     */
    PaperSetTypeAdapter paperSetTypeAdapter;
    /**
     * Holds the full collection list from the last successful typed response. updatePaperSetList
     * reads it only to copy "added" flags into matching sets.
     */
    List<PaperSetCollection> paperSetCollectionList = new ArrayList<>();
    /**
     * Guards the one-time guide setup. onGlobalLayout fires on every layout pass, and the listener
     * is never removed, so every later pass is stopped by this flag.
     */
    boolean isComp = false;
    /**
     * Holds the guide built most recently, by either startGuide or initView. The next-click and
     * show calls act on whichever instance this field holds when they run.
     */
    Guide guide;

    /**
     * showBG and the public isShow() read this flag. The parameter of the same name in
     * showNewPaperSetUI shadows it and does not change it.
     */
    boolean isShow = true;
    /**
     * Result of the basic_booktype_switch check in getInternetData. That method only ever lowers
     * it to false, and no code in this class sets it back to true while the fragment lives.
     */
    boolean paperSetTypeSwitch = true;

    /**
     * Page index for fling paging of hsArea, in steps of 300 dp. It starts at 0 and is kept
     * between 0 and the child width divided by the page width.
     */
    int currentPage = 0;

    /**
     * Copies the "added" flag of a changed set into every copy this fragment holds: the typed
     * collections, the plain list, and the first set of each recommended tab. Only the pager
     * adapter is notified, and only when a recommended first set matched. addPaperSet posts this
     * message, so this fragment receives its own updates as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperSetList(UpdatePaperSetMessage updatePaperSetMessage) {
        // Matching is by setId equality. Every set in these lists must have a non-null setId, and
        // the message must carry a paper set, or equals throws.
        if (paperSetCollectionList != null && paperSetCollectionList.size() > 0) {
            for (PaperSetCollection paperSetCollection : paperSetCollectionList) {
                for (PaperSet paperSet : paperSetCollection.getSets()) {
                    if (paperSet.getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                        paperSet.setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                    }
                }
            }
        }

        // paperSets is created only by initPaperSets through getOldPaperSet, so it is null until
        // the plain list has been shown once.
        if (paperSets != null && paperSets.size() > 0) {
            for (PaperSet paperSet : paperSets) {
                if (paperSet.getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                    paperSet.setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                }

            }
        }

        // The home pager shows only the first set of each recommended collection, since
        // addPaperSet replaces index 0. That is why only get(0) is compared here.
        boolean isUpdate = false;
        if (homePaperSetAdapter != null && !recommendTypeList.isEmpty()) {
            for (PaperSetCollection paperSetCollection : recommendTypeList) {
                if (!paperSetCollection.getSets().isEmpty() && paperSetCollection.getSets().get(0).getSetId().equals(updatePaperSetMessage.getPaperSet().getSetId())) {
                    isUpdate = true;
                    paperSetCollection.getSets().get(0).setAdded(updatePaperSetMessage.getPaperSet().getAdded());
                }
            }
            if (isUpdate) {
                homePaperSetAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Reloads the textbook card after the chosen material changes. showMaterial requests the
     * material list for the chosen subject; for a logged-in user this method also requests the
     * cover directly, using the same bookId and versionId rules as getInternetData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMaterialStatus(UpdateMaterialMessage updateMaterialMessage) {
        showMaterial();

        if (AppStateManager.getInstance().isLoginStatus()) {
            String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
            // "0" stands for "no stored book for this grade". The cover request is made with "0"
            // whenever AppStateManager returns an empty book id.
            String bookId = "0";
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getBookId(grade))) {
                bookId = AppStateManager.getInstance().getBookId(grade);
            }
            // The user's current version id is the fallback and 0 is used when it is null. A
            // stored material id for the grade overrides both. For example, a stored "12" gives
            // versionId 12 whatever the user's version is. Integer.parseInt throws
            // NumberFormatException if the stored text is not numeric.
            int versionId = AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null ? AppStateManager.getInstance().getLocalUser().getCurrentVersionId() : 0;
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getMaterialId(grade))) {
                versionId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(grade));
            }
            if (mPresenter != null) {
                mPresenter.getMaterialCover(bookId, versionId);
            }
        }

    }

    /**
     * Handles a new paper-set grade choice by reloading the lists, the listening card, the tag
     * chips and the regional area. getInternetData then rewrites the label from AppStateManager's
     * stored category or grade, so the requests follow that stored value rather than the message
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectPaperSetGrade(PaperSetGradeMessage paperSetGradeMessage) {

        getBinding().tvPaperSetGrade.setText(paperSetGradeMessage.getText());
        getInternetData();
        setReciteView();
        initPaperType();
        showLocalPaper();

    }

    /**
     * Priority 10 puts this handler ahead of lower-priority subscribers to GuideOneMessage.
     * POSTING runs it on the posting thread. It builds a highlight over rlSyncMaterialArea with
     * one GuideOneComponent and shows it 400 ms later.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.POSTING)
    public void startGuide(GuideOneMessage guideOneMessage) {

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(getBinding().rlSyncMaterialArea)
                .setOverlayTarget(false)
                .setStep_type(1)
                .setHighTargetCorner(AppUtils.dip2px(mActivity, 12))
                .setHighTargetPadding(AppUtils.dip2px(mActivity, 0))
                .setOutsideTouchable(true)
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    // Clears MainActivity's guide flag when the overlay closes. mActivity must be
                    // a MainActivity or the cast throws ClassCastException.
                    @Override
                    public void onDismiss() {
                        ((MainActivity) mActivity).setShowGuideMaterial(false);

                    }
                })
                .setAlpha(128);
        GuideOneComponent guideOneComponent = new GuideOneComponent();
        builder.addComponent(guideOneComponent);

        guide = builder.createGuide();
        // Next dismisses this overlay, then posts the navigation message before the second-step
        // message, so the material screen is requested before the next guide step starts.
        guideOneComponent.setOnNextClick(new GuideOneComponent.onNextClick() {
            @Override
            public void click() {
                guide.dismiss();
                EventBus.getDefault().post(new ToTeachingMaterialMessage());
                EventBus.getDefault().post(new GuideTwoMessage());
            }
        });
        // After a 400 ms delay on clSyncMaterial's message queue, plays the JSON highlight
        // animation (repeat count 1) and then shows the guide on top.
        getBinding().clSyncMaterial.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().ivGif.setVisibility(View.VISIBLE);
                getBinding().ivGif.setRepeatCount(1);
                getBinding().ivGif.setImageAssetsFolder("animator/light/images");

                getBinding().ivGif.setAnimation("animator/light/light.json");
                getBinding().ivGif.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        // Hides the animation view once it finishes so it no longer covers the
                        // card.
                        getBinding().ivGif.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {

                    }
                });
                getBinding().ivGif.playAnimation();
                Log.e("1919message", "11111");
                // The guide is shown after playAnimation has started, so the animation and the
                // overlay appear together.
                guide.show(mActivity); //显示引导层
            }
        }, 400L);

    }

    /**
     * Login changes what almost every section shows, so all loaders run again. The hot-search tags
     * are fetched again only here and in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIn(LoginInMessage loginInMessage) {
        mPresenter.getHotTag();
        showMaterial();
        showLeftFeature();
        showRightFeature();
        getInternetData();
        setReciteView();
        showLocalPaper();
        initPaperType();
    }

    /**
     * Same refresh as loginIn but without getHotTag, so the hot terms already loaded stay on
     * screen after logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutMessage loginOutMessage) {
        showMaterial();
        showLeftFeature();
        showRightFeature();
        getInternetData();
        setReciteView();
        showLocalPaper();
        initPaperType();
    }

    /**
     * Refreshes only the listening card when the current recite book or section changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrent(ReciteCurrentChangeEvent event) {
        setReciteView();
    }

    /**
     * Reacts only to index 0; any other index is ignored. It posts HideBackgroundMessage carrying
     * the current value of isShow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBG(SwitchHomeMessage switchHomeMessage) {
        if (switchHomeMessage.getIndex() == 0) {
            if (isShow) {
                EventBus.getDefault().post(new HideBackgroundMessage(true));
            } else {
                EventBus.getDefault().post(new HideBackgroundMessage(false));
            }
        }
    }

    /**
     * Each call builds a new presenter bound to the hosting activity.
     */
    @Override
    protected TestPaper2Presenter getPresenter() {
        return new TestPaper2Presenter(mActivity);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_test_paper2;
    }

    /**
     * Registers with EventBus, starts the first loads, optionally shows the first-run guide, then
     * sets up the banner, tag chips and regional area. greenrobot EventBus throws if the same
     * subscriber registers twice, so each run of this method must be matched by an unregister
     * before the next one.
     */
    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        getBinding().clRoot.setSelected(true);

        // The hot-tag, textbook, tile and paper-set requests start here before any guide work. The
        // guide waits for layout, so these requests are already running when it is built.
        mPresenter.getHotTag();
        showMaterial();
        showLeftFeature();
        showRightFeature();
        getInternetData();

        // The guide runs only when the launching intent carries showGuide=true and AppStateManager
        // reports the material guide as not yet shown.
        if (mActivity.getIntent().getBooleanExtra("showGuide", false)) {

            if (!AppStateManager.getInstance().isShowMaterialGuide()) {
                // Defers guide setup to a global layout pass, when clSyncMaterial and its siblings
                // have been laid out. The listener stays attached, so isComp limits the setup to
                // the first pass.
                getBinding().clSyncMaterial.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //重复触发
                                if (!isComp) {
                                    // The flag is set before any other work, so a layout pass
                                    // caused by the guide itself does not start a second setup.
                                    isComp = true;

                                    GuideBuilder builder = new GuideBuilder();
                                    builder.setTargetView(getBinding().rlSyncMaterialArea)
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
                                            })
                                            .setAlpha(128);
                                    GuideOneComponent guideOneComponent = new GuideOneComponent();
                                    builder.addComponent(guideOneComponent);

                                    // Overwrites the shared guide field. Any guide built earlier
                                    // by startGuide is no longer referenced by the next-click
                                    // handler.
                                    guide = builder.createGuide();
                                    // Same next-step chain as in startGuide: dismiss, request the
                                    // material screen, then start step two.
                                    guideOneComponent.setOnNextClick(new GuideOneComponent.onNextClick() {
                                        @Override
                                        public void click() {
                                            guide.dismiss();
                                            EventBus.getDefault().post(new ToTeachingMaterialMessage());
                                            EventBus.getDefault().post(new GuideTwoMessage());
                                        }
                                    });
                                    // A 0 ms post moves the show to the end of the main queue, so
                                    // it runs after the current layout callback returns instead of
                                    // inside it.
                                    getBinding().clSyncMaterial.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getBinding().ivGif.setVisibility(View.VISIBLE);
                                            getBinding().ivGif.setRepeatCount(1);
                                            getBinding().ivGif.setImageAssetsFolder("animator/light/images");
                                            getBinding().ivGif.setAnimation("animator/light/light.json");
                                            getBinding().ivGif.addAnimatorListener(new Animator.AnimatorListener() {
                                                @Override
                                                public void onAnimationStart(@NonNull Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(@NonNull Animator animation) {
                                                    getBinding().ivGif.setVisibility(View.GONE);


                                                }

                                                @Override
                                                public void onAnimationCancel(@NonNull Animator animation) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(@NonNull Animator animation) {

                                                }
                                            });

                                            ((MainActivity) mActivity).setShowGuideMaterial(true);
                                            // The animation starts before guide.show, matching the
                                            // order used in startGuide.
                                            getBinding().ivGif.playAnimation();
                                            guide.show(mActivity);
                                            // Clears the extra on the activity's intent, so a
                                            // later initView with the same intent, for example
                                            // after the view is recreated, does not show the guide
                                            // again.
                                            mActivity.getIntent().putExtra("showGuide", false);
                                            //显示引导层
                                        }
                                    }, 0L);


                                }

                            }
                        });

            }

        }

        // The banner, tag chips and regional area are set up last. They do not depend on the
        // requests started above.
        setAdvertisementParam();

        initPaperType();
        showLocalPaper();
    }

    /**
     * Picks the regional layout (type 1) only when the user is logged in, the local-paper online
     * switch is on and the user has a non-empty area. Only then does it request local schools for
     * the marquee. Every other case shows the default layout (type 0).
     */
    private void showLocalPaper() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (OnlineParamSwitchUtils.isLocalPaperShow(mActivity)) {
                if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                    showAreaUI(1);
                    mPresenter.getLocalSchool(AppStateManager.getInstance().getLocalUser().getArea());
                } else {
                    showAreaUI(0);
                }
            } else {
                showAreaUI(0);
            }
        } else {
            showAreaUI(0);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Stops the marquee and unregisters from EventBus, pairing with the register call in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBinding().mvMarquee.stopMarquee();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-runs setReciteView so the rotating listening text starts again after onPause removed its
     * callbacks. isRunning is false by then, so a new post is allowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        setReciteView();


    }

    /**
     * Stops the label ticker while the fragment is paused. Clearing isRunning lets setReciteView
     * post it again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);

        }
        isRunning = false;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * initialises the class. Being static, every instance of this fragment shares it, and
     * mRunnable is scheduled on it.
     */
    static Handler mHandler = new Handler();
    /**
     * Stops mRunnable being posted twice. Two copies in the queue would each repost themselves and
     * double the rotation speed.
     */
    private boolean isRunning;//定时器是否已经启动的标志位

    /**
     * Removes the ticker callbacks and stops the marquee. The null check on mvMarquee guards the
     * stop call when the binding holds no marquee.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            isRunning = false;
        }


        if (getBinding().mvMarquee != null) {
            getBinding().mvMarquee.stopMarquee();
        }
    }

    /**
     * Wires the static click targets. Most of them log an analytics event and open a screen when
     * the user is logged in, or open login with a source label otherwise.
     */
    @Override
    protected void initEvent() {

        // Logged-in users open SearchPaperActivity with type 0. Guests are sent to login with a
        // label saying the home search was clicked.
        getBinding().rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                    Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页搜索");
                }
            }
        });
        // The recommendation dialog needs a logged-in user. Guests go to login with the
        // home-recommend label.
        getBinding().clRecommendPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    new RecommendPaperDialog(mActivity).show();
                } else {
                    JumpActivityUtils.login(mActivity, "点击首页推荐");
                }

            }
        });
        // The rotating hot-term view uses the same rule as rlSearch. The tapped position is
        // ignored and the search screen opens blank.
        getBinding().etSearch.setOnItemClickListener((position, view) -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "general_search_clicks", "题库");
                Intent intent = new Intent(mActivity, SearchPaperActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                JumpActivityUtils.login(mActivity, "点击首页搜索");
            }

        });
        // The first tab is always pager page 0.
        getBinding().tvKnowledgePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndex(0);

            }
        });

        // The middle tab is page 1. It exists only when there are three recommended collections;
        // selectIndex hides it when there are two.
        getBinding().tvSummerBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndex(1);

            }
        });

        // With two recommended collections the middle tab is hidden, so the right-hand tab is page
        // 1. With any other count it is page 2. For example, a size of 2 gives selectIndex(1).
        getBinding().tvSheets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recommendTypeList.size() == 2) {
                    selectIndex(1);

                } else {
                    selectIndex(2);

                }


            }
        });


        // Both textbook cards, the normal layout and the regional layout, only post
        // ToTeachingMaterialMessage. The navigation is handled by whichever subscriber receives
        // it.
        getBinding().clSyncMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ToTeachingMaterialMessage());
            }
        });
        getBinding().rlSyncMaterialArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventBus.getDefault().post(new ToTeachingMaterialMessage());
            }
        });


        // Implements load-more for the plain list. When scrolling stops with the last adapter
        // position visible, for example position 19 of 20 items, and not everything has loaded
        // yet, it shows the loading footer and requests the next page for the current label.
        getBinding().rvPapers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (papersAdapter != null && lastVisibleItem
                            + 1 == papersAdapter.getItemCount()) {
                        // isToBottom becomes true once the loaded count reaches the server total,
                        // so reaching the end after that sends no further request.
                        if (!isToBottom) {
                            footView.setVisibility(View.VISIBLE);
                            tvText.setText("加载试卷合集中...");
                            tvText.setTextColor(Color.parseColor("#ff191a1d"));
                            ivIcon.setVisibility(View.VISIBLE);
                            // Category rule used throughout: the three stage labels map to "1001",
                            // "1002" and "1003" with grade number 0. Any other label is treated as
                            // a grade name; SubjectIdUtils turns it into a grade number and then
                            // derives the category from that number.
                            int grade = 0;
                            String category = "";
                            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1001";
                            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1002";
                            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1003";
                            } else {
                                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }

                            mPresenter.queryMorePaperSetsByCategory(category, grade);
                        }
                    }
                }
            }

            // Records the last visible position on every scroll step. The idle-state check above
            // compares it with the adapter count.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Retry from the load/error view: puts the plain list back into its loading state, clears
        // isToBottom, hides the footer and requests the first page again.
        getBinding().usLoad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int grade = 0;
                String category = "";
                if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1001";
                } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1002";
                } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1003";
                } else {
                    grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                    category = SubjectIdUtils.gradeToCategory(grade);
                }
                getBinding().rvPapers.setVisibility(View.INVISIBLE);
                getBinding().clEmpty.setVisibility(View.GONE);
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                isToBottom = false;
                footView.setVisibility(View.GONE);
                mPresenter.queryPaperSetsByCategory(category, grade);

            }
        });

        // Initial "check all" action; it reloads the first page for the current label.
        // showPaperSets replaces this listener on failure with one that widens the label to a
        // whole stage.
        getBinding().tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int grade = 0;
                String category = "";
                if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1001";
                } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1002";
                } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                    category = "1003";
                } else {
                    grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                    category = SubjectIdUtils.gradeToCategory(grade);
                }
                getBinding().rvPapers.setVisibility(View.INVISIBLE);
                getBinding().clEmpty.setVisibility(View.GONE);
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                isToBottom = false;
                footView.setVisibility(View.GONE);
                mPresenter.queryPaperSetsByCategory(category, grade);
            }
        });

        // The screening dialog receives the current label text and true. Guests are sent to login
        // with an empty source label.
        getBinding().tvPaperSetGrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "paper_comfilter_clicks", "切换年级");

                if (AppStateManager.getInstance().isLoginStatus()) {
                    new PaperSetScreenDialog(mActivity, getBinding().tvPaperSetGrade.getText().toString(),
                            true).show();
                } else {
                    JumpActivityUtils.login(mActivity, "");
                }
            }
        });
        // Opens the full paper-set list for logged-in users. The analytics event is logged before
        // the login check, so guests are counted too.
        getBinding().ivMorePaperSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.onEvent(mActivity, "compilations_viewall_clicks");

                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, PapersActivity.class);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "新首页查看全部合集");

                }
            }
        });


        // Both regional links open LocalStudioPaperActivity. Only the labelType extra differs: 5
        // here and 6 for llUnionRight.
        getBinding().llStudioSelectRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, LocalStudioPaperActivity.class);
                    intent.putExtra("labelType", 5);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "新首页查看全部合集");

                }
            }
        });

        getBinding().llUnionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, LocalStudioPaperActivity.class);
                    intent.putExtra("labelType", 6);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "新首页查看全部合集");

                }
            }
        });

        // Opens FamousSchoolPaperActivity with type 1 for logged-in users.
        getBinding().viewTopSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    Intent intent = new Intent(mActivity, FamousSchoolPaperActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    JumpActivityUtils.login(mActivity, "新首页名校专区");

                }
            }
        });

        // ViewSwitcher asks this factory for its child views. Each child is a centred, bold, white
        // 15 sp TextView, which mRunnable's setText calls then show in turn.
        getBinding().tvIndexRecite.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView text1 = new TextView(mActivity);
                text1.setGravity(Gravity.CENTER);
                text1.setTextColor(Color.parseColor("#ffffff"));
                text1.setTextSize(15);
                text1.setTypeface(null, Typeface.BOLD);

                return text1;
            }
        });

    }

    /**
     * Logs the tab as a 1-based number, then shows the selected state and moves the pager. With
     * three recommended collections, the selected overlay for index 0, 1 or 2 is shown. With two,
     * the middle tab is hidden and tvTag1 or tvTag2 marks the choice; for example, index 1 shows
     * tvTag2 and goes to page 1. Any other size changes nothing besides the analytics event.
     */
    private void selectIndex(int index) {
        EventUtils.onEvent(mActivity, "compilations_tab_clicks", String.valueOf(index + 1));

        // Three-tab layout: the tag labels are hidden, exactly one selected overlay is visible,
        // and each position sets its own pager background drawable.
        if (recommendTypeList.size() == 3) {
            getBinding().tvTag1.setVisibility(View.GONE);
            getBinding().tvTag2.setVisibility(View.GONE);
            switch (index) {
                case 0:

                    getBinding().tvSelectedKnowledge.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
                    getBinding().tvSelectedSheets.setVisibility(View.GONE);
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
            // Since user swiping is disabled on vpPaperSet, this call is the only way its page
            // changes.
            getBinding().vpPaperSet.setCurrentItem(index);

        } else if (recommendTypeList.size() == 2) {
            // Two-tab layout: all three overlays and the middle tab are hidden. The unselected tag
            // is set INVISIBLE, not GONE, so it keeps its space.
            getBinding().tvSelectedKnowledge.setVisibility(View.GONE);
            getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
            getBinding().tvSelectedSheets.setVisibility(View.GONE);
            getBinding().tvSummerBook.setVisibility(View.GONE);
            switch (index) {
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
            getBinding().vpPaperSet.setCurrentItem(index);


        }
    }

    /**
     * Sets the grade label, decides between the typed and the plain paper-set source, starts that
     * request, and for logged-in users also requests the textbook cover. Each step reads the label
     * that the first step wrote.
     */
    private void getInternetData() {
        int grade = AppStateManager.getInstance().getLocalGrade();

        // A logged-in user's stored paper-set category wins. Otherwise the label is the text for
        // the local grade number.
        if (AppStateManager.getInstance().isLoginStatus() && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalPapersetCategory())) {

            getBinding().tvPaperSetGrade.setText(AppStateManager.getInstance().getLocalPapersetCategory());
        } else {
            getBinding().tvPaperSetGrade.setText(SubjectIdUtils.gradeNumber2Text(grade));
        }
        String onLineParam = OnlineParamUtil.getString("basic_booktype_switch", "on@all");
        if ("off".equals(onLineParam) || "off@all".equals(onLineParam)) {
            paperSetTypeSwitch = false;
        } else {
            String[] booktypeArr = onLineParam.split("@");
            if (booktypeArr.length > 1) {
                String appVersion = AppUtils.getVersionName(mActivity);
                if (onLineParam.startsWith("off")) {
                    if (booktypeArr[1].contains(appVersion) || "all".equals(booktypeArr[1])) {
                        paperSetTypeSwitch = false;
                    }
                } else if (onLineParam.startsWith("on")) {
                    if (!"all".equals(booktypeArr[1]) && !booktypeArr[1].contains(appVersion)) {
                        paperSetTypeSwitch = false;
                    }
                }
            }
        }
        int defaultGrade;
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            defaultGrade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            defaultGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }


        // The category and grade number come from the label written above, using the same
        // three-stage rule as everywhere else.
        int gradeNumber = 0;
        String category = "";

        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1001";
        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1002";
        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1003";
        } else {
            gradeNumber = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
            category = SubjectIdUtils.gradeToCategory(gradeNumber);
        }

        // With the switch off, the plain paged list is always used.
        if (!paperSetTypeSwitch) {
            getOldPaperSet();
        } else {
            // basic_booktype_setting holds three or more "#"-separated parts: part 0 for "1001",
            // part 1 for "1002" and any unlisted category, part 2 for "1003". Fewer than three
            // parts, including the default "off", falls back to the plain list. For example,
            // "A#off#C" with category "1002" selects "off" and so also uses the plain list.
            String paperSetTypeParam = OnlineParamUtil.getString("basic_booktype_setting", "off");
            String[] paperSetTypeParamArr = paperSetTypeParam.split("#");
            if (paperSetTypeParamArr.length > 2) {
                String booktype = "";
                // The position of default does not matter in a Java switch. It is taken only when
                // no case matches, so "1002" and any other code read part 1.
                switch (category) {
                    case "1001":
                        booktype = paperSetTypeParamArr[0];
                        break;
                    default:
                        booktype = paperSetTypeParamArr[1];
                        break;
                    case "1003":
                        booktype = paperSetTypeParamArr[2];
                        break;
                }
                // Shows the loading view and hides the typed content, its header and the plain
                // list while the typed request runs. The plain-list fallback then switches these
                // views again.
                getBinding().clEmpty.setVisibility(View.GONE);
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                getBinding().nsContent.setVisibility(View.INVISIBLE);
                getBinding().clHead.setVisibility(View.GONE);
                getBinding().rvPapers.setVisibility(View.GONE);

                if ("off".equals(booktype)) {

                    getOldPaperSet();
                } else {
                    mPresenter.getPaperSetByType(category, booktype, gradeNumber);

                }

            } else {
                getOldPaperSet();
            }
        }


        // Cover request with the same bookId and versionId rules as updateMaterialStatus. It runs
        // whichever paper-set source was chosen.
        if (AppStateManager.getInstance().isLoginStatus()) {
            String grade1 = String.valueOf(AppStateManager.getInstance().getLocalGrade());
            String bookId = "0";
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getBookId(grade1))) {
                bookId = AppStateManager.getInstance().getBookId(grade1);
            }
            int versionId = AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null ? AppStateManager.getInstance().getLocalUser().getCurrentVersionId() : 0;
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getMaterialId(grade1))) {
                versionId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(grade1));
            }
            if (mPresenter != null) {
                mPresenter.getMaterialCover(bookId, versionId);

            }
        }


    }


    /**
     * Shows the plain list and requests its first page. showNewPaperSetUI(false) must run first:
     * it calls initPaperSets, which creates footView and paperSets, and both are used below and in
     * showPaperSets.
     */
    private void getOldPaperSet() {
        showNewPaperSetUI(false);
        int gradeNumber = 0;
        String category = "";

        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1001";
        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1002";
        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
            category = "1003";
        } else {
            gradeNumber = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
            category = SubjectIdUtils.gradeToCategory(gradeNumber);
        }

        getBinding().rvPapers.setVisibility(View.INVISIBLE);
        getBinding().clEmpty.setVisibility(View.GONE);
        getBinding().usLoad.setVisibility(View.VISIBLE);
        getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
        isToBottom = false;
        footView.setVisibility(View.GONE);
        mPresenter.queryPaperSetsByCategory(category, gradeNumber);
    }


    /**
     * false switches to the plain list and rebuilds its adapter, dropping any sets already loaded.
     * true shows the typed content and header and hides the plain list.
     */
    private void showNewPaperSetUI(boolean isShow) {
        if (!isShow) {
            getBinding().nsContent.setVisibility(View.GONE);
            getBinding().clHead.setVisibility(View.GONE);
            getBinding().rvPapers.setVisibility(View.VISIBLE);
            initPaperSets();
        } else {
            getBinding().nsContent.setVisibility(View.VISIBLE);
            getBinding().clHead.setVisibility(View.VISIBLE);
            getBinding().rvPapers.setVisibility(View.GONE);
        }
    }


    //试卷合集
    View footView;
    /**
     * The footer's text and icon. The same footer shows the "loading more" state from the scroll
     * listener and the "all loaded" state from the two list callbacks.
     */
    TextView tvText;
    ImageView ivIcon;
    /**
     * Backing list shared with papersAdapter. showPaperSets replaces its contents and
     * showMorePaperSets appends to it.
     */
    List<PaperSet> paperSets;
    PapersAdapter papersAdapter;
    /**
     * Set to true when the loaded count reaches the server's count. Every fresh first-page request
     * resets it to false.
     */
    boolean isToBottom;

    private int lastVisibleItem;

    private LinearLayoutManager linearLayoutManager;


    /**
     * 初始化试卷合集列表
     */
    private void initPaperSets() {
        // Every call makes a new list, adapter, layout manager and footer, so the list always
        // starts empty. The footer is inflated with a null parent and added through the adapter's
        // footer support.
        paperSets = new ArrayList<>();
        papersAdapter = new PapersAdapter(mActivity, paperSets, true);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvPapers.setLayoutManager(linearLayoutManager);
        getBinding().rvPapers.setAdapter(papersAdapter);
        footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paperset_more_foot,
                null);
        tvText = footView.findViewById(R.id.tv_text);
        ivIcon = footView.findViewById(R.id.iv_icon);
        papersAdapter.addFooterView(footView);


    }

    /**
     * Chooses the subject name for the textbook lookup, starting from the default 数学. A subject
     * stored for the grade is used first, otherwise the user's current subject (0 means none).
     * Grades 1–6 accept only subject ids 1, 2, 3 or 10, grades 10–12 accept any id except 10, and
     * other grades accept any. For example, grade 4 with subject id 5 keeps the default.
     */
    private void showMaterial() {
        String showSubject = "数学";
        if (AppStateManager.getInstance().isLoginStatus()) {
            int grade = AppStateManager.getInstance().getLocalGrade();
            //如果选的了年级级别使用，否则使用用户科目
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(grade)))) {
                // The stored subject text is turned into an id only to apply the grade filter; the
                // text itself is what gets shown.
                int subjectId = SubjectIdUtils.getSubjectId(AppStateManager.getInstance().getSubjectText(String.valueOf(grade)));
                if (grade > 0 && grade < 7) {
                    if (subjectId == 1 || subjectId == 2 || subjectId == 3 || subjectId == 10) {
                        showSubject = AppStateManager.getInstance().getSubjectText(String.valueOf(grade));
                    }

                } else if (grade > 9 && grade < 13) {
                    if (subjectId != 10) {
                        showSubject = AppStateManager.getInstance().getSubjectText(String.valueOf(grade));
                    }
                } else {
                    showSubject = AppStateManager.getInstance().getSubjectText(String.valueOf(grade));
                }

            } else {//使用用户科目

                // Same grade filter as above, applied to the numeric subject id on the user record
                // and converted back to text for display.
                if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 0) {
                    //小学
                    if (grade > 0 && grade < 7) {
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 1 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 2 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 3 || AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 10) {
                            showSubject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                    } else if (grade > 9 && grade < 13) {
                        //高中
                        if (AppStateManager.getInstance().getLocalUser().getCurrentSubject() != 10) {
                            showSubject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                        }
                    } else {

                        showSubject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                    }
                }

            }

        }
        // Only the numeric id of the chosen name goes to getMaterial, so the lookup depends on
        // SubjectIdUtils mapping the name back to an id.
        getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(showSubject)));
    }

    /**
     * Configures the left shortcut tile in both layouts. co_quickline_customer has the form
     * "on@threshold@imageUrls@targetUrls", the last two "#"-separated. With four or more parts,
     * the tile shows the first image and opens the first target until a per-user click count
     * reaches the threshold. Other values show the default analysis tile, which posts
     * JumpToMainMessage(3).
     */
    private void showLeftFeature() {
        String onlineLeftParam = OnlineParamUtil.getString("co_quickline_customer", "off");


        if (onlineLeftParam.startsWith("on")) {
            String[] onlineLeftParams = onlineLeftParam.split("@");
            //有参数使用参数
            if (onlineLeftParams.length > 3) {
                //如果是登陆状态存储一下参数，或者更换参数
                if (AppStateManager.getInstance().isLoginStatus() && (TextUtils.isEmpty(AppStateManager.getInstance().getCoQuicklineCustomer()) || !onlineLeftParam.equals(AppStateManager.getInstance().getCoQuicklineCustomer()))) {
                    // When a logged-in user first sees a new parameter value, that value is saved
                    // and 0 is passed to addPaperGroupTime, so the click count restarts for each
                    // changed setting.
                    AppStateManager.getInstance().saveCoQuicklineCustomer(onlineLeftParam);
                    AppStateManager.getInstance().addPaperGroupTime(0);
                }
                // The threshold must be numeric. Integer.valueOf throws NumberFormatException on
                // any other text.
                int requestTime = Integer.valueOf(onlineLeftParams[1]);
                // A threshold of 0 never reverts to the default tile. For example, with threshold
                // 3: counts 0–2 show the promoted image, and once the count is 3 or more the
                // default tile appears.
                if (AppStateManager.getInstance().getPaperGroupTime() >= requestTime && requestTime != 0) {
                    Integer defaultUrl = R.mipmap.index_entrance_analysis;
                    Glide.with(mActivity).load(defaultUrl).into(getBinding().ivEntranceGroup);
                    Glide.with(mActivity).load(defaultUrl).into(getBinding().ivEntranceGroupArea2);

                    getBinding().ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                EventBus.getDefault().post(new JumpToMainMessage(3));

                            } else {
                                JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                            }
                        }
                    });

                    getBinding().ivEntranceGroupArea2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                EventBus.getDefault().post(new JumpToMainMessage(3));

                            } else {
                                JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                            }
                        }
                    });


                } else {
                    // Promoted branch: only the first "#" part of the image list and of the target
                    // list is used.
                    String[] groupAdParamUrls = onlineLeftParams[2].split("#");
                    Glide.with(mActivity).load(groupAdParamUrls[0]).into(getBinding().ivEntranceGroup);
                    Glide.with(mActivity).load(groupAdParamUrls[0]).into(getBinding().ivEntranceGroupArea2);

                    getBinding().ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.onEvent(mActivity, "operation_quickline_customer", "打开参数后的广告位");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                String url = H5ParseUtil.toPaperSetH5(onlineLeftParams[3].split("#")[0], mActivity);
                                Intent intent = new Intent(mActivity, CustomH5Activity.class);
                                intent.putExtra("type", CustomH5Activity.ADVERTISEMENT);
                                intent.putExtra("url", url);

                                startActivity(intent);

                                // Adds one to the click count after opening the page. When the new
                                // count reaches the threshold, showLeftFeature runs again and
                                // swaps in the default tile. For example, the third click with
                                // threshold 3 triggers the swap.
                                int time = AppStateManager.getInstance().getPaperGroupTime();
                                time += 1;
                                AppStateManager.getInstance().addPaperGroupTime(time);
                                if (time >= requestTime) {
                                    //刷新金刚区
                                    showLeftFeature();
                                }
                            } else {
                                JumpActivityUtils.login(mActivity, "试卷社群");
                            }

                        }
                    });
                    getBinding().ivEntranceGroupArea2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventUtils.onEvent(mActivity, "operation_quickline_customer", "打开参数后的广告位");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                String url = H5ParseUtil.toPaperSetH5(onlineLeftParams[3].split("#")[0], mActivity);
                                Intent intent = new Intent(mActivity, CustomH5Activity.class);
                                intent.putExtra("type", CustomH5Activity.ADVERTISEMENT);
                                intent.putExtra("url", url);

                                startActivity(intent);

                                int time = AppStateManager.getInstance().getPaperGroupTime();
                                time += 1;
                                AppStateManager.getInstance().addPaperGroupTime(time);
                                if (time >= requestTime) {
                                    //刷新金刚区
                                    showLeftFeature();
                                }
                            } else {
                                JumpActivityUtils.login(mActivity, "试卷社群");
                            }

                        }
                    });
                }
            } else {
                // A parameter that starts with "on" but has fewer than four parts shows the same
                // default tile as "off".
                int defaultId = R.mipmap.index_entrance_analysis;
                Glide.with(mActivity).load(defaultId).into(getBinding().ivEntranceGroup);
                Glide.with(mActivity).load(defaultId).into(getBinding().ivEntranceGroupArea2);
                getBinding().ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                        if (AppStateManager.getInstance().isLoginStatus()) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));

                        } else {
                            JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                        }
                    }
                });
                getBinding().ivEntranceGroupArea2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                        if (AppStateManager.getInstance().isLoginStatus()) {
                            EventBus.getDefault().post(new JumpToMainMessage(3));

                        } else {
                            JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                        }
                    }
                });

            }
        } else {
            int defaultId = R.mipmap.index_entrance_analysis;
            Glide.with(mActivity).load(defaultId).into(getBinding().ivEntranceGroup);
            Glide.with(mActivity).load(defaultId).into(getBinding().ivEntranceGroupArea2);
            getBinding().ivEntranceGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventBus.getDefault().post(new JumpToMainMessage(3));

                    } else {
                        JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                    }
                }
            });
            getBinding().ivEntranceGroupArea2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventUtils.onEvent(mActivity, "operation_quickline_customer", "易错分析");

                    if (AppStateManager.getInstance().isLoginStatus()) {
                        EventBus.getDefault().post(new JumpToMainMessage(3));

                    } else {
                        JumpActivityUtils.login(mActivity, "金刚区跳转易错分析");
                    }
                }
            });
        }

    }

    /**
     * Configures the right shortcut tile in both layouts. co_quickline_pdf of the form
     * "on@imageUrls@targetUrls" with at least three parts shows the first image and opens the
     * first target in the web screen. Otherwise the tile depends on the user: a logged-in VIP gets
     * the folder tile posting JumpToMainMessage(3), a logged-in non-VIP gets the VIP tile, and a
     * guest gets the VIP tile that opens login.
     */
    private void showRightFeature() {
        String onlineRightParam = OnlineParamUtil.getString("co_quickline_pdf", "off");
        String[] onlineRightParams = onlineRightParam.split("@");
        //检测第三个参数存在
        if (onlineRightParam.startsWith("on") && onlineRightParams.length > 2) {
            //设置图片
            String[] rightParamUrl = onlineRightParams[1].split("#");
            Glide.with(mActivity).load(rightParamUrl[0]).into(getBinding().ivFamousSchool);
            Glide.with(mActivity).load(rightParamUrl[0]).into(getBinding().ivFamousSchoolArea2);

            String[] rightRequestUrl = onlineRightParams[2].split("#");
            getBinding().ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventUtils.onEvent(mActivity, "operation_quickline_pdf", "打开参数后的功能");

                    if (AppStateManager.getInstance().isLoginStatus()) {
                        String url = H5ParseUtil.toPaperSetH5(rightRequestUrl[0], mActivity);
                        Intent intent = new Intent(mActivity, CustomH5Activity.class);
                        intent.putExtra("type", CustomH5Activity.ADVERTISEMENT);
                        intent.putExtra("url", url);

                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }

                }

            });

            getBinding().ivFamousSchoolArea2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventUtils.onEvent(mActivity, "operation_quickline_pdf", "打开参数后的功能");

                    if (AppStateManager.getInstance().isLoginStatus()) {
                        String url = H5ParseUtil.toPaperSetH5(rightRequestUrl[0], mActivity);
                        Intent intent = new Intent(mActivity, CustomH5Activity.class);
                        intent.putExtra("type", CustomH5Activity.ADVERTISEMENT);
                        intent.putExtra("url", url);

                        startActivity(intent);
                    } else {
                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }

                }

            });
        } else {
            // Without a usable parameter, login and VIP state are read only once, when the tile is
            // built. loginIn and loginOut call this method again so the tile follows those
            // changes.
            if (AppStateManager.getInstance().isLoginStatus()) {
                //如果是会员显示为我的试卷夹
                if (AppStateManager.getInstance().getLocalUser().isVip()) {
                    int defaultId = R.mipmap.index_entrance_myfolder;
                    Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchool);
                    Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchoolArea2);
                    getBinding().ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtils.onEvent(mActivity, "operation_quickline_pdf", "我的试卷夹");

                            EventBus.getDefault().post(new JumpToMainMessage(3));
                        }
                    });

                    getBinding().ivFamousSchoolArea2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtils.onEvent(mActivity, "operation_quickline_pdf", "我的试卷夹");

                            EventBus.getDefault().post(new JumpToMainMessage(3));
                        }
                    });
                } else {
                    int defaultId = R.mipmap.index_entrance_vip;
                    Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchool);
                    Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchoolArea2);

                    getBinding().ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked again at click time, because the state may have
                            // changed since the listener was set.
                            EventUtils.onEvent(mActivity, "operation_quickline_pdf", "升级会员；");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                JumpActivityUtils.toVip(mActivity, "首页金刚区");
                            } else {
                                JumpActivityUtils.login(mActivity, "首页右边金刚区");
                            }
                        }
                    });

                    getBinding().ivFamousSchoolArea2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtils.onEvent(mActivity, "operation_quickline_pdf", "升级会员；");

                            if (AppStateManager.getInstance().isLoginStatus()) {
                                JumpActivityUtils.toVip(mActivity, "首页金刚区");
                            } else {
                                JumpActivityUtils.login(mActivity, "首页右边金刚区");
                            }
                        }
                    });
                }

            } else {
                int defaultId = R.mipmap.index_entrance_vip;
                Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchool);
                Glide.with(mActivity).load(defaultId).into(getBinding().ivFamousSchoolArea2);
                getBinding().ivFamousSchool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }
                });
                getBinding().ivFamousSchoolArea2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JumpActivityUtils.login(mActivity, "首页右边金刚区");
                    }
                });
            }

        }

    }


    /**
     * Splits the terms on "@" and hands one inflated row per term to the rotating search view. For
     * example, "a@b@c" gives three rows. An empty string is ignored and the previous rows stay.
     */
    @Override
    public void showHotSearchTag(String hotSearch) {
        if (!TextUtils.isEmpty(hotSearch)) {
            hotSearchArray = hotSearch.split("@");
            setView();
            getBinding().etSearch.setViews(views);
        }

    }


    /**
     * Result of the typed paper-set request. On success it splits the collections into recommended
     * tabs and a list of the others, then selects the starting tab. If the request failed, or
     * fewer than two collections are recommended, it falls back to getOldPaperSet. That call
     * switches the same views to the plain list's loading state, so the empty or network-error
     * view set above is replaced right away.
     */
    @Override
    public void showPaperSetByType(List<PaperSetCollection> paperSetCollections, boolean isSuccess) {
        getBinding().usLoad.setVisibility(View.GONE);
        int grade = 0;
        String category = "";
        if (isSuccess) {
            getBinding().clEmpty.setVisibility(View.GONE);
            getBinding().rvPapers.setVisibility(View.VISIBLE);
        } else {
            getBinding().clEmpty.setVisibility(View.VISIBLE);
            getBinding().rvPapers.setVisibility(View.INVISIBLE);
            if (!AppUtils.isNetok(mActivity)) {
                getBinding().usLoad.setVisibility(View.VISIBLE);//无网络
                getBinding().usLoad.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
                getBinding().clEmpty.setVisibility(View.GONE);
            }
        }

        if (isSuccess) {
            showNewPaperSetUI(true);

            //合集类型开关
            String paperSetTypeParam = OnlineParamUtil.getString("basic_booktype_setting", "off");
            String[] paperSetTypeParamArr = paperSetTypeParam.split("#");
            String sets = "";
            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1001";
            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1002";
            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1003";
            } else {
                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                category = SubjectIdUtils.gradeToCategory(grade);
            }
            if (!"off".equals(paperSetTypeParam) && paperSetTypeParamArr.length > 2) {
                switch (category) {
                    case "1001":
                        sets = paperSetTypeParamArr[0];
                        break;
                    default:
                        sets = paperSetTypeParamArr[1];
                        break;
                    case "1003":
                        sets = paperSetTypeParamArr[2];
                        break;
                }
            }


            // basic_bookhottype_setting holds "@"-separated titles per stage: part 0 for "1001",
            // part 1 for "1002" and any other code, part 2 for "1003". The chosen title picks the
            // tab that opens first.
            String paperSetHotParam = OnlineParamUtil.getString("basic_bookhottype_setting", "off");
            String nextTitle = "";
            String[] paperSetHotParamArr = paperSetHotParam.split("@");
            if (!"off".equals(paperSetHotParam) && paperSetHotParamArr.length > 2) {
                switch (category) {
                    case "1001":
                        nextTitle = paperSetHotParamArr[0];
                        break;
                    default:
                        nextTitle = paperSetHotParamArr[1];
                        break;
                    case "1003":
                        nextTitle = paperSetHotParamArr[2];
                        break;

                }
            }

            // The full response is kept in paperSetCollectionList for updatePaperSetList, while
            // recommendTypeList is rebuilt from scratch for this response.
            List<PaperSetCollection> paperSetCollectionListOther = new ArrayList<>();
            paperSetCollectionList.clear();
            paperSetCollectionList.addAll(paperSetCollections);

            recommendTypeList.clear();

            for (PaperSetCollection paperSetCollection : paperSetCollections) {
                // This is a substring test, not an exact match. With sets "AB#C", the titles "A",
                // "B" and "AB" would all be recommended.
                if (sets.contains(paperSetCollection.getTitle())) {
                    recommendTypeList.add(paperSetCollection);
                } else {
                    paperSetCollectionListOther.add(paperSetCollection);
                }
            }

            // Only two or three recommended collections relabel the tabs. Other counts leave the
            // previous labels, and counts of 0 or 1 end in the plain list below.
            switch (recommendTypeList.size()) {
                case 2:
                    getBinding().tvTag1.setText(recommendTypeList.get(0).getTitle());
                    getBinding().tvTag2.setText(recommendTypeList.get(1).getTitle());
                    getBinding().tvKnowledgePoint.setText(recommendTypeList.get(0).getTitle());
                    getBinding().tvSheets.setText(recommendTypeList.get(1).getTitle());

                    getBinding().tvSummerBook.setVisibility(View.GONE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.GONE);

                    break;
                case 3:

                    getBinding().tvSummerBook.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.VISIBLE);


                    getBinding().tvKnowledgePoint.setText(recommendTypeList.get(0).getTitle());
                    getBinding().tvSummerBook.setText(recommendTypeList.get(1).getTitle());
                    getBinding().tvSheets.setText(recommendTypeList.get(2).getTitle());

                    getBinding().tvSelectedKnowledge.setText(recommendTypeList.get(0).getTitle());
                    getBinding().tvSelectedSummerBook.setText(recommendTypeList.get(1).getTitle());
                    getBinding().tvSelectedSheets.setText(recommendTypeList.get(2).getTitle());

                    break;

                default:
                    break;
            }

            // Needs at least two recommended collections. The grade passed here is 0 whenever the
            // label is one of the three stage names.
            if (recommendTypeList.size() > 1) {
                homePaperSetAdapter = new HomePaperSetAdapter(mActivity, recommendTypeList, grade);
                getBinding().vpPaperSet.setAdapter(homePaperSetAdapter);
                // With swiping off, the pager follows only the tab clicks that go through
                // selectIndex.
                getBinding().vpPaperSet.setUserInputEnabled(false);
                // Starts on the tab whose title equals the stage's hot title. If several match,
                // the last one wins; with no match or an empty title it stays at tab 0.
                int index = 0;
                if (!TextUtils.isEmpty(nextTitle)) {
                    for (PaperSetCollection paperSetCollection : recommendTypeList) {
                        if (nextTitle.equals(paperSetCollection.getTitle())) {
                            index = recommendTypeList.indexOf(paperSetCollection);
                        }
                    }
                }
                selectIndex(index);

                // Tapping a set in the pager adds it for a logged-in user. Guests are sent to
                // login with an empty label.
                homePaperSetAdapter.setOnItemClick(new HomePaperSetAdapter.OnItemClick() {
                    @Override
                    public void click(int pos, PaperSet paperSet) {
                        if (AppStateManager.getInstance().isLoginStatus()) {
                            addPaperSet(paperSet, pos);
                        } else {
                            JumpActivityUtils.login(mActivity, "");
                        }
                    }
                });

                // Collections that were not recommended go into a fresh vertical list under the
                // pager.
                paperSetTypeAdapter = new PaperSetTypeAdapter(mActivity, paperSetCollectionListOther);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                getBinding().rvPaperSet.setLayoutManager(linearLayoutManager);
                getBinding().rvPaperSet.setAdapter(paperSetTypeAdapter);
            } else {
                getOldPaperSet();
            }


        } else {
            getOldPaperSet();
        }
    }

    /**
     * Sends an add request for one paper set. The request carries the set id, the user id (a fixed
     * default string when logged out), operationType "1", the current time in milliseconds and an
     * MD5 signature. A null set or null id returns early without any request.
     */
    private void addPaperSet(PaperSet paperSet, int pos) {

        if (paperSet == null || paperSet.getSetId() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        String userId = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        long currentTime = System.currentTimeMillis();

        map.put("setId", String.valueOf(paperSet.getSetId()));
        map.put("userId", userId);
        map.put("operationType", "1");
        map.put("timeStamp", String.valueOf(currentTime));
        // The signature is the MD5 of userId, setId, timestamp and a fixed suffix joined in that
        // order. The receiving side must join the same fields in the same order for the request to
        // verify.
        map.put("signature", MD5Utils.getMd5(userId + paperSet.getSetId() + currentTime + "SIGNATURE_SALT_PLACEHOLDER"));

        PapersModel papersModel = new PapersModel();
        papersModel.operatePaperSet(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> model) {
                // Results are dropped if the activity is finishing, so no toast or view update
                // reaches a closing screen.
                if (ActivityUtils.activityUnFinish(mActivity)) {
                    ToastUtils.show(mActivity, "添加成功");
                    paperSet.setAdded(true);
                    // pos is the tab index reported by the pager adapter. The bounds and empty
                    // checks keep the set(0, ...) call inside the list when the tabs have been
                    // rebuilt since the tap.
                    if (recommendTypeList != null && recommendTypeList.size() > pos && !recommendTypeList.get(pos).getSets().isEmpty()) {
                        recommendTypeList.get(pos).getSets().set(0, paperSet);
                        if (homePaperSetAdapter != null) {
                            homePaperSetAdapter.notifyDataSetChanged();
                        }
                        // Broadcasts the change; this fragment's own updatePaperSetList handler
                        // also receives it and syncs the other copies of the set.
                        EventBus.getDefault().post(new UpdatePaperSetMessage(paperSet));
                    }
                }
            }

            @Override
            public void onFail() {
                if (ActivityUtils.activityUnFinish(mActivity)) {
                    ToastUtils.show(mActivity, "添加失败，请稍后再试");
                }
            }

            @Override
            public void onMessage(int code, String message) {
                if (ActivityUtils.activityUnFinish(mActivity)) {
                    ToastUtils.show(mActivity, "添加失败，请稍后再试");
                }
            }
        }, map);
    }


    /**
     * On success, hides the fallback subject text and loads the cover URL with 4-pixel rounded
     * corners into both card variants. The size override uses the book view's current width and
     * height. On failure, a logged-in user sees the default cover with a subject label; a guest's
     * card is left unchanged.
     */
    @Override
    public void showMaterialCover(String url, boolean isSuccess) {

        if (isSuccess) {
            getBinding().tvDefaultSubject.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(4f, GlideRoundTransform.CornerType.ALL)).override(getBinding().ivMaterialBook.getWidth(), getBinding().ivMaterialBook.getHeight());

            Glide.with(mActivity).load(url).placeholder(R.mipmap.text_default).apply(requestOptions).into(getBinding().ivMaterialBook);
            Glide.with(mActivity).load(url).placeholder(R.mipmap.text_default).apply(requestOptions).into(getBinding().ivMaterialBookArea);

        } else {
            if (AppStateManager.getInstance().isLoginStatus()) {
                String subject = SubjectIdUtils.getSubjectText(AppStateManager.getInstance().getLocalUser().getCurrentSubject());
                int grade = AppStateManager.getInstance().getLocalGrade();
                //如果选的了年级级别使用，否则使用用户科目

                if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(grade)))) {
                    // The subject stored for the local grade takes priority over the user's
                    // current subject, as in showMaterial.
                    subject = AppStateManager.getInstance().getSubjectText(String.valueOf(grade));
                }
                getBinding().tvDefaultSubject.setText(subject);
                getBinding().tvDefaultSubject.setVisibility(View.VISIBLE);
                Integer defaultUrl = R.mipmap.text_default;
                Glide.with(mActivity).load(defaultUrl).into(getBinding().ivMaterialBook);
                Glide.with(mActivity).load(defaultUrl).into(getBinding().ivMaterialBookArea);
            }

        }
    }

    /**
     * Result of a first-page plain-list request. On success it replaces the list contents and
     * either marks the list complete or hides the footer. On failure it shows the empty or
     * network-error state and turns tvCheckAll into an offer to load the whole school stage.
     */
    @Override
    public void showPaperSets(PaperSetList paperSetList, boolean isSuccess) {
        getBinding().usLoad.setVisibility(View.GONE);

        if (isSuccess) {
            getBinding().clEmpty.setVisibility(View.GONE);
            getBinding().rvPapers.setVisibility(View.VISIBLE);
        } else {
            getBinding().clEmpty.setVisibility(View.VISIBLE);
            getBinding().rvPapers.setVisibility(View.INVISIBLE);
            if (!AppUtils.isNetok(mActivity)) {
                getBinding().usLoad.setVisibility(View.VISIBLE);//无网络
                getBinding().usLoad.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
                getBinding().clEmpty.setVisibility(View.GONE);
            }
        }

        if (isSuccess) {
            // paperSets and footView exist here because getOldPaperSet runs initPaperSets before
            // making this request.
            paperSets.clear();
            paperSets.addAll(paperSetList.getList());
            // Completion compares the loaded size with the server's total. For example, 20 loaded
            // against a count of 20 sets isToBottom, so no load-more request follows.
            if (paperSets.size() >= paperSetList.getCount()) {
                //加载完毕
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
                tvText.setText("试卷合集全部加载完毕");
                tvText.setTextColor(Color.parseColor("#A5AAB3"));
            } else {
                footView.setVisibility(View.GONE);
            }
            String category = "";
            int grade = 0;
            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1001";
            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1002";
            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1003";
            } else {
                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                category = SubjectIdUtils.gradeToCategory(grade);
            }

            // A stage label yields grade 0, and the adapter then gets an empty category. A
            // specific grade passes its derived category instead.
            if (grade == 0) {
                papersAdapter.setCurrentCategory("");
            } else {
                papersAdapter.setCurrentCategory(category);
            }

            papersAdapter.notifyDataSetChanged();
        } else {
            // On failure the footer is hidden, and the empty view's button is re-bound to the
            // stage that contains the current label.
            footView.setVisibility(View.GONE);
            String category = "";
            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1001";
            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1002";
            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1003";
            } else {
                category = SubjectIdUtils.gradeToCategory(SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString()));
            }
            // "1002" and any other code fall into the default branch and offer the 初中 stage, which
            // is the stage for code "1002". The "1001" and "1003" codes get their own stage text.
            switch (category) {
                case "1001":
                    getBinding().tvCheckAll.setText("查看小学学段所有试卷合集");
                    getBinding().tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writing the stage name to the label before recomputing makes the
                            // shared rule return that stage's code with grade 0. For example, "小学"
                            // gives "1001" with grade 0, so the stage-wide first page is
                            // requested.
                            getBinding().tvPaperSetGrade.setText("小学");
                            int grade = 0;
                            String category = "";
                            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1001";
                            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1002";
                            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1003";
                            } else {
                                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }
                            getBinding().rvPapers.setVisibility(View.INVISIBLE);
                            getBinding().clEmpty.setVisibility(View.GONE);
                            getBinding().usLoad.setVisibility(View.VISIBLE);
                            getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            mPresenter.queryPaperSetsByCategory(category, grade);
                        }
                    });
                    break;
                default:
                    getBinding().tvCheckAll.setText("查看初中学段所有试卷合集");
                    getBinding().tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBinding().tvPaperSetGrade.setText("初中");
                            int grade = 0;
                            String category = "";
                            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1001";
                            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1002";
                            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1003";
                            } else {
                                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }
                            getBinding().rvPapers.setVisibility(View.INVISIBLE);
                            getBinding().clEmpty.setVisibility(View.GONE);
                            getBinding().usLoad.setVisibility(View.VISIBLE);
                            getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            mPresenter.queryPaperSetsByCategory(category, grade);
                        }
                    });
                    break;
                case "1003":
                    getBinding().tvCheckAll.setText("查看高中学段所有试卷合集");
                    getBinding().tvCheckAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getBinding().tvPaperSetGrade.setText("高中");
                            int grade = 0;
                            String category = "";
                            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1001";
                            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1002";
                            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                                category = "1003";
                            } else {
                                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                                category = SubjectIdUtils.gradeToCategory(grade);
                            }
                            getBinding().rvPapers.setVisibility(View.INVISIBLE);
                            getBinding().clEmpty.setVisibility(View.GONE);
                            getBinding().usLoad.setVisibility(View.VISIBLE);
                            getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                            isToBottom = false;
                            footView.setVisibility(View.GONE);
                            mPresenter.queryPaperSetsByCategory(category, grade);
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Appends the next page to paperSets and refreshes the adapter, using the same completion rule
     * and category setting as showPaperSets. On failure the footer is hidden and a toast shown.
     * isToBottom stays false, so the next time scrolling stops at the bottom the load is tried
     * again.
     */
    @Override
    public void showMorePaperSets(PaperSetList paperSetList, boolean isSuccess) {
        if (isSuccess) {
            // Appending assumes the page returned follows the sets already held. Duplicates from
            // the server would be added as they are.
            paperSets.addAll(paperSetList.getList());
            if (paperSets.size() >= paperSetList.getCount()) {
                //加载完毕
                isToBottom = true;
                footView.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.GONE);
                tvText.setText("试卷合集全部加载完毕");
                tvText.setTextColor(Color.parseColor("#A5AAB3"));
            } else {
                footView.setVisibility(View.GONE);
            }
            String category = "";
            int grade = 0;
            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1001";
            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1002";
            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString())) {
                category = "1003";
            } else {
                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                category = SubjectIdUtils.gradeToCategory(grade);
            }

            if (grade == 0) {
                papersAdapter.setCurrentCategory("");
            } else {
                papersAdapter.setCurrentCategory(category);
            }
            papersAdapter.notifyDataSetChanged();
        } else {
            footView.setVisibility(View.GONE);
            ToastUtils.show(mActivity, "获取更多试卷合集失败");
        }
    }

    @Override
    public void showTag(List<TagDetail> tags) {
        if (tags != null && tags.size() > 0) {
            // Caches the tag list as JSON, so later initPaperType calls build the chips from this
            // cache without a request. An empty or null list hides the chip row instead.
            String json = new Gson().toJson(tags);

            AppStateManager.getInstance().setLocalPaperTags(json);
            PaperTagAdapter paperTagAdapter = new PaperTagAdapter(mActivity, tags);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPaperTag.setLayoutManager(linearLayoutManager);
            getBinding().rvPaperTag.setAdapter(paperTagAdapter);
            // Each chip click posts ToPaperTypeMessage carrying the chip's id string; the
            // navigation happens in whichever subscriber receives it.
            paperTagAdapter.setClick(new PaperTagAdapter.IOnClick() {

                @Override
                public void click(String toTagPowerId) {
                    EventBus.getDefault().post(new ToPaperTypeMessage(toTagPowerId));
                }
            });
        } else {
            getBinding().rvPaperTag.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the material versions for the local grade and the given subject id, with bookType
     * "1". The MD5 signature is made from the phone number, grade, subject id, timestamp and a
     * fixed suffix, in that order, and a fixed default string stands in for guests. Failure and
     * message callbacks are ignored, so the card keeps its previous text.
     */
    private void getMaterial(String subjectId) {
        //网络获取
        HashMap<String, String> map = new HashMap<>();
        String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        String phoneNumber = "kbbk951STB";//用户名
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }

        long currentTime = System.currentTimeMillis();
        map.put("phoneNumber", phoneNumber);
        map.put("grade", grade);
        map.put("subjectId", subjectId);
        map.put("bookType", "1");
        map.put("timeStamp", String.valueOf(currentTime));
        map.put("signature", MD5Utils.getMd5(phoneNumber + grade + subjectId + currentTime + "SIGNATURE_SALT_PLACEHOLDER"));

        SelectSubjectMaterialModel selectSubjectMaterialModel = new SelectSubjectMaterialModel();
        selectSubjectMaterialModel.getMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {

            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> model) {
                // Versions returned by the server go to autoSelectBook, which fills the card texts
                // and requests the cover.
                autoSelectBook(model.getData());
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, map);
    }

    /**
     * Fills the textbook card texts and requests the cover. A subject stored for the grade means
     * the stored version and book are used and the server list is ignored. Otherwise, for a
     * logged-in user, the version and book are chosen from the list. A guest with no stored
     * subject gets neither texts nor a cover request.
     */
    private void autoSelectBook(List<PaperVersion> data) {
        int grade = AppStateManager.getInstance().getLocalGrade();

        StringBuilder bookName = new StringBuilder(SubjectIdUtils.gradeNumber2Text(grade));
        // Builds the target book name as the grade text plus a term suffix. A month value from 2
        // to 7 appends 下; any other value appends 上. For example, month 4 appends 下.
        int currentMonth = DateUtil.getCurrentMonth();
        if (currentMonth >= 2 && currentMonth <= 7) {
            bookName.append("下");
        } else {
            bookName.append("上");
        }
        PaperVersion paperVersion = null;
        PaperVersionBook paperVersionBook = null;
        int versionId = 0;
        String bookId = "0";
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getSubjectText(String.valueOf(grade)))) {
            getBinding().tvVersionName.setText(AppStateManager.getInstance().getMaterialName(String.valueOf(grade)));
            getBinding().tvVersionNameArea.setText(AppStateManager.getInstance().getMaterialName(String.valueOf(grade)));

            // Integer.parseInt requires the stored material id to be numeric text. This branch
            // assumes a stored subject always comes with stored material, book name and book id.
            versionId = Integer.parseInt(AppStateManager.getInstance().getMaterialId(String.valueOf(grade)));
            getBinding().tvBookName.setText(AppStateManager.getInstance().getBookName(String.valueOf(grade)));
            getBinding().tvBookNameArea.setText(AppStateManager.getInstance().getBookName(String.valueOf(grade)));
            bookId = AppStateManager.getInstance().getBookId(String.valueOf(grade));
            if (mPresenter != null) {
                mPresenter.getMaterialCover(bookId, versionId);

            }
        } else if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().getCurrentVersionId() != null) {
                // Picks the version whose id equals the user's current version id, or else the
                // first one returned. getVersionId must be non-null on every item, since equals is
                // called on it.
                for (PaperVersion item : data) {
                    if (item.getVersionId().equals(AppStateManager.getInstance().getLocalUser().getCurrentVersionId())) {
                        paperVersion = item;
                        break;
                    }
                }
                if (paperVersion == null) {
                    paperVersion = data.isEmpty() ? null : data.get(0);
                }

            } else {
                paperVersion = data.isEmpty() ? null : data.get(0);
            }
            if (paperVersion != null) {
                versionId = paperVersion.getVersionId();
                getBinding().tvVersionName.setText(paperVersion.getVersionName());
                getBinding().tvVersionNameArea.setText(paperVersion.getVersionName());
                // A null books list is treated as empty. The first book whose name contains the
                // target name is chosen; for a target ending in 下, a book with that name plus
                // extra words still matches.
                for (PaperVersionBook book : paperVersion.getBooks() != null ? paperVersion.getBooks() : new ArrayList<PaperVersionBook>()) {
                    if (book != null && book.getBookName().contains(bookName)) {
                        paperVersionBook = book;
                        getBinding().tvBookName.setText(book.getBookName());
                        getBinding().tvBookNameArea.setText(book.getBookName());
                        bookId = String.valueOf(book.getBookId());
                        break;
                    }
                }
                // With no name match, the first book is used. With no books at all, bookId stays
                // "0" and the book texts keep their old values.
                if (paperVersionBook == null && paperVersion.getBooks() != null && paperVersion.getBooks().size() > 0) {
                    paperVersionBook = paperVersion.getBooks().get(0);
                    bookId = String.valueOf(paperVersionBook.getBookId());
                    getBinding().tvBookName.setText(paperVersionBook.getBookName());
                    getBinding().tvBookNameArea.setText(paperVersionBook.getBookName());
                }
            }
            // Runs even when no version was found, in which case the cover is requested with "0"
            // and 0.
            if (mPresenter != null) {
                mPresenter.getMaterialCover(bookId, versionId);

            }
        }


    }

    /**
     * Shows the home banner from co_indexad_switch, in the form "on@imageUrl@target". The banner
     * is hidden when the value equals the one saved at the last close, when it starts with "off",
     * or when it has fewer than three "@" parts. The close button saves the exact value, so a
     * closed banner stays hidden until the remote value changes.
     */
    private void setAdvertisementParam() {

        String param = OnlineParamUtil.getString("co_indexad_switch", "off");
        String appAdvertisementParam = AppStateManager.getInstance().getAdvertisementParam();

        if (!appAdvertisementParam.equals(param)) {
            if ("off".equals(param) || param.startsWith("off")) {
                getBinding().clAdvertisement.setVisibility(View.GONE);
            } else {
                getBinding().clAdvertisement.setVisibility(View.VISIBLE);
                String[] params = param.split("@");
                if (params.length < 3) {
                    getBinding().clAdvertisement.setVisibility(View.GONE);
                } else {
                    getBinding().ivAdvertisementClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventUtils.onEvent(mActivity, "operation_indexad_click", "关闭");

                            getBinding().clAdvertisement.setVisibility(View.GONE);
                            AppStateManager.getInstance().setAdvertisementParam(param);
                        }
                    });
                    getBinding().ivAdvertisementContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()) {
                                EventUtils.onEvent(mActivity, "operation_indexad_click", "点击跳转");

                                // A target containing "http" opens in the in-app web screen. Any
                                // other target is used as the page path of a WeChat mini program.
                                if (params[2].contains("http")) {
                                    String url = H5ParseUtil.toPaperSetH5(params[2], mActivity);
                                    Intent intent = new Intent(mActivity, CustomH5Activity.class);
                                    intent.putExtra("type", CustomH5Activity.ADVERTISEMENT);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    //跳转微信小程序
                                    toWeChatMiniProgram("MINI_PROGRAM_ID_PLACEHOLDER", params[2]);
                                }

                            } else {
                                JumpActivityUtils.login(mActivity, "首页广告位");
                            }
                        }
                    });

                    // Loads the banner image from part 1. Part 0 serves only as the on/off prefix.
                    Glide.with(mActivity).load(params[1]).into(getBinding().ivAdvertisementContent);
                }

            }
        } else {
            getBinding().clAdvertisement.setVisibility(View.GONE);
        }


    }

    private void toWeChatMiniProgram(String id, String path) {
        // Builds a WeChat SDK API instance with the app's fixed app id and sends a launch request
        // for the given mini program id and page path.
        final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Type 0 targets the released mini program, as the note on this line says.
        req.miniprogramType = 0;// 正式版
        api.sendReq(req);
    }

    /**
     * Rebuilds the rows in place: the list is cleared and one inflated row is added per term. A
     * null or empty term array leaves the old rows untouched.
     */
    private void setView() {
        if (hotSearchArray != null && hotSearchArray.length > 0) {
            views.clear();
            for (int i = 0; i < hotSearchArray.length; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_search_hot_text, null);
                TextView tvHotText = relativeLayout.findViewById(R.id.tv_hot_text);
                tvHotText.setText(hotSearchArray[i]);
                views.add(relativeLayout);
            }
        }

    }

    private void initPaperType() {
        List<TagDetail> tagDetails = null;
        String localPaperTag = AppStateManager.getInstance().getLocalPaperTags();
        // Reads the cached tag JSON written by showTag. A null result or an empty list falls
        // through to a network request.
        List<TagDetail> localPaperTags = new Gson().fromJson(localPaperTag, new TypeToken<List<TagDetail>>() {
        }.getType());

        if (localPaperTags != null && localPaperTags.size() > 0) {
            tagDetails = new ArrayList<>();
            tagDetails.addAll(localPaperTags);
            PaperTagAdapter paperTagAdapter = new PaperTagAdapter(mActivity, tagDetails);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            getBinding().rvPaperTag.setLayoutManager(linearLayoutManager);
            getBinding().rvPaperTag.setAdapter(paperTagAdapter);
            paperTagAdapter.setClick(new PaperTagAdapter.IOnClick() {

                @Override
                public void click(String toTagPowerId) {
                    EventBus.getDefault().post(new ToPaperTypeMessage(toTagPowerId));
                }
            });
        } else {

            // The value sent to getTag is the user's grade when logged in and known, or the online
            // default 7 otherwise, even though the variable holding it is named subjectId.
            int subjectId;
            if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
                subjectId = AppStateManager.getInstance().getLocalUser().getGrade();
            } else {
                subjectId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
            }

            mPresenter.getTag(subjectId + "");
        }

        // Page width for hsArea fling paging: 300 dp converted to pixels.
        int width = AppUtils.dip2px(mActivity, 300);

        // Turns flings into page steps. Only flings that are more horizontal than vertical are
        // consumed; all other gestures return false so the scroll view handles them itself.
        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        // A left fling (negative velocityX) moves forward while currentPage is
                        // below the child width divided by the page width. For example, a 900 px
                        // child with 300 px pages allows pages up to 3. A right fling steps back
                        // but not below 0.
                        if (currentPage < getBinding().hsArea.getChildAt(0).getWidth() / width) {
                            currentPage++;

                        }
                    } else {
                        if (currentPage > 0) {
                            currentPage--;
                        }
                    }
                    // Scrolls to the page's left edge at currentPage times the page width in
                    // pixels, animated.
                    getBinding().hsArea.smoothScrollTo(currentPage * width, 0);

                    return true;
                }
                return false;
            }
        });

        // Every touch on hsArea goes through the detector. Its return value decides whether the
        // scroll view still gets the event.
        getBinding().hsArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });


    }

    @Override
    public void showLocalSchool(List<LocalSchoolBean> localSchoolBeans) {
        // Starts the marquee only with a non-empty school list. Otherwise the marquee keeps
        // whatever it was showing.
        if (localSchoolBeans != null && localSchoolBeans.size() > 0) {
            getBinding().mvMarquee.setList(localSchoolBeans);
            getBinding().mvMarquee.startMarquee();
        }
    }

    private void showAreaUI(int type) {
        // Type 1 shows the regional layout with its links, its duplicate tiles and textbook card,
        // and a title built from the user's area. Any other type shows the default layout, hides
        // those regional copies and stops the marquee.
        if (type == 1) {
            getBinding().clCustomUi.setVisibility(View.GONE);
            getBinding().clAreaUi.setVisibility(View.VISIBLE);

            getBinding().llTopSchoolLeft.setVisibility(View.VISIBLE);
            getBinding().llUnionRight.setVisibility(View.VISIBLE);
            getBinding().llStudioSelectRight.setVisibility(View.VISIBLE);
            getBinding().ivFamousSchoolArea2.setVisibility(View.VISIBLE);
            getBinding().ivEntranceGroupArea2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                String area = AppStateManager.getInstance().getLocalUser().getArea();
                // Three specific area values are replaced by other names before the title is
                // built. For example, 台湾 becomes 福建.
                if ("香港".equals(area) || "澳门".equals(area)) {
                    area = "广东";
                } else if ("台湾".equals(area)) {
                    area = "福建";
                }
                getBinding().tvLocalTitle.setText(area + "名校试卷专区");
            }

            getBinding().rlSyncMaterialArea.setVisibility(View.VISIBLE);

        } else {
            getBinding().clCustomUi.setVisibility(View.VISIBLE);
            getBinding().clAreaUi.setVisibility(View.GONE);
            getBinding().ivFamousSchoolArea2.setVisibility(View.GONE);
            getBinding().ivEntranceGroupArea2.setVisibility(View.GONE);
            getBinding().rlSyncMaterialArea.setVisibility(View.GONE);
            if (getBinding().mvMarquee != null) {
                getBinding().mvMarquee.stopMarquee();
            }
        }

    }

    private List<String> reciteMode = new ArrayList<>();

    /**
     * Resets the four rotating labels and decides whether the listening card shows. It shows only
     * for logged-in users whose local grade is 5 to 9, and then the label ticker starts if it is
     * not running. Other grades also pause the music player and remove its floating window. Guests
     * only stop the ticker and hide the card.
     */
    private void setReciteView() {
        reciteMode.clear();

        reciteMode.add("抱佛脚听");
        reciteMode.add("预习时听");
        reciteMode.add("复习时听");
        reciteMode.add("考试前听");

        if (AppStateManager.getInstance().isLoginStatus()) {
            //判断年级，只有5--9展示
            int grade = AppStateManager.getInstance().getLocalGrade();

            if (grade >= 5 && grade <= 9) {
                getBinding().rlRecite.setVisibility(View.VISIBLE);
                // isRunning prevents a second post while a tick is already scheduled. onPause
                // clears the flag so onResume can post again.
                if (!isRunning) {
                    if (mHandler != null) {
                        mHandler.post(mRunnable);//放入队列
                        isRunning = true;
                    }
                }

                // The card texts and click listener are set only when there is listening history.
                // With no history the card shows its default contents and has no listener from
                // here.
                List<Integer> historySubjects = AppStateManager.getInstance().getReciteHistorySubject();
                if (!historySubjects.isEmpty()) {
                    String param = OnlineParamUtil.getString("index_listen_text_setting", "off");

                    // An online value "subject;section" replaces the card texts whenever it is
                    // non-blank and not "off". It must contain a ";" or params[1] throws
                    // ArrayIndexOutOfBoundsException.
                    if (!StringUtil.isBlank(param) && !"off".equals(param)) {
                        String[] params = param.split(";");
                        getBinding().tvReciteSubject.setText(params[0]);
                        getBinding().tvReciteSection.setText(params[1]);

                    } else {
                        int historySubjectId = historySubjects.get(0);
                        //获取当前正在播放的信息，然后展示
                        ReciteCurrentBookStudy reciteCurrentBookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(historySubjectId);
                        // Without the online text, the first history subject's current book study
                        // gives the titles. With no stored study, fixed default titles are shown.
                        if (reciteCurrentBookStudy != null) {
                            getBinding().tvReciteSubject.setText(SubjectIdUtils.getAllSubjectText(reciteCurrentBookStudy.getSubjectId()) + "磨耳朵");
                            getBinding().tvReciteSection.setText(reciteCurrentBookStudy.getSectionTitle());
                        } else {
                            getBinding().tvReciteSubject.setText("重点知识磨耳朵");
                            getBinding().tvReciteSection.setText("同步教材 · 轻松记考点");

                        }


                    }

                    // Opens the listening screen and logs the entry. The listener is set on every
                    // refresh that has history.
                    getBinding().rlRecite.setOnClickListener(v -> {
                        EventUtils.onEvent(mActivity, "index_listen_enter");
                        Intent intent = new Intent(mActivity, ReciteShowActivity.class);
                        startActivity(intent);
                    });

                }
            } else {
                // Leaving the 5–9 grade range pauses playback and removes the floating player
                // window, besides hiding the card.
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().pause();
                    MusicPlayerManager.getInstance().removeFloatWindow();

                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                    isRunning = false;
                }
                getBinding().rlRecite.setVisibility(View.GONE);

            }

        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
                isRunning = false;
            }

            getBinding().rlRecite.setVisibility(View.GONE);

        }


    }

    /**
     * Tick counter for mRunnable. It is never reset, so rotation continues from where it stopped
     * when the ticker restarts.
     */
    int fakeIndex = 0;
    /**
     * Rotates the listening label every 1500 ms by reposting itself on mHandler until
     * removeCallbacks is called.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            isRunning = true;
            if (reciteMode != null && !reciteMode.isEmpty()) {
                fakeIndex++;
                // The counter is increased before the modulo, so the first tick after start shows
                // index 1, the second label. With four labels, ticks cycle 1, 2, 3, 0.
                int index = fakeIndex % reciteMode.size();
                getBinding().tvIndexRecite.setText(reciteMode.get(index));
            }

            if (mHandler != null) {
                mHandler.postDelayed(this, 1500);
            }

        }
    };

}
