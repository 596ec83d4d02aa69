/*
 * Runs a full-screen, landscape video lesson for one textbook section and decides what the learner
 * can do when it ends. Intent extras give the subject, book, catalogue and starting position.
 * initPlayView resolves the video content and URL and hands playback to VideoPlayPresenter, which
 * reports back through the contract callbacks: progress, start, tip and completion. Other screens
 * are reached only through EventBus: exam and homework requests and finish notices are posted, and
 * survey and exam/homework answers are received, with registration spanning onCreate to onDestroy.
 * Membership flags decide whether end-of-video buttons lead to exams and homework or to the
 * membership page.
 */
package com.solreno.testpaper.ui.video;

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
import com.solreno.testpaper.databinding.ActivityVideoPlayBinding;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShow;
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

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding, VideoPlayPresenter> implements VideoPlayContract.View {

    /**
     * Content found by the last lookup in initPlayView; if a lookup is skipped, the previous value
     * (initially null) is kept and replayed.
     */
    private VideoContent videoContent;
    /**
     * Set in onPause and cleared only when onResume actually resumes playback.
     */
    private boolean isPause;
    /**
     * Never changed in this class, so it is always true and does not limit onResume.
     */
    private boolean pauseInBackground = true;
    //播放地址
    private String videoUrl;
    //当前播放的视频number
    private String videoContentNum;
    /**
     * Chapter and section ids are parsed with Integer.parseInt whenever an exam event is posted.
     */
    private String chapterId;
    private String sectionId;
    private String bookName;
    private String versionName;
    /**
     * Chapter name plus section name; assigned only in the type 0 branch of initPlayView.
     */
    private String paperName;
    /**
     * Homework paper title built from the section name and sent with the homework download
     * request.
     */
    private String paperTit;
    /**
     * Becomes true when the learner taps "cancel" on the tip; it stops the automatic jump to the
     * exam at completion and stops showTip from showing the tip. startPlayView resets it for each
     * video.
     */
    private boolean toResult = false;
    //视频是否是大会员
    private boolean isVip;
    //是否返回正式考试完成过
    private boolean isHaveExam;
    //是否播放完成
    private boolean isCompleted;
    /**
     * 0 (the intent default) selects the flat list in list; any other value selects the chapters
     * catalogue.
     */
    private int type;
    private List<VideoShowChapter> list;
    private List<CatalogueChapter> chapters;
    /**
     * Supplied by the presenter through setVideoPlayEventListener and stopped when playback
     * completes.
     */
    private VideoPlayEventListener videoPlayEventListener;
    /**
     * Makes showTip post the "video" exam query at most once per playback; reset in startPlayView.
     */
    boolean isRequestExam = false;
    private String subject;
    /**
     * Indexes into list or chapters; initPlayView(true) advances them, and finishVideo reports
     * them back in type 0 mode.
     */
    private int groupPosition;
    private int childPosition;
    /**
     * Chooses how non-members are sent to the membership page: a BackVipShowMessage event when
     * true, otherwise JumpActivityUtils.toVip.
     */
    private boolean isToIndexVip;

    /**
     * Receives the survey result. A finished survey gets the same choice completePlayView makes;
     * otherwise the player closes. A member who has not dismissed the tip gets an exam event only
     * if both ids are present and an exam exists; if no exam exists, nothing changes on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toResult(FinishSurveyEvent event) {
        if (event.isFinish()) {
            if (!toResult && isVip) {
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isVip && isHaveExam) {
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject,
                            Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            } else
                getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            finishVideo();
        }

    }

    /**
     * Handles answers to this screen's requests. "exam" answers the query from showTip, and
     * "download" answers the homework request from initEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(VideoResultEvent event) {
        if ("exam".equals(event.getType())) {
            isHaveExam = event.isHavaExam();
            if (isHaveExam) {
                getBinding().llVideoTest.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the test button's space in the layout.
                getBinding().llVideoTest.setVisibility(View.INVISIBLE);
            }
            // When the answer also asks to finish, the player closes only if there is an exam;
            // otherwise it stays open and shows a toast.
            if (event.isFinishVideo()) {

                if (isHaveExam) {
                    finishVideo();
                } else {
                    ToastUtils.show(mActivity, "本视频暂无测试");
                }
            }
        } else if ("download".equals(event.getType())) {
            if (event.isHaveDownLoad()) {
                finishVideo();
            } else {
                ToastUtils.show(mActivity, "本视频暂无作业");
            }
        }
    }


    /**
     * Back is always consumed. It opens the survey dialog the first time, while VideoPlayManager
     * reports no survey done; after that it just closes the player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!VideoPlayManager.getInstance().getVideoSurvey()) {
                new SurveyDialog(mActivity, false).show();
            } else {
                finishVideo();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Window features can only be requested before the content view is set, so they and the
     * fullscreen flag are applied ahead of super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, short-edge cutout mode lets the landscape video extend into the
            // display cutout area.
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attrs);
        // Paired with the ReciteEnterHideEvent(false) posted in onDestroy.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped through the presenter before the base class tears the activity down.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(this);
    }

    /**
     * Reads the starting state from intent extras, with 0 and false as defaults. The presenter
     * must receive the video and loading views before initPlayView, because playVideo calls
     * mPresenter.startPlay. The learner counts as a member if any of the four membership flags is
     * set; otherwise trial texts and the upgrade button are shown.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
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

        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        //加载视频
        initPlayView(false);


        if (!AppStateManager.getInstance().getLocalUser().isSuperVip() && !AppStateManager.getInstance().getLocalUser().isVideoVip()
                && !AppStateManager.getInstance().getLocalUser().isExperienceVip() && !AppStateManager.getInstance().getLocalUser().isExperienceTestVip()) {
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
     * Wires the buttons on the finished overlay and the tip. For a non-member, most buttons open
     * the membership page and then close the player through finishVideo.
     */
    private void initEvent() {
        //重新播放
        getBinding().llVideoReplay.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            // Replays the same videoUrl without the loading spinner; the URL is unchanged.
            playVideo(false);
        });

        //取消提示
        getBinding().tvCancelTip.setOnClickListener(v -> {
            getBinding().llVideoTip.setVisibility(View.GONE);
            // From now on completion shows the overlay instead of jumping to the exam.
            toResult = true;
        });
        //提示点击
        getBinding().llVideoTip.setOnClickListener(v -> {
            // Only non-members react to taps on the tip; for members it is just a notice about the
            // upcoming exam.
            if (!isVip) {
                EventUtils.onEvent(mActivity,"class_video_h5enter_click","播放悬浮弹窗");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        //视频测试
        getBinding().llVideoTest.setOnClickListener(v -> {
            //如果是vip
            if (isVip) {
                //跳转到考试
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isHaveExam) {
                    // The exam is requested only when both ids are set and the "exam" answer said
                    // an exam exists.
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject, Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            } else {
                //跳转到vip页面
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });
        //视频作业
        getBinding().llVideoHomework.setOnClickListener(v -> {
            //如果是vip且是视频vip或者超级vip
            if (isVip && (AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isSuperVip())) {
                //拼接参数

                if ("数学".equals(subject) && ("沪科新版".equals(versionName) || "青岛新版".equals(versionName))) {
                    // One subject is excluded for two textbook versions, and those get a toast
                    // instead.
                    ToastUtils.show(mActivity, "本教材暂无作业");
                } else {

                    if (!StringUtil.isBlank(sectionId)) {
                        // The result arrives later as a VideoResultEvent of type "download", which
                        // closes the player or shows a toast.
                        EventBus.getDefault().post(new VideoDownloadEvent("video", String.valueOf(SubjectIdUtils.getSubjectId(subject)),
                                versionName, bookName, chapterId, sectionId, paperTit));
                    }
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
        //下一节
        getBinding().llVideoNext.setOnClickListener(v -> {
            if (isVip) {
                getBinding().csVideoFinishedView.setVisibility(View.GONE);
                // Members move to the next section with a video; in type 0 the order wraps to the
                // start of the list.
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
        // The upgrade button is shown only to non-members (see initView), and the same check is
        // repeated on click.
        getBinding().tvUpVip.setOnClickListener(v -> {
            if (!isVip) {
                EventUtils.onEvent(mActivity,"class_video_h5enter_click","结果页入口");

                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                finishVideo();
            }
        });

        //关闭
        getBinding().ivVideoClose.setOnClickListener(v -> {

            if (!isVip) {
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                // Both branches close the player; non-members are first sent to the membership
                // page.
                finishVideo();
            } else {
                finishVideo();
            }
        });
    }

    /**
     * Resolves chapterId, sectionId, the video number and the content, then starts playback. With
     * isNext false it uses the positions and ids from the intent; with isNext true it first
     * advances to the next section. The current study part is saved only if playVideo reports
     * success.
     */
    public void initPlayView(boolean isNext) {
        if (type == 0) {
            // A non-blank videoContentNum from the intent is required even on first load; in this
            // mode the number is used as given unless advancing.
            if (list != null && list.size() > 0 && !StringUtil.isBlank(videoContentNum)) {
                if (isNext) {
                    if (groupPosition < list.size() - 1) {
                        // Example with group sizes 3 and 2: (0,2) is the end of group 0, so it
                        // moves to (1,0). (1,0) moves to (1,1), and (1,1) is the end of the last
                        // group, so it wraps to (0,0).
                        if (childPosition >= list.get(groupPosition).getVideoShows().size() - 1) {
                            groupPosition = groupPosition + 1;
                            childPosition = 0;
                        } else {
                            childPosition++;
                        }
                    } else {
                        if (childPosition >= list.get(groupPosition).getVideoShows().size() - 1) {
                            groupPosition = 0;
                            childPosition = 0;
                        } else {
                            childPosition++;
                        }
                    }
                    videoContentNum = list.get(groupPosition).getVideoShows().get(childPosition).getVideoNum();
                }
                // Ids and titles always come from the current positions, so they match the new
                // section after advancing.
                chapterId = list.get(groupPosition).getChapterId();
                sectionId = list.get(groupPosition).getVideoShows().get(childPosition).getSectionId();
                paperName = list.get(groupPosition).getChapterName() + list.get(groupPosition).getVideoShows().get(childPosition).getSectionName();
                paperTit = "《" + list.get(groupPosition).getVideoShows().get(childPosition).getSectionName() + "》同步练习卷";

                //            获取视频内容
                if (!StringUtil.isBlank(videoContentNum)) {
                    videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
                }
            }
        } else {
            // In catalogue mode both ids must be non-blank. Even on first load the video number is
            // replaced by getSectionRelationMax, so the intent's videoContentNum is not used here.
            if (chapters != null && chapters.size() > 0 && !StringUtil.isBlank(chapterId) && !StringUtil.isBlank(sectionId)) {
                if (isNext) {
                    List<CatalogueSection> sections = chapters.get(groupPosition).getChildren();
                    String cId = chapters.get(groupPosition).getId() + "";
                    boolean isFind = false;
                    // First searches the rest of the current chapter, after childPosition, for a
                    // section with a video.
                    for (int i = childPosition + 1; i < sections.size(); i++) {
                        if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, cId, sections.get(i).getId() + "")) {
                            chapterId = cId;
                            sectionId = sections.get(i).getId() + "";
                            videoContentNum= VideoPlayManager.getInstance().getSectionRelationMax(subject,bookName,chapterId,sectionId);

                            childPosition = i;
                            isFind = true;
                            paperTit = "《" + sections.get(i).getName() + "》同步练习卷";
                            break;
                        }
                    }


                    if (!isFind) {
                        int cGroupPosition = 0;
                        // Then searches from the next chapter. From the last chapter it restarts
                        // at 0. Example with 3 chapters: at position 2 it scans 0..2; at position
                        // 0 it scans 1..2. If nothing is found, the ids and video number stay the
                        // same and the same video loads again.
                        if (groupPosition != chapters.size() - 1) {
                            cGroupPosition = groupPosition + 1;
                        }

                        for (int i = cGroupPosition; i < chapters.size(); i++) {
                            sections = chapters.get(i).getChildren();
                            cId = chapters.get(i).getId() + "";

                            for (int j = 0; j < sections.size(); j++) {
                                if (VideoPlayManager.getInstance().getHaveVideo(subject, bookName, cId, sections.get(j).getId() + "")) {
                                    chapterId = cId;
                                    sectionId = sections.get(j).getId() + "";
                                    groupPosition = i;
                                    childPosition = j;
                                    videoContentNum= VideoPlayManager.getInstance().getSectionRelationMax(subject,bookName,chapterId,sectionId);

                                    isFind = true;
                                    paperTit = "《" + sections.get(j).getName() + "》同步练习卷";
                                    break;
                                }
                            }
                            if (isFind) {
                                break;
                            }
                        }
                    }
                }else {
                    videoContentNum= VideoPlayManager.getInstance().getSectionRelationMax(subject,bookName,chapterId,sectionId);
                }

                //            获取视频内容
                videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
            }
        }


        if (videoContent != null) {
            // The URL is a fixed prefix followed by the content's getK value and ".mp4".
            videoUrl = "http://video.cdn.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";
            // Progress is recorded only when playVideo returns true, which needs both a network
            // connection and a non-blank URL.
            boolean isVideo = playVideo(true);
            if (isVideo) {
                //            播放之后开始跟新当前播放信息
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
    public void onPause() {
        // The manager is paused before the base class pauses.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // A completed video is not resumed, so returning to the screen does not restart it.
        if (pauseInBackground && isPause && !isCompleted) {
            VideoPlayManager.getInstance().onResume();
            isPause = false;
        }
        super.onResume();
        // One second after resuming, ReciteEnterHideEvent(true) is posted again, but only while
        // the activity is not finishing and MusicPlayerManager.getInstance() is non-null.
        getBinding().ivVideoClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null && ActivityUtils.activityUnFinish(mActivity)) {
                    EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                }
            }
        }, 1000);
    }

    /**
     * 全屏切换监听
     *
     * @param isFullScreen
     */
    @Override
    public void onFullScreen(boolean isFullScreen) {
    }

    /**
     * 播放视频
     *
     * @return
     */
    private boolean playVideo(boolean isLoading) {
        // isLoading true shows the spinner for a new video; a replay passes false.
        showFirstLoad(isLoading);
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        //播放视频
        if (!StringUtil.isBlank(videoUrl)) {
            // Playback starts whenever a URL exists, before the network check. Offline, the
            // spinner is hidden and the no-network view is shown, and the result stays false.
            mPresenter.startPlay(videoUrl);
        }
        boolean netok = AppUtils.isNetok(this);
        boolean result = false;
        if (netok) {
            result = !StringUtil.isBlank(videoUrl);
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            showFirstLoad(false);
            //显示网络未连接界面
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
        return result;
    }


    /**
     * 全屏横屏/竖屏切换
     */
    private void setFullscreen(boolean isFull) {
        if (isFull) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                // In plain IMMERSIVE mode, a swipe from the edge brings the system bars back and
                // clears these flags.
                int option = View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(option);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    /**
     * progress is treated as a percent. Above 98 the video counts as done and 100 is stored, and
     * the book's finish count rises only the first time (stored value not already 100). Values 2
     * to 98 are stored unless 100 is already recorded, so a rewatch never lowers it; 0 and 1 are
     * ignored. Example: 99 with 40 stored raises the count and stores 100, and a later 50 leaves
     * 100.
     */
    @Override
    public void showProgress(int progress) {

        if (progress > 98) {
            if (VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum) != 100) {
                VideoPlayManager.getInstance().setBookFinishCount(subject, versionName, bookName);
            }
            VideoPlayManager.getInstance().setVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum, 100);
        } else if (progress > 1) {

            if (VideoPlayManager.getInstance().getVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum) != 100) {
                VideoPlayManager.getInstance().setVideoProgress(subject, versionName, bookName, chapterId, sectionId, videoContentNum, progress);
            }
        }
    }

    @Override
    public void startPlayView(boolean isStart) {
        // Playback has started, so the spinner is hidden and the per-video flags are reset; this
        // lets the exam query, the tip and the auto-jump run again for the new video.
        showFirstLoad(false);
        isRequestExam = false;
        isHaveExam = false;
        isCompleted = false;
        toResult = false;
    }

    @Override
    public void isPlaying() {

    }

    @Override
    public void reportErrorView(String text, boolean isNet) {
    }

    @Override
    public void completePlayView() {
        // Prevents onResume from resuming a finished video until startPlayView clears the flag.
        isCompleted = true;
        getBinding().llVideoTip.setVisibility(View.GONE);
        VideoPlayManager.getInstance().setVideoFinishBySection(subject, bookName, chapterId, sectionId);

        // If the survey is already done, the end-of-video choice is made here: an exam event for a
        // member who has an exam and did not dismiss the tip, otherwise the finished overlay. If
        // not, the survey dialog opens with true, and the FinishSurveyEvent handler makes the same
        // choice.
        if (VideoPlayManager.getInstance().getVideoSurvey()) {
            if (!toResult && isVip && isHaveExam) {
                if (!StringUtil.isBlank(sectionId) && !StringUtil.isBlank(chapterId) && isVip && isHaveExam) {
                    EventBus.getDefault().post(new VideoExamStudyEvent("videoResultClick", subject,
                            Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                }
            } else
                getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            new SurveyDialog(mActivity, true).show();
        }
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }


    }

    /**
     * 初始化或每次选集加载转圈动画
     */
    private void showFirstLoad(boolean isShow) {
        getBinding().rlLoad.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        rotate.setInterpolator(interpolator);
        if (rotate != null) {
            getBinding().ivLoad.startAnimation(rotate);  //开始动画
        }
    }

    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void onPlayNext() {

    }

    /**
     * Same behaviour as the back key: survey first if not done, otherwise close.
     */
    @Override
    public void onClose() {
        if (!VideoPlayManager.getInstance().getVideoSurvey()) {
            new SurveyDialog(mActivity, false).show();
        } else {
            finishVideo();
        }
    }

    /**
     * Every exit path ends here. In type 0 the subject and current positions are posted, otherwise
     * only the subject; then the screen returns to portrait and finishes.
     */
    private void finishVideo() {
        if (type == 0) {
            EventBus.getDefault().post(new VideoPlayFinishEvent(subject, groupPosition, childPosition));
        } else {
            EventBus.getDefault().post(new VideoPlayFinishEvent(subject));
        }
        setFullscreen(false);
        finish();
    }

    @Override
    public void showTip(boolean isShow) {
        // For a member who has not dismissed the tip, the first call with isShow true posts the
        // "video" exam query (answered as a VideoResultEvent "exam"), and every such call shows
        // the tip.
        if (!toResult && isVip && isShow) {
            if (!isRequestExam) {
                EventBus.getDefault().post(new VideoExamStudyEvent("video", subject,
                        Integer.parseInt(sectionId), paperName, Integer.parseInt(chapterId)));
                isRequestExam = true;
            }
            getBinding().llVideoTip.setVisibility(View.VISIBLE);
        }

        // For non-members the tip is shown when isShow is false; this method never hides it.
        if (!isVip) {
            if (!isShow) {
                getBinding().llVideoTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void unVipToResult() {

    }


}
