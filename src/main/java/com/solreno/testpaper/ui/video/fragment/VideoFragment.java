/*
 * Runs a subject-tabbed course page with a VIP promotion header, a looping card carousel and a
 * rotating name ticker. After the lazy load, initData asks the presenter for catalog refreshes and
 * for the chosen textbook versions. The presenter answers through the show* callbacks, and
 * showChoiceSubjectMaterial builds one child fragment per subject inside a ViewPager that two
 * TabLayouts mirror. EventBus handlers, registered in onCreate and removed in onDestroy, repeat
 * those steps on login, VIP purchase and material changes, and intercept share messages to copy a
 * paper into a share folder before handing it to the WeChat or QQ client. Shared state is isJunior
 * (grade band), isHide (lower tab strip) and fakeIndex/isRunning (ticker on a static Handler).
 */
package com.solreno.testpaper.ui.video.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.slideLayout.SliderLayout;
import com.solreno.testpaper.databinding.FragmentVideoBinding;
import com.solreno.testpaper.ui.mine.lister.AppBarStateChangeListener;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.video.adapter.VideoVipCardAdapter;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.contract.VideoContract;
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
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of VideoContract. The presenter's results come back through showChoiceSubjectMaterial,
 * showVideoCatalog and showSeniorOtherMedia, and most UI changes are driven from those callbacks
 * or from EventBus handlers.
 */
public class VideoFragment extends BaseFragment<FragmentVideoBinding, VideoPresenter> implements VideoContract.View {
    /**
     * Rebuilt on every setTabLayout call; its getItem and getCount read the fragments list
     * directly.
     */
    FragmentStatePagerAdapter pagerAdapter;
    /**
     * Child pages, kept in the same order as subjectList, so a tab position, a page index and a
     * subject index all mean the same subject.
     */
    List<Fragment> fragments;
    /**
     * Subject of the currently selected tab; the default equals subjectList.get(0), and
     * setTabLayout resets it to that value.
     */
    String subject = "数学";
    /**
     * Static, so every instance of this fragment posts its ticker runnable to one shared Handler.
     */
    static Handler mHandler = new Handler();
    /**
     * Ticker counter; it is incremented before use and reduced modulo userName.size() when shown.
     */
    int fakeIndex = 0;

    /**
     * True when the local grade is between 5 and 9 inclusive. For example, grade 7 gives true and
     * grade 10 gives false. It picks the catalog refresh path, the header texts and which child
     * fragment type each subject gets.
     */
    private boolean isJunior;
    /**
     * Names cycled through tvFinishBuyVip by mRunnable; a null or empty list leaves the ticker
     * text unchanged.
     */
    private List<String> userName;
    /**
     * Fixed list of nine subjects filled in initData; its order sets the tab order.
     */
    private List<String> subjectList;
    /**
     * Set true by the first ticker tick and false in onPause/onDestroy, so onResume posts the
     * runnable only when no chain is running.
     */
    private boolean isRunning;


    /**
     * Ignored until the lazy load has run and a user is logged in. isJunior is recomputed because
     * the new user's grade may differ, and the mascot goes back to the math image to match the
     * first tab. goPaper is false, so the material reply rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage message) {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {
            isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
            refreshVipView();
            getVideoData();
            getBinding().ivKaola.setImageResource(R.mipmap.course_pic_mascot_math);
            mPresenter.getChoiceSubjectMaterialList(false);
        }
    }

    @Override
    public void goQuestionListStudy(QuestionDataApp questionDataApp, boolean isSuccess, String paperName, String chapterId, String sectionId, String source) {

    }

    @Override
    public void showMaterialPaper(List<Paper> paperList, boolean isSuccess, String chapterId, String sectionId, String versionName, String bookName, String paperName, String source) {

    }

    /**
     * POSTING mode runs on the sender's thread, which EventBus requires for cancelEventDelivery.
     * Priority 3 puts this handler ahead of default-priority subscribers, so the cancel stops them
     * from also sharing the file. Nothing is sent when the paper list is null or empty, and only
     * the first paper is used. Share errors are caught and printed rather than passed to the
     * caller.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileVideoMessage sendFileVideoMessage) throws Exception
    {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {
            EventBus.getDefault().cancelEventDelivery(sendFileVideoMessage);
            boolean isWx = sendFileVideoMessage.isWx();
            File file = sendFileVideoMessage.getFile();
            PaperFileVideoFormat paperFileFormat = sendFileVideoMessage.getPaperFileFormat();
            String tit = sendFileVideoMessage.getTit();
            try {
                if (sendFileVideoMessage.getPaperList() != null && sendFileVideoMessage.getPaperList().size() > 0) {
                    Paper paperBean = sendFileVideoMessage.getPaperList().get(0);
                    String id = paperBean.getPaperId() + "";
                    // isWx chooses between the two share paths. Both paths copy the file the same
                    // way and differ only in the client check, the URI choice and the target
                    // component.
                    if (isWx) {
                        toWetchat(paperFileFormat, file, tit, id);
                    } else {
                        toQQ(paperFileFormat, file, tit, id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only for logged-in users who are neither super nor video VIP. Their carousel scrolls 112dp
     * (converted with dip2px) to the left, 200 ms after the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ClickVideoBarEvent clickVideoBarEvent) {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {
            boolean vip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();
            if (!vip) {
                getBinding().rvVipCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112), 0);
                    }
                }, 200);
            }
        }
    }

    /**
     * No login check is needed here, because refreshVipView returns at once when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(BuyVipSuccessMessage message) {
        if (isLoaded) {
            refreshVipView();
        }
    }

    /**
     * goPaper is true here, so showChoiceSubjectMaterial posts a GetPaperSelectEvent with the
     * lists instead of rebuilding the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(UpdateSubjectMaterialStatusMessage event) {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {
            mPresenter.getChoiceSubjectMaterialList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(GetPaperSelectEvent materialPaperMessage) {
        if (AppStateManager.getInstance().isLoginStatus() && isLoaded) {
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected VideoPresenter getPresenter() {
        return new VideoPresenter(mActivity);
    }

    /**
     * Registration is tied to onCreate and onDestroy rather than to the view, so handlers can run
     * before the view exists. For that reason each handler that uses the binding checks isLoaded
     * first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the horizontal carousel with looping enabled in LooperLayoutManager. The mascot
     * starts as the math image to match the default subject.
     */
    @Override
    protected void initView() {
        VideoVipCardAdapter videoVipCardAdapter = new VideoVipCardAdapter(mActivity, false);
        LooperLayoutManager layoutManager = new LooperLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setLooperEnable(true);
        getBinding().rvVipCard.setLayoutManager(layoutManager);
        getBinding().rvVipCard.setAdapter(videoVipCardAdapter);
        getBinding().ivKaola.setImageResource(R.mipmap.course_pic_mascot_math);
        refreshVipView();
    }

    /**
     * Order matters here. subjectList must be filled and isJunior computed before getVideoData,
     * because the senior branch iterates the list. The loading view stays up until setTabLayout
     * switches to the normal view or a failure switches to the error view. When logged out, no
     * material request is made, so loading persists until a LoginInMessage or a reload tap.
     */
    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        userName = VideoRelationUtil.getUserName();
        subjectList = new ArrayList<>();
        // This insertion order is the tab order; the tab listeners map tab.getPosition() back
        // through this list.
        subjectList.add("数学");
        subjectList.add("物理");
        subjectList.add("历史");
        subjectList.add("地理");
        subjectList.add("生物");
        subjectList.add("化学");
        subjectList.add("政治");
        subjectList.add("英语");
        subjectList.add("语文");
        setLoadErrorView(VIEW_LOADING);
        isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
        getVideoData();
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getChoiceSubjectMaterialList(false);
        }
    }


    /**
     * 获取视频数据
     */
    private void getVideoData() {
        int videoVersion = OnlineParamUtil.getInt("video_version", 1);
        int mediaVersion = OnlineParamUtil.getInt("media_version", 1);
        if (isJunior) {
            if (videoVersion > AppStateManager.getInstance().getVideoVersion()) {
                // In the junior branch, only these two subjects have their content flags reset
                // before the refetch.
                AppStateManager.getInstance().setVideoContent("语文", false);
                AppStateManager.getInstance().setVideoContent("英语", false);
                mPresenter.getVideoCatalog(mActivity, videoVersion);
            }
        } else {
            // The senior branch compares a different online parameter against a different stored
            // version. It resets the flags of all nine subjects before the fetch.
            if (mediaVersion > AppStateManager.getInstance().getHighVideoVersion()) {
                for (String s : subjectList) {
                    AppStateManager.getInstance().setHighVideoContent(s, false);
                }
                // The '@'-separated argument is passed to the presenter unchanged, along with the
                // new media version.
                mPresenter.getSeniorOtherMedia("2@4@8@9@6@5@7@3@1", mediaVersion);
            }

        }
    }

    /**
     * View states accepted by setLoadErrorView; any other value leaves the views untouched.
     */
    private static final int VIEW_ERROR = 0;
    private static final int VIEW_NORMAL = 1;
    private static final int VIEW_LOADING = 3;
    /**
     * True while llDownSubject is meant to be hidden. openHead sets it before its animation
     * starts, so the offset listener does not restart the same animation on every offset change.
     */
    boolean isHide = true;


    /**
     * Does nothing when logged out. VIP here means super or video VIP only; setKoalaBySubject also
     * counts the two experience VIP types. VIP users get the promotion views hidden and a white
     * background. Other users get them shown with the VIP background drawable.
     */
    private void refreshVipView() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            boolean vip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();

            if (vip) {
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

            // The header texts depend only on isJunior, so a grade change shows up after the next
            // call, for example from the login handler.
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
     * 设置错误界面
     */
    private void setLoadErrorView(int viewType) {
        if (viewType == VIEW_ERROR) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().us.setNetError();
            getBinding().tlSubject.setVisibility(View.GONE);
            getBinding().videoVpPaper.setVisibility(View.GONE);
            getBinding().llDownSubject.setVisibility(View.GONE);
        } else if (viewType == VIEW_NORMAL) {
            getBinding().us.setVisibility(View.GONE);
            getBinding().tlSubject.setVisibility(View.VISIBLE);
            getBinding().videoVpPaper.setVisibility(View.VISIBLE);
            getBinding().llDownSubject.setVisibility(View.GONE);

        } else if (viewType == VIEW_LOADING) {
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().tlSubject.setVisibility(View.GONE);
            getBinding().videoVpPaper.setVisibility(View.GONE);
            getBinding().us.startLoadAnim();
        }

    }

    @Override
    protected void initEvent() {
        // Taps from logged-out users are ignored; logged-in taps open the VIP page and log a click
        // event.
        getBinding().rlJuniorVipShow.setOnClickListener(view -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                JumpActivityUtils.toVip(mActivity, "");
                EventUtils.onEvent(mActivity, "class_board_click");
            }
        });
        // Each view the switcher creates is a white TextView at size 11 in the default sp unit;
        // the ticker's setText calls display through these views.
        getBinding().tvFinishBuyVip.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mActivity);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(11);
                return textView;
            }
        });

        // Runs once after the first layout, when the carousel has a size. It schedules a 112dp
        // scroll 200 ms later and then removes itself, so later layouts do not scroll again.
        getBinding().rvVipCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().rvVipCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112), 0);
                    }
                }, 200);
                getBinding().rvVipCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Repeats the same reload steps as the login handler; taps while logged out do nothing.
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载数据
                if (AppStateManager.getInstance().isLoginStatus()) {
                    refreshVipView();
                    getVideoData();
                    mPresenter.getChoiceSubjectMaterialList(false);
                }
            }
        });
        // Fully expanded and collapsed states change nothing. TABShow opens the lower strip only
        // if it is hidden and us is gone. Any other state closes it if it is showing or if us is
        // visible.
        getBinding().videoCourseAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.EXPANDED || state == State.COLLAPSED) {
                    // 完全展开或收起时不处理
                } else if (state == State.TABShow) {
                    if (isHide && getBinding().us.getVisibility() == View.GONE) openHead(true);

                } else {
                    if (!isHide || getBinding().us.getVisibility() == View.VISIBLE) openHead(false);
                }
            }
        });
        // Tapping ivCollapsed expands the app bar again, which drives the listener above through
        // its states.
        getBinding().ivCollapsed.setOnClickListener(view -> getBinding().videoCourseAppBarLayout.setExpanded(true));
    }


    /**
     * Opening makes llDownSubject visible and slides it from one own height above down into place
     * over 600 ms. Closing ends the transform one own height above its place. setFillAfter keeps
     * the end transform. onAnimationEnd reads isHide when it runs, so if the state flips during
     * the animation, the final visibility follows the latest value.
     */
    private void openHead(boolean isOpen) {
        TranslateAnimation translateAnimation;
        if (isOpen) {
            getBinding().llDownSubject.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            // Set before the animation so that the offset listener's isHide checks see the new
            // state right away.
            isHide = false;
        } else {
            isHide = true;
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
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

    /**
     * Posts the first tick at once; each tick then posts the next one 2000 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isRunning) {
            if (mHandler != null) {
                mHandler.post(mRunnable);
            }
        }
    }

    /**
     * Removing the pending callback breaks the self-reposting chain. Clearing isRunning lets the
     * next onResume start it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        isRunning = false;
    }

    /**
     * Stops the ticker and unregisters from EventBus, matching the registration done in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            isRunning = false;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each tick increments fakeIndex, then shows userName at fakeIndex modulo the list size. With
     * three names and fakeIndex starting at 0, the indexes shown are 1, 2, 0, 1 and so on. The
     * chain keeps rescheduling even when there are no names to show.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = true;
            if (userName != null && !userName.isEmpty()) {
                fakeIndex++;
                getBinding().tvFinishBuyVip.setText(userName.get(fakeIndex % userName.size()));
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 2000);
            }
        }
    };

    /**
     * 设置viewpage
     *
     * @param fileContest 各科目已选教材版本列表
     */
    private void setTabLayout(List<PaperVersionRecite> fileContest) {
        // The list is cleared rather than replaced, so the adapter built below reads the same
        // list.
        fragments.clear();
        setLoadErrorView(VIEW_NORMAL);
        for (int i = 0; i < subjectList.size(); i++) {
            if (!isJunior) {
                MediaFragment mediaFragment = new MediaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("subject", subjectList.get(i));
                // The same "1003" value is posted as the VideoCatalogSuccessEvent argument after a
                // successful senior media fetch.
                bundle.putString("category", "1003");
                for (PaperVersionRecite recite : fileContest) {
                    if (recite.getSubjectName().equals(subjectList.get(i))) {
                        bundle.putString("versionName", recite.getVersionName());
                        bundle.putString("bookName", recite.getBookName());
                        bundle.putInt("versionId", recite.getVersionId());
                        bundle.putInt("bookId", recite.getBookId());
                        break;
                    }
                }
                mediaFragment.setArguments(bundle);
                fragments.add(mediaFragment);
            } else {
                if ("语文".equals(subjectList.get(i)) || "英语".equals(subjectList.get(i))) {
                    MediaFragment mediaFragment = new MediaFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subjectList.get(i));
                    for (PaperVersionRecite recite : fileContest) {
                        if (recite.getSubjectName().equals(subjectList.get(i))) {
                            bundle.putString("versionName", recite.getVersionName());
                            bundle.putString("bookName", recite.getBookName());
                            bundle.putInt("versionId", recite.getVersionId());
                            bundle.putInt("bookId", recite.getBookId());
                            break;
                        }
                    }
                    mediaFragment.setArguments(bundle);
                    fragments.add(mediaFragment);
                } else {
                    VideoShowFragment videoShowFragment = new VideoShowFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subjectList.get(i));
                    for (PaperVersionRecite recite : fileContest) {
                        if (recite.getSubjectName().equals(subjectList.get(i))) {
                            bundle.putString("versionName", recite.getVersionName());
                            bundle.putString("bookName", recite.getBookName());
                            bundle.putInt("versionId", recite.getVersionId());
                            bundle.putInt("bookId", recite.getBookId());
                            break;
                        }
                    }
                    videoShowFragment.setArguments(bundle);
                    fragments.add(videoShowFragment);
                }
            }
        }
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        getBinding().videoVpPaper.setAdapter(pagerAdapter);
        // Both strips are bound to the same pager, so they share one selected index; tlDownSubject
        // is the copy that openHead slides in.
        getBinding().tlSubject.setupWithViewPager(getBinding().videoVpPaper);
        getBinding().tlDownSubject.setupWithViewPager(getBinding().videoVpPaper);
        // Clearing first keeps repeated rebuilds from stacking page-change listeners before the
        // slider listener is added.
        getBinding().videoVpPaper.clearOnPageChangeListeners();
        // A limit equal to the page count, nine here, keeps every subject page alive instead of
        // recreating pages on swipe.
        getBinding().videoVpPaper.setOffscreenPageLimit(fragments.size());
        getBinding().videoVpPaper.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(getBinding().tlSubject, getBinding().slSlide, true));
        subject = subjectList.get(0);
        // Styles the upper strip's custom tab views, marking the first one selected. A null tab or
        // custom view returns from setTabLayout entirely, which also skips the second strip and
        // the listener registration below.
        for (int i = 0; i < subjectList.size(); i++) {
            TabLayout.Tab item = getBinding().tlSubject.getTabAt(i);
            if (item == null) {
                return;
            }
            item.setCustomView(R.layout.item_subject);
            if (item.getCustomView() == null) {
                return;
            }
            TabSubject tab = new TabSubject(item.getCustomView());
            tab.tabSubjectText.setText(subjectList.get(i));
            if (i == 0) {
                tab.tabSubjectText.setSelected(true);
                tab.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                tab.ivSubjectBg.setVisibility(View.VISIBLE);
                tab.tabSubjectText.getPaint().setFakeBoldText(true);
            } else {
                tab.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.tabSubjectText.setSelected(false);
                tab.ivSubjectBg.setVisibility(View.GONE);
                tab.tabSubjectText.getPaint().setFakeBoldText(false);
            }
        }
        // Same styling for the lower strip, so both strips start out looking the same.
        for (int i = 0; i < subjectList.size(); i++) {
            TabLayout.Tab item = getBinding().tlDownSubject.getTabAt(i);
            if (item == null) {
                return;
            }
            item.setCustomView(R.layout.item_subject);
            if (item.getCustomView() == null) {
                return;
            }
            TabSubject tab = new TabSubject(item.getCustomView());
            tab.tabSubjectText.setText(subjectList.get(i));
            if (i == 0) {
                tab.tabSubjectText.setSelected(true);
                tab.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                tab.ivSubjectBg.setVisibility(View.VISIBLE);
                tab.tabSubjectText.getPaint().setFakeBoldText(true);
            } else {
                tab.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.tabSubjectText.setSelected(false);
                tab.ivSubjectBg.setVisibility(View.GONE);
                tab.tabSubjectText.getPaint().setFakeBoldText(false);
            }
        }
        // Selecting an upper tab moves the pager, bolds the tab and shows its background, and
        // updates subject and the mascot. It then selects the same position on the lower strip so
        // both strips agree.
        getBinding().tlSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                getBinding().videoVpPaper.setCurrentItem(tab.getPosition());
                // Styling is skipped while the activity is missing or finishing; the pager and
                // subject still update.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    tabSubject.tabSubjectText.setTypeface(Typeface.DEFAULT_BOLD);
                    tabSubject.tabSubjectText.setSelected(true);
                    tabSubject.ivSubjectBg.setVisibility(View.VISIBLE);
                    tabSubject.tabSubjectText.getPaint().setFakeBoldText(true);
                }
                subject = subjectList.get(tab.getPosition());
                setKoalaBySubject(subject);
                getBinding().tlDownSubject.getTabAt(tab.getPosition()).select();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                tabSubject.tabSubjectText.setSelected(false);
                tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(false);
                tabSubject.ivSubjectBg.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same as the upper listener except that it does not select a tab on the other strip.
        getBinding().tlDownSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                TabSubject tabSubject = new TabSubject(tab.getCustomView());
                getBinding().videoVpPaper.setCurrentItem(tab.getPosition());
                if (getActivity() != null && !getActivity().isFinishing()) {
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
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                tabSubject.tabSubjectText.setSelected(false);
                tabSubject.tabSubjectText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabSubject.tabSubjectText.getPaint().setFakeBoldText(false);
                tabSubject.ivSubjectBg.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * On success, goPaper decides between broadcasting the lists as a GetPaperSelectEvent and
     * rebuilding the tabs. Any failure shows the error view, whichever caller made the request.
     */
    @Override
    public void showChoiceSubjectMaterial(List<PaperVersionRecite> paperVersionReciteList, boolean isSuccess, boolean goPaper) {
        if (isSuccess) {
            if (goPaper) {
                EventBus.getDefault().post(new GetPaperSelectEvent(paperVersionReciteList));
            } else {
                setTabLayout(paperVersionReciteList);
            }
        } else {
            setLoadErrorView(VIEW_ERROR);
        }
    }

    /**
     * Replies to the junior catalog fetch; success broadcasts "1002" to listeners of
     * VideoCatalogSuccessEvent.
     */
    @Override
    public void showVideoCatalog(List<Video> video, boolean success) {
        if (success) {
            EventBus.getDefault().post(new VideoCatalogSuccessEvent("1002"));
        } else {
            setLoadErrorView(VIEW_ERROR);
        }
    }

    /**
     * Replies to the senior media fetch; success broadcasts "1003", the category given to senior
     * MediaFragments.
     */
    @Override
    public void showSeniorOtherMedia(boolean success) {
        if (success) {
            EventBus.getDefault().post(new VideoCatalogSuccessEvent("1003"));
        } else {
            setLoadErrorView(VIEW_ERROR);
        }
    }

    /**
     * Reads the source file into memory and writes it under the home path's share folder with a
     * built name. For example, tit "Unit 1/Test" with paper type 1, optional 1 and PDF gives
     * "share/Unit 1_Test _教师用卷(答案含解析).pdf". A null tit becomes "null" through String.valueOf. If
     * the client is missing or cannot be resolved, the whole share folder is deleted and a toast
     * is shown.
     */
    private void toWetchat(PaperFileVideoFormat paperFileFormat, File file, String tit, String id) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File filePath = new File(FileUtils.getHomePath() + "/share/");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(tit).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }
        File newFile;
        if (paperFileFormat.isPDF()) {
            newFile = new File(stringBuilder + ".pdf");
        } else {
            newFile = new File(stringBuilder + ".docx");
        }
        if (!newFile.exists()) {
            newFile.createNewFile();
        }
        // Opening the FileOutputStream truncates any existing file of the same name, so sharing
        // the same paper again overwrites the earlier copy.
        try (FileInputStream in = new FileInputStream(newFile);
             FileOutputStream out = new FileOutputStream(newFile)) {
            out.write(bytes, 0, bytes.length);
            out.flush();
        }
        // The IWXAPI instance is used for both the install check and the supported-API check.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !checkVersionValid(api)) {
            uri = Uri.fromFile(newFile);
        } else {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", newFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(newFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        // The explicit component targets one share activity, and resolveActivity below confirms it
        // exists before starting it.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        if (api.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }

    }

    /**
     * Returns true when the installed client's reported API level is at or above the fixed
     * threshold.
     */
    public boolean checkVersionValid(IWXAPI api) {
        boolean ret = false;
        if (api.getWXAppSupportAPI() >= 654314752) {
            ret = true;
        }
        return ret;
    }


    /**
     * Copies the file exactly as toWetchat does. The URI depends only on the SDK level: a content
     * URI from Android N on, a file URI before it. The installed check comes from InstallAppUtils,
     * and a failure deletes the share folder and shows a toast.
     */
    private void toQQ(PaperFileVideoFormat paperFileFormat, File file, String tit, String id) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File filePath = new File(FileUtils.getHomePath() + "/share/");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(tit).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }
        File newFile;
        if (paperFileFormat.isPDF()) {
            newFile = new File(stringBuilder + ".pdf");
        } else {
            newFile = new File(stringBuilder + ".docx");
        }
        if (!newFile.exists()) {
            newFile.createNewFile();
        }
        try (FileInputStream in = new FileInputStream(newFile);
             FileOutputStream out = new FileOutputStream(newFile)) {
            out.write(bytes, 0, bytes.length);
            out.flush();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", newFile);
        } else {
            uri = Uri.fromFile(newFile);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(newFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, 1001);
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Deletes the whole share folder, including copies left by earlier shares, not just the latest
     * file.
     */
    private void deleteShareFile() {
        FileUtils.deleteDirWithFile(new File(FileUtils.getHomePath() + "/share/"));
    }


    /**
     * Does nothing when logged out or when the user has any of the four VIP types. Otherwise it
     * maps the subject to a mipmap name; for example, "物理" gives course_pic_mascot_physics, and
     * any other subject keeps course_pic_mascot_normal. The name is resolved at run time through
     * ResourceUtils. The old image slides left half its width while fading out over 300 ms. When
     * that ends, the new image is set and slides in from half its width to the right while fading
     * in.
     */
    private void setKoalaBySubject(String subject) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
                return;
            }
            String koalaImg = "course_pic_mascot_normal";
            switch (subject) {
                case "语文":
                    koalaImg = "course_pic_mascot_chinese";
                    break;
                case "数学":
                    koalaImg = "course_pic_mascot_math";
                    break;
                case "英语":
                    koalaImg = "course_pic_mascot_english";
                    break;
                case "物理":
                    koalaImg = "course_pic_mascot_physics";
                    break;
                case "化学":
                    koalaImg = "course_pic_mascot_chemistry";
                    break;
                case "生物":
                    koalaImg = "course_pic_mascot_bio";
                    break;
                case "政治":
                    koalaImg = "course_pic_mascot_politics";
                    break;
                case "历史":
                    koalaImg = "course_pic_mascot_history";
                    break;
                case "地理":
                    koalaImg = "course_pic_mascot_geo";
                    break;
                default:
                    break;
            }
            // An effectively final copy, which the anonymous listener below needs in order to
            // capture the value.
            String finalKoalaImg = koalaImg;
            TranslateAnimation inTranslate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            inTranslate.setDuration(300);
            AlphaAnimation inAlpha = new AlphaAnimation(0, 1);
            inAlpha.setDuration(300);
            AlphaAnimation outAlpha = new AlphaAnimation(1, 0);
            outAlpha.setDuration(300);
            TranslateAnimation outTransLate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            outTransLate.setDuration(300);
            AnimationSet inSet = new AnimationSet(true);
            inSet.addAnimation(inTranslate);
            inSet.addAnimation(inAlpha);
            AnimationSet outSet = new AnimationSet(true);
            outSet.addAnimation(outTransLate);
            outSet.addAnimation(outAlpha);
            getBinding().ivKaola.startAnimation(outSet);
            outSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBinding().ivKaola.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, finalKoalaImg));
                    getBinding().ivKaola.startAnimation(inSet);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video;
    }
}
