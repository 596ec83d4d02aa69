/*
 * Runs one course video at a time in a full-screen landscape player, with VideoPlayPresenter
 * driving the video view and calling back through the VideoPlayContract.View methods (start,
 * progress, tip, completion, close). Intent extras choose between two catalogues: when type is 0,
 * a flat chapter/video list indexed by groupPosition and childPosition; otherwise, a
 * chapter/section catalogue where a section is skipped unless VideoPlayManager reports a video for
 * it. initPlayView resolves the current or next item to a VideoContent, builds its URL and hands
 * it to playVideo, which also records study history. Membership decides whether the end-of-video
 * buttons offer tests, homework or the next video, or lead to the upgrade path. Exam and download
 * availability arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.solreno.testpaper.ui.padUi.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActiivtyVideoPlayPadBinding;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.contract.VideoPlayContract;
import com.solreno.testpaper.ui.video.dialog.SurveyDialog;
import com.solreno.testpaper.ui.video.listener.VideoPlayEventListener;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.FinishSurveyEvent;
import com.solreno.testpaper.ui.video.message.VideoDownloadEvent;
import com.solreno.testpaper.ui.video.message.VideoExamStudyEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.message.VideoResultEvent;
import com.solreno.testpaper.ui.video.presenter.VideoPlayPresenter;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed player screen; getPresenter supplies the presenter, and the base class exposes
 * it as mPresenter and the view binding through getBinding.
 */
public class VideoPlayPadActivity extends BaseActivity<ActiivtyVideoPlayPadBinding, VideoPlayPresenter> implements VideoPlayContract.View {

    private String videoUrl;
    /**
     * Must be true, together with isPause and a not-completed video, for onResume to resume
     * playback.
     */
    private boolean pauseInBackground = true;
    /**
     * Set when the user dismisses the test tip; completion then shows the finished panel instead
     * of posting an exam request. startPlayView clears it for each new video.
     */
    private boolean toResult = false;
    private String subject, versionName, bookName, videoContentNum, chapterId, paperName;

    private List<VideoShowChapter> list;
    private List<CatalogueChapter> chapters;
    private String sectionId;
    /**
     * In the type 0 path these index list and its getVideoShows(); otherwise they index chapters
     * and their getChildren(). initPlayView(true) advances them, and finishVideo reports them back
     * in its event.
     */
    private int groupPosition;
    private int childPosition;
    private VideoContent videoContent;
    /**
     * 0 selects the flat list path in initPlayView and the position-carrying event in finishVideo;
     * any other value selects the catalogue path.
     */
    private int type;
    /**
     * Set by completePlayView and cleared by startPlayView, so returning to the screen after the
     * video ended does not restart it.
     */
    private boolean isCompleted;
    private boolean isPause;
    /**
     * When true, the upgrade path posts BackVipShowMessage instead of opening the VIP page through
     * JumpActivityUtils.
     */
    private boolean isToIndexVip;

    private VideoPlayEventListener videoPlayEventListener;
    /**
     * Homework paper title built from the section name; it is sent with the download event.
     */
    private String paperTit;

    @Override
    public int getLayoutId() {
        return R.layout.actiivty_video_play_pad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested ahead of super.onCreate, because Android rejects feature
        // requests once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //处理controller在刘海屏手机的显示问题
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Posts the hide event with true on entry and with false in onDestroy; onResume posts true
        // again after a delay.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        // Registration is needed for the FinishSurveyEvent and VideoResultEvent subscribers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped through the presenter before the activity tears down and stops
        // receiving events.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    /**
     * Filled only by an "exam" VideoResultEvent and reset to false by startPlayView, so each video
     * starts as having no exam until told otherwise.
     */
    private boolean isHaveExam;
    /**
     * True when the user holds any of the four membership kinds checked in initView.
     */
    private boolean isVip;

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All of the state comes from the intent. groupPosition and childPosition default to 0, so
        // a missing extra starts at the first item.
        subject = getIntent().getStringExtra("subject");
        versionName = getIntent().getStringExtra("versionName");
        bookName = getIntent().getStringExtra("bookName");
        type = getIntent().getIntExtra("type", 0);
        list = (List<VideoShowChapter>) getIntent().getSerializableExtra("list");
        videoContentNum = getIntent().getStringExtra("videoContentNum");
        chapters = (List<CatalogueChapter>) getIntent().getSerializableExtra("chapters");
        chapterId = getIntent().getStringExtra("chapterId");
        sectionId = getIntent().getStringExtra("sectionId");
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        // The presenter gets the video and loading views first, because the calls below rely on it
        // already holding them.
        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        initPlayView(false);
        // The user counts as non-VIP only when all four membership flags are false. That choice
        // sets both isVip and the texts of the tip and finished panels.
        if (!AppStateManager.getInstance().getLocalUser().isSuperVip()
                && !AppStateManager.getInstance().getLocalUser().isVideoVip()
                && !AppStateManager.getInstance().getLocalUser().isExperienceVip()
                && !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
            isVip = false;
            getBinding().tvUpVip.setVisibility(View.VISIBLE);
            getBinding().tvVideoResultDialog.setText("升级大会员，\n学习全部课程");
            getBinding().tvReplay.setText("重新试听");
            getBinding().tvCancelTip.setVisibility(View.GONE);
            getBinding().ivRightArrow.setVisibility(View.VISIBLE);
            getBinding().tvTipTit.setText("试听课程中，了解更多课程内容");
        } else {
            isVip = true;
            getBinding().tvUpVip.setVisibility(View.GONE);
            getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
            getBinding().tvReplay.setText("重新播放");
            getBinding().tvCancelTip.setVisibility(View.VISIBLE);
            getBinding().ivRightArrow.setVisibility(View.GONE);
            getBinding().tvTipTit.setText("即将进入精准测试");
        }
    }

    /**
     * true forces immersive full screen plus landscape; false hides the finished panel, restores
     * the stable layout flags and switches to portrait, which finishVideo relies on before
     * finish().
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                // Hide the navigation and status bars and lay the content out fullscreen in immersive mode.
                int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(uiOptions);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initEvent() {
        // Replay passes false, so the loading overlay stays hidden while the same URL is started
        // again.
        getBinding().llVideoReplay.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        //取消点击答题
        getBinding().tvCancelTip.setOnClickListener(v -> {
            getBinding().llVideoTip.setVisibility(View.GONE);
            toResult = true;
        });

        // Only non-members react to the tip; for members it is ignored, because showTip uses it to
        // announce the test.
        getBinding().llVideoTip.setOnClickListener(v -> {
            if (!isVip) {
                EventUtils.onEvent(mActivity, "class_video_h5enter_click", "播放悬浮弹窗");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        getBinding().llVideoTest.setOnClickListener(v -> {
            if (isVip) {
                // sectionId and chapterId must hold numeric text, since Integer.parseInt throws on
                // anything else. Without a known exam, the tap does nothing.
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isHaveExam) {
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        //下载学案作业
        getBinding().llVideoHomework.setOnClickListener(v -> {
            // Homework needs a video or super VIP, so the experience VIP kinds fall to the upgrade
            // branch.
            if (isVip && (AppStateManager.getInstance().getLocalUser().isVideoVip() || AppStateManager.getInstance().getLocalUser().isSuperVip())) {
                // For this subject, these two textbook versions show a toast rather than posting a
                // download request.
                if ("数学".equals(subject) && ("沪科新版".equals(versionName) || "青岛新版".equals(versionName))) {
                    ToastUtils.show(mActivity, "本教材暂无作业");
                } else if (!StringUtil.isBlank(sectionId)) {
                    EventBus.getDefault().post(new VideoDownloadEvent("video", String.valueOf(SubjectIdUtils.getSubjectId(subject)), versionName, bookName, chapterId, sectionId, paperTit));
                }
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });
        //播放下一个视频
        getBinding().llVideoNext.setOnClickListener(v -> {
            // Members hide the finished panel and advance to the next item; non-members are sent
            // to the upgrade path and leave.
            if (isVip) {
                getBinding().csVideoFinishedView.setVisibility(View.GONE);
                initPlayView(true);
            } else {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        getBinding().tvUpVip.setOnClickListener(v -> {
            if (!isVip) {
                EventUtils.onEvent(mActivity, "class_video_h5enter_click", "结果页入口");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        // Both branches close the player, but non-members are first sent to the upgrade path.
        getBinding().ivVideoClose.setOnClickListener(v -> {
            if (!isVip) {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            } else {
                finishVideo();
            }
        });
    }

    //初始化视频播放内容
    public void initPlayView(boolean isNext) {
        if (type == 0) {
            if (list != null && list.size() > 0 && !StringUtil.isBlank(videoContentNum)) {
                if (isNext) {
                    // Advancing in the flat list moves to the next video in the group, then to the
                    // first video of the next group, and wraps to 0/0 after the very last one.
                    // Example: three groups, groupPosition 1 with two videos and childPosition 1
                    // gives groupPosition 2, childPosition 0.
                    if (groupPosition >= list.size() - 1) {
                        if (childPosition >= list.get(groupPosition).getVideoShows().size() - 1) {
                            groupPosition = 0;
                            childPosition = 0;
                        } else {
                            childPosition++;
                        }
                    } else {
                        if (childPosition >= list.get(groupPosition).getVideoShows().size() - 1) {
                            groupPosition += 1;
                            childPosition = 0;
                        } else {
                            childPosition += 1;
                        }
                    }
                    videoContentNum = list.get(groupPosition).getVideoShows().get(childPosition).getVideoNum();
                }
                // Chapter, section and paper names are refreshed from the positions even when not
                // advancing, so the extras passed in for these are overwritten in this path.
                chapterId = list.get(groupPosition).getChapterId();
                sectionId = list.get(groupPosition).getVideoShows().get(childPosition).getSectionId();
                paperName = list.get(groupPosition).getChapterName() + list.get(groupPosition).getVideoShows().get(childPosition).getSectionName();
                paperTit = "《" + list.get(groupPosition).getVideoShows().get(childPosition).getSectionName() + "》同步练习卷";
                if (!StringUtil.isBlank(videoContentNum)) {
                    videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
                }
            }
        } else {
            // The catalogue path needs chapterId and sectionId from the intent; without them,
            // videoContent stays null and nothing plays.
            if (chapters != null && chapters.size() > 0 && !StringUtil.isBlank(chapterId) && !StringUtil.isBlank(sectionId)) {
                if (isNext) {
                    // The remaining sections of the current chapter are searched first, starting
                    // just after childPosition.
                    List<CatalogueSection> children = chapters.get(groupPosition).getChildren();
                    boolean found = false;
                    String cId = chapters.get(groupPosition).getId() + "";
                    for (int i = childPosition + 1; i < children.size(); i++) {
                        // 后面有可播放的视频，可以进行播放
                        if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, cId, children.get(i).getId() + "")) {
                            childPosition = i;
                            sectionId = children.get(i).getId() + "";
                            chapterId = cId;
                            videoContentNum = VideoPlayManager.getInstance().getSectionRelationMax(subject, bookName, chapterId, sectionId);
                            found = true;
                            paperTit = "《" + children.get(i).getName() + "》同步练习卷";
                            break;
                        }
                    }
                    if (!found) {
                        int count = 0;
                        // 查找下一章，列表中寻找下一个
                        if (groupPosition != chapters.size() - 1) {
                            count = groupPosition + 1;
                        }
                        for (int i = count; i < chapters.size(); i++) {
                            children = chapters.get(i).getChildren();
                            cId = chapters.get(i).getId() + "";
                            for (int j = 0; j < children.size(); j++) {
                                if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, cId, children.get(j).getId() + "")) {
                                    chapterId = cId;
                                    sectionId = children.get(j).getId() + "";
                                    videoContentNum = VideoPlayManager.getInstance().getSectionRelationMax(subject, bookName, chapterId, sectionId);
                                    groupPosition = i;
                                    childPosition = j;
                                    paperTit = "《" + children.get(j).getName() + "》同步练习卷";
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                break;
                            }
                        }
                    }
                } else {
                    // Without advancing, the section from the intent is mapped to its content
                    // number through VideoPlayManager.
                    videoContentNum = VideoPlayManager.getInstance().getSectionRelationMax(subject, bookName, chapterId, sectionId);
                }
                videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
            }
        }

        if (videoContent != null) {
            // The stream URL is formed from the content key returned by getK().
            videoUrl = "http://video.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";
            // History and the trial mark are written only when playVideo reports that a URL was
            // started with the network available.
            if (playVideo(true)) {
                //记录播放历史
                CurrentStudyPart currentStudyPart = new CurrentStudyPart();
                currentStudyPart.setChapterId(chapterId);
                currentStudyPart.setSectionId(sectionId);
                currentStudyPart.setVideoNum(videoContentNum);
                VideoPlayManager.getInstance().setCurrentStudyPart(subject, versionName, bookName, currentStudyPart);
                VideoPlayManager.getInstance().setVideoTryFinish();
            }
        }
    }

    @Override
    public void unVipToResult() {

    }

    @Override
    public void onFullScreen(boolean isFullScreen) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause goes to VideoPlayManager, and isPause records it for onResume.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        if (pauseInBackground && isPause && !isCompleted) {
            VideoPlayManager.getInstance().onResume();
            isPause = false;
        }
        super.onResume();
        // After one second the hide event is posted again, provided MusicPlayerManager has an
        // instance and ActivityUtils reports the activity as not finished.
        getBinding().ivVideoClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null) {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                    }
                }
            }
        }, 1000);
    }


    /**
     * Keeps showTip from posting more than one exam request per video; startPlayView resets it.
     */
    boolean isRequestExam = false;

    /**
     * isPlay only controls the loading overlay. The presenter is asked to start whenever a URL
     * exists, but the result is true only if the network check also passes; with no network, the
     * overlay is hidden and the no-network view is shown.
     */
    private boolean playVideo(boolean isPlay) {
        showFirstLoad(isPlay);
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        boolean result = false;
        if (!StringUtil.isBlank(videoUrl)) {
            mPresenter.startPlay(videoUrl);
        }
        if (AppUtils.isNetok(this)) {
            result = !StringUtil.isBlank(videoUrl);
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
        return result;
    }

    @Override
    public void isPlaying() {
    }

    /**
     * Result of the survey dialog. A finished survey takes the same branch as completePlayView;
     * otherwise the player closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toResult(FinishSurveyEvent event) {
        if (event.isFinish()) {
            if (toResult || !isVip || !isHaveExam) {
                getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
            } else {
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isVip && isHaveExam) {
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            }
        } else {
            finishVideo();
        }

    }

    /**
     * current is treated as a percentage. Above 98 the section is stored as 100, and the book
     * finish count rises only the first time, while the stored value is not yet 100. Values from 2
     * to 98 are stored unless the section is already at 100, so a finished section never falls
     * back. Example: 50 with a stored 100 changes nothing, and 0 or 1 is ignored.
     */
    @Override
    public void showProgress(int current) {
        if (current > 98) {
            if (VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum) != 100) {
                VideoPlayManager.getInstance().setBookFinishCount(subject, versionName, bookName);
            }
            VideoPlayManager.getInstance().setVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum, 100);
        } else if (current > 1) {
            if (VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum) != 100) {
                VideoPlayManager.getInstance().setVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum, current);
            }
        }
    }

    @Override
    public void startPlayView(boolean isFirst) {
        // Each new video clears the per-video flags, so exam availability and a dismissed tip do
        // not carry over from the previous one.
        showFirstLoad(false);
        isRequestExam = false;
        isHaveExam = false;
        isCompleted = false;
        toResult = false;
    }

    @Override
    public void completePlayView() {
        isCompleted = true;
        getBinding().llVideoTip.setVisibility(View.GONE);
        VideoPlayManager.getInstance().setVideoFinishBySection(subject, bookName, chapterId, sectionId);
        // When the survey flag is false, the survey dialog is shown instead of the finished panel
        // or test. With no exam, the panel is shown here, as in the survey handler above.
        if (VideoPlayManager.getInstance().getVideoSurvey()) {
            if (toResult || !isVip || !isHaveExam) {
                getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
            } else {
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isVip && isHaveExam) {
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            }
        } else {
            new SurveyDialog(mActivity, true).show();
        }
        // The registered listener, if any, is told to stop once the end-of-video handling is done.
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }
    }

    private void showFirstLoad(boolean b) {
        getBinding().rlLoad.setVisibility(b ? View.VISIBLE : View.GONE);
        // The rotation animation is started on every call, including when the overlay is being
        // hidden.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        if (animation != null) {
            getBinding().ivLoad.startAnimation(animation);
        }
    }

    @Override
    public void reportErrorView(String errorMsg, boolean error) {

    }

    @Override
    public void onPlayNext() {

    }

    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        // Kept only so that completePlayView can call stop() on it.
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void onClose() {
        // Same survey gate as the back key: while the survey flag is false, the survey dialog is
        // shown, and its FinishSurveyEvent decides what happens next.
        if (!VideoPlayManager.getInstance().getVideoSurvey()) {
            new SurveyDialog(mActivity, false).show();
        } else {
            finishVideo();
        }
    }

    private void finishVideo() {
        // The type 0 event carries the current positions, so the receiver can follow the item last
        // played; the catalogue path reports only the subject.
        if (type == 0) {
            EventBus.getDefault().post(new VideoPlayFinishEvent(subject, groupPosition, childPosition));
        } else {
            EventBus.getDefault().post(new VideoPlayFinishEvent(subject));
        }
        setFullscreen(false);
        finish();
    }

    @Override
    public void showTip(boolean video) {
        // Members who have not dismissed the tip and get true post one exam request and show the
        // tip. Non-members see the tip only for false, and every other case changes nothing. The
        // exam request parses sectionId and chapterId as integers.
        if (toResult || !isVip || !video) {
            if (!isVip && !video) {
                getBinding().llVideoTip.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isRequestExam) {
                EventBus.getDefault().post(new VideoExamStudyEvent("video", subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                isRequestExam = true;
            }
            getBinding().llVideoTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoResultEvent videoResultEvent) {
        // For "exam", the test button is shown or made invisible according to availability. When
        // the event also asks to finish, the player closes only if an exam exists; otherwise a
        // toast says the video has no test.
        if ("exam".equals(videoResultEvent.getType())) {
            isHaveExam = videoResultEvent.isHavaExam();
            if (isHaveExam) {
                getBinding().llVideoTest.setVisibility(View.VISIBLE);
            } else {
                getBinding().llVideoTest.setVisibility(View.INVISIBLE);
            }
            if (videoResultEvent.isFinishVideo()) {
                if (isHaveExam) {
                    finishVideo();
                } else {
                    ToastUtils.show(mActivity, "本视频暂无测试");
                }
            }
        } else if ("download".equals(videoResultEvent.getType())) {
            // For "download", the player closes when homework is available and shows a toast
            // otherwise.
            if (videoResultEvent.isHaveDownLoad()) {
                finishVideo();
            } else {
                ToastUtils.show(mActivity, "本视频暂无作业");
            }
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, either opening the survey dialog or closing through
        // finishVideo, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!VideoPlayManager.getInstance().getVideoSurvey()) {
                new SurveyDialog(mActivity, false).show();
            } else {
                finishVideo();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
