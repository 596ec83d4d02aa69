/*
 * Runs the tablet course screen: one tab per subject, a chapter catalogue beside a list of videos
 * or media, a watched-count progress bar, a membership banner and a rotating purchase ticker.
 * Loading is a chain of presenter calls and view callbacks. The subject selections are fetched and
 * sorted into subjectList order, then each tab's book tree is fetched, and the videos for that
 * tree follow. Results are cached in parallel per-subject lists indexed by getSubjectIndex, so a
 * later tab click can redraw without a new request. Junior users (grade 5 to 9) get per-chapter
 * book videos for most subjects and local video lists for 语文 and 英语. All other users get the local
 * media catalogue. EventBus messages from other screens start reloads, membership redraws,
 * free-trial playback, exercise and download lookups, and file sharing to other apps.
 */
package com.solreno.testpaper.ui.padUi.activity;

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
import com.solreno.testpaper.base.mvp.BaseActivity;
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
import com.solreno.testpaper.databinding.ActivityVideoPadBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.mine.activity.SelectMaterialActivity;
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
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;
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

/**
 * 课程
 */
public class VideoPadActivity extends BaseActivity<ActivityVideoPadBinding, VideoPadPresenter> implements VideoPadContract.View {
    /**
     * Feeds the horizontally looping card strip. After a login the strip is redrawn through
     * setRefresh.
     */
    private VideoVipCardAdapter cardAdapter;
    /**
     * Left-hand chapter catalogue. Its rows are built from the same chapter data as
     * mediaShowAdapter, so one index names the same chapter in both lists. The item click and the
     * scroll sync both depend on that.
     */
    private VideoChapterCatalogAdapter chapterAdapter;
    /**
     * Right-hand list of videos or media grouped by chapter. It is redrawn when watch progress,
     * purchases or the member state change.
     */
    private MediaShowAdapter mediaShowAdapter;
    /**
     * Chapters and their videos for the junior book now shown. The free-trial handler opens the
     * first video of its first entry.
     */
    private List<VideoShowChapter> videoShow;
    /**
     * Senior media catalogue of the current subject. It is reread from local storage each time the
     * subject is drawn.
     */
    private List<MediaOther> mediaOthers;
    /**
     * Local video list for junior 语文 and 英语.
     */
    private List<Video> videos;
    /**
     * Id of the book now shown; download lookups send it to the presenter.
     */
    private Integer bookId;
    /**
     * Name of the book now shown. Progress counts, the resume position and exercise extras are
     * looked up by it.
     */
    private String bookName;
    /**
     * Total playable items in the shown book or subject, used as the progress denominator. When it
     * is zero, progress is not computed, which avoids a division by zero.
     */
    int allSize = 0;
    /**
     * Cache of loaded junior book videos, with seven slots for subject indices 0 to 6. 英语 and 语文
     * (indices 7 and 8) are never written here. setDataInit refills the slots with empty objects.
     */
    private List<VideoShowBook> videoShowBooks = new ArrayList<>();
    /**
     * Book tree per subject index, nine slots. An empty CatalogueBook (no chapters) marks a
     * subject whose tree has not arrived since the last reset.
     */
    private List<CatalogueBook> books = new ArrayList<>();
    /**
     * Version id per subject index. Null means the subject has not been requested since
     * setDataInit, and a tab click then requests it again.
     */
    private List<Integer> versionIds = new ArrayList<>();
    /**
     * Version name per subject index. Blank has the same meaning as a null entry in versionIds.
     */
    private List<String> versions = new ArrayList<>();
    /**
     * Book tree now shown. The exam and download dialogs build their chapter lists from it, so
     * both buttons do nothing until it is set.
     */
    private CatalogueBook catalogueBook;
    /**
     * True when the local grade is in 5..9 inclusive. It selects the data source, the banner texts
     * and whether exam and download are offered.
     */
    private boolean isJunior;
    /**
     * Version id of the shown book, sent with download lookups.
     */
    private Integer versionId;
    /**
     * Version name of the shown book. It keys progress counts and is passed to the player and
     * dialogs.
     */
    private String versionName;
    /**
     * The nine subject names in tab order. For every entry, getSubjectIndex(subjectList.get(i))
     * equals i, which keeps tabs, selections and caches aligned.
     */
    private List<String> subjectList;
    /**
     * Subject of the selected tab. It stays null until setTabLayout runs.
     */
    private String subject;
    /**
     * Online junior catalogue version. When it is greater than the stored version, getVideoData
     * refetches the catalogue.
     */
    private int videoVersion;
    /**
     * Online senior media version, compared with the stored high-school version in the same way.
     */
    private int mediaVersion;
    /**
     * Copy of the last successful selection list from the server.
     */
    private List<PaperVersionRecite> paperReturnSelections;
    /**
     * Selections sorted by getSortSelect, one per subject in subjectList order. It stays empty
     * until the first result, and the free-trial button does nothing while it is empty.
     */
    private List<PaperVersionRecite> paperSelection;
    /**
     * Intent extra. When true, the banner click closes this screen instead of opening the VIP
     * screen, and the adapters and dialogs get the same flag.
     */
    private boolean isToIndexVip;
    /**
     * Names shown one after another in the purchase ticker.
     */
    private List<String> userName;
    /**
     * Last result of checkMember. While it is null, the scroll listener treats the user as a
     * non-member.
     */
    private MemberState memberState;

    //虚拟消费人数
    int fakeIndex = 0;
    /**
     * Rotates tvFinishBuyVip through userName by reposting itself every 2000 ms. fakeIndex is
     * incremented before use, so with three names the shown indices run 1, 2, 0, 1 and so on.
     * isRunning is set on each tick so onResume does not post a second loop.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isRunning = true;
            if (userName != null && userName.size() > 0) {
                fakeIndex++;
                int index = (fakeIndex) % (userName.size());
                getBinding().tvFinishBuyVip.setText(userName.get(index));
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 2000);
            }
        }
    };
    /**
     * Static, so it is shared by every instance of this class. onPause and onDestroy remove the
     * ticker from it, so a closed screen leaves no pending tick.
     */
    static Handler mHandler = new Handler();
    /**
     * True while the ticker loop is scheduled. onPause and onDestroy clear it.
     */
    private boolean isRunning;

    /**
     * Closes this screen whenever a BackVipShowMessage is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toIndexVip(BackVipShowMessage message) {
        finish();
    }

    /**
     * For a logged-in user who is neither super nor video VIP, nudges the card strip 112 dp to the
     * right after 200 ms. This repeats the one-time nudge made after the first layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ClickVideoBarEvent event) {
        boolean isMember = false;
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()) {
                isMember = true;
            }
        }
        if (AppStateManager.getInstance().isLoginStatus() && !isMember) {
            getBinding().rvVipCard.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBinding().rvVipCard.smoothScrollBy(AppUtils.dip2px(mActivity, 112), 0);
                }
            }, 200);
        }
    }

    /**
     * Rebuilds the screen for the user who just logged in. setDataInit must run before
     * getChoiceSubjectMaterialList, because the selection result writes into the per-subject slots
     * it recreates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage message) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Grades 5 to 9 inclusive count as junior; every other grade is treated as senior.
            if (AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9) {
                isJunior = true;
            } else {
                isJunior = false;
            }
            setDataInit();
            getVideoData();
            refreshVipView();
            getBinding().ivKoala.setImageResource(R.mipmap.course_pic_mascot_math);
            if (cardAdapter != null) {
                cardAdapter.setRefresh();
            }
            // The member result arrives later in checkMemberSuccess, which passes it on to the
            // list adapter.
            mPresenter.checkMember();
            mPresenter.getChoiceSubjectMaterialList(false);
        }
    }

    /**
     * Opens the first 数学 item for a free trial. It acts only on logged-in users, on events with
     * isSecond set and while the current tab is 数学; other subjects are ignored with no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoTryFreeEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (event.isSecond()) {
                if (isJunior) {
                    //初中
                    if ("数学".equals(subject)) {
                        // The junior trial needs the book videos to be loaded already. When they
                        // are missing, a toast is shown instead of an empty player.
                        if (videoShow != null && videoShow.size() > 0) {
                            EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                            Intent intent = new Intent(mActivity, VideoPlayPadActivity.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("versionName", versionName);
                            intent.putExtra("bookName", bookName);
                            // Group and child positions 0, 0 and this number all point at the
                            // first video of the first chapter.
                            intent.putExtra("videoContentNum", videoShow.get(0).getVideoShows().get(0).getVideoNum());
                            intent.putExtra("groupPosition", 0);
                            intent.putExtra("childPosition", 0);
                            intent.putExtra("list", (Serializable) videoShow);
                            intent.putExtra("isToIndexVip", isToIndexVip);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(mActivity, "数据加载失败，请退出重试");
                        }
                    }
                } else {
                    //高中
                    if ("数学".equals(subject)) {
                        // Senior data is read from local storage when the event arrives, not from
                        // the mediaOthers field. The trial therefore works even before the 数学 tab
                        // has drawn its list.
                        List<MediaOther> mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
                        if (mediaOthers != null && mediaOthers.size() > 0) {
                            // Plays the first content of the first catalogue entry. Either list
                            // being empty ends in the same failure toast.
                            List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(0).getNumber());
                            if (mediaContents != null && mediaContents.size() > 0) {
                                EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
                                Intent intent = new Intent(mActivity, MediaPlayPadActivity.class);
                                intent.putExtra("mediaContentK", mediaContents.get(0).getK());
                                intent.putExtra("mediaNumber", mediaOthers.get(0).getNumber());
                                intent.putExtra("mediaOthers", (Serializable) mediaOthers);
                                intent.putExtra("groupPosition", 0);
                                intent.putExtra("childPosition", 0);
                                intent.putExtra("subject", subject);
                                intent.putExtra("isToIndexVip", isToIndexVip);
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
     * 刷新会员显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(BuyVipSuccessMessage message) {
        // After a purchase, redraws the banner. The media list is redrawn only on the 数学 tab.
        if (AppStateManager.getInstance().isLoginStatus()) {
            refreshVipView();
            if ("数学".equals(subject)) {
                if (mediaShowAdapter != null) {
                    mediaShowAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoPlayFinishEvent event) {
        // Recounts watched items after playback ends and updates the number and the bar.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (mediaShowAdapter != null) {
                mediaShowAdapter.notifyDataSetChanged();
            }
            int count;
            // 语文, 英语 and every senior subject count across the whole subject. Junior book subjects
            // count within the current version and book.
            if ("语文".equals(subject) || "英语".equals(subject)) {
                count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
            } else {
                if (isJunior) {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                } else {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                }
            }
            // The bar is a whole percentage. For example, 5 watched of 20 gives 0.25 × 100 = 25,
            // and 3 of 8 gives 37.5, which truncates to 37.
            if (allSize != 0) {
                getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
            }
            getBinding().tvFinishVideoNum.setText(String.valueOf(count));
        }
    }

    /**
     * POSTING mode with priority 3 runs this on the posting thread ahead of lower-priority
     * subscribers. cancelEventDelivery, which EventBus allows only from a POSTING subscriber, then
     * keeps the message from reaching them while a user is logged in.
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.POSTING)
    public void sendPaperFile(SendFileVideoMessage message) throws Exception {
        if (AppStateManager.getInstance().isLoginStatus()) {
            EventBus.getDefault().cancelEventDelivery(message);
            if (message.isWx()) {
                //微信
            } else {
                //QQ
            }
            try {
                // Only the first paper's id is used. Any exception from copying or sharing is
                // printed and swallowed, so the event never fails the poster.
                if (message.getPaperList() != null && message.getPaperList().size() > 0) {
                    String id = message.getPaperList().get(0).getPaperId() + "";
                    if (message.isWx()) {
                        toWetchat(message.getPaperFileFormat(), message.getFile(), message.getTit(), id);
                    } else {
                        toQQ(message.getPaperFileFormat(), message.getFile(), message.getTit(), id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频试题训练
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQuestionListStudy(VideoExamStudyEvent event) {
        // Handles only events for the current subject. The presenter gets the subject name
        // prefixed with 初中 and replies through goQuestionListStudy with the same source.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (subject.equals(event.getSubject())) {
                String subjectName = "初中" + subject;
                mPresenter.getQuestionListStudy(subjectName, event.getSectionId(), event.getPaperName(), event.getChapterId() + "", event.getSource());
            }
        }
    }

    /**
     * 下载提分试卷
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadPdf(VideoDownloadEvent event) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Matches on the subject id as a string. The request carries the version and book ids
            // of the book now shown and is answered in showMaterialPaper.
            if (event.getSubjectId().equals(SubjectIdUtils.getSubjectId(subject) + "")) {
                String subjectId = event.getSubjectId();
                mPresenter.screenMaterialPaper(subjectId, String.valueOf(versionId), String.valueOf(bookId), event.getChapterId(), event.getSectionId(), versionName, bookName, event.getPaperTit(), event.getSource());
            }
        }
    }

    /**
     * 刷新视频课程版本
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(UpdateSubjectMaterialStatusMessage message) {
        // Requests with isRefresh true, so the result is reposted as a GetPaperSelectEvent instead
        // of rebuilding the tabs.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getChoiceSubjectMaterialList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVideoBook(GetPaperSelectEvent event) {
        // Resets every cached slot, then reloads only the current subject's book. The version
        // slots stay blank, so every tab, this one included, requests its book again on its next
        // click.
        if (AppStateManager.getInstance().isLoginStatus()) {
            paperSelection = getSortSelect(event.getSelections());
            setDataInit();
            // Each entry naming the current subject starts a book request and overwrites versionId
            // and versionName.
            for (PaperVersionRecite paperVersionRecite : event.getSelections()) {
                if (paperVersionRecite.getSubjectName().equals(subject)) {
                    getBinding().usLeft.setVisibility(View.VISIBLE);
                    getBinding().usRight.setVisibility(View.GONE);
                    getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    getBinding().llSubjectShow.setVisibility(View.GONE);
                    getBinding().videoNoData.setVisibility(View.VISIBLE);
                    getBinding().tvNoData.setText("数据加载中");
                    getBinding().usLeft.startLoadAnim();

                    versionId = paperVersionRecite.getVersionId();
                    versionName = paperVersionRecite.getVersionName();
                    mPresenter.getBookPointTree(paperVersionRecite.getVersionId(), paperVersionRecite.getBookId(), false);
                }
            }
        }
    }


    /**
     * BaseActivity calls this to create the presenter behind mPresenter.
     */
    @Override
    protected VideoPadPresenter getPresenter() {
        return new VideoPadPresenter(mActivity);
    }

    /**
     * Registers for EventBus after super.onCreate, so the subscriber methods receive events only
     * from then on. onDestroy unregisters.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * initData runs first because it reads isToIndexVip, which the adapters below take in their
     * constructors. The VIP check here, which also counts experience VIPs, runs after initData's
     * refreshVipView, so it decides the banner's first state.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        cardAdapter = new VideoVipCardAdapter(mActivity, isToIndexVip);
        // Looping horizontal layout, so the card strip can keep scrolling in one direction.
        LooperLayoutManager layoutManager = new LooperLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.setLooperEnable(true);
        getBinding().rvVipCard.setLayoutManager(layoutManager);
        getBinding().rvVipCard.setAdapter(cardAdapter);

        chapterAdapter = new VideoChapterCatalogAdapter(mActivity);
        getBinding().rvVideoChapter.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvVideoChapter.setAdapter(chapterAdapter);

        mediaShowAdapter = new MediaShowAdapter(mActivity, isToIndexVip);
        getBinding().listVideoShow.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().listVideoShow.setAdapter(mediaShowAdapter);

        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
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
        // Listeners are attached last because initEvent uses chapterAdapter, which must already
        // exist.
        initEvent();
    }

    /**
     * Compares the online catalogue version with the stored one. Only a greater online value
     * starts a refetch, so equal or lower values leave the cached content alone.
     */
    private void getVideoData() {
        if (isJunior) {
            // For junior users, the cached 语文 and 英语 content is marked stale so their next draw
            // fetches it again. Catalogue failures land in showVideoCatalog.
            if (videoVersion > AppStateManager.getInstance().getVideoVersion()) {
                AppStateManager.getInstance().setVideoContent("语文", false);
                AppStateManager.getInstance().setVideoContent("英语", false);
                mPresenter.getVideoCatalog(mActivity, videoVersion);
            }
        } else {
            if (mediaVersion > AppStateManager.getInstance().getHighVideoVersion()) {
                // For senior users, the cached media of all nine subjects is marked stale before
                // the media list is requested. Failures land in showSeniorOtherMedia.
                for (String subject : subjectList) {
                    AppStateManager.getInstance().setHighVideoContent(subject, false);
                }
                mPresenter.getSeniorOtherMedia("2@4@8@9@6@5@7@3@1", mediaVersion);
            }
        }
    }

    /**
     * Shows the purchase banner and mascot to everyone except logged-in super or video VIPs, then
     * sets the banner texts by school level.
     */
    private void refreshVipView() {
        boolean isMember = false;
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()) {
                isMember = true;
            }
        }
        if (isMember) {
            getBinding().rlBackground.setVisibility(View.GONE);
            getBinding().ivKoala.setVisibility(View.GONE);
        } else {
            getBinding().rlBackground.setVisibility(View.VISIBLE);
            getBinding().ivKoala.setVisibility(View.VISIBLE);
        }
        // Only the headline and the exam label change with the level; the subtitle is the same for
        // both.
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

    /**
     * Prepares state in order: the intent flag, the subject list, the online versions and the
     * school level, then the loading view, the catalogue check and the first server requests.
     */
    private void initData() {
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        paperSelection = new ArrayList<>();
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

        // Defaults to 1 when the online parameter is absent.
        videoVersion = OnlineParamUtil.getInt("video_version", 1);
        mediaVersion = OnlineParamUtil.getInt("media_version", 1);
        if (AppStateManager.getInstance().getLocalGrade() >= 5 && AppStateManager.getInstance().getLocalGrade() <= 9) {
            isJunior = true;
        } else {
            isJunior = false;
        }

        // Starts in the loading state, with the left spinner shown and the content hidden, until
        // showChoiceSubjectMaterial answers.
        getBinding().usLeft.startLoadAnim();
        getBinding().usLeft.setVisibility(View.VISIBLE);
        getBinding().llHaveExam.setVisibility(View.GONE);
        getBinding().llSubjectShow.setVisibility(View.GONE);
        getBinding().usRight.setVisibility(View.GONE);
        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
        getBinding().videoNoData.setVisibility(View.VISIBLE);
        getBinding().tvNoData.setText("数据加载中");
        getVideoData();
        refreshVipView();
        getBinding().ivKoala.setImageResource(R.mipmap.course_pic_mascot_math);
        // Logged-out users get no selection request, so the tabs and lists stay in the loading
        // state.
        if (AppStateManager.getInstance().isLoginStatus()) {
            mPresenter.getChoiceSubjectMaterialList(false);
            mPresenter.checkMember();
        }
    }

    /**
     * Wires every click, layout and scroll listener. It must run after the adapters exist.
     */
    private void initEvent() {
        getBinding().ivVideoClose.setOnClickListener(v -> {
            finish();
        });

        // Opens textbook selection with a source code that differs for junior and senior users.
        // Logged-out taps do nothing.
        getBinding().csChooseTextbook.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                Intent intent = new Intent(mActivity, SelectMaterialActivity.class);
                if (isJunior) {
                    intent.putExtra("source", "1002");
                } else {
                    intent.putExtra("source", "1003");
                }
                startActivity(intent);
            }
        });

        // Floating free-trial button. It hides itself, then makes sure the 数学 tab is shown and
        // loaded before the trial starts.
        getBinding().clFreeVideo.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "class_video_try_click", "悬浮按钮进入");
            getBinding().clFreeVideo.clearAnimation();
            getBinding().clFreeVideo.setVisibility(View.GONE);
            // Junior path. Nothing happens until subjects and sorted selections exist.
            if (isJunior) {
                if (subjectList != null && subjectList.size() > 0) {
                    if (paperSelection != null && paperSelection.size() > 0) {
                        // Already on 数学: the posted event reaches this class's VideoTryFreeEvent
                        // handler, which opens the player.
                        if ("数学".equals(subject)) {
                            EventBus.getDefault().post(new VideoTryFreeEvent(true));
                        } else {
                            subject = subjectList.get(0);
                            getBinding().pbVideo.setVisibility(View.GONE);
                            getBinding().tvVideoAllNum.setVisibility(View.GONE);
                            getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                            getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                            getBinding().usRight.setVisibility(View.VISIBLE);
                            getBinding().usRight.startLoadAnim();
                            getBinding().clFreeVideo.clearAnimation();
                            getBinding().clFreeVideo.setVisibility(View.GONE);
                            getBinding().videoNoData.setVisibility(View.GONE);
                            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                            if (tabSubjectAdapter != null) {
                                tabSubjectAdapter.setCurrentIndex(0);
                            }
                            subject = "数学";
                            int position = getSubjectIndex(subject);
                            getBinding().llHaveExam.setVisibility(View.VISIBLE);
                            // Because && binds tighter than ||, the middle clause reads as: the
                            // cached book is not marked no-data and has an empty list, which means
                            // it was never loaded. Any true clause refetches; otherwise the cache
                            // is drawn.
                            if (StringUtil.isBlank(versions.get(position)) || books.get(position).getChildren().size() == 0 ||
                                    !videoShowBooks.get(position).isNoData() && videoShowBooks.get(position).getList().size() == 0 || versionIds.get(position) == null) {
                                getBinding().pbVideo.setVisibility(View.GONE);
                                getBinding().tvVideoAllNum.setVisibility(View.GONE);
                                getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                                getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                                getBinding().usRight.setVisibility(View.VISIBLE);
                                getBinding().usRight.startLoadAnim();
                                getBinding().clFreeVideo.clearAnimation();
                                getBinding().clFreeVideo.setVisibility(View.GONE);
                                getBinding().videoNoData.setVisibility(View.GONE);
                                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                                // Uses the first selection, which after getSortSelect is 数学's.
                                versionId = paperSelection.get(0).getVersionId();
                                versionName = paperSelection.get(0).getVersionName();
                                versionIds.set(position, versionId);
                                versions.set(position, versionName);
                                // tryFree true is carried through showBookPointTree to
                                // showVideoContent, which posts the trial event once the videos
                                // are drawn.
                                mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), true);
                            } else {
                                // Cached data is drawn directly, and getDataView posts the trial
                                // event itself because tryFree is true.
                                getDataView(versions.get(getSubjectIndex(subject)), books.get(getSubjectIndex(subject)), videoShowBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), true);
                            }
                        }
                    }
                }
            } else {
                //高中
                if (subjectList != null && subjectList.size() > 0) {
                    // Senior path. It switches to 数学 in the same way but has no exam row.
                    if (paperSelection != null && paperSelection.size() > 0) {
                        if ("数学".equals(subject)) {
                            EventBus.getDefault().post(new VideoTryFreeEvent(true));
                        } else {
                            subject = subjectList.get(0);
                            getBinding().pbVideo.setVisibility(View.GONE);
                            getBinding().tvVideoAllNum.setVisibility(View.GONE);
                            getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                            getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                            getBinding().usRight.setVisibility(View.VISIBLE);
                            getBinding().usRight.startLoadAnim();
                            getBinding().clFreeVideo.clearAnimation();
                            getBinding().clFreeVideo.setVisibility(View.GONE);
                            getBinding().videoNoData.setVisibility(View.GONE);
                            getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                            if (tabSubjectAdapter != null) {
                                tabSubjectAdapter.setCurrentIndex(0);
                            }
                            subject = "数学";
                            int position = getSubjectIndex(subject);
                            getBinding().llHaveExam.setVisibility(View.GONE);
                            // The senior check has no videoShowBooks clause, because senior media
                            // come from local storage, not from the book cache.
                            if (StringUtil.isBlank(versions.get(position)) || books.get(position).getChildren().isEmpty() || versionIds.get(position) == null) {
                                getBinding().pbVideo.setVisibility(View.GONE);
                                getBinding().tvVideoAllNum.setVisibility(View.GONE);
                                getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                                getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                                getBinding().usRight.setVisibility(View.VISIBLE);
                                getBinding().usRight.startLoadAnim();
                                getBinding().clFreeVideo.clearAnimation();
                                getBinding().clFreeVideo.setVisibility(View.GONE);
                                getBinding().videoNoData.setVisibility(View.GONE);
                                getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                                versionId = paperSelection.get(0).getVersionId();
                                versionName = paperSelection.get(0).getVersionName();
                                versionIds.set(position, versionId);
                                versions.set(position, versionName);
                                // Passes tryFree false here. The cached branch below passes true
                                // to getDataViewEng, which posts the trial event.
                                mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), false);
                            } else {
                                getDataViewEng(versions.get(position), books.get(position), versionIds.get(position), true);
                            }
                        }
                    }
                }
            }
        });

        // Banner tap for logged-in users. With isToIndexVip it closes this screen; otherwise it
        // opens the VIP screen.
        getBinding().rlJuniorVipShow.setOnClickListener(v -> {
            if (AppStateManager.getInstance().isLoginStatus()) {
                EventUtils.onEvent(mActivity, "class_board_click");
                if (isToIndexVip) {
                    finish();
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
            }
        });

        // The switcher builds each ticker text view from this factory: white text at size 11.
        getBinding().tvFinishBuyVip.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mActivity);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(11);
                return textView;
            }
        });

        //课后测验
        getBinding().rlVideoTest.setOnClickListener(v -> {
            // Offered only to junior users on subjects other than 语文 and 英语, and only once a book
            // tree is loaded. Logged-out users are sent to login.
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (!"语文".equals(subject) && !"英语".equals(subject)) {
                    if (isJunior) {
                        if (catalogueBook != null) {
                            new VideoExamDialog(mActivity, getChapter(catalogueBook.getChildren()), subject, versionName, catalogueBook.getName(), true, isToIndexVip).show();
                            EventUtils.onEvent(mActivity, "class_test_enter_click", subject);
                        }
                    }
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });

        // Logs the tap for every user, then follows the same rules as the exam button.
        getBinding().rlSyncDownload.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "class_homework_enter_click", subject);
            if (AppStateManager.getInstance().isLoginStatus()) {
                if (!"语文".equals(subject) && !"英语".equals(subject)) {
                    if (isJunior) {
                        if (catalogueBook != null) {
                            // These two 数学 textbook versions get a toast instead of the download
                            // dialog.
                            if ("数学".equals(subject) && ("沪科新版".equals(versionName) || "青岛新版".equals(versionName))) {
                                ToastUtils.show(mActivity, "当前教材暂无作业下载");
                            } else {
                                new VideoDownloadDialog(mActivity, getChapter(catalogueBook.getChildren()), subject, versionName, catalogueBook.getName(), true, isToIndexVip).show();
                            }
                        }
                    }
                }
            } else {
                JumpActivityUtils.login(mActivity, "");
            }
        });

        // Scrolls the content list so the tapped chapter's group sits at the top, then highlights
        // the same index in the catalogue.
        chapterAdapter.setOnItemClick(new VideoChapterCatalogAdapter.OnItemClick() {
            @Override
            public void click(int groupPosition, int childPosition, CatalogueChapter childrenBean, Video video, MediaOther mediaOther) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(groupPosition, 0);
                }
                chapterAdapter.setChoosePos(groupPosition);
            }
        });

        // One-shot: after the first layout it schedules the 112 dp nudge and removes itself, so
        // later layouts do not nudge again.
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

        //重新加载/数据加载失败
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

        // Tracks the first visible content row and slides the free-trial button in or out as the
        // list scrolls.
        getBinding().listVideoShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();
                if (layoutManager != null) {
                    // RecyclerView当前展示的第一条数据的position
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }

                // Member codes 1 and 2 count as membership for the user's school level; any other
                // code or a missing state does not.
                boolean isMember = false;
                if (memberState != null) {
                    if (isJunior) {
                        if (memberState.getJuniorMember() == 1 || memberState.getJuniorMember() == 2) {
                            isMember = true;
                        }
                    } else {
                        if (memberState.getHighschoolMember() == 1 || memberState.getHighschoolMember() == 2) {
                            isMember = true;
                        }
                    }
                }
                if (AppStateManager.getInstance().isLoginStatus() && !isMember) {
                    // Only logged-in users with no member state and none of the four VIP flags see
                    // the button. Everyone else has it hidden and its animation cleared.
                    if (!AppStateManager.getInstance().getLocalUser().isVideoVip() && !AppStateManager.getInstance().getLocalUser().isExperienceVip() &&
                            !AppStateManager.getInstance().getLocalUser().isExperienceTestVip() && !AppStateManager.getInstance().getLocalUser().isSuperVip()) {
                        // Once the trial has been used up, the button stays hidden whatever the
                        // scroll direction.
                        if (VideoPlayManager.getInstance().getVideoTryFinish()) {
                            getBinding().clFreeVideo.clearAnimation();
                            getBinding().clFreeVideo.setVisibility(View.GONE);
                        } else {
                            // The show and hide toggles are guarded by isShowFreeVideo, so each
                            // animation runs only once per change of direction.
                            if (dy > 0) {
                                // 大于0表示，正在上滑
                                if (!isShowFreeVideo) {
                                    translateFreeVideo(true);
                                    isShowFreeVideo = true;
                                }
                            } else if (dy < 0) {
                                // 小于0表示，正在下滑
                                if (isShowFreeVideo) {
                                    //干掉当前view
                                    translateFreeVideo(false);
                                    isShowFreeVideo = false;
                                }
                            }
                        }
                    } else {
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                    }
                } else {
                    getBinding().clFreeVideo.clearAnimation();
                    getBinding().clFreeVideo.setVisibility(View.GONE);
                }
            }

            // When scrolling stops, the catalogue is synced to the first visible content row.
            // Removing callbacks first keeps at most one sync pending.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().rvVideoChapter.getLayoutManager();
                switch (newState) {
                    // 当停止滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 同步章节目录到当前第一个item
                        handler.removeCallbacks(updatePositionRunnable);
                        handler.post(updatePositionRunnable);
                        break;
                }
            }
        });
    }

    /**
     * Main-thread handler that runs the catalogue sync posted when scrolling goes idle.
     */
    Handler handler = new Handler();
    /**
     * Scrolls the catalogue only when its first visible row differs from currentPosition, then
     * highlights that row. It relies on both lists sharing chapter indices.
     */
    Runnable updatePositionRunnable = new Runnable() {
        @Override
        public void run() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().listVideoShow.getLayoutManager();
            LinearLayoutManager chapterLayoutManager = (LinearLayoutManager) getBinding().rvVideoChapter.getLayoutManager();
            if (layoutManager != null && chapterLayoutManager != null) {
                if (chapterLayoutManager.findFirstVisibleItemPosition() != currentPosition) {
                    chapterLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                }
                chapterAdapter.setChoosePos(currentPosition);
            }
        }
    };

    private int currentPosition = 0;//滚动的位置

    /**
     * Whether the free-trial button is slid in. The scroll listener flips it so that repeated
     * scroll events do not restart the animation.
     */
    boolean isShowFreeVideo = false;

    /**
     * With true, the view slides in from two of its own heights below; with false, it slides back
     * down by the same distance over 600 ms.
     */
    private void translateFreeVideo(boolean down) {
        getBinding().clFreeVideo.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation;
        if (down) {
            //从下方移入
            translateAnimation = new TranslateAnimation
                    (Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        } else {
            //向下移出
            translateAnimation = new TranslateAnimation
                    (Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2.0f);
        }
        translateAnimation.setDuration(600);
        // Keeps the end position after the animation. After a slide out, the view is still VISIBLE
        // but drawn off-screen until it is hidden elsewhere.
        translateAnimation.setFillAfter(true);
        getBinding().clFreeVideo.startAnimation(translateAnimation);
    }

    /**
     * Starts the ticker unless a loop is already scheduled.
     */
    @Override
    public void onResume() {
        super.onResume();
        //启动
        if (!isRunning) {
            if (mHandler != null) {
                mHandler.post(mRunnable);
            }
        }
    }

    /**
     * Stops the ticker while the screen is not in front.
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
     * Stops the ticker and unregisters from EventBus, so no subscriber is called on a destroyed
     * screen.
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
     * Created in setTabLayout and used by the free-trial button to select the 数学 tab. It stays
     * null until the first selection result arrives.
     */
    TabSubjectAdapter tabSubjectAdapter;

    /**
     * Builds the subject tabs and loads the first subject's book. After sorting, paperSelection
     * holds one entry per subject, so index 0 is the first subject's. The first subject's version
     * is stored in its slot before the request, so the tab-switch checks see it.
     */
    private void setTabLayout(List<PaperVersionRecite> selectionList) {
        // The slots are recreated before the first subject's version is stored in them, so that
        // stored version is not wiped.
        setDataInit();
        tabSubjectAdapter = new TabSubjectAdapter(mActivity, subjectList);
        paperSelection = getSortSelect(selectionList);
        subject = subjectList.get(0);
        versionId = paperSelection.get(0).getVersionId();
        versionName = paperSelection.get(0).getVersionName();
        versionIds.set(getSubjectIndex(subject), versionId);
        versions.set(getSubjectIndex(subject), versionName);
        mPresenter.getBookPointTree(paperSelection.get(0).getVersionId(), paperSelection.get(0).getBookId(), false);
        getBinding().clFreeVideo.clearAnimation();
        getBinding().clFreeVideo.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        if (!isJunior) {
            getBinding().llHaveExam.setVisibility(View.GONE);
        }
        tabSubjectAdapter.setClick(new TabSubjectAdapter.TabClick() {
            @Override
            public void click(int groupPosition) {
                // Ignores a second tab tap within the debounce window keyed on the tab list's view
                // id.
                if (FastClickUtils.isFastDoubleClick2(getBinding().tlSubject.getId())) {
                    return;
                }
                tabSubjectAdapter.setCurrentIndex(groupPosition);
                // Switches the subject first, because the mascot, getSubjectIndex and the fetch
                // callbacks all read it.
                subject = subjectList.get(groupPosition);
                setKoalaBySubject(subject);
                int position = getSubjectIndex(subject);
                // 语文, 英语 and every senior tab use local video or media lists. Junior book subjects
                // use the cached book videos and show the exam row.
                if ("英语".equals(subject) || "语文".equals(subject) || !isJunior) {
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    // A missing version, an empty book or a missing id means the subject was not
                    // loaded since the last reset. It is fetched again, with the right-hand
                    // spinner shown meanwhile.
                    if (StringUtil.isBlank(versions.get(position)) || books.get(position).getChildren().isEmpty() || versionIds.get(position) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        // groupPosition indexes paperSelection directly. The two line up because
                        // paperSelection holds one entry per subject, in subjectList order.
                        versionId = paperSelection.get(groupPosition).getVersionId();
                        versionName = paperSelection.get(groupPosition).getVersionName();
                        versionIds.set(position, versionId);
                        versions.set(position, versionName);
                        mPresenter.getBookPointTree(paperSelection.get(groupPosition).getVersionId(), paperSelection.get(groupPosition).getBookId(), false);
                    } else {
                        // Redraws from cache. tryFree false, so no trial event is posted.
                        getDataViewEng(versions.get(position), books.get(position), versionIds.get(position), false);
                    }
                } else {
                    getBinding().llHaveExam.setVisibility(View.VISIBLE);
                    // Same grouping as the free-trial check: the middle pair means the book is not
                    // marked no-data but has no videos yet.
                    if (StringUtil.isBlank(versions.get(position)) || books.get(position).getChildren().size() == 0 ||
                            !videoShowBooks.get(position).isNoData() && videoShowBooks.get(position).getList().size() == 0 || versionIds.get(position) == null) {
                        getBinding().pbVideo.setVisibility(View.GONE);
                        getBinding().tvVideoAllNum.setVisibility(View.GONE);
                        getBinding().tvFinishVideoNum.setVisibility(View.GONE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        getBinding().usRight.setVisibility(View.VISIBLE);
                        getBinding().usRight.startLoadAnim();
                        getBinding().clFreeVideo.clearAnimation();
                        getBinding().clFreeVideo.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.GONE);
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                        versionId = paperSelection.get(groupPosition).getVersionId();
                        versionName = paperSelection.get(groupPosition).getVersionName();
                        versionIds.set(position, versionId);
                        versions.set(position, versionName);
                        mPresenter.getBookPointTree(paperSelection.get(groupPosition).getVersionId(), paperSelection.get(groupPosition).getBookId(), false);
                    } else {
                        // Redraws the junior book from the cached slots without any request.
                        getDataView(versions.get(getSubjectIndex(subject)), books.get(getSubjectIndex(subject)), videoShowBooks.get(getSubjectIndex(subject)), versionIds.get(getSubjectIndex(subject)), false);
                    }
                }
            }
        });

        // The adapter is attached before the layout manager; the list draws once both are set.
        getBinding().tlSubject.setAdapter(tabSubjectAdapter);
        getBinding().tlSubject.setLayoutManager(linearLayoutManager);
    }

    /**
     * Redraws a junior book from cached slots and sets the shared fields (version, book, videos,
     * allSize, ids) that the buttons and event handlers read later.
     */
    private void getDataView(String selectVersion, CatalogueBook book, VideoShowBook videoShowBook, Integer id, boolean tryFree) {
        versionName = selectVersion;
        bookName = book.getName();
        videoShow = videoShowBook.getList();
        bookId = book.getId();
        allSize = videoShowBook.getAllSize();
        catalogueBook = book;
        versionId = id;
        // A book cached as having no videos shows the no-video message but keeps the exam row and
        // the book header visible.
        if (videoShowBook.isNoData()) {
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

            Glide.with(mActivity).load("http://assets.example/" + book.getCover())
                    .placeholder(R.drawable.book_placeholder)
                    .into(getBinding().ivTextbookCover);
            getBinding().tvTextbookVersion.setText(versionName);
            getBinding().tvTextbookName.setText(book.getName());
            getBinding().pbVideo.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
            getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
            getBinding().tvVideoAllNum.setText("/" + videoShowBook.getAllSize());
            getBinding().pbVideo.setProgress(0);
            // Counts within this version and book. For example, 6 of 24 gives a bar at 25.
            int count = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, book.getName());
            if (videoShowBook.getAllSize() != 0) {
                getBinding().pbVideo.setProgress((int) (((double) count / (double) videoShowBook.getAllSize()) * 100));
            }
            getBinding().tvFinishVideoNum.setText(String.valueOf(count));
            Glide.with(mActivity).load("http://assets.example/" + book.getCover()).placeholder(R.drawable.book_placeholder).into(getBinding().ivTextbookCover);
            getBinding().tvTextbookVersion.setText(versionName);
            getBinding().tvTextbookName.setText(book.getName());
            // Catalogue rows are built in the order of the video chapters, and only chapters that
            // getChapter keeps and whose id matches are included. That keeps catalogue indices
            // aligned with content indices.
            List<CatalogueChapter> catalogueBooks = new ArrayList<>();
            List<CatalogueChapter> chapters = getChapter(book.getChildren());
            for (VideoShowChapter videoShowChapter : videoShowBook.getList()) {
                for (int i = 0; i < chapters.size(); i++) {
                    if (videoShowChapter.getChapterId().equals(chapters.get(i).getId() + "")) {
                        catalogueBooks.add(chapters.get(i));
                    }
                }
            }
            chapterAdapter.setSources(1);
            chapterAdapter.setCatalogueBook(catalogueBooks);
            mediaShowAdapter.setListSubjectState(videoShowBook.getList(), catalogueBooks, versionName, bookName, subject, memberState);
            // Restores the last studied chapter by scrolling both lists to its index. An unknown
            // chapter resolves to 0.
            CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, book.getName());
            if (currentStudyPart != null) {
                int position = setPosition(currentStudyPart, videoShowBook.getList());
                chapterAdapter.setChoosePos(position);
                getBinding().listVideoShow.smoothScrollToPosition(position);
                getBinding().rvVideoChapter.smoothScrollToPosition(position);
            }
            // Posted after drawing, so the trial handler finds videoShow filled.
            if (tryFree) {
                EventBus.getDefault().post(new VideoTryFreeEvent(true));
            }
        }
    }

    /**
     * Draws 语文 or 英语 for junior users, or any subject for senior users, from locally stored lists.
     * When the stored content is marked stale, it fetches first and lets the presenter's callback
     * draw.
     */
    private void getDataViewEng(String selectVersion, CatalogueBook book, Integer id, boolean tryFree) {
        versionName = selectVersion;
        bookName = book.getName();
        bookId = book.getId();
        catalogueBook = book;
        versionId = id;
        if (isJunior) {
            // An empty or missing local list is treated as a load failure, and the retry view is
            // shown.
            List<Video> videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
            this.videos = videos;
            if (videos != null && videos.size() > 0) {
                boolean hasVideo = AppStateManager.getInstance().getVideoContent(subject);
                // When the stale flag is not set, the content is fetched; showEngVideoContent then
                // draws it and sets the flag.
                if (!hasVideo) {
                    int subjectId = SubjectIdUtils.getSubjectId(subject);
                    mPresenter.getEngVideoContent(mActivity, "" + subjectId);
                } else {
                    getBinding().usLeft.setVisibility(View.GONE);
                    getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                    getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    getBinding().usRight.setVisibility(View.GONE);
                    getBinding().listVideoShow.setVisibility(View.VISIBLE);
                    getBinding().videoNoData.setVisibility(View.GONE);
                    if ("英语".equals(subject)) {
                        // English covers are chosen by book name. Any name other than the four
                        // listed gets the fifth cover.
                        switch (book.getName()) {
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
                                //九年级
                                getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_5);
                                break;
                        }
                    } else {
                        Glide.with(mActivity).load("http://assets.example/" + book.getCover())
                                .placeholder(R.drawable.book_placeholder)
                                .into(getBinding().ivTextbookCover);
                    }
                    getBinding().tvTextbookVersion.setText(versionName);
                    getBinding().tvTextbookName.setText(book.getName());
                    chapterAdapter.setVideos(videos);
                    mediaShowAdapter.setVideoList(videos, subject);
                    // Each video adds both counts. For example, videos with (3, 2) and (4, 0) give
                    // allSize 9.
                    allSize = 0;
                    for (int i = 0; i < videos.size(); i++) {
                        allSize += videos.get(i).getFirstCount();
                        allSize += videos.get(i).getSecondCount();
                    }
                    int count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                    getBinding().pbVideo.setProgress(0);
                    if (allSize != 0) {
                        getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                    }
                    getBinding().pbVideo.setVisibility(View.VISIBLE);
                    getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                    getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                    getBinding().tvVideoAllNum.setText("/" + allSize);
                    getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                    CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                    if (currentStudyPart != null) {
                        int position = setPositionEng(currentStudyPart, videos);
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
        } else {
            // Senior path: the media catalogue of the subject comes from local storage.
            List<MediaOther> mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            this.mediaOthers = mediaOthers;
            if (mediaOthers != null && mediaOthers.size() > 0) {
                // When the stale flag is not set, the content is fetched; showHighMediaContent
                // draws it and sets the flag.
                boolean hasVideo = AppStateManager.getInstance().getHighVideoContent(subject);
                if (!hasVideo) {
                    int subjectId = SubjectIdUtils.getSubjectId(subject);
                    mPresenter.getHighMediaContent(mActivity, "" + subjectId);
                } else {
                    getBinding().usLeft.setVisibility(View.GONE);
                    getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                    getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                    getBinding().llHaveExam.setVisibility(View.GONE);
                    getBinding().usRight.setVisibility(View.GONE);
                    getBinding().listVideoShow.setVisibility(View.VISIBLE);
                    getBinding().videoNoData.setVisibility(View.GONE);
                    if ("英语".equals(subject)) {
                        switch (book.getName()) {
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
                                //九年级
                                getBinding().ivTextbookCover.setImageResource(R.mipmap.book_pic_english_5);
                                break;
                        }
                    } else {
                        Glide.with(mActivity).load("http://assets.example/" + book.getCover())
                                .placeholder(R.drawable.book_placeholder)
                                .into(getBinding().ivTextbookCover);
                    }
                    getBinding().tvTextbookVersion.setText(versionName);
                    getBinding().tvTextbookName.setText(book.getName());
                    chapterAdapter.setMediaOthers(mediaOthers);
                    mediaShowAdapter.setMediaOthers(mediaOthers, subject);
                    allSize = 0;
                    // Adds the number of contents stored under each catalogue entry; entries with
                    // none add nothing. For example, entries with 5, 0 and 3 contents give 8.
                    for (int i = 0; i < mediaOthers.size(); i++) {
                        List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(i).getNumber());
                        if (mediaContents != null && mediaContents.size() > 0) {
                            allSize += mediaContents.size();
                        }
                    }
                    int count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                    getBinding().pbVideo.setProgress(0);
                    if (allSize != 0) {
                        getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                    }
                    getBinding().pbVideo.setVisibility(View.VISIBLE);
                    getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                    getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                    getBinding().tvVideoAllNum.setText("/" + allSize);
                    getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                    CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                    if (currentStudyPart != null) {
                        int position = setPositionHigh(currentStudyPart, mediaOthers);
                        chapterAdapter.setChoosePos(position);
                        getBinding().rvVideoChapter.smoothScrollToPosition(position);
                        getBinding().listVideoShow.smoothScrollToPosition(position);
                    }
                }
                // Posted whether the list was drawn now or is still being fetched.
                if (tryFree) {
                    EventBus.getDefault().post(new VideoTryFreeEvent(true));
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
    }

    /**
     * 查询初中是否有试题
     */
    @Override
    public void goQuestionListStudy(QuestionDataApp questionDataApp, boolean success, String subject, String id, String partId, String source) {
        // Answers getQuestionListStudy. With a blank source or videoResultClick it opens the
        // exercise screen; with any other source it only posts a VideoResultEvent for the caller
        // to act on.
        if (success) {
            if (questionDataApp != null) {
                // videoResultClick both posts a result event and opens the exercise screen; a
                // blank source only opens the screen.
                if (StringUtil.isBlank(source) || "videoResultClick".equals(source)) {
                    if ("videoResultClick".equals(source)) {
                        EventBus.getDefault().post(new VideoResultEvent(true, false, true, "exam"));
                    }
                    //跳转试题训练
                    List<QuestionApp> questionList = RandomLists.newRandomList(questionDataApp.getQuestions(), 5);
                    // Up to five ids are read from the list returned above and sent to the
                    // exercise screen as a JSON array in pointId.
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < questionList.size(); i++) {
                        ids.add(questionList.get(i).getId());
                    }
                    // The selected question ids are sent as a JSON array string.
                    String question = new Gson().toJson(ids);
                    Intent doErrorIntent = new Intent(mActivity, ErrorExerciseActivity.class);
                    doErrorIntent.putExtra("doQuestion", 4);
                    doErrorIntent.putExtra("pointId", question);
                    doErrorIntent.putExtra("wtitle", subject);
                    doErrorIntent.putExtra("subject", "初中" + this.subject);
                    doErrorIntent.putExtra("versionName", versionName);
                    doErrorIntent.putExtra("bookName", bookName);
                    doErrorIntent.putExtra("sectionId", partId);
                    doErrorIntent.putExtra("chapterId", id);
                    startActivity(doErrorIntent);
                } else {
                    EventBus.getDefault().post(new VideoResultEvent(true, false, "exam"));
                }
            } else {
                // Records that this chapter and section have no exercise, then tells the caller or
                // shows a toast.
                VideoPlayManager.getInstance().setVideoExamHave(this.subject, versionName, bookName, id, partId);
                if (!StringUtil.isBlank(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(false, false, "exam"));
                } else {
                    ToastUtils.show(mActivity, "暂时没有测试,我们会尽快补充");
                }
            }
        } else {
            // On failure, as for no data, a caller with a source gets a negative result event, and
            // a blank source gets a toast.
            if (!StringUtil.isBlank(source)) {
                EventBus.getDefault().post(new VideoResultEvent(false, false, "exam"));
            } else {
                ToastUtils.show(mActivity, "网络异常,请检查您的网络!");
            }
        }
    }

    /**
     * 查询初中是否有作业下载
     */
    @Override
    public void showMaterialPaper(List<Paper> paperList, boolean success, String id, String partId, String versionName,
                                  String bookName, String paperTit, String source) {
        // Answers downloadPdf. With a paper list it opens the download dialog, telling a caller
        // with a source first; otherwise it reports as goQuestionListStudy does.
        if (success) {
            if (paperList != null) {
                //弹框下载
                if (!StringUtil.isBlank(source)) {
                    EventBus.getDefault().post(new VideoResultEvent(false, true, "download"));
                }
                List<Paper> firstPaperList = new ArrayList<>();
                // Only the first paper of the list goes to the dialog, so a non-null but empty
                // list cannot be handled here.
                firstPaperList.add(paperList.get(0));
                new CreateFileVideoDialog(mActivity, firstPaperList, true, this.subject, versionName, bookName, id, partId, paperTit).show();
            } else {
                // Records that this chapter and section have no download, so the caller can read
                // that state later.
                VideoPlayManager.getInstance().setVideoDownLoadHave(this.subject, versionName, bookName, id, partId);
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

    /**
     * Linear search by chapter number; returns 0 when nothing matches. For example, id "c3" in
     * numbers [c1, c2, c3] gives 2.
     */
    private int setPositionEng(CurrentStudyPart currentStudyPart, List<Video> sub_list) {
        int j = 0;
        for (int i = 0; i < sub_list.size(); i++) {
            if (currentStudyPart.getChapterId().equals(sub_list.get(i).getNumber())) {
                j = i;
                break;
            }
        }
        return j;
    }

    /**
     * Same search over senior media entries; it also falls back to 0.
     */
    private int setPositionHigh(CurrentStudyPart currentStudyPart, List<MediaOther> sub_list) {
        int j = 0;
        for (int i = 0; i < sub_list.size(); i++) {
            if (currentStudyPart.getChapterId().equals(sub_list.get(i).getNumber())) {
                j = i;
                break;
            }
        }
        return j;
    }

    /**
     * Same search over junior book chapters by chapter id; it also falls back to 0.
     */
    private int setPosition(CurrentStudyPart currentStudyPart, List<VideoShowChapter> sub_list) {
        int j = 0;
        for (int i = 0; i < sub_list.size(); i++) {
            if (currentStudyPart.getChapterId().equals(sub_list.get(i).getChapterId())) {
                j = i;
                break;
            }
        }
        return j;
    }

    /**
     * 查询版本
     */
    @Override
    public void showChoiceSubjectMaterial(List<PaperVersionRecite> selectionList, boolean success, boolean isRefresh) {
        // Answers getChoiceSubjectMaterialList. A refresh reposts the list so refreshVideoBook
        // reloads the current tab; a first load builds the tabs.
        if (success) {
            paperReturnSelections = new ArrayList<>();
            paperReturnSelections.addAll(selectionList);
            getBinding().tlSubject.setVisibility(View.VISIBLE);
            // The event is also delivered to this class's own GetPaperSelectEvent subscriber.
            if (isRefresh) {
                //强制刷新
                EventBus.getDefault().post(new GetPaperSelectEvent(paperReturnSelections));
            } else {
                setTabLayout(paperReturnSelections);
            }
        } else {
            // Failure shows the retry view on the left, whose tap repeats the whole load.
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
     * 查询版本详情
     */
    @Override
    public void showBookPointTree(List<CatalogueBook> catalogueBookList, boolean success, boolean tryFree) {
        // Answers getBookPointTree. It stores the single returned book, draws its header, then
        // loads the videos by the same split as the tab click.
        if (success) {
            // Exactly one book is expected; any other count, including zero, is shown as a load
            // failure.
            if (catalogueBookList.size() == 1) {
                catalogueBook = catalogueBookList.get(0);
                // The size check stops an index error when setDataInit has not yet filled the nine
                // slots.
                if (books.size() == 9) {
                    books.set(getSubjectIndex(subject), catalogueBook);
                }
                bookId = catalogueBook.getId();
                bookName = catalogueBook.getName();
                Glide.with(mActivity).load("http://assets.example/" + catalogueBook.getCover())
                        .placeholder(R.drawable.book_placeholder)
                        .into(getBinding().ivTextbookCover);
                getBinding().tvTextbookVersion.setText(versionName);
                getBinding().tvTextbookName.setText(catalogueBook.getName());
                // 语文, 英语 and senior subjects go to the local lists; junior book subjects go
                // through VideoRelationUtil and getVideoContent.
                if ("英语".equals(subject) || "语文".equals(subject) || !isJunior) {
                    if (isJunior) {
                        List<Video> videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
                        this.videos = videos;
                        if (videos != null && videos.size() > 0) {
                            boolean hasVideo = AppStateManager.getInstance().getVideoContent(subject);
                            if (!hasVideo) {
                                int subjectId = SubjectIdUtils.getSubjectId(subject);
                                mPresenter.getEngVideoContent(mActivity, "" + subjectId);
                            } else {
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
                                    allSize += videos.get(i).getFirstCount();
                                    allSize += videos.get(i).getSecondCount();
                                }
                                int count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                                getBinding().pbVideo.setProgress(0);
                                if (allSize != 0) {
                                    getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                                }
                                getBinding().pbVideo.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setText("/" + allSize);
                                getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                                if (currentStudyPart != null) {
                                    int position = setPositionEng(currentStudyPart, videos);
                                    chapterAdapter.setChoosePos(position);
                                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                                    getBinding().listVideoShow.smoothScrollToPosition(position);
                                }
                            }
                        } else {
                            // An empty local list reuses the catalogue failure view.
                            showVideoCatalog(null, false);
                        }
                    } else {
                        List<MediaOther> mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
                        this.mediaOthers = mediaOthers;
                        if (mediaOthers != null && mediaOthers.size() > 0) {
                            boolean hasVideo = AppStateManager.getInstance().getHighVideoContent(subject);
                            if (!hasVideo) {
                                int subjectId = SubjectIdUtils.getSubjectId(subject);
                                mPresenter.getHighMediaContent(mActivity, "" + subjectId);
                            } else {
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
                                        allSize += mediaContents.size();
                                    }
                                }
                                int count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                                getBinding().pbVideo.setProgress(0);
                                if (allSize != 0) {
                                    getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                                }
                                getBinding().pbVideo.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                                getBinding().tvVideoAllNum.setText("/" + allSize);
                                getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                                if (currentStudyPart != null) {
                                    int position = setPositionHigh(currentStudyPart, mediaOthers);
                                    chapterAdapter.setChoosePos(position);
                                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                                    getBinding().listVideoShow.smoothScrollToPosition(position);
                                }
                            }
                        } else {
                            // An empty senior catalogue reuses the media failure view.
                            showSeniorOtherMedia(false);
                        }
                    }
                } else {
                    // Looks up an id for this book. A blank id means the book has no videos, which
                    // is shown without a request.
                    String id = VideoRelationUtil.getCatalogueBook(mActivity, catalogueBook, subject);
                    if (StringUtil.isBlank(id)) {
                        getBinding().usLeft.setVisibility(View.GONE);
                        getBinding().llHaveExam.setVisibility(View.VISIBLE);
                        getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                        getBinding().rvVideoChapter.setVisibility(View.INVISIBLE);
                        getBinding().usRight.setVisibility(View.GONE);
                        getBinding().videoNoData.setVisibility(View.VISIBLE);
                        getBinding().tvNoData.setText("当前教材暂无视频");
                        getBinding().listVideoShow.setVisibility(View.INVISIBLE);
                    } else {
                        //获取视频
                        mPresenter.getVideoContent(mActivity, id, tryFree);
                    }
                }
            } else {
                // A result with no book or several books falls here.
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
     * 初中视频获取成功
     */
    @Override
    public void showVideoContent(List<VideoContent> selectionList, boolean success, boolean tryFree) {
        // Answers getVideoContent. It builds the chapter and video list for the current book,
        // draws it, and caches it in the subject's slot.
        if (success) {
            videoShow = VideoRelationUtil.getVideoByBook(mActivity, catalogueBook, subject);
            VideoShowBook videoShowBook = new VideoShowBook();
            // An empty result is cached as no-data. A later tab click then passes the cache check
            // and draws the no-video view without refetching.
            videoShowBook.setNoData(videoShow.size() == 0);
            if (!videoShow.isEmpty()) {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                if ("英语".equals(subject) || "语文".equals(subject) || !isJunior) {
                    getBinding().llHaveExam.setVisibility(View.GONE);
                } else {
                    getBinding().llHaveExam.setVisibility(View.VISIBLE);
                }
                List<CatalogueChapter> catalogueChapters = new ArrayList<>();
                List<CatalogueChapter> chapters = getChapter(catalogueBook.getChildren());
                allSize = 0;
                // allSize is the total of videos over all chapters. For example, chapters with 3
                // and 4 videos give 7.
                for (VideoShowChapter videoShowChapter : videoShow) {
                    allSize += videoShowChapter.getVideoShows().size();
                    for (int i = 0; i < chapters.size(); i++) {
                        if (videoShowChapter.getChapterId().equals(chapters.get(i).getId() + "")) {
                            catalogueChapters.add(chapters.get(i));
                        }
                    }
                }
                videoShowBook.setAllSize(allSize);
                videoShowBook.setList(videoShow);
                int count;
                // The count is scoped by subject alone or by version and book, as in the
                // play-finish handler.
                if ("语文".equals(subject) || "英语".equals(subject)) {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                } else {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                }
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                chapterAdapter.setSources(1);
                chapterAdapter.setCatalogueBook(catalogueChapters);
                mediaShowAdapter.setListSubjectState(videoShow, catalogueChapters, versionName, bookName, subject, memberState);
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (currentStudyPart != null) {
                    int position = setPosition(currentStudyPart, videoShow);
                    chapterAdapter.setChoosePos(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                }
                if (tryFree) {
                    EventBus.getDefault().post(new VideoTryFreeEvent(true));
                }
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
            // 英语 and 语文 are skipped, because the cache has only seven slots (indices 0 to 6).
            if (!("英语".equals(subject) || "语文".equals(subject))) {
                videoShowBooks.set(getSubjectIndex(subject), videoShowBook);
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
     * 初中视频获取成功
     */
    @Override
    public void showEngVideoContent(boolean success) {
        // Answers getEngVideoContent. It rereads the stored list and marks the subject's content
        // as current.
        if (success) {
            videos = VideoContentModel.getVideoBySubject(mActivity, SubjectIdUtils.getSubjectId(subject));
            // The flag is set even when the list comes back empty, so a later draw reads the local
            // list instead of fetching again.
            AppStateManager.getInstance().setVideoContent(subject, true);
            if (videos != null && !videos.isEmpty()) {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                chapterAdapter.setVideos(videos);
                mediaShowAdapter.setVideoList(videos, subject);
                allSize = 0;
                for (int i = 0; i < videos.size(); i++) {
                    allSize += videos.get(i).getFirstCount();
                    allSize += videos.get(i).getSecondCount();
                }
                int count;
                if ("语文".equals(subject) || "英语".equals(subject)) {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                } else {
                    count = VideoPlayManager.getInstance().getBookFinishCount(subject, versionName, bookName);
                }
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (currentStudyPart != null) {
                    int position = setPositionEng(currentStudyPart, videos);
                    chapterAdapter.setChoosePos(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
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
     * Reorders the server selections into subjectList order and keeps only the first entry per
     * subject, so index i holds the selection of subjectList.get(i). A subject with no selection
     * gets an entry with version and book id 0 and a blank version name. Example: selections for
     * 物理, 数学, 数学 give [数学 (the first one), 物理, then blank entries].
     */
    private List<PaperVersionRecite> getSortSelect(List<PaperVersionRecite> selectionList) {
        List<PaperVersionRecite> paperSelections = new ArrayList<>();
        for (String subject : subjectList) {
            // Placeholder for a subject with no selection. A blank version name makes the tab
            // click refetch for that subject.
            PaperVersionRecite select = new PaperVersionRecite(null, subject, 0, "", 0, "", null);
            for (PaperVersionRecite recite : selectionList) {
                if (recite.getSubjectName().equals(subject)) {
                    select = recite;
                    break;
                }
            }
            paperSelections.add(select);
        }
        return paperSelections;
    }

    /**
     * 初中视频目录获取结果
     */
    @Override
    public void showVideoCatalog(List<Video> videos, boolean success) {
        // Only failure has an effect. Success leaves the drawing to the later per-subject calls.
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
    public void checkMemberSuccess(MemberState memberState) {
        this.memberState = memberState;
        if (mediaShowAdapter != null) {
            mediaShowAdapter.setMemberState(memberState);
        }
    }

    @Override
    public void checkMemberFail() {

    }

    /**
     * Keeps chapters that have at least one section with children. For example, a chapter whose
     * sections have 0 and 2 children is kept, and one whose sections all have 0 is dropped.
     */
    private List<CatalogueChapter> getChapter(List<CatalogueChapter> catalogueChapters) {
        List<CatalogueChapter> chapters = new ArrayList<>();
        for (CatalogueChapter catalogueChapter : catalogueChapters) {
            boolean needAdd = false;
            List<CatalogueSection> catalogueSections = catalogueChapter.getChildren();
            for (int i = 0; i < catalogueSections.size(); i++) {
                if (catalogueSections.get(i).getChildren().size() > 0) {
                    needAdd = true;
                    break;
                }
            }
            if (needAdd) {
                chapters.add(catalogueChapter);
            }
        }
        return chapters;
    }

    /**
     * Recreates the per-subject caches: seven empty book-video entries and nine empty books, blank
     * version names and null version ids. Every cache check then treats each subject as not
     * loaded.
     */
    private void setDataInit() {
        videoShowBooks.clear();
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        videoShowBooks.add(new VideoShowBook());
        books.clear();
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
        books.add(new CatalogueBook());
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

    /**
     * Maps a subject name to its slot in the caches, matching subjectList order. Any other name,
     * including an unknown one, gives 0, the 数学 slot.
     */
    private int getSubjectIndex(String subjectName) {
        int position = 0;
        switch (subjectName) {
            case "英语":
                position = 7;
                break;
            case "语文":
                position = 8;
                break;
            case "物理":
                position = 1;
                break;
            case "数学":
                position = 0;
                break;
            case "历史":
                position = 2;
                break;
            case "地理":
                position = 3;
                break;
            case "化学":
                position = 5;
                break;
            case "生物":
                position = 4;
                break;
            case "政治":
                position = 6;
                break;
        }
        return position;
    }

    /**
     * Copies the given file into the share directory under a readable name, then hands it to the
     * target app with an explicit share intent. When that app is missing or cannot take the
     * intent, the share directory is deleted and a toast is shown.
     */
    private void toWetchat(PaperFileVideoFormat paperFileFormat, File file, String tit, String pageId) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share" + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the title, with every '/' replaced by '_' so the title cannot add a
        // path level. For example, title 期末/A, paper type 1, optional 1 and PDF give 期末_A
        // _教师用卷(答案含解析).pdf.
        String wPathName = FileUtils.getHomePath() + "/share" + "/" + String.valueOf(tit).replace("/", "_");
        StringBuilder stringBuilder = new StringBuilder(wPathName);
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }

        File shareFile;
        if (paperFileFormat.isPDF()) {
            shareFile = new File(stringBuilder + ".pdf");
        } else {
            shareFile = new File(stringBuilder + ".docx");
        }
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }
        // Opening the output stream truncates any file left with the same name, so the whole byte
        // array replaces it.
        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream fos = new FileOutputStream(shareFile)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }

        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        Uri uri = null;
        // A content URI through the app's FileProvider is used on Android N and above, or when
        // checkVersionValid passes; otherwise a file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || checkVersionValid(api)) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        } else {
            uri = Uri.fromFile(shareFile);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        shareIntent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mm");

        // Targets one activity of the app by component, and resolveActivity below checks that it
        // exists before starting.
        shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        if (api.isWXAppInstalled()) {
            PackageManager pManager = PackManagerUtils.getPackManager(mActivity);
            if (pManager != null && shareIntent.resolveActivity(pManager) != null) {
                // Started for a result with request code 1001; no result handling is shown here.
                this.startActivityForResult(shareIntent, 1001);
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
     * Compares the client's supported API level with a fixed threshold.
     */
    public boolean checkVersionValid(IWXAPI wxapi) {
        return wxapi.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * Same copy and naming as toWetchat. Here only the Android version chooses between a content
     * URI and a file URI, and a different package and component are targeted.
     */
    private void toQQ(PaperFileVideoFormat paperFileFormat, File file, String tit, String pageId) throws Exception {
        byte[] bytes = FileUtils.file2Byte(file);
        File dir = new File(FileUtils.getHomePath() + "/share" + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String wPathName = FileUtils.getHomePath() + "/share" + "/" + String.valueOf(tit).replace("/", "_");
        StringBuilder stringBuilder = new StringBuilder(wPathName);
        if (paperFileFormat.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }
        File shareFile;
        if (paperFileFormat.isPDF()) {
            shareFile = new File(stringBuilder + ".pdf");
        } else {
            shareFile = new File(stringBuilder + ".docx");
        }
        if (!shareFile.exists()) {
            shareFile.createNewFile();
        }

        try (FileInputStream fis = new FileInputStream(shareFile);
             FileOutputStream fos = new FileOutputStream(shareFile)) {
            fos.write(bytes, 0, bytes.length);
            fos.flush();
        }

        // API 24 只能用FileProvider了
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFile);
        } else {
            uri = Uri.fromFile(shareFile);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String type = FileUtils.getMimeType(shareFile.getAbsolutePath());
        shareIntent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mobileqq");
        shareIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        // Checks with InstallAppUtils.isQQClientAvailable, then with a resolvable activity, before
        // starting; either failure deletes the share directory and shows a toast.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pManager = PackManagerUtils.getPackManager(mActivity);
            if (pManager != null && shareIntent.resolveActivity(pManager) != null) {
                this.startActivityForResult(shareIntent, 1001);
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
     * Deletes the whole share directory, not just the last file, so copies from earlier shares are
     * removed too.
     */
    private void deleteShareFile() {
        File dir = new File(FileUtils.getHomePath() + "/share" + "/");
        FileUtils.deleteDirWithFile(dir);
    }

    /**
     * 高中媒体目录获取结果
     */
    @Override
    public void showSeniorOtherMedia(boolean success) {
        // Only failure has an effect: it shows the retry view. Success needs no action here.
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
        if (success) {
            mediaOthers = MediaContentModel.getMediaCatalogue(mActivity, SubjectIdUtils.getSubjectId(subject));
            AppStateManager.getInstance().setHighVideoContent(subject, true);
            if (mediaOthers != null && !mediaOthers.isEmpty()) {
                getBinding().usLeft.setVisibility(View.GONE);
                getBinding().llSubjectShow.setVisibility(View.VISIBLE);
                getBinding().rvVideoChapter.setVisibility(View.VISIBLE);
                getBinding().llHaveExam.setVisibility(View.GONE);
                getBinding().usRight.setVisibility(View.GONE);
                getBinding().videoNoData.setVisibility(View.GONE);
                getBinding().listVideoShow.setVisibility(View.VISIBLE);
                chapterAdapter.setMediaOthers(mediaOthers);
                mediaShowAdapter.setMediaOthers(mediaOthers, subject);
                allSize = 0;
                for (int i = 0; i < mediaOthers.size(); i++) {
                    List<MediaContent> mediaContents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(i).getNumber());
                    if (mediaContents != null && !mediaContents.isEmpty()) {
                        allSize += mediaContents.size();
                    }
                }
                int count = VideoPlayManager.getInstance().getBookFinishCount(subject, "", "");
                getBinding().pbVideo.setProgress(0);
                if (allSize != 0) {
                    getBinding().pbVideo.setProgress((int) (((double) count / (double) allSize) * 100));
                }
                getBinding().pbVideo.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setVisibility(View.VISIBLE);
                getBinding().tvFinishVideoNum.setVisibility(View.VISIBLE);
                getBinding().tvVideoAllNum.setText("/" + allSize);
                getBinding().tvFinishVideoNum.setText(String.valueOf(count));
                CurrentStudyPart currentStudyPart = VideoPlayManager.getInstance().showCurrentStudyPart(subject, versionName, bookName);
                if (currentStudyPart != null) {
                    int position = setPositionHigh(currentStudyPart, mediaOthers);
                    chapterAdapter.setChoosePos(position);
                    getBinding().rvVideoChapter.smoothScrollToPosition(position);
                    getBinding().listVideoShow.smoothScrollToPosition(position);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pad;
    }

    /**
     * Only for logged-in users without any of the four VIP flags: slides the mascot out to the
     * left while fading it, swaps the image for the subject, then slides and fades it back in.
     * Unknown subjects get the normal mascot.
     */
    private void setKoalaBySubject(String subjectName) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (!(AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip() || AppStateManager.getInstance().getLocalUser().isExperienceTestVip())) {
                String koala;
                switch (subjectName) {
                    case "数学":
                        koala = "course_pic_mascot_math";
                        break;
                    case "历史":
                        koala = "course_pic_mascot_history";
                        break;
                    case "地理":
                        koala = "course_pic_mascot_geo";
                        break;
                    case "生物":
                        koala = "course_pic_mascot_bio";
                        break;
                    case "化学":
                        koala = "course_pic_mascot_chemistry";
                        break;
                    case "政治":
                        koala = "course_pic_mascot_politics";
                        break;
                    case "英语":
                        koala = "course_pic_mascot_english";
                        break;
                    case "语文":
                        koala = "course_pic_mascot_chinese";
                        break;
                    case "物理":
                        koala = "course_pic_mascot_physics";
                        break;
                    default:
                        koala = "course_pic_mascot_normal";
                        break;
                }

                // Enters from half its width to the right, moving to its normal place over 300 ms.
                TranslateAnimation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                inAnimation.setDuration(300);
                //渐显
                AlphaAnimation inAlphaAnimation = new AlphaAnimation(0, 1);
                //设置播放时间
                inAlphaAnimation.setDuration(300);

                //渐隐
                AlphaAnimation outAlphaAnimation = new AlphaAnimation(1, 0);
                //设置播放时间
                outAlphaAnimation.setDuration(300);
                // Leaves by moving half its width to the left over 300 ms. The fade in the same
                // set runs at the same time.
                TranslateAnimation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                outAnimation.setDuration(300);
                AnimationSet animationSetIn = new AnimationSet(true);
                animationSetIn.addAnimation(inAnimation);
                animationSetIn.addAnimation(inAlphaAnimation);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(outAnimation);
                animationSet.addAnimation(outAlphaAnimation);
                // The exit set starts first; the entry set starts from its end listener, so the
                // image is never swapped while it is visible.
                getBinding().ivKoala.startAnimation(animationSet);
                String finalKoala = koala;
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The drawable is looked up by its resource name in the mipmap folder.
                        getBinding().ivKoala.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, finalKoala));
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
