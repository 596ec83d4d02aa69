/*
 * Shows a tablet course-video page with a column of subject tabs, a chapter catalogue and a
 * content list with a progress bar, on a junior path (local grade 5 to 9) or a senior path.
 * Loading runs in presenter stages: the textbook selections build the tabs, getBookPointTree
 * returns the chosen subject's book, and showVideoContent, showEngVideoContent or
 * showHighMediaContent fills both lists. Per-subject slots, sized by setDataInit and indexed by
 * getSubjectIndex, let a later tab click redraw from memory. EventBus messages re-enter this flow,
 * and scrolling keeps the catalogue highlight and the floating trial button in step.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentVideoPadBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.mine.activity.SelectMaterialActivity;
import com.solreno.testpaper.ui.padUi.activity.MediaPlayPadActivity;
import com.solreno.testpaper.ui.padUi.activity.VideoPlayPadActivity;
import com.solreno.testpaper.ui.padUi.adapter.TabSubjectAdapter;
import com.solreno.testpaper.ui.padUi.contract.VideoPadContract;
import com.solreno.testpaper.ui.padUi.presenter.VideoPadPresenter;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.dialog.CreateFileVideoDialog;
import com.solreno.testpaper.ui.video.adapter.MediaShowAdapter;
import com.solreno.testpaper.ui.video.adapter.VideoChapterCatalogAdapter;
import com.solreno.testpaper.ui.video.adapter.VideoVipCardAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.bean.QuestionApp;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShowBook;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.dialog.VideoDownloadDialog;
import com.solreno.testpaper.ui.video.dialog.VideoExamDialog;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.ClickVideoBarEvent;
import com.solreno.testpaper.ui.video.message.GetPaperSelectEvent;
import com.solreno.testpaper.ui.video.message.PaperFileVideoFormat;
import com.solreno.testpaper.ui.video.message.SendFileVideoMessage;
import com.solreno.testpaper.ui.video.message.UpdateSubjectMaterialStatusMessage;
import com.solreno.testpaper.ui.video.message.VideoDownloadEvent;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.message.VideoResultEvent;
import com.solreno.testpaper.ui.video.message.VideoTryFreeEvent;
import com.solreno.testpaper.ui.video.tools.RandomLists;
import com.solreno.testpaper.ui.video.tools.VideoRelationUtil;
import com.solreno.testpaper.ui.video.view.LooperLayoutManager;
import com.solreno.testpaper.ui.vip.MemberState;
import com.solreno.testpaper.ui.vip.message.BuyVipSuccessMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPadFragment extends BaseFragment<FragmentVideoPadBinding, VideoPadPresenter> implements VideoPadContract.View {
    /**
     * Drives the rotating purchase tip through mRunnable every two seconds. Because the field is
     * static, every instance of this fragment posts to the same Handler, which is bound to the
     * thread that loads the class.
     */
    static Handler mHandler = new Handler();
    /**
     * Adapter for the horizontal VIP card carousel in rvVipCard, which the click-bar event and the
     * first global layout both nudge sideways by 112 dp.
     */
    private VideoVipCardAdapter cardAdapter;

    /**
     * True once mRunnable has run and reposted itself, false after onPause or onDestroy. onResume
     * checks it so it does not start a second two-second loop on top of one that is already
     * running.
     */
    private boolean isRunning;

    /**
     * Left-hand catalogue list. Its positions are kept equal to the content list positions, so one
     * index can scroll and highlight both lists.
     */
    private VideoChapterCatalogAdapter chapterAdapter;

    /**
     * Content list adapter. It is fed either chapter groups (junior non-language subjects), a
     * video list (junior Chinese and English) or a media catalogue (senior).
     */
    private MediaShowAdapter mediaShowAdapter;

    /**
     * Null until checkMemberSuccess runs. The scroll listener treats null as "not a member", so
     * the trial button can still appear before the check returns.
     */
    private MemberState memberState;

    /**
     * Created only in setTabLayout, so it stays null until the first successful selection load;
     * callers that reach it earlier check for null first.
     */
    TabSubjectAdapter tabSubjectAdapter;

    /**
     * Raw copy of the selections from the last successful showChoiceSubjectMaterial, before they
     * are reordered by getSortSelect.
     */
    private List<PaperVersionRecite> paperReturnSelections;

    /**
     * Holds one selection per subjectList entry, in tab order, as built by getSortSelect. The tab
     * click and the trial button read it by tab position.
     */
    private List<PaperVersionRecite> paperSelection;

    /**
     * Senior media catalogue of the current subject, reread from MediaContentModel each time the
     * senior path displays or refreshes.
     */
    private List<MediaOther> mediaOthers;

    /**
     * Junior Chinese or English video list, read from VideoContentModel by subject id.
     */
    private List<Video> videos;

    /**
     * Chapter groups of the current junior book. The free-trial handler starts playback from the
     * first group's first video.
     */
    private List<VideoShowChapter> videoShow;

    /**
     * Book currently shown. It is null until the first book tree arrives, and the exam and
     * download buttons do nothing while it is null.
     */
    private CatalogueBook catalogueBook;

    /**
     * Name of the selected tab subject. It is null until setTabLayout runs, which the
     * "数学".equals(subject) checks tolerate.
     */
    private String subject;

    /**
     * Book name of the current book. Along with subject and versionName, it keys progress and the
     * last studied part in VideoPlayManager.
     */
    private String bookName;

    /**
     * Version name of the current textbook. It is passed to the exam and download dialogs, and the
     * download button checks it against two versions that have no homework.
     */
    private String versionName;

    /**
     * Version id of the current selection. It is sent as a string to screenMaterialPaper, where
     * null becomes "null".
     */
    private Integer versionId;

    /**
     * Id of the current book, taken from the loaded CatalogueBook and sent with versionId when a
     * download is requested.
     */
    private Integer bookId;

    /**
     * True when the stored grade is between 5 and 9 inclusive. It is recomputed after every login,
     * and it decides between the video path and the media path.
     */
    private boolean isJunior;

    /**
     * Denominator for the progress bar. Each display path recomputes it, and a value of 0 leaves
     * the bar untouched so nothing is divided by zero.
     */
    int allSize = 0;

    /**
     * Online parameter, defaulting to 1. getVideoData compares it with the stored junior version
     * to decide whether the catalogue must be fetched again.
     */
    private int videoVersion;

    /**
     * Online parameter, defaulting to 1, compared with the stored senior version in getVideoData.
     */
    private int mediaVersion;

    /**
     * Tab order of the nine subjects. getSubjectIndex returns the same index for each name, so tab
     * position and cache slot agree.
     */
    private List<String> subjectList;

    /**
     * Junior per-subject cache of built chapter groups, written by showVideoContent and read by
     * the tab click through getDataView.
     */
    private List<VideoShowBook> videoShowBooks = new ArrayList<>();
    /**
     * Per-subject cache of loaded books. A slot is written only when the list already holds nine
     * entries, which setDataInit guarantees.
     */
    private List<CatalogueBook> catalogueBooks = new ArrayList<>();


    /**
     * Per-subject version ids, in slot order; a null entry means the slot has not been loaded.
     */
    private List<Integer> versionIds = new ArrayList<>();
    /**
     * Per-subject version names, in slot order; a blank entry means the slot has not been loaded.
     */
    private List<String> versions = new ArrayList<>();

    /**
     * For a logged-in user without super or video VIP, scrolls the card carousel 112 dp sideways
     * 200 ms after the bar click, once the list has had time to settle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ClickVideoBarEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                boolean isVip = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();
                if (!isVip) {
                    getBinding().rvVipCard.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112f), 0);
                        }
                    }, 200);
                }
            }
        }

    }


    /**
     * After login, rebuilds the page from scratch. The per-subject caches are cleared first so no
     * book from the earlier state is reused, then the catalogue versions, the VIP header,
     * membership and the textbook selections are requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage message) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                //初高中判断
                isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
                setDataInit();
                //初高中视频内容获取
                getVideoData();
                //初高中会员状态显示
                refreshVipView();
                //设置背景考拉
                getBinding().ivKoala.setImageResource(R.mipmap.course_pic_mascot_math);
                if (cardAdapter != null) cardAdapter.setRefresh();
                mPresenter.checkMember();
                mPresenter.getChoiceSubjectMaterialList(false);
            }
        }
    }

    /**
     * Only the first delivery (isSecond false) of the trial event is handled, and only while math
     * is the current tab. The junior path plays the first video of the already loaded chapter
     * groups. The senior path reads the math media catalogue and its first item's content from
     * local storage and opens the media player at group 0, child 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoTryFreeEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded && !event.isSecond()) {
                if (isJunior) {
                    if ("数学".equals(subject)) {
                        if (videoShow != null && videoShow.size() > 0) {
                            EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                            Intent intent = new Intent(mActivity, VideoPlayPadActivity.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("versionName", versionName);
                            intent.putExtra("bookName", bookName);
                            // Starts at the first video of the first chapter group, and passes the
                            // whole chapter list so the player can move on from there.
                            intent.putExtra("videoContentNum", videoShow.get(0).getVideoShows().get(0).getVideoNum());
                            intent.putExtra("groupPosition", 0);
                            intent.putExtra("childPosition", 0);
                            intent.putExtra("list", (Serializable) videoShow);
                            intent.putExtra("isToIndexVip", false);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                        }
                    }
                } else {
                    if ("数学".equals(subject)) {
                        // Read afresh from MediaContentModel instead of the mediaOthers field, so
                        // the trial works even if math media has not been displayed yet.
                        List<MediaOther> list = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
                        if (list != null && list.size() > 0) {
                            List<MediaContent> list_one = MediaContentModel.getMediaContent(mActivity, list.get(0).getNumber());
                            if (list_one != null && list_one.size() > 0) {
                                EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                                Intent intent = new Intent(mActivity, MediaPlayPadActivity.class);
                                intent.putExtra("mediaContentK", list_one.get(0).getK());
                                intent.putExtra("mediaNumber", list.get(0).getNumber());
                                intent.putExtra("mediaOthers", (Serializable) list);
                                intent.putExtra("groupPosition", 0);
                                intent.putExtra("childPosition", 0);
                                intent.putExtra("subject", subject);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                            }
                        } else {
                            ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                        }

                    }
                }
            }
        }

    }


    /**
     * After a purchase, hides the VIP background and mascot if the user now has super or video
     * VIP. On the math tab the content list redraws so its locked items can update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(BuyVipSuccessMessage message) {
        if (isLoaded && AppStateManager.getInstance().isLoginStatus()) {
            refreshVipView();

            if ("数学".equals(subject)) {
                if (mediaShowAdapter != null) {
                    mediaShowAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Refreshes the finished count and the bar after playback. Chinese, English and every senior
     * subject count with blank version and book keys, and junior subjects with several textbooks
     * count per version and book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoPlayFinishEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                if (mediaShowAdapter != null) mediaShowAdapter.notifyDataSetChanged();
                int finished;
                if ("语文".equals(subject) || "英语".equals(subject)) {
                    finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                } else {
                    if (isJunior) {
                        finished = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                    } else {
                        finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                    }
                }
                // Example: 3 finished out of allSize 12 gives 100 * 0.25 = 25. The int cast
                // truncates, so 1 of 3 gives 33.
                if (allSize != 0) getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));
            }
        }
    }


    //微信分享，下载pdf
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileVideoMessage event) throws Exception {
        // Runs on the posting thread with priority 3, the only mode in which EventBus allows
        // cancelEventDelivery. Cancelling stops lower-priority subscribers from sharing the same
        // file as well, and it happens before the paper list is checked.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                EventBus.getDefault().cancelEventDelivery(event);
                boolean isWX;
                if (event.isWx()) {
                    isWX = true;//微信还是qq
                } else {
                    isWX = false;
                }
                String md5Info;
                try {

                    if (event.getPaperList() != null && event.getPaperList().size() > 0) {
                        // The id of the first paper is passed on as md5Info. A null or empty paper
                        // list skips sharing, but the event stays cancelled.
                        md5Info = event.getPaperList().get(0).getPaperId() + "";
                        if (isWX) {
                            toWetchat(event.getPaperFileFormat(), event.getFile(), event.getTit(), md5Info);
                        } else {
                            toQQ(event.getPaperFileFormat(), event.getFile(), event.getTit(), md5Info);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestionListStudy(VideoExamStudyEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                // Only the fragment whose tab matches the event's subject answers it. The
                // presenter receives the subject with a "初中" prefix.
                if (subject.equals(event.getSubject())) {
                    String subjectStudy = "初中" + subject;
                    mPresenter.getQuestionListStudy(subjectStudy, event.getSectionId(), event.getPaperName(), event.getChapterId() + "", event.getSource());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadPdf(VideoDownloadEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                // The event carries its subject id as a string, so the current subject's id is
                // converted to a string before the two are compared.
                if (event.getSubjectId().equals(SubjectIdUtils.getSubjectId(subject) + "")) {
                    mPresenter.screenMaterialPaper(event.getSubjectId(), String.valueOf(versionId), String.valueOf(bookId), event.getChapterId(), event.getSectionId(), versionName, bookName, event.getPaperTit(), event.getSource());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(GetPaperSelectEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                // Re-sorts the new selections and clears every per-subject cache, so every other
                // tab loads again from the network on its next click.
                paperSelection = getSortSelect(event.getSelections());
                setDataInit();
                // Only the selection for the current subject triggers a request. The page shows
                // the loading state, then showBookPointTree continues with the new version.
                for (PaperVersionRecite data : event.getSelections()) {
                    if (data.getSubjectName().equals(subject)) {
                        getBinding().usLeft.setVisibility(View.VISIBLE);
                        getBinding().usRight.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        getBinding().llHaveExam.setVisibility(View.GONE);
                        getBinding().llSubjectShow.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.VISIBLE);
                        getBinding().tvNoData.setText("数据加载中");
                        getBinding().usLeft.startLoadAnim();
                        versionId = data.getVersionId();
                        versionName = data.getVersionName();
                        mPresenter.getBookPointTree(data.getVersionId(), data.getBookId(), false);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(UpdateSubjectMaterialStatusMessage msg) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (isLoaded) {
                // Asks for the selections with refresh true. The answer comes back through
                // showChoiceSubjectMaterial as a GetPaperSelectEvent, which the handler above
                // consumes.
                mPresenter.getChoiceSubjectMaterialList(true);
            }
        }
    }

    @Override
    protected VideoPadPresenter getPresenter() {
        return new VideoPadPresenter(mActivity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so this fragment receives
        // events while its view is not yet loaded. That is why each handler checks isLoaded.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_video_pad;
    }

    @Override
    protected boolean isLazyLoad() {
        // With lazy loading on, initData may run later than onCreate. Until then isLoaded stays
        // false and the event handlers return without touching views.
        return true;
    }

    @Override
    protected void initView() {
        // Sets up the looping card carousel, the catalogue list and the content list. These
        // adapters must exist before initEvent attaches listeners to chapterAdapter.
        cardAdapter = new VideoVipCardAdapter(mActivity, false);
        LooperLayoutManager looperLayoutManager = new LooperLayoutManager(mActivity);
        looperLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        looperLayoutManager.setLooperEnable(true);
        getBinding().rvVipCard.setLayoutManager(looperLayoutManager);
        getBinding().rvVipCard.setAdapter(cardAdapter);

        chapterAdapter = new VideoChapterCatalogAdapter(mActivity);
        getBinding().rvVideoChapter.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoChapter.setAdapter(chapterAdapter);

        mediaShowAdapter = new MediaShowAdapter(mActivity, false);
        getBinding().listVideoShow.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().listVideoShow.setAdapter(mediaShowAdapter);


        //判断是否是会员
        boolean isVipEd = AppStateManager.getInstance().isLoginStatus() && (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()
                || AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceTestVip());
        // Here the experience and experience-test VIP kinds also hide the background and mascot.
        // refreshVipView, which runs later in initData, only checks super and video VIP.
        if (isVipEd) {
            getBinding().rlBackground.setVisibility(View.GONE);
            getBinding().ivKoala.setVisibility(View.GONE);
        } else {
            getBinding().rlBackground.setVisibility(View.VISIBLE);
            getBinding().ivKoala.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData() {
        paperSelection = new ArrayList<>();
        userName = VideoRelationUtil.getUserName();
        // subjectList must be filled before getVideoData, because the senior branch loops over it
        // to reset each subject's content flag.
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
        videoVersion = OnlineParamUtil.getInt("video_version", 1);
        mediaVersion = OnlineParamUtil.getInt("media_version", 1);
        //判断初高中显示
        isJunior = AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9;
        // Shows the left loading state with every content area hidden, until
        // showChoiceSubjectMaterial or a failure callback replaces it.
        getBinding().usLeft.startLoadAnim();
        getBinding().usLeft.setVisibility(View.VISIBLE);
        getBinding().llHaveExam.setVisibility(View.GONE);
        getBinding().llSubjectShow.setVisibility(View.GONE);
        getBinding().usRight.setVisibility(View.GONE);
        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
        getBinding().videoNoData.setVisibility(View.VISIBLE);
        getBinding().tvNoData.setText("数据加载中");
        //初高中视频内容获取
        getVideoData();
        //初高中会员状态显示
        refreshVipView();
        //设置背景考拉
        getBinding().ivKoala.setImageResource(R.mipmap.course_pic_mascot_math);
        //获取学习内容和会员状态
        if (AppStateManager.getInstance().isLoginStatus()) {
            // A logged-out user gets no selection request, so no tabs are built and the loading
            // state remains.
            mPresenter.getChoiceSubjectMaterialList(false);
            mPresenter.checkMember();
        }
    }

    private void getVideoData() {
        // A catalogue is fetched only when the online version is newer than the stored one;
        // otherwise the local models are used as they are. Junior clears the Chinese and English
        // content flags, and senior clears the flag of every subject, so each fetches fresh
        // content the next time it is displayed.
        if (isJunior) {
            //初中视频版本更新时重新获取目录
            if (videoVersion > AppStateManager.getInstance().getVideoVersion()) {
                AppStateManager.getInstance().setVideoContent("语文", false);//重置语文视频
                AppStateManager.getInstance().setVideoContent("英语", false);//重置英语视频
                mPresenter.getVideoCatalog(mActivity, videoVersion);
            }
        } else {
            //高中视频返回版本判断
            if (mediaVersion > AppStateManager.getInstance().getHighVideoVersion()) {
                //如果当前版本号大于已存在的版本号，则把各科媒体内容状态重置
                for (String subject : subjectList) {
                    AppStateManager.getInstance().setHighVideoContent(subject, false);//重置所有媒体
                }
                //重新请求新版媒体数据
                mPresenter.getSeniorOtherMedia("2@4@8@9@6@5@7@3@1", mediaVersion);
            }
        }
    }

    private void refreshVipView() {
        // Logged-out users always see the upsell background and mascot. The title texts switch
        // between the junior and senior product names.
        if (AppStateManager.getInstance().isLoginStatus()) {
            //判断是否是会员
            boolean isVipEd = AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip();
            if (isVipEd) {
                getBinding().rlBackground.setVisibility(View.GONE);
                getBinding().ivKoala.setVisibility(View.GONE);
            } else {
                getBinding().rlBackground.setVisibility(View.VISIBLE);
                getBinding().ivKoala.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().rlBackground.setVisibility(View.VISIBLE);
            getBinding().ivKoala.setVisibility(View.VISIBLE);
        }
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

    @Override
    protected void initEvent() {

        // Opens textbook selection with a source code that differs between junior and senior.
        // Logged-out taps do nothing.
        getBinding().csChooseTextbook.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, SelectMaterialActivity.class);
                intent.putExtra("source", isJunior ? "1002" : "1003");
                startActivity(intent);
            }
        });

        // Hides the floating trial button, then makes sure math is shown before it fires the
        // trial. If math is already current, it posts the event at once. Otherwise it switches to
        // tab 0 and either loads math with the try flag or redraws it from cache with isTry true.
        // In both cases the display method posts the event after filling the lists.
        getBinding().clFreeVideo.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
            getBinding().clFreeVideo.clearAnimation();
            getBinding().clFreeVideo.setVisibility(View.GONE);
            //tryfree
            if (isJunior) {
                // Without tabs and selections there is no math slot to switch to, so the tap only
                // hides the button.
                if (subjectList == null || subjectList.size() <= 0) {
                    return;
                }
                if (paperSelection == null || paperSelection.size() <= 0) {
                    return;
                }
                if ("数学".equals(subject)) {
                    //如果当前都是展示的数学则需要发送通知
                    EventBus.getDefault().post(new VideoTryFreeEvent(false));
                } else {
                    subject = subjectList.get(0);
                    getBinding().pbVideo.setVisibility(View.GONE);
                    getBinding().tvVideoAllNum.setVisibility(View.GONE);
                    getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                    getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                    //加载的loading
                    getBinding().usRight.setVisibility(View.VISIBLE);
                    getBinding().usRight.startLoadAnim();
                    //再移除控件
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                    getBinding().videoNoData.setVisibility(View.GONE);
                    getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                    if (tabSubjectAdapter != null) {
                        tabSubjectAdapter.setCurrentIndex(0);
                    }
                    subject = "数学";
                    int currentIndex = getSubjectIndex(subject);
                    //显示考试入口
                    getBinding().llHaveExam.setVisibility(View.VISIBLE);
                    //无数据显示
                    if (StringUtil.isBlank(versions.get(currentIndex))
                            || catalogueBooks.get(currentIndex).getChildren().size() == 0
                            || (!videoShowBooks.get(currentIndex).isNoData() && videoShowBooks.get(currentIndex).getList().size() == 0)
                            || versionIds.get(currentIndex) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        //加载的loading
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        //再移除控件
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        // Math is slot 0 in both paperSelection and the caches, so get(0) supplies
                        // its version and book.
                        versionId = paperSelection.get(0).getVersionId();
                        versionName = paperSelection.get(0).getVersionName();
                        versionIds.set(currentIndex, versionId);
                        versions.set(currentIndex, versionName);
                        // isTry true goes through showBookPointTree and getVideoContent to
                        // showVideoContent, which posts the trial event once the chapters are
                        // built.
                        mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), true);
                    } else {
                        //带有tryfree的事件
                        getDataView(versions.get(getSubjectIndex(subject)), catalogueBooks.get(getSubjectIndex(subject)), videoShowBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), true);
                    }
                }

            } else {
                if (subjectList == null || subjectList.size() <= 0) {
                    return;
                }
                if (paperSelection == null || paperSelection.size() <= 0) {
                    return;
                }
                if ("数学".equals(subject)) {
                    //如果当前都是展示的数学则需要发送通知
                    EventBus.getDefault().post(new VideoTryFreeEvent(false));
                } else {
                    subject = subjectList.get(0);
                    getBinding().pbVideo.setVisibility(View.GONE);
                    getBinding().tvVideoAllNum.setVisibility(View.GONE);
                    getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                    getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                    //加载的loading
                    getBinding().usRight.setVisibility(View.VISIBLE);
                    getBinding().usRight.startLoadAnim();
                    //再移除控件
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                    getBinding().videoNoData.setVisibility(View.GONE);
                    getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                    if (tabSubjectAdapter != null) {
                        tabSubjectAdapter.setCurrentIndex(0);
                    }
                    subject = "数学";
                    int currentIndex = getSubjectIndex(subject);
                    //隐藏考试入口
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    //无数据显示
                    if (StringUtil.isBlank(versions.get(currentIndex))
                            || catalogueBooks.get(currentIndex).getChildren().isEmpty()
                            || versionIds.get(currentIndex) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        //加载的loading
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        //再移除控件
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        versionId = paperSelection.get(0).getVersionId();
                        versionName = paperSelection.get(0).getVersionName();
                        versionIds.set(currentIndex, versionId);
                        versions.set(currentIndex, versionName);
                        // On this senior reload the try flag is false, so showBookPointTree does
                        // not ask for a trial post.
                        mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), false);
                    } else {
                        //带有tryfree的事件
                        getDataViewEng(versions.get(getSubjectIndex(subject)), catalogueBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), true);
                    }
                }

            }

        });

        getBinding().rlJuniorVipShow.setOnClickListener(v -> {
            // Logged-in users go to the VIP page with an empty source; taps while logged out do
            // nothing.
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "class_board_click");
                JumpActivityUtils.toVip(mActivity, "");
            }
        });


        // Supplies the TextViews that mRunnable's setText calls cycle through, in white 11 sp
        // text.
        getBinding().tvFinishBuyVip.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mActivity);
                t.setTextColor(Color.parseColor("#ffffff"));
                t.setTextSize(11f);
                return t;
            }
        });

        // Free testing exists only for junior subjects other than Chinese and English, and only
        // once a book is loaded. The dialog lists only chapters that getChapter keeps. Logged-out
        // users are sent to login.
        getBinding().rlVideoTest.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (!"语文".equals(subject) && !"英语".equals(subject)) {
                    if (isJunior && catalogueBook != null) {
                        //自由测试 展开dialog
                        VideoExamDialog remoteExamDialog = new VideoExamDialog(mActivity, getChapter(catalogueBook.getChildren()), subject, versionName, catalogueBook.getName(), true, false);
                        remoteExamDialog.show();
                        EventUtils.onEvent(mActivity, "class_test_enter_click", subject);

                    }
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });

        getBinding().rlSyncDownload.setOnClickListener(v -> {
            // The tap is logged before the login check, so logged-out taps are counted as well.
            EventUtils.onEvent(mActivity, "class_homework_enter_click", subject);
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (!"语文".equals(subject) && !"英语".equals(subject)) {
                    if (isJunior && catalogueBook != null) {
                        //作业下载 展开dialog
                        if ("数学".equals(subject) && ("沪科新版".equals(versionName) || "青岛新版".equals(versionName))) {
                            ToastUtils.show(mActivity, "当前教材暂无作业下载");
                        } else {
                            new VideoDownloadDialog(mActivity, getChapter(catalogueBook.getChildren()), subject, versionName, catalogueBook.getName(), true, false).show();
                        }
                    }
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });

        //点击目录分集被调用
        chapterAdapter.setOnItemClick(new VideoChapterCatalogAdapter.OnItemClick() {
            @Override
            public void click(int position, int subPosition, CatalogueChapter catalogueChapter, Video video, MediaOther mediaOther) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                chapterAdapter.setChoosePos(position);
            }
        });
        // Runs once after the first layout, when the carousel has a width to scroll. It nudges the
        // carousel 112 dp after 200 ms and then removes itself, so later layouts do not repeat the
        // nudge.
        getBinding().rvVipCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().rvVipCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112f), 0);
                    }
                }, 200);
                getBinding().rvVipCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // The retry button restores the initial loading state and repeats the requests from
        // initData.
        getBinding().usLeft.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().usLeft.startLoadAnim();
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载中");
                getVideoData();
                refreshVipView();
                if (AppStateManager.getInstance().isLoginStatus()) {
                    mPresenter.getChoiceSubjectMaterialList(false);
                    mPresenter.checkMember();
                }
            }
        });


        //滚动监听事件，用于更新listview和目录列表的联动
        getBinding().listVideoShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //rv滚动到当前位置了
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();

                if (mLayoutManager != null) {
                    //更新位置
                    currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                }


                // Only member values 1 and 2 count. The junior or the senior field is read
                // according to isJunior.
                boolean isMember = (memberState != null && ((isJunior == true && (memberState.getJuniorMember() == 1 || memberState.getJuniorMember() == 2))
                        || (isJunior == false && (memberState.getHighschoolMember() == 1 || memberState.getHighschoolMember() == 2))));
                if (!AppStateManager.getInstance().isLoginStatus() || isMember || AppStateManager.getInstance().getLocalUser().isVideoVip() ||
                        AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceTestVip() ||
                        AppStateManager.getInstance().getLocalUser().isSuperVip() || VideoPlayManager.getInstance().getVideoTryFinish()) {
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                } else {
                    if (dy > 0 && !isShowFreeVideo) {
                        translateFreeVideo(true);
                        isShowFreeVideo = true;
                    } else if (dy < 0 && isShowFreeVideo) {
                        translateFreeVideo(false);
                        isShowFreeVideo = false;
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager chapterLayoutManager = (LinearLayoutManager) getBinding().rvVideoChapter.getLayoutManager();
                // When scrolling stops, any pending sync is dropped and a single new one is
                // queued, so a series of quick scrolls leads to one catalogue update.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当滚动状态恢复到空闲状态时，更新更新位置的操作
                    handler.removeCallbacks(updatePositionRunnable);
                    handler.post(updatePositionRunnable);
                }
            }
        });
    }


    boolean isShowFreeVideo = false;

    /**
     * Offsets are relative to the button's own height: with isTop true it slides up from two
     * heights below its place into view, and with false it slides down two heights. Example: a 60
     * px button starts or ends 120 px down. fillAfter keeps the end position, so a slid-out button
     * stays visible but off its place.
     */
    private void translateFreeVideo(boolean isTop) {
        getBinding().clFreeVideo.setVisibility(View.VISIBLE);
        TranslateAnimation animation;
        if (isTop) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0f
            );
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2
            );
        }
        animation.setDuration(600);
        animation.setFillAfter(true);
        getBinding().clFreeVideo.startAnimation(animation);
    }

    //滚动停止后同步目录列表的位置
    Handler handler = new Handler();

    /**
     * Brings the catalogue to the position recorded by the scroll listener, scrolling only when
     * its first visible row differs, and always refreshes the highlight.
     */
    Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            // 更新目录位置的操作
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();
            LinearLayoutManager chapterLayoutManager = (LinearLayoutManager) getBinding().rvVideoChapter.getLayoutManager();
            if (mLayoutManager != null && chapterLayoutManager != null) {
                if (chapterLayoutManager.findFirstVisibleItemPosition() != currentPosition) {
                    chapterLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                }
                chapterAdapter.setChoosePos(currentPosition);
            }
        }
    };

    /**
     * First visible content position, written by onScrolled and read by updatePositionRunnable.
     */
    private int currentPosition = 0;

    /**
     * Names for the rotating tip, from VideoRelationUtil in initData. If null or empty, the tip
     * text is never set.
     */
    private List<String> userName;

    /**
     * Grows without limit and is reduced with modulo. Because it is incremented before use, the
     * first name shown is index 1; with three names the order runs 1, 2, 0, 1.
     */
    int fakeIndex = 0;

    //每隔2秒切换一次购买提示
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = true;
            if (userName != null && userName.size() > 0) {
                fakeIndex++;
                int pos = fakeIndex % userName.size();
                getBinding().tvFinishBuyVip.setText(userName.get(pos));
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 2 * 1000);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Starts the tip loop only if it is not running yet. Because isRunning turns true only
        // inside the runnable, the first run happens on the next message loop.
        if (!isRunning) {
            if (mHandler != null) {
                mHandler.post(mRunnable);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            // Stops the tip loop while the page is not visible. onResume starts it again.
            mHandler.removeCallbacks(mRunnable);
        }
        isRunning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the tip callback and unregisters from EventBus. The static handler would
        // otherwise keep running the runnable, which holds this fragment.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            isRunning = false;
        }
        EventBus.getDefault().unregister(this);
    }


    private void setTabLayout(List<PaperVersionRecite> paperReturnSelections) {
        // Clears the caches before any slot is written. getSortSelect then always returns nine
        // entries, so get(0) exists even when the server sent no math selection; that entry has
        // version id 0 and a blank name.
        setDataInit();
        tabSubjectAdapter = new TabSubjectAdapter(mActivity, subjectList);
        paperSelection = getSortSelect(paperReturnSelections);
        subject = subjectList.get(0);
        versionId = paperSelection.get(0).getVersionId();
        versionName = paperSelection.get(0).getVersionName();
        // Marks the math slot with its version before its book arrives, so showBookPointTree can
        // show the version name in the header.
        int currentIndex = getSubjectIndex(subject);
        versionIds.set(currentIndex, versionId);
        versions.set(currentIndex, versionName);
        mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), false);
        // The trial button is hidden on every rebuild until the user scrolls down again.
        getBinding().clFreeVideo.clearAnimation();
        getBinding().clFreeVideo.setVisibility(View.GONE);
        LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(mActivity);
        subjectLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //如果是高中则默认隐藏模拟测试
        if (!isJunior) {
            getBinding().llHaveExam.setVisibility(View.GONE);
        }
        tabSubjectAdapter.setClick(new TabSubjectAdapter.TabClick() {
            @Override
            public void click(int position) {
                // Repeated taps within the FastClickUtils window, keyed by the tab list's view id,
                // are ignored.
                if (FastClickUtils.isFastDoubleClick2(getBinding().tlSubject.getId())) {
                    return;
                }
                tabSubjectAdapter.setCurrentIndex(position);
                subject = subjectList.get(position);
                // Swaps the mascot picture for the new subject with a slide-and-fade. Nothing
                // happens for logged-out users or any VIP kind.
                setKoalaBySubject(subject);
                int currentIndex = getSubjectIndex(subject);
                // Junior non-language subjects use the chapter-group path and may show the exam
                // entry. Chinese, English and all senior subjects use getDataViewEng.
                if (!"英语".equals(subject) && !"语文".equals(subject) && isJunior) {
                    //显示考试入口
                    getBinding().llHaveExam.setVisibility(View.VISIBLE);
                    //无数据显示
                    if (StringUtil.isBlank(versions.get(currentIndex))
                            || catalogueBooks.get(currentIndex).getChildren().size() == 0
                            || (!videoShowBooks.get(currentIndex).isNoData() && videoShowBooks.get(currentIndex).getList().size() == 0)
                            || versionIds.get(currentIndex) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        //加载的loading
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        //再移除控件
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        // The tab position indexes paperSelection directly, because getSortSelect
                        // keeps subjectList order.
                        versionId = paperSelection.get(position).getVersionId();
                        versionName = paperSelection.get(position).getVersionName();
                        versionIds.set(currentIndex, versionId);
                        versions.set(currentIndex, versionName);
                        mPresenter.getBookPointTree(paperSelection.get(position).getVersionId(), paperSelection.get(position).getBookId(), false);
                    } else {
                        //没有tryfree事件
                        getDataView(versions.get(getSubjectIndex(subject)), catalogueBooks.get(getSubjectIndex(subject)), videoShowBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), false);
                    }
                } else {
                    //设置不显示
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    //无数据显示
                    if (StringUtil.isBlank(versions.get(currentIndex))
                            || catalogueBooks.get(currentIndex).getChildren().isEmpty()
                            || versionIds.get(currentIndex) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        //加载的loading
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        //再移除控件
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        versionId = paperSelection.get(position).getVersionId();
                        versionName = paperSelection.get(position).getVersionName();
                        versionIds.set(currentIndex, versionId);
                        versions.set(currentIndex, versionName);
                        mPresenter.getBookPointTree(paperSelection.get(position).getVersionId(), paperSelection.get(position).getBookId(), false);
                    } else {
                        //没有tryfree事件
                        getDataViewEng(versions.get(getSubjectIndex(subject)), catalogueBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), false);
                    }
                }

            }
        });
        getBinding().tlSubject.setAdapter(tabSubjectAdapter);
        getBinding().tlSubject.setLayoutManager(subjectLayoutManager);

    }


    private void getDataView(String versionName, CatalogueBook catalogueBook, VideoShowBook bookShow, Integer versionId, boolean isTry) {
        // Restores the shared fields from the cached slot first, because later handlers such as
        // the exam and download events read them.
        this.versionName = versionName;
        this.bookName = catalogueBook.getName();
        this.videoShow = bookShow.getList();
        this.bookId = catalogueBook.getId();
        this.allSize = bookShow.getAllSize();
        this.catalogueBook = catalogueBook;
        this.versionId = versionId;
        // A cached empty book shows "no video" with the exam entry still available, without asking
        // again.
        if (bookShow.isNoData()) {
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
            getBinding().tvNoData.setText("当前教材暂无视频");
            getBinding().usLeft.setVisibility(View.GONE);
            getBinding().llHaveExam.setVisibility(View.VISIBLE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().llSubjectShow.setVisibility(View.VISIBLE);
            getBinding().usRight.setVisibility(View.GONE);
        } else {
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().usLeft.setVisibility(View.GONE);
            getBinding().videoNoData.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.VISIBLE);
            getBinding().listVideoShow.setVisibility(View.VISIBLE);
            getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
            //课本封面和名称
            Glide.with(mActivity).load("http://res.example/" + catalogueBook.getCover())
                    .placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
            getBinding().tvTextbookVersion.setText(versionName);
            getBinding().tvTextbookName.setText(catalogueBook.getName());
            getBinding().pbVideo.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
            getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setText("/" + bookShow.getAllSize());
            getBinding().pbVideo.setProgress(0);
            //完成的视频个数
            int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, catalogueBook.getName());
            if (bookShow.getAllSize() != 0) {
                getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) bookShow.getAllSize())));
            }
            getBinding().tvFinishVideoNum.setText(String.valueOf(finished));
            Glide.with(mActivity).load("http://res.example/" + catalogueBook.getCover())
                    .placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
            getBinding().tvTextbookVersion.setText(versionName);
            getBinding().tvTextbookName.setText(catalogueBook.getName());
            // Builds a catalogue list in the order of the cached chapter groups, matching each
            // group's string chapterId against the numeric catalogue id. Example: groups "12","15"
            // and catalogue ids 15, 12 give [12, 15], so position i means the same chapter in both
            // lists.
            List<CatalogueChapter> chapterList = new ArrayList<>();
            List<CatalogueChapter> catalogueChapters = getChapter(catalogueBook.getChildren());
            for (VideoShowChapter chapter : bookShow.getList()) {
                for (int i = 0; i < catalogueChapters.size(); i++) {
                    if (chapter.getChapterId().equals(catalogueChapters.get(i).getId() + "")) {
                        chapterList.add(catalogueChapters.get(i));
                    }
                }
            }
            chapterAdapter.setSources(1);
            chapterAdapter.setCatalogueBook(chapterList);
            mediaShowAdapter.setListSubjectState(bookShow.getList(), chapterList, versionName, bookName, subject, memberState);
            //设置当前视频的播放位置
            CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, catalogueBook.getName());
            if (part != null) {
                //nowList
                int position = setPosition(part, bookShow.getList());
                chapterAdapter.setChoosePos(position);
                getBinding().listVideoShow.smoothScrollToPosition(position);
                getBinding().rvVideoChapter.smoothScrollToPosition(position);
            }
            // Posted only after the adapters have their data, so the trial handler finds videoShow
            // filled.
            if (isTry) EventBus.getDefault().post(new VideoTryFreeEvent(false));
        }

    }

    private void getDataViewEng(String versionName, CatalogueBook catalogueBook, Integer versionId, boolean isTry) {
        // Sets the shared fields before branching, so the version and book are correct on every
        // path, including the failure return.
        this.versionName = versionName;
        this.bookName = catalogueBook.getName();
        this.bookId = catalogueBook.getId();
        this.catalogueBook = catalogueBook;
        this.versionId = versionId;
        //加载视频或者媒体资料
        if (isJunior) {
            //英语或者语文科目的视频
            videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));


            // An empty local list counts as a load failure: the retry view is shown and nothing
            // else changes.
            if (videos == null || videos.size() <= 0) {
                //数据拿失败了
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载失败");
                getBinding().usLeft.setNetError();
                return;
            }

            // When the subject's content flag is false, the presenter fetches fresh content first,
            // and showEngVideoContent then sets the flag and draws the lists.
            if (!AppStateManager.getInstance().getVideoContent(subject)) {

                //我们需要把新的视频内容刷新进来。
                mPresenter.getEngVideoContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
            } else {
                //本地已有数据，直接展示
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                getBinding().videoNoData.setVisibility(View.GONE);
                if ("英语".equals(subject)) {
                    // English covers come from four fixed book names; any other name, such as a
                    // ninth-grade book, gets the fifth cover.
                    switch (catalogueBook.getName()) {
                        case "七年级上":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_1);
                            break;
                        case "七年级下":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_2);
                            break;
                        case "八年级上":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_3);
                            break;
                        case "八年级下":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_4);
                            break;
                        default:
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_5);
                            break;
                    }
                } else {
                    //课本封面和名称
                    Glide.with(mActivity).load("http://res.example/" + catalogueBook.getCover())
                            .placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
                }
                getBinding().tvTextbookVersion.setText(versionName);
                getBinding().tvTextbookName.setText(catalogueBook.getName());
                chapterAdapter.setVideos(videos);
                mediaShowAdapter.setVideoList(videos, subject);
                // Each video contributes its first and second counts. Example: (3, 2) and (4, 0)
                // give allSize 9.
                allSize = 0;
                for (int i = 0; i < videos.size(); i++) {
                    allSize = allSize + videos.get(i).getFirstCount() +
                            videos.get(i).getSecondCount();
                }
                //完成的视频个数
                int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));
                //设置当前视频的播放位置
                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (part != null) {
                    //nowList
                    int position = setPositionEng(part, videos);
                    chapterAdapter.setChoosePos(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                }
            }
        } else {
            //高中媒体资料
            mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            if (mediaOthers == null || mediaOthers.size() <= 0) {
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载失败");
                getBinding().usLeft.setNetError();
                return;
            }

            if (!AppStateManager.getInstance().getHighVideoContent(subject)) {
                //我们需要把新的视频内容刷新进来。
                mPresenter.getHighMediaContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
            } else {
                //本地已有数据，直接展示
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                getBinding().videoNoData.setVisibility(View.GONE);
                if ("英语".equals(subject)) {
                    switch (catalogueBook.getName()) {
                        case "七年级上":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_1);
                            break;
                        case "七年级下":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_2);
                            break;
                        case "八年级上":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_3);
                            break;
                        case "八年级下":
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_4);
                            break;
                        default:
                            getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_5);
                            break;
                    }
                } else {
                    //课本封面和名称
                    Glide.with(mActivity).load("http://res.example/" + catalogueBook.getCover())
                            .placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
                }
                getBinding().tvTextbookVersion.setText(versionName);
                getBinding().tvTextbookName.setText(catalogueBook.getName());
                chapterAdapter.setMediaOthers(mediaOthers);
                mediaShowAdapter.setMediaOthers(mediaOthers, subject);
                // Counts every content row under each catalogue item; an item with no content adds
                // 0. Example: items holding 5, 0 and 3 rows give 8.
                allSize = 0;
                for (int i = 0; i < mediaOthers.size(); i++) {
                    List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(i).getNumber());
                    if (mediaContents != null && mediaContents.size() > 0) {
                        allSize = allSize + mediaContents.size();
                    }
                }
                //完成的视频个数
                int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));

                //设置当前视频的播放位置
                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (part != null) {
                    //nowList
                    int position = setPositionHigh(part, mediaOthers);
                    chapterAdapter.setChoosePos(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                }
            }

            // The trial is posted once this senior branch ends, whether it redrew from storage or
            // only started a fetch.
            if (isTry) EventBus.getDefault().post(new VideoTryFreeEvent(false));
        }
    }

    /**
     * Handles the result of a study question request. A non-blank source other than
     * "videoResultClick" only reports success by event. A blank source or "videoResultClick" opens
     * the exercise screen with up to five random questions. A null result records that this
     * section has no test.
     */
    @Override
    public void goQuestionListStudy(QuestionDataApp questionDataApp, boolean success, String paperName, String chapterId, String sectionId, String source) {
        //true展示 ,false不展示
        if (success) {
            if (questionDataApp != null) {
                if (!StringUtil.isBlank(source) && !"videoResultClick".equals(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(true, false, "exam"));
                } else {
                    //返回存在是否继续发射
                    if ("videoResultClick".equals(source)) {
                        EventBus.getDefault().post(new VideoResultEvent(true, false, true, "exam"));
                    }

                    // RandomLists picks the questions; only their ids are serialised with Gson
                    // into a JSON array string sent as "pointId".
                    List<QuestionApp> questions = questionDataApp.getQuestions();
                    //随机选出5道题
                    List<QuestionApp> randomQuestions = RandomLists.newRandomList(questions, 5);
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < randomQuestions.size(); i++) {
                        ids.add(randomQuestions.get(i).getId());
                    }
                    Gson gson = new Gson();
                    String questionIds = gson.toJson(ids);
                    //跳转做题界面
                    Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                    intent.putExtra("doQuestion", 4);
                    intent.putExtra("pointId", questionIds);
                    intent.putExtra("wtitle", paperName);
                    // The exercise screen gets the same "初中"-prefixed subject that was sent to the
                    // presenter, together with the current version and book.
                    intent.putExtra("subject", "初中" + this.subject);
                    intent.putExtra("versionName", this.versionName);
                    intent.putExtra("bookName", this.bookName);
                    intent.putExtra("sectionId", sectionId);
                    intent.putExtra("chapterId", chapterId);
                    startActivity(intent);
                }

            } else {
                //数据为空，记录下来并提示
                VideoPlayManager.getInstance().setVideoExamHave(subject, versionName, bookName, chapterId, sectionId);
                if (!StringUtil.isBlank(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(false, false, "exam"));
                } else {
                    ToastUtils.show(mActivity, "暂时没有测试,我们会尽快补充");
                }

            }
        } else {
            if (!StringUtil.isBlank(source)) {
                EventBus.getDefault().post(new VideoResultEvent(false, false, "exam"));
            } else {
                ToastUtils.show(mActivity, "网络异常,请检查您的网络!");
            }
        }
    }

    @Override
    public void showMaterialPaper(List<Paper> paperList, boolean success, String chapterId, String sectionId,
                                  String versionName, String bookName, String paperTit, String source) {
        //true展示 ,false不展示
        if (success) {
            // Only the first returned paper goes into the share dialog. When the request came from
            // an event source, a result event is posted as well before the dialog opens.
            if (paperList != null) {
                if (!StringUtil.isBlank(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(false, true, "download"));
                }
                List<Paper> objects = new ArrayList<>();
                objects.add(paperList.get(0));
                new CreateFileVideoDialog(mActivity, objects, true, this.subject, versionName, bookName, chapterId, sectionId, paperTit).show();
            } else {
                //数据为空，记录下来并提示
                VideoPlayManager.getInstance().setVideoDownLoadHave(this.subject, versionName, bookName, chapterId, sectionId);
                if (!StringUtil.isBlank(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(false, false, "download"));
                } else {
                    ToastUtils.show(mActivity, "暂时没有作业下载,我们会尽快补充");
                }

            }
        } else {
            if (!StringUtil.isBlank(source)) {
                EventBus.getDefault().post(new VideoResultEvent(false, false, "download"));
            } else {
                ToastUtils.show(mActivity, "网络异常,请检查您的网络!");
            }
        }
    }

    //初中语文英语目录定位
    private int setPositionEng(CurrentStudyPart nowList, List<Video> videoList) {
        // Linear search for the first video whose number equals the part's chapter id. With no
        // match it returns 0, so the list opens at its top.
        int nowPosition = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (nowList.getChapterId().equals(videoList.get(i).getNumber())) {
                nowPosition = i;
                return nowPosition;
            }
        }
        return nowPosition;
    }

    //高中媒体目录定位
    private int setPositionHigh(CurrentStudyPart nowList, List<MediaOther> videoList) {
        // Same search over the senior catalogue numbers, with the same fallback to 0.
        int nowPosition = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (nowList.getChapterId().equals(videoList.get(i).getNumber())) {
                nowPosition = i;
                return nowPosition;
            }
        }
        return nowPosition;
    }


    //初中章节定位
    private int setPosition(CurrentStudyPart nowList, List<VideoShowChapter> videoList) {
        // Matches on chapter group ids. The result is used for both lists because their positions
        // are kept aligned.
        int nowPosition = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (nowList.getChapterId().equals(videoList.get(i).getChapterId())) {
                nowPosition = i;
                return nowPosition;
            }
        }
        return nowPosition;
    }

    /**
     * success false means the request failed, and the error view is shown. On success, refresh
     * true goes through GetPaperSelectEvent to reload only the current subject. false builds the
     * tabs from scratch.
     */
    @Override
    public void showChoiceSubjectMaterial(List<PaperVersionRecite> selections, boolean success, boolean refresh) {
        if (success) {
            // Copies the selections into a new list, so later changes to the presenter's list do
            // not alter what this fragment keeps.
            paperReturnSelections = new ArrayList<>();
            paperReturnSelections.addAll(selections);
            getBinding().tlSubject.setVisibility(View.VISIBLE);
            if (refresh) { //发eventbus以刷新教材
                EventBus.getDefault().post(new GetPaperSelectEvent(paperReturnSelections));
            } else {
                setTabLayout(paperReturnSelections);
            }
        } else {
            // Failure shows the retry view. The tabs keep whatever state they had before.
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usLeft.setNetError();
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
        }
    }

    @Override
    public void showBookPointTree(List<CatalogueBook> list, boolean success, boolean isTry) {
        if (success) {
            // Only a tree with exactly one book is accepted; an empty list or several books shows
            // the failure view.
            if (list.size() == 1) {
                //加载视频或者媒体资料
                this.catalogueBook = list.get(0);
                // The slot is written only when the cache holds nine entries, as after
                // setDataInit. Otherwise set would be called on a list that may not have the slot.
                if (catalogueBooks.size() == 9) {
                    catalogueBooks.set(getSubjectIndex(subject), this.catalogueBook);
                }
                bookId = catalogueBook.getId();
                bookName = catalogueBook.getName();
                //课本封面和名称
                Glide.with(mActivity).load("http://res.example/" + catalogueBook.getCover())
                        .placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
                getBinding().tvTextbookVersion.setText(versionName);
                getBinding().tvTextbookName.setText(catalogueBook.getName());
                //初高中这里要区分
                if (isJunior && ("英语".equals(subject) || "语文".equals(subject))) {
                    //编辑添加的内容
                    videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
                    if (videos != null && videos.size() > 0) {
                        if (!AppStateManager.getInstance().getVideoContent(subject)) {
                            //我们需要把新的视频内容刷新进来。
                            mPresenter.getEngVideoContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
                        } else {
                            //本地已有数据，直接展示
                            getBinding().usLeft.setVisibility(View.GONE);
                            getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                            getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                            getBinding().listVideoShow.setVisibility(View.VISIBLE);
                            getBinding().videoNoData.setVisibility(View.GONE);
                            getBinding().usRight.setVisibility(View.GONE);
                            chapterAdapter.setVideos(videos);
                            mediaShowAdapter.setVideoList(videos, subject);
                            allSize = 0;
                            for (int i = 0; i < videos.size(); i++) {
                                allSize = allSize + videos.get(i).getFirstCount() +
                                        videos.get(i).getSecondCount();
                            }
                            //完成的视频个数
                            int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                            getBinding().pbVideo.setProgress(0);
                            if (allSize != 0) {
                                getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                            }
                            getBinding().pbVideo.setVisibility(View.VISIBLE);
                            getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                            getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                            getBinding().tvVideoAllNum.setText("/" + allSize);
                            getBinding().tvFinishVideoNum.setText(String.valueOf(finished));

                            //设置当前视频的播放位置
                            CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                            if (part != null) {
                                //nowList
                                int position = setPositionEng(part, videos);
                                chapterAdapter.setChoosePos(position);
                                getBinding().rvVideoChapter.smoothScrollToPosition(position);
                                getBinding().listVideoShow.smoothScrollToPosition(position);
                            }
                        }
                    } else {
                        // An empty local list reuses the failure layout from showVideoCatalog.
                        showVideoCatalog(null, false);
                    }
                } else {
                    if (isJunior) {
                        // This local bookId is a string from VideoRelationUtil that shadows the
                        // Integer field. A blank value means the book has no videos, and the page
                        // shows "no video" without a request.
                        String bookId = VideoRelationUtil.getCatalogueBook(mActivity, catalogueBook, subject);
                        if (StringUtil.isBlank(bookId)) {
                            //没有视频则显示暂无视频
                            getBinding().usLeft.setVisibility(View.GONE);
                            getBinding().llHaveExam.setVisibility(View.VISIBLE);
                            getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                            getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                            getBinding().usRight.setVisibility(View.GONE);
                            getBinding().videoNoData.setVisibility(View.VISIBLE);
                            getBinding().tvNoData.setText("当前教材暂无视频");
                            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        } else {
                            //获取课本下全部视频
                            mPresenter.getVideoContent(mActivity, bookId, isTry);
                        }
                    } else {
                        //高中媒体资料获取
                        mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
                        if (mediaOthers != null && mediaOthers.size() > 0) {

                            if (!AppStateManager.getInstance().getHighVideoContent(subject)) {
                                //我们需要把新的视频内容刷新进来。
                                mPresenter.getHighMediaContent(mActivity, SubjectIdUtils.getSubjectId(subject) + "");
                            } else {
                                //本地已有数据，直接展示
                                getBinding().usLeft.setVisibility(View.GONE);
                                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                                getBinding().usRight.setVisibility(View.GONE);
                                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                                getBinding().videoNoData.setVisibility(View.GONE);
                                chapterAdapter.setMediaOthers(mediaOthers);
                                mediaShowAdapter.setMediaOthers(mediaOthers, subject);
                                allSize = 0;
                                for (int i = 0; i < mediaOthers.size(); i++) {
                                    List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(i).getNumber());
                                    if (mediaContents != null && mediaContents.size() > 0) {
                                        allSize = allSize + mediaContents.size();
                                    }
                                }
                                //完成的视频个数
                                int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                                getBinding().pbVideo.setProgress(0);
                                if (allSize != 0) {
                                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                                }
                                getBinding().pbVideo.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setText("/" + allSize);
                                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));

                                //设置当前视频的播放位置
                                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                                if (part != null) {
                                    //nowList
                                    int position = setPositionHigh(part, mediaOthers);
                                    chapterAdapter.setChoosePos(position);
                                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                                    getBinding().listVideoShow.smoothScrollToPosition(position);
                                }

                            }

                        } else {
                            // An empty senior catalogue reuses the failure layout from
                            // showSeniorOtherMedia.
                            showSeniorOtherMedia(false);
                        }
                    }

                }
            } else {
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usLeft.setNetError();
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载失败");
            }
        } else {
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usLeft.setNetError();
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
        }
    }

    /**
     * 获取视频
     *
     * @param videoContent
     */
    @Override
    public void showVideoContent(List<VideoContent> videoContent, boolean success, boolean isTry) {
        if (success) {
            // Chapter groups are rebuilt from VideoRelationUtil for the current catalogueBook; the
            // passed list does not feed this step. noData is set first, so an empty result is also
            // cached.
            videoShow = VideoRelationUtil.getVideoByBook(mActivity, catalogueBook, subject);
            VideoShowBook bookShow = new VideoShowBook();
            bookShow.setNoData(videoShow.size() == 0);
            if (!videoShow.isEmpty()) {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                if (!"英语".equals(subject) && !"语文".equals(subject) && isJunior) {
                    //这里需要把模拟测试显示
                    getBinding().llHaveExam.setVisibility(View.VISIBLE);
                } else {
                    //这里需要把模拟测试隐藏
                    getBinding().llHaveExam.setVisibility(View.GONE);
                }
                List<CatalogueChapter> chapterList = new ArrayList<>();
                List<CatalogueChapter> catalogueChapters = getChapter(catalogueBook.getChildren());
                allSize = 0;
                for (VideoShowChapter chapter : videoShow) {
                    // allSize counts the video entries of each group. Example: groups of 4 and 6
                    // give 10.
                    allSize = allSize + chapter.getVideoShows().size();
                    for (int i = 0; i < catalogueChapters.size(); i++) {
                        if (chapter.getChapterId().equals(catalogueChapters.get(i).getId() + "")) {
                            chapterList.add(catalogueChapters.get(i));
                        }
                    }
                }
                bookShow.setAllSize(allSize);
                bookShow.setList(videoShow);
                int finished;
                //完成的视频个数
                if ("语文".equals(subject) || "英语".equals(subject)) {
                    finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                } else {
                    //初中多教材展示设置
                    finished = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                }
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));
                chapterAdapter.setSources(1);
                chapterAdapter.setCatalogueBook(chapterList);
                mediaShowAdapter.setListSubjectState(videoShow, chapterList, versionName, bookName, subject, memberState);
                //设置当前视频的播放位置
                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (part != null) {
                    //nowList
                    int position = setPosition(part, videoShow);
                    chapterAdapter.setChoosePos(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                }
                if (isTry) EventBus.getDefault().post(new VideoTryFreeEvent(false));
            } else {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("当前教材暂无视频");
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            }
            //先放在内存，活着的话就一直在
            if (!"英语".equals(subject) && !"语文".equals(subject)) {
                videoShowBooks.set(getSubjectIndex(subject), bookShow);
            }
        } else {
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usLeft.setNetError();
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
        }

    }

    @Override
    public void showEngVideoContent(boolean success) {
        if (success) {
            //加载视频或者媒体资料
            this.videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
            //编辑内容已经刷新完毕
            AppStateManager.getInstance().setVideoContent(subject, true);
            if (videos == null || videos.isEmpty()) {
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载失败");
                getBinding().usLeft.setNetError();
            } else {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                chapterAdapter.setVideos(this.videos);
                mediaShowAdapter.setVideoList(this.videos, subject);
                allSize = 0;
                for (int i = 0; i < this.videos.size(); i++) {
                    allSize = allSize + this.videos.get(i).getFirstCount() +
                            this.videos.get(i).getSecondCount();
                }
                int finished;
                //完成的视频个数
                if ("语文".equals(subject) || "英语".equals(subject)) {
                    finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                } else {
                    //初中多教材展示设置
                    finished = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                }
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));

                //设置当前视频的播放位置
                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (part != null) {
                    //nowList
                    int position = setPositionEng(part, this.videos);
                    chapterAdapter.setChoosePos(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                }
            }

        } else {
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
            getBinding().usLeft.setNetError();
        }
    }


    /**
     * Reorders the returned selections into subjectList order and keeps the first selection per
     * subject. Later duplicates are dropped, and a subject with no selection gets an entry with
     * version and book id 0 and a blank version name. The tab handlers use the tab position as an
     * index into this result, so they rely on it holding exactly one entry per subject.
     */
    private List<PaperVersionRecite> getSortSelect(List<PaperVersionRecite> paperReturnSelections) {
        List<PaperVersionRecite> paperSelection = new ArrayList<>();
        for (String subject : subjectList) {
            PaperVersionRecite select = new PaperVersionRecite(null, subject, 0, "", 0, "", null);
            for (PaperVersionRecite datas : paperReturnSelections) {
                if (datas.getSubjectName().equals(subject)) {
                    select = datas;
                    break;
                }
            }
            paperSelection.add(select);
        }
        return paperSelection;
    }

    @Override
    public void showVideoCatalog(List<Video> videoCatalog, boolean success) {
        if (!success) {
            //请求失败按正常逻辑处理
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
            getBinding().usLeft.setNetError();
        }
    }

    @Override
    public void checkMemberSuccess(MemberState memberState) {
        // Passes the new state to the content list so locked items redraw. A failed check keeps
        // the previous state.
        this.memberState = memberState;
        if (mediaShowAdapter != null)
            mediaShowAdapter.setMemberState(memberState);
    }

    @Override
    public void checkMemberFail() {

    }


    /**
     * Keeps only chapters that have at least one section with children, in their original order.
     * Example: a chapter whose sections are all empty is dropped, and the rest keep their relative
     * order.
     */
    private List<CatalogueChapter> getChapter(List<CatalogueChapter> rootList) {
        //没有下级内容的章节不显示
        List<CatalogueChapter> showList = new ArrayList<>();
        for (CatalogueChapter chapter : rootList) {
            boolean haveSection = false;
            for (CatalogueSection section : chapter.getChildren()) {
                if (section.getChildren().size() > 0) {
                    haveSection = true;
                    break;
                }
            }
            if (haveSection) {
                showList.add(chapter);
            }
        }
        return showList;
    }

    /**
     * Resets the per-subject caches to placeholders, so every slot can be read with get/set by
     * getSubjectIndex. catalogueBooks, versions and versionIds get nine entries, one per subject.
     * videoShowBooks gets only seven, because 英语 and 语文 (slots 7 and 8) never store a
     * VideoShowBook. A blank version or a null versionId marks a slot as not loaded. The tab click
     * then falls back to getBookPointTree for that slot.
     */
    private void setDataInit() {
        // Placeholders are added as new objects so that get(slot) and set(slot) work at once; a
        // list that was merely cleared would throw on either.
        videoShowBooks.clear();
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());

        catalogueBooks.clear();
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());
        catalogueBooks.add(new CatalogueBook());


        versions.clear();
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");
        versions.add("");


        versionIds.clear();
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
        versionIds.add(null);
    }

    //获取当前的索引
    private int getSubjectIndex(String subject) {
        // The returned indexes match the subjectList order, so tab position and cache slot are the
        // same number. Any other name falls back to 0, the math slot.
        switch (subject) {
            case "语文":
                return 8;
            case "数学":
                return 0;
            case "英语":
                return 7;
            case "物理":
                return 1;
            case "化学":
                return 5;
            case "生物":
                return 4;
            case "历史":
                return 2;
            case "地理":
                return 3;
            case "政治":
                return 6;
        }
        return 0;
    }


    /**
     * Copies the downloaded file into the share folder under a readable name, then sends it to
     * WeChat's share screen. Example: title "Unit 1/2", teacher paper, with analysis, PDF gives
     * "Unit 1_2 _教师用卷(答案含解析).pdf". If WeChat is missing or cannot take the intent, the whole share
     * folder is deleted and a toast is shown.
     */
    private void toWetchat(PaperFileVideoFormat paperFileVideoFormat, File file, String tit, String md5Info) throws Exception {
        byte[] datas = null;
        datas = FileUtils.file2Byte(file);
        File filePath = new File(FileUtils.getHomePath() + "/share/");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // String.valueOf turns a null title into "null". Slashes are replaced so the title cannot
        // create subfolders.
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(tit).replace("/", "_"));
        if (paperFileVideoFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");

        } else {
            builder.append(" _学生用卷");

        }

        if (paperFileVideoFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File shareFile = null;
        if (paperFileVideoFormat.isPDF()) {
            shareFile = new File(builder + ".pdf");

        } else {
            shareFile = new File(builder + ".docx");
        }
        // The FileOutputStream truncates any earlier file with the same name before the bytes are
        // written.
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        try (FileInputStream inStream = new FileInputStream(shareFile);
             FileOutputStream outStream = new FileOutputStream(shareFile)) {
            outStream.write(datas);
            outStream.flush();
        }

        Uri uri;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        // Android 7 and later refuse file URIs passed to other apps, so a FileProvider content URI
        // is used there. It is also used on older systems when checkVersionValid accepts the
        // installed app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            //适配安卓7.0
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);//包名
        } else {
            uri = Uri.fromFile(shareFile);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);

        // The explicit component is launched only when the package manager can resolve it, which
        // prevents an ActivityNotFoundException.
        if (api.isWXAppInstalled()) {

            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);//跳转微信打开文件
            } else {
                deleteShareFile();
                //如果有同名文件，删除干扰项
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            //如果有同名文件，删除干扰项
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }

    }

    /**
     * Accepts the installed app when its supported API level is at least the fixed threshold.
     */
    public boolean checkVersionValid(IWXAPI wxapi) {
        return wxapi.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * Same file naming and writing as toWetchat, but the content URI is chosen by Android version
     * alone, and the target is QQ's share entry. Availability is checked through InstallAppUtils
     * instead of the WeChat SDK.
     */
    private void toQQ(PaperFileVideoFormat paperFileVideoFormat, File file, String tit, String md5Info) throws Exception {
        byte[] datas = null;
        datas = FileUtils.file2Byte(file);
        File filePath = new File(FileUtils.getHomePath() + "/share/");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        StringBuilder builder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(tit).replace("/", "_"));

        if (paperFileVideoFormat.getPaperTye() == 1) {
            builder.append(" _教师用卷");
        } else {
            builder.append(" _学生用卷");
        }

        if (paperFileVideoFormat.getOptional() == 1) {
            builder.append("(答案含解析)");
        }
        File shareFile = null;
        if (paperFileVideoFormat.isPDF()) {
            shareFile = new File(builder + ".pdf");
        } else {
            shareFile = new File(builder + ".docx");
        }
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        try (FileInputStream inStream = new FileInputStream(shareFile);
             FileOutputStream outStream = new FileOutputStream(shareFile)) {
            outStream.write(datas);
            outStream.flush();
        }


        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配安卓7.0
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);//包名
        } else {
            uri = Uri.fromFile(shareFile);

        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mobileqq");
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(comp);

        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 1001);//跳转QQ打开文件
            } else {
                //如果有同名文件，删除干扰项
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            //如果有同名文件，删除干扰项
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * 删除分享文件
     */
    private void deleteShareFile() {
        // Deletes the whole share folder with all its files, not only the file being shared.
        File filePath = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(filePath);
    }

    @Override
    public void showSeniorOtherMedia(boolean success) {
        //请求失败按正常逻辑处理
        if (!success) {
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
            getBinding().usLeft.setNetError();
        }
    }

    @Override
    public void showHighMediaContent(boolean success) {
        //成功拿到编辑数据
        if (success) {
            //加载视频或者媒体资料
            mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            //高中各科刷新完毕
            AppStateManager.getInstance().setHighVideoContent(subject, true);
            if (mediaOthers == null || mediaOthers.isEmpty()) {
                getBinding().usLeft.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.VISIBLE);
                getBinding().tvNoData.setText("数据加载失败");
                getBinding().usLeft.setNetError();
            } else {
                //编辑添加的内容
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                chapterAdapter.setMediaOthers(this.mediaOthers);
                mediaShowAdapter.setMediaOthers(this.mediaOthers, subject);
                // Same row counting as in getDataViewEng: items with no content add nothing to
                // allSize.
                allSize = 0;
                for (int i = 0; i < this.mediaOthers.size(); i++) {
                    List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, this.mediaOthers.get(i).getNumber());
                    if (mediaContents != null && !mediaContents.isEmpty()) {
                        allSize = allSize + mediaContents.size();
                    }
                }
                //完成的视频个数
                int finished = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (100 * ((double) finished / (double) allSize)));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(finished));

                //设置当前视频的播放位置
                CurrentStudyPart part = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (part != null) {
                    //nowList
                    int position = setPositionHigh(part, this.mediaOthers);
                    chapterAdapter.setChoosePos(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                }
            }
        } else {
            getBinding().usLeft.setVisibility(View.VISIBLE);
            getBinding().usRight.setVisibility(View.GONE);
            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
            getBinding().llHaveExam.setVisibility(View.GONE);
            getBinding().llSubjectShow.setVisibility(View.GONE);
            getBinding().videoNoData.setVisibility(View.VISIBLE);
            getBinding().tvNoData.setText("数据加载失败");
            getBinding().usLeft.setNetError();
        }
    }

    /**
     * set Koala and wawa
     *
     * @param subject subject
     */
    private void setKoalaBySubject(String subject) {
        // Only logged-in users without any VIP kind see the mascot change. The single | operator
        // evaluates all four VIP getters.
        if (AppStateManager.getInstance().isLoginStatus()){
            boolean isVipEd = AppStateManager.getInstance().getLocalUser().isSuperVip() | AppStateManager.getInstance().getLocalUser().isVideoVip() | AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    | AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
            if (!isVipEd){
                String mascotName;
                switch (subject){
                    case "数学":
                        mascotName = "course_pic_mascot_math";
                        break;
                    case "语文":
                        mascotName = "course_pic_mascot_chinese";
                        break;
                    case "英语":
                        mascotName = "course_pic_mascot_english";
                        break;
                    case "物理":
                        mascotName = "course_pic_mascot_physics";
                        break;
                    case "化学":
                        mascotName = "course_pic_mascot_chemistry";
                        break;
                    case "生物":
                        mascotName = "course_pic_mascot_bio";
                        break;
                    case "历史":
                        mascotName = "course_pic_mascot_history";
                        break;
                    case "地理":
                        mascotName = "course_pic_mascot_geo";
                        break;
                    case "政治":
                        mascotName = "course_pic_mascot_politics";
                        break;
                    default:
                        mascotName = "course_pic_mascot_normal";
                        break;
                }
                // The incoming picture starts half its own width to the right and slides to rest;
                // a 200 px mascot starts 100 px right.
                TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                );
                inAnimation.setDuration(300);
                AlphaAnimation inAlphaAnimation = new AlphaAnimation(0, 1);
                inAlphaAnimation.setDuration(300);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1 , 0);
                alphaAnimation.setDuration(300);
                // The outgoing picture slides half its width to the left while fading to
                // transparent over 300 ms.
                TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                );

                outAnimation.setDuration(300);
                // AnimationSet(true) makes each pair share one interpolator, so the slide and the
                // fade stay in step.
                AnimationSet animationSetIn = new AnimationSet(true);
                animationSetIn.addAnimation(inAnimation);
                animationSetIn.addAnimation(inAlphaAnimation);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(outAnimation);
                animationSet.addAnimation(alphaAnimation);
                getBinding().ivKoala.startAnimation(animationSet);
                // The picture is swapped only when the exit animation ends, so the old mascot
                // leaves before the new one slides in. ResourceUtils looks the drawable up by name
                // in the mipmap resources.
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getBinding().ivKoala.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, mascotName));
                        getBinding().ivKoala.startAnimation(animationSetIn);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }

    }
}
