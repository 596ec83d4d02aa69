/*
 * Hosts a course-video screen with one subject tab per entry in a fixed list of nine subjects,
 * each backed by a fragment in a ViewPager, under a header that promotes a VIP plan to
 * non-members. On start and after login it compares online content versions with stored ones and
 * asks VideoPresenter to download catalogs again, then asks for the chosen textbook versions. The
 * presenter answers through the show* callbacks, which either build the tabs or switch to an error
 * view. The grade held in isJunior (5 to 9) decides which fragment types and which catalog request
 * are used. EventBus messages drive the login refresh, the VIP refresh and the sharing of exported
 * paper files to WeChat or QQ, and a shared Handler rotates a ticker of user names while the
 * screen is resumed.
 */
package com.solreno.testpaper.ui.video;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.databinding.ActivityVideoBinding;
import com.solreno.testpaper.ui.mine.lister.AppBarStateChangeListener;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.adapter.VideoVipCardAdapter;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.contract.VideoContract;
import com.solreno.testpaper.ui.video.fragment.MediaFragment;
import com.solreno.testpaper.ui.video.fragment.VideoShowFragment;
import com.solreno.testpaper.ui.video.message.ClickVideoBarEvent;
import com.solreno.testpaper.ui.video.message.GetPaperSelectEvent;
import com.solreno.testpaper.ui.video.message.PaperFileVideoFormat;
import com.solreno.testpaper.ui.video.message.SendFileVideoMessage;
import com.solreno.testpaper.ui.video.message.UpdateSubjectMaterialStatusMessage;
import com.solreno.testpaper.ui.video.message.VideoCatalogSuccessEvent;
import com.solreno.testpaper.ui.video.presenter.VideoPresenter;
import com.solreno.testpaper.ui.video.tools.VideoRelationUtil;
import com.solreno.testpaper.ui.video.view.LooperLayoutManager;
import com.solreno.testpaper.ui.video.view.TabSubject;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类名称： VideoActivity
 * @类描述： 视频页面
 */
public class VideoActivity extends BaseActivity<ActivityVideoBinding, VideoPresenter> implements VideoContract.View {
    /**
     * Pages for the ViewPager, rebuilt by setTabLayout in the same order as subjectList, so tab
     * position i maps to fragments.get(i) and subjectList.get(i).
     */
    List<Fragment> fragments;
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Name of the selected subject; it is reset to the first list entry when tabs are built and
     * updated on every tab selection.
     */
    String subject = "数学";
    private List<String> subjectList;
    /**
     * Counter for the name ticker; it only grows, and the modulo in mRunnable turns it into a list
     * index.
     */
    int fakeIndex = 0;
    /**
     * Read from the launching Intent in initData; when true, tapping the VIP board posts
     * BackVipShowMessage, which this activity also receives and answers by finishing.
     */
    private boolean isToIndexVip;
    /**
     * Ticker step: shows the next name in tvFinishBuyVip and reposts itself every 2000 ms until
     * onPause or onDestroy removes it. fakeIndex is increased before use, so with three names the
     * first one shown is index 1, then 2, then 0.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = true;
            if (userName != null && !userName.isEmpty()) {
                fakeIndex++;
                int answerIndex = fakeIndex % userName.size();
                getBinding().tvFinishBuyVip.setText(userName.get(answerIndex));
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 2000);
            }
        }
    };
    /**
     * Keeps onResume from posting mRunnable a second time while it is already looping; it is
     * cleared wherever the callbacks are removed.
     */
    private boolean isRunning;
    private List<String> userName;
    /**
     * Static, so one Handler is shared by every instance of this activity;
     * removeCallbacks(mRunnable) only removes this instance's runnable.
     */
    static Handler mHandler = new Handler();

    /**
     * True when the stored grade is between 5 and 9 inclusive, so grade 7 gives true and grade 10
     * gives false; it selects the junior catalog and the junior fragment layout.
     */
    private boolean isJunior;

    /**
     * Finishes this screen when a BackVipShowMessage is posted, including the one posted by this
     * activity's own VIP board when isToIndexVip is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage event) {
        finish();
    }

    /**
     * After login it recomputes the grade flag, the VIP header and the catalog versions. It resets
     * the mascot to the math image that matches the first tab and requests material with false so
     * the tabs are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage event) {
        // 登录完毕需要刷新会员
        if (AppStateManager.getInstance().isLoginStatus()) {
            isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
            refreshVipView();
            getVideoData();
            getBinding().ivKaola.setImageResource(R.mipmap.course_pic_mascot_math);
            mPresenter.getChoiceSubjectMaterialList(false);
        }
    }

    /**
     * Runs on the posting thread with priority 3, and EventBus allows cancelEventDelivery only in
     * that mode; cancelling keeps lower-priority subscribers from handling the same share. When
     * logged out, the event is left for other subscribers. A share needs a non-empty paper list
     * and passes on the id of the first paper. Any exception from file copying or intent building
     * is caught and printed.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileVideoMessage message) throws Exception {
        if (AppStateManager.getInstance().isLoginStatus()) {
            EventBus.getDefault().cancelEventDelivery(message);
            // 是否是微信
            boolean isWx = message.isWx();
            // 发送文件
            try {
                if (message.getPaperList() != null && message.getPaperList().size() > 0) {
                    // 获取paperId
                    String paperId = message.getPaperList().get(0).getPaperId() + "";
                    if (message.isWx()) {
                        // 分享微信
                        toWetchat(message.getPaperFileFormat(), message.getFile(), message.getTit(), paperId);
                    } else {
                        // 分享QQ
                        toQQ(message.getPaperFileFormat(), message.getFile(), message.getTit(), paperId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * For users without super or video VIP, nudges the VIP card carousel 112 dp sideways after 200
     * ms so a tap on the video bar reveals the next card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ClickVideoBarEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            boolean isVip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();
            // 如果有越级会员，不用滚动
            if (isVip == false) {
                getBinding().rvVipCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112), 0);
                    }
                }, 200);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(BuyVipSuccessMessage event) {
        refreshVipView();
    }

    /**
     * A material status change requests material with true, so showChoiceSubjectMaterial
     * broadcasts the list instead of rebuilding the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(UpdateSubjectMaterialStatusMessage event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getChoiceSubjectMaterialList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(GetPaperSelectEvent event) {
        AppStateManager.getInstance().isLoginStatus();
    }
    @Override
    protected VideoPresenter getPresenter() {
        return new VideoPresenter(mActivity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; without this registration none of the
        // @Subscribe methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData must run first because it reads isToIndexVip, which the card adapter is built
        // with, and fills the subject list that later callbacks index.
        initData();
        VideoVipCardAdapter adapter = new VideoVipCardAdapter(mActivity, isToIndexVip);
        //采用自定义的layoutmanager实现轮播
        LooperLayoutManager layoutManager = new LooperLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Looping lets the carousel scroll past the last card back to the first.
        layoutManager.setLooperEnable(true);
        getBinding().rvVipCard.setLayoutManager(layoutManager);
        getBinding().rvVipCard.setAdapter(adapter);
        getBinding().ivKaola.setImageResource(R.mipmap.course_pic_mascot_math);
        refreshVipView();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Subjects are added in tab order, and their position here is the tab and page position
        // used everywhere else. The loading view stays up until the presenter answers. Material is
        // requested only for logged-in users, so a logged-out user stays on the loading view until
        // LoginInMessage arrives.
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        fragments = new ArrayList<>();
        userName = VideoRelationUtil.getUserName();
        subjectList = new ArrayList<>();
        subjectList.add("数学");
        subjectList.add("物理");
        subjectList.add("历史");
        subjectList.add("地理");
        subjectList.add("生物");
        subjectList.add("化学");
        subjectList.add("政治");
        subjectList.add("英语");
        subjectList.add("语文");
        setLoadErrorView(3);
        isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
        getVideoData();
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getChoiceSubjectMaterialList(false);
        }
    }

    /**
     * 获取视频内容
     */
    private void getVideoData() {
        // Both online parameters default to 1 when absent. A download starts only when the online
        // version is higher than the stored one: online 3 against stored 2 refreshes, while equal
        // values do nothing.
        int juniorVideoOnlineVersion = OnlineParamUtil.getInt("video_version", 1);
        int normalVideoOnlineVersion = OnlineParamUtil.getInt("media_version", 1);
        if (isJunior) {
            if (juniorVideoOnlineVersion > AppStateManager.getInstance().getVideoVersion()) {
                // 更新数据
                AppStateManager.getInstance().setVideoContent("语文", false);
                AppStateManager.getInstance().setVideoContent("英语", false);
                mPresenter.getVideoCatalog(mActivity, juniorVideoOnlineVersion);
            }
        } else {
            if (normalVideoOnlineVersion > AppStateManager.getInstance().getHighVideoVersion()) {
                // The senior refresh marks every subject in subjectList as not loaded before the
                // fetch.
                for (String subject : subjectList) {
                    AppStateManager.getInstance().setHighVideoContent(subject, false);
                }
                // Passes the fixed @-separated list and the new version; the presenter answers
                // through showSeniorOtherMedia.
                mPresenter.getSeniorOtherMedia("2@4@8@9@6@5@7@3@1", normalVideoOnlineVersion);
            }
        }
    }

    /**
     * 刷新会员状态按钮
     */
    private void refreshVipView() {
        // Does nothing for logged-out users, so the header stays as laid out.
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Super or video VIP hides the promotion board, mascot and tags and switches to a
            // white background; everyone else sees them on the VIP background.
            boolean isVip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();
            if (isVip) {
                getBinding().rlJuniorVipShow.setVisibility(View.GONE);
                getBinding().ivKaola.setVisibility(View.GONE);
                getBinding().llNew.setVisibility(View.GONE);
                getBinding().llMaterialTag.setVisibility(View.GONE);
                getBinding().rlBack.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                getBinding().rlJuniorVipShow.setVisibility(View.VISIBLE);
                getBinding().ivKaola.setVisibility(View.VISIBLE);
                getBinding().llNew.setVisibility(View.VISIBLE);
                getBinding().llMaterialTag.setVisibility(View.VISIBLE);
                getBinding().rlBack.setBackgroundResource(R.drawable.shape_video_vip_bg);
            }

            // The board texts differ only by the school stage that isJunior selects.
            if (isJunior) {
                getBinding().tvJuniorVip.setText("初中九科精讲课");
                getBinding().tvJuniorVipSub.setText("考点考向，精准把握");
                getBinding().tvJuniorBuy.setText("新中考");
            } else {
                getBinding().tvJuniorVip.setText("高中九科精讲课");
                getBinding().tvJuniorVipSub.setText("考点考向，精准把握");
                getBinding().tvJuniorBuy.setText("新高考");
            }
        }
    }

    /**
     * 刷新界面
     *
     * @param loadErrorType 0 网络错误，1 正常显示，3 加载中
     */
    private void setLoadErrorView(int loadErrorType) {
        // Any type other than 0, 1 or 3 leaves the views unchanged. The loading case does not
        // touch llDownSubject.
        switch (loadErrorType) {
            case 0:
                getBinding().us.setVisibility(View.VISIBLE);
                getBinding().us.setNetError();
                getBinding().tlSubject.setVisibility(View.GONE);
                getBinding().videoVpPaper.setVisibility(View.GONE);
                getBinding().llDownSubject.setVisibility(View.GONE);
                break;
            case 1:
                getBinding().us.setVisibility(View.GONE);
                getBinding().tlSubject.setVisibility(View.VISIBLE);
                getBinding().videoVpPaper.setVisibility(View.VISIBLE);
                // Normal display keeps the drop-down subject bar hidden; openHead shows it later
                // when the app bar scrolls.
                getBinding().llDownSubject.setVisibility(View.GONE);
                break;
            case 3:
                getBinding().us.setVisibility(View.VISIBLE);
                getBinding().tlSubject.setVisibility(View.GONE);
                getBinding().videoVpPaper.setVisibility(View.GONE);
                getBinding().us.startLoadAnim();
                break;
            default:
                break;
        }
    }

    /**
     * 界面初始化
     */
    private void initEvent() {
        getBinding().ivVideoClose.setOnClickListener(v -> finish());
        getBinding().rlJuniorVipShow.setOnClickListener(v -> {
            // Taps from logged-out users are ignored.
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "class_board_click");
                // When this screen was opened from the VIP screen, posting BackVipShowMessage
                // finishes it through toIndexVip instead of opening another VIP page.
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity,"");
                }
            }
        });
        // The switcher builds its child TextViews from this factory, and the setText calls in
        // mRunnable need those children.
        getBinding().tvFinishBuyVip.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mActivity);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(11);
                return textView;
            }
        });
        // 首次布局完成后滚动会员卡片
        getBinding().rvVipCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().rvVipCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112), 0);
                    }
                }, 200);
                // Removing the listener makes the nudge happen once, after the first layout; if it
                // stayed attached, the carousel would scroll again after every layout pass.
                getBinding().rvVipCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // 加载错误监听事件
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the login-time loads, but only for logged-in users.
                if (AppStateManager.getInstance().isLoginStatus()) {
                    refreshVipView();
                    getVideoData();
                    mPresenter.getChoiceSubjectMaterialList(false);
                }
            }
        });

        //添加列表的滑动监听，控制下拉学科栏的显示和隐藏
        getBinding().videoCourseAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // EXPANDED and COLLAPSED change nothing. TABShow slides the bar in if it is hidden
                // and no status view is showing. Any other state slides it out when it is shown,
                // or whenever the status view is visible.
                switch (state) {
                    case EXPANDED:
                    case COLLAPSED:
                        break;
                    case TABShow:
                        if (isHide && getBinding().us.getVisibility() == View.GONE) {
                            openHead(true);
                        }
                        break;
                    default:
                        if (!isHide || getBinding().us.getVisibility() == View.VISIBLE) {
                            openHead(false);
                        }
                        break;
                }
            }
        });

        // Tapping expands the app bar again.
        getBinding().ivCollapsed.setOnClickListener(view -> {
            getBinding().videoCourseAppBarLayout.setExpanded(true);
        });
    }

    /**
     * Tells whether llDownSubject is hidden or on its way out; openHead sets it at the start, so
     * the state flips before the animation ends.
     */
    boolean isHide = true;
    private void openHead(boolean isOpen) {
        // Slides the bar by one full bar height: in from -1.0 of its own height to 0, or out by
        // the same distance, over 600 ms. fillAfter keeps the final offset. An open first makes
        // the bar VISIBLE so the slide can be seen. At the end, visibility follows isHide, so if a
        // second call reverses direction mid-animation, the last call decides.
        TranslateAnimation translateAnimation = null;
        if (isOpen) {
            getBinding().llDownSubject.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            isHide = false;
        } else {
            isHide = true;
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        }
        translateAnimation.setDuration(600);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isHide) {
                    getBinding().llDownSubject.setVisibility(View.VISIBLE);
                } else {
                    getBinding().llDownSubject.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().llDownSubject.startAnimation(translateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the ticker only if it is not already looping, so returning from pause restarts it
        // once.
        if (isRunning == false) {
            if (mHandler != null) {
                mHandler.post(mRunnable);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the screen is hidden; clearing isRunning lets onResume start it
        // again.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        isRunning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the shared static Handler from running this instance's
        // runnable after destroy; the unregister call then stops further event delivery.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            isRunning = false;
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 设置Tab展示列表
     */
    private void setTabLayout(List<PaperVersionRecite> paperVersionList) {
        // Clearing the list first means a rebuild after a retry starts from an empty set of pages;
        // the content views are shown at once.
        fragments.clear();
        setLoadErrorView(1);
        for (int i = 0; i < subjectList.size(); i++) {
            // Senior grades get a MediaFragment for every subject, tagged with category 1003.
            // Junior grades get MediaFragment only for 语文 and 英语, and VideoShowFragment for the
            // rest.
            if (!isJunior) {
                MediaFragment mediaFragment = new MediaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("subject", subjectList.get(i));// 用于显示不同学科、科任老师
                bundle.putString("category", "1003");
                // Takes the first entry whose subject name matches. With no match the bundle has
                // no version or book keys, and the fragment gets only subject, category and
                // isToIndexVip.
                for (PaperVersionRecite paperVersionRecite : paperVersionList) {
                    if (paperVersionRecite.getSubjectName().equals(subjectList.get(i))) {
                        bundle.putString("versionName", paperVersionRecite.getVersionName());
                        bundle.putString("bookName", paperVersionRecite.getBookName());
                        bundle.putInt("versionId", paperVersionRecite.getVersionId());
                        bundle.putInt("bookId", paperVersionRecite.getBookId());
                        break;
                    }
                }
                bundle.putBoolean("isToIndexVip", isToIndexVip);
                mediaFragment.setArguments(bundle);
                fragments.add(mediaFragment);
            } else {
                // 初中语文、英语使用MediaFragment
                if ("语文".equals(subjectList.get(i)) || "英语".equals(subjectList.get(i))) {
                    MediaFragment mediaFragment = new MediaFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subjectList.get(i));// 用于显示不同学科、科任老师
                    for (PaperVersionRecite paperVersionRecite : paperVersionList) {
                        if (paperVersionRecite.getSubjectName().equals(subjectList.get(i))) {
                            bundle.putString("versionName", paperVersionRecite.getVersionName());
                            bundle.putString("bookName", paperVersionRecite.getBookName());
                            bundle.putInt("versionId", paperVersionRecite.getVersionId());
                            bundle.putInt("bookId", paperVersionRecite.getBookId());
                            break;
                        }
                    }
                    bundle.putBoolean("isToIndexVip", isToIndexVip);
                    mediaFragment.setArguments(bundle);
                    fragments.add(mediaFragment);
                } else {
                    VideoShowFragment videoShowFragment = new VideoShowFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subjectList.get(i));// 用于显示不同学科、科任老师
                    for (PaperVersionRecite paperVersionRecite : paperVersionList) {
                        if (paperVersionRecite.getSubjectName().equals(subjectList.get(i))) {
                            bundle.putString("versionName", paperVersionRecite.getVersionName());
                            bundle.putString("bookName", paperVersionRecite.getBookName());
                            bundle.putInt("versionId", paperVersionRecite.getVersionId());
                            bundle.putInt("bookId", paperVersionRecite.getBookId());
                            break;
                        }
                    }
                    bundle.putBoolean("isToIndexVip", isToIndexVip);
                    videoShowFragment.setArguments(bundle);
                    fragments.add(videoShowFragment);
                }
            }

        }
        // The adapter serves the prepared list by position, so its count always equals
        // fragments.size().
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        getBinding().videoVpPaper.setAdapter(pagerAdapter);
        // Both tab strips follow the same pager, so their tab positions match page positions.
        getBinding().tlSubject.setupWithViewPager(getBinding().videoVpPaper);
        getBinding().tlDownSubject.setupWithViewPager(getBinding().videoVpPaper);
        getBinding().videoVpPaper.clearOnPageChangeListeners();
        // The limit equals the page count, nine here, so every subject page stays created while
        // the others are shown.
        getBinding().videoVpPaper.setOffscreenPageLimit(fragments.size());
        // The slider listener moves slSlide along with tlSubject as the page changes.
        getBinding().videoVpPaper.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(getBinding().tlSubject, getBinding().slSlide, true));
        // 设置学科Tab样式，默认选中第一个
        subject = subjectList.get(0);
        for (int i = 0; i < subjectList.size(); i++) {
            // Each tab gets the item_subject view; tab 0 is styled as selected and the rest as
            // plain. A missing tab or view returns from the whole method, and then the second loop
            // and both selection listeners are not attached.
            if (getBinding().tlSubject.getTabAt(i) == null) {
                return ;
            }
            TabLayout.Tab tab = Objects.requireNonNull(getBinding().tlSubject.getTabAt(i)).setCustomView(R.layout.item_subject);
            if (tab.getCustomView() == null) {
                return;
            }
            TabSubject tabSubject = new TabSubject(tab.getCustomView());
            tabSubject.tabSubjectText.setText(subjectList.get(i));
            if (i == 0) {
                tabSubject.tabSubjectText.setSelected(true);
                tabSubject.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                tabSubject.ivSubjectBg.setVisibility(View.VISIBLE);
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(true);

            } else {
                tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabSubject.tabSubjectText.setSelected(false);
                tabSubject.ivSubjectBg.setVisibility(View.GONE);
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(false);
            }
        }

        // Applies the same styling to the drop-down strip, so both strips start with the first
        // subject highlighted.
        for (int i = 0; i < subjectList.size(); i++) {
            if (getBinding().tlDownSubject.getTabAt(i) == null) {
                return ;
            }
            TabLayout.Tab tab = Objects.requireNonNull(getBinding().tlDownSubject.getTabAt(i)).setCustomView(R.layout.item_subject);
            if (tab.getCustomView() == null) {
                return;
            }
            TabSubject tabSubject = new TabSubject(tab.getCustomView());
            tabSubject.tabSubjectText.setText(subjectList.get(i));
            if (i == 0) {
                tabSubject.tabSubjectText.setSelected(true);
                tabSubject.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                tabSubject.ivSubjectBg.setVisibility(View.VISIBLE);
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(true);
            } else {
                tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabSubject.tabSubjectText.setSelected(false);
                tabSubject.ivSubjectBg.setVisibility(View.GONE);
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(false);
            }
        }
        // Selecting a top tab moves the pager, bolds the tab, updates subject and mascot, and
        // selects the same position in the drop-down strip so both strips stay in step. The
        // styling is skipped once the activity is finishing.
        getBinding().tlSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                getBinding().videoVpPaper.setCurrentItem(tab.getPosition());
                if (ActivityUtils.activityUnFinish(VideoActivity.this)) {
                    tabSubject.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                    tabSubject.tabSubjectText.setSelected(true);
                    tabSubject.ivSubjectBg.setVisibility(View.VISIBLE);
                    tabSubject.tabSubjectText.getPaint().setFakeBoldText(true);
                }
                subject = subjectList.get(tab.getPosition());
                setKoalaBySubject(subject);
                // requireNonNull throws if the drop-down strip has no tab at this position.
                Objects.requireNonNull(getBinding().tlDownSubject.getTabAt(tab.getPosition())).select();
            }

            // Reverses the selected styling: normal typeface, no fake bold, background image
            // hidden.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                if (ActivityUtils.activityUnFinish(VideoActivity.this)) {
                    tabSubject.tabSubjectText.setSelected(false);
                    tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextPaint paint = tabSubject.tabSubjectText.getPaint();
                    tabSubject.ivSubjectBg.setVisibility(View.GONE);
                    paint.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Mirrors the top listener, but does not select a tab in the top strip.
        getBinding().tlDownSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                getBinding().videoVpPaper.setCurrentItem(tab.getPosition());
                if (ActivityUtils.activityUnFinish(VideoActivity.this)) {
                    tabSubject.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                    tabSubject.tabSubjectText.setSelected(true);
                    tabSubject.ivSubjectBg.setVisibility(View.VISIBLE);
                    tabSubject.tabSubjectText.getPaint().setFakeBoldText(true);
                }
                subject = subjectList.get(tab.getPosition());
                setKoalaBySubject(subject);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                if (ActivityUtils.activityUnFinish(VideoActivity.this)) {
                    tabSubject.tabSubjectText.setSelected(false);
                    tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextPaint paint = tabSubject.tabSubjectText.getPaint();
                    tabSubject.ivSubjectBg.setVisibility(View.GONE);
                    paint.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * A failed material request switches to the network error view. With isSetViewPagerData true,
     * the list is broadcast as GetPaperSelectEvent to the existing pages; with false, the tabs and
     * pages are rebuilt from it.
     */
    @Override
    public void showChoiceSubjectMaterial(List<PaperVersionRecite> paperVersionList, boolean isSuccess, boolean isSetViewPagerData) {
        if (isSuccess) {
            if (isSetViewPagerData) {
                EventBus.getDefault().post(new GetPaperSelectEvent(paperVersionList));
            } else {
                setTabLayout(paperVersionList);
            }
        } else {
            setLoadErrorView(0);
        }
    }

    @Override
    public void goQuestionListStudy(QuestionDataApp questionDataApp, boolean isSuccess, String paperName, String chapterId, String sectionId, String source) {

    }

    @Override
    public void showMaterialPaper(List<Paper> paperList, boolean isSuccess, String chapterId, String sectionId, String versionName, String bookName, String paperName, String source) {

    }

    /**
     * A successful junior catalog download is announced with code 1002; a failure shows the
     * network error view.
     */
    @Override
    public void showVideoCatalog(List<Video> catalogList, boolean success) {
        if (success) {
            EventBus.getDefault().post(new VideoCatalogSuccessEvent("1002"));
        } else {
            setLoadErrorView(0);
        }
    }

    /**
     * Senior media success is announced with code 1003, the same value that setTabLayout puts as
     * category into senior MediaFragment arguments.
     */
    @Override
    public void showSeniorOtherMedia(boolean success) {
        if (success) {
            EventBus.getDefault().post(new VideoCatalogSuccessEvent("1003"));
        } else {
            setLoadErrorView(0);
        }
    }


    /**
     * 分享WX
     *
     * @param ppExportFormat
     * @param paperFile
     * @param mTitle
     * @param paperId
     * @throws Exception
     */
    private void toWetchat(PaperFileVideoFormat ppExportFormat, File paperFile, String mTitle, String paperId) throws Exception {
        //分享试卷文件
        byte[] b = null;
        // Copies the exported paper into the share folder under a readable name, then hands it to
        // WeChat's share screen. For example, title "期中/数学", paper type 1, optional 1 and PDF give
        // share/期中_数学 _教师用卷(答案含解析).pdf.
        b = FileUtils.file2Byte(paperFile);
        File file = new File(FileUtils.getHomePath() + "/share/");
        if (!file.exists()) file.mkdirs();
        // Slashes in the title would create subfolders, so they become underscores; a null title
        // turns into the text null through String.valueOf.
        StringBuilder ppName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(mTitle).replace("/", "_"));
        // Paper type 1 gets the teacher suffix; every other value gets the student suffix.
        if (ppExportFormat.getPaperTye() == 1) {
            ppName.append(" _教师用卷");
        } else {
            ppName.append(" _学生用卷");
        }
        if (ppExportFormat.getOptional() == 1) {
            ppName.append("(答案含解析)");
        }
        File shareFile;
        if (ppExportFormat.isPDF()) {
            shareFile = new File(ppName + ".pdf");
        } else {
            shareFile = new File(ppName + ".docx");
        }
        //文件不存在则创建
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        // Opening the FileOutputStream truncates the target, so an earlier copy with the same name
        // is overwritten with the new bytes; try-with-resources closes both streams.
        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream fos = new FileOutputStream(shareFile)) {
            fos.write(b, 0, b.length);
            fos.flush();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !checkVersionValid(api)) {
            //手机7.0 + 微信7.0版本以下
            uri = Uri.fromFile(shareFile);
        } else {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        /** 设置intent的数据和类型属性*/
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(shareFile.getAbsolutePath());
        shareIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mm");//参数是微信的包名
        // The explicit component sends the intent straight to WeChat's share activity rather than
        // to a chooser.
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shareIntent.setComponent(componentName);
        // The share starts only if WeChat is installed and the component resolves; otherwise the
        // whole share folder is deleted and a toast is shown.
        if (api.isWXAppInstalled()) {
            PackageManager manager = PackManagerUtils.getPackManager(mActivity);
            if (manager != null && shareIntent.resolveActivity(manager) != null) {
                startActivityForResult(shareIntent, 1001);
            } else {
                //删除分享文件
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            //删除分享文件
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }


    }

    /**
     * Returns true when the API level reported by the installed WeChat is at or above
     * MIN_WX_VERSION.
     */
    public boolean checkVersionValid(IWXAPI api) {
        boolean isInValid = false;
        //获取当前版本
        int wxSdkVersion = api.getWXAppSupportAPI();
        int MIN_WX_VERSION = 0x27000D00;
        if (wxSdkVersion >= MIN_WX_VERSION) {
            //适配微信新版本
            isInValid = true;
        }
        return isInValid;
    }

    /**
     * 分享QQ
     *
     * @param ppExportFormat
     * @param paperFile
     * @param mTitle
     */
    private void toQQ(PaperFileVideoFormat ppExportFormat, File paperFile, String mTitle, String paperId) throws Exception {

        //分享试卷文件
        byte[] b = null;
        // Prepares the file exactly as toWetchat does. It differs in the URI choice, which depends
        // only on the Android version, and in targeting QQ's JumpActivity.
        b = FileUtils.file2Byte(paperFile);
        File file = new File(FileUtils.getHomePath() + "/share/");// 关联目录
        if (!file.exists()) file.mkdirs();
        StringBuilder ppName = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(mTitle).replace("/", "_"));
        if (ppExportFormat.getPaperTye() == 1) {
            ppName.append(" _教师用卷");
        } else {
            ppName.append(" _学生用卷");
        }
        if (ppExportFormat.getOptional() == 1) {
            ppName.append("(答案含解析)");
        }
        File shareFile;
        if (ppExportFormat.isPDF()) {
            shareFile = new File(ppName + ".pdf");
        } else {
            shareFile = new File(ppName + ".docx");
        }
        //文件不存在则创建
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream fos = new FileOutputStream(shareFile)) {
            fos.write(b, 0, b.length);
            fos.flush();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上使用FileProvider
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        } else {
            uri = Uri.fromFile(shareFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        /** 设置intent的数据和类型属性*/
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(shareFile.getAbsolutePath());
        shareIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mobileqq"); //参数是QQ的包名
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(componentName);
        // Checks installation through InstallAppUtils, then resolution of the explicit component;
        // if either fails, the share folder is deleted and a toast is shown.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager manager = PackManagerUtils.getPackManager(mActivity);
            if (manager != null && shareIntent.resolveActivity(manager) != null) {
                startActivityForResult(shareIntent, 1001);
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    private void deleteShareFile() {
        // Passes the whole share directory to FileUtils.deleteDirWithFile, not just the last
        // copied file.
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }

    /**
     * 修改考啦形象
     *
     * @param subject 科目
     */
    private void setKoalaBySubject(String subject) {
        // The mascot changes only for logged-in users without any VIP kind, experience ones
        // included. This check is wider than the one in refreshVipView, which counts only super
        // and video VIP.
        if (AppStateManager.getInstance().isLoginStatus()) {
            boolean isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
            if (isVip == false) {
                // 根据科目选择考拉形象
                String mascotName = "course_pic_mascot_normal";
                // Subject names not listed keep course_pic_mascot_normal; ResourceUtils resolves
                // the name to a mipmap id at run time.
                switch (subject) {
                    case "数学":
                        mascotName = "course_pic_mascot_math";
                        break;
                    case "语文":
                        mascotName = "course_pic_mascot_chinese";
                        break;
                    case "英语":
                        mascotName = "course_pic_mascot_english";
                        break;
                    case "历史":
                        mascotName = "course_pic_mascot_history";
                        break;
                    case "地理":
                        mascotName = "course_pic_mascot_geo";
                        break;
                    case "生物":
                        mascotName = "course_pic_mascot_bio";
                        break;
                    case "化学":
                        mascotName = "course_pic_mascot_chemistry";
                        break;
                    case "政治":
                        mascotName = "course_pic_mascot_politics";
                        break;
                    case "物理":
                        mascotName = "course_pic_mascot_physics";
                        break;
                }
                // 动画效果
                TranslateAnimation translateAnimationEnter = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimationEnter.setDuration(300);
                AlphaAnimation alphaAnimationEnter = new AlphaAnimation(0, 1);
                alphaAnimationEnter.setDuration(300);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(300);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(300);
                // 创建动画集合
                AnimationSet animationSetEnter = new AnimationSet(true);
                animationSetEnter.addAnimation(translateAnimationEnter);
                animationSetEnter.addAnimation(alphaAnimationEnter);

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                // The exit set plays first, and its end listener swaps the image and starts the
                // enter set, so the new mascot appears only after the old one has faded out.
                getBinding().ivKaola.startAnimation(animationSet);
                // Copied into a final local because the anonymous listener can capture only
                // effectively final variables.
                String finalMascotName = mascotName;
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getBinding().ivKaola.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, finalMascotName));
                        getBinding().ivKaola.startAnimation(animationSetEnter);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }


}
