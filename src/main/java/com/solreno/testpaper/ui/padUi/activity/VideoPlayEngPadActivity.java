/*
 * Plays English lesson videos full-screen in landscape on a pad and advances through chapters and
 * sections. initView reads the starting chapter number, section number and positions from the
 * Intent, and initPlayView resolves the section through VideoContentModel into a stream address.
 * It hands that address to the presenter and records the current study part in VideoPlayManager.
 * Presenter callbacks (showProgress, startPlayView, completePlayView) update stored progress and
 * the finished panel. Leaving through back, close or videoFinish first asks for the survey if
 * VideoPlayManager has none recorded. It then posts the final positions over EventBus before
 * finishing.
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
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.ActivityVideoPlayEngPadBinding;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.contract.VideoPlayContract;
import com.solreno.testpaper.ui.video.dialog.SurveyDialog;
import com.solreno.testpaper.ui.video.listener.VideoPlayEventListener;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.FinishSurveyEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.presenter.VideoPlayPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayEngPadActivity extends BaseActivity<ActivityVideoPlayEngPadBinding, VideoPlayPresenter> implements VideoPlayContract.View {
    /**
     * Together with isPause and isCompleted, this decides in onResume whether playback is resumed;
     * as initialized here it is true, so only the other two flags vary.
     */
    private boolean pauseInBackground = true;
    private boolean isPause;
    private boolean isCompleted;

    private VideoPlayEventListener videoPlayEventListener;

    /**
     * videoNum is the chapter number and videoContentNum the section number; groupPosition and
     * childPosition index the chapter in videos and the section within it, and all four are
     * advanced together by initPlayView(true).
     */
    private String videoContentNum;
    private String videoUrl;
    private VideoContent videoContent;
    private String subject;
    private List<Video> videos;
    private String videoNum;
    private int groupPosition;
    private int childPosition;


    /**
     * Handles the survey result on the main thread: a finished survey shows the replay/next panel,
     * otherwise the screen closes as if the user had left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toResult(FinishSurveyEvent event) {
        if (event.isFinish()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            videoFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!VideoPlayManager.getInstance().getVideoSurvey()) {
                new SurveyDialog(mActivity, false).show();
            } else {
                videoFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate, since Android requires features
        // to be requested before content is added to the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Matched by a ReciteEnterHideEvent(false) in onDestroy, so listeners can hide their own
        // UI while this screen is alive.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the sticky immersive flags each time focus returns, for example after the
        // survey dialog closes, so the bars stay hidden.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both blank checks in initPlayView use these extras; if either is missing, nothing plays.
        // Positions default to 0, the first chapter and first section.
        videoContentNum = getIntent().getStringExtra("videoContentNum");
        subject = getIntent().getStringExtra("subject");
        videos = (List<Video>) getIntent().getSerializableExtra("video");
        videoNum = getIntent().getStringExtra("videoNum");
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);

        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        // Forces landscape full-screen before playback starts; videoFinish reverses this with
        // setFullscreen(false).
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        // false means play exactly the section passed in the Intent, without advancing the
        // positions.
        initPlayView(false);
        getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");

    }

    private void initEvent() {
        // Replay restarts the same videoUrl with no loading overlay and does not touch the
        // study-part record.
        getBinding().llVideoReplay.setOnClickListener(view -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        // Next advances to the following section, wrapping from the last section of the last
        // chapter back to chapter 0, section 0.
        getBinding().llVideoNext.setOnClickListener(view -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            initPlayView(true);
        });
        getBinding().ivVideoClose.setOnClickListener(view -> videoFinish());
    }

    /**
     * With isNext true the positions advance before lookup; with false the current videoContentNum
     * is played as is. In both branches the study part is saved only when playVideo reports a real
     * start.
     */
    public void initPlayView(boolean isNext) {
        if (isNext) {
            // After a failed lookup left these null, every further next-click returns here without
            // moving.
            if (StringUtil.isBlank(videoNum) || StringUtil.isBlank(videoContentNum))
                return;

            if (videos != null && videos.size() > 0) {
                // Cleared so that a lookup failing below leaves them null instead of pointing at
                // the previous section.
                videoNum = null;
                videoContent = null;
                videoContentNum = null;

                // currentSections holds the sections of the current chapter. If it is null or empty,
                // the positions stay unchanged and the same section is looked up again.
                List<VideoContent> currentSections = VideoContentModel.getContentEng(this, videos.get(groupPosition).getNumber());
                // 视频播放到最后了，需播放第一章第一小节
                if (groupPosition < videos.size() - 1) { // 不是最后一章
                    if (currentSections != null && currentSections.size() > 0) {
                        if (childPosition < currentSections.size() - 1) { // 不是最后一小节
                            childPosition++;
                        } else {
                            groupPosition++;
                            childPosition = 0;
                        }
                    }
                } else {
                    if (currentSections != null && currentSections.size() > 0) {
                        if (childPosition < currentSections.size() - 1) { // 不是最后一小节
                            childPosition++;
                        } else {
                            groupPosition = 0;
                            childPosition = 0;
                        }
                    }
                }
                // Worked example: with 3 chapters, groupPosition 2, childPosition 3 and 4 sections
                // in the current chapter, the else branch wraps to 0/0. With groupPosition 0,
                // childPosition 1 and 4 sections, it moves to 0/2.
                List<VideoContent> nextSections = VideoContentModel.getContentEng(this, videos.get(groupPosition).getNumber());
                videoNum = videos.get(groupPosition).getNumber();
                if (nextSections != null && nextSections.size() > 0) {
                    // childPosition is valid here. It is either 0 in a new chapter or was
                    // incremented only while below currentSections.size() - 1.
                    videoContentNum = nextSections.get(childPosition).getI();

                    // The stream address is built from the content's getK() value; a missing
                    // content row stops here with the positions already advanced.
                    if (!StringUtil.isBlank(videoNum) && !StringUtil.isBlank(videoContentNum)) {
                        videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
                        if (videoContent == null)
                            return;
                        videoUrl = "http://video.cdn.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";

                        // playVideo returns true only when the network is up and a URL exists, so
                        // the saved study part names a video that actually started.
                        if (playVideo(true)) {
                            CurrentStudyPart currentStudyPart = new CurrentStudyPart();
                            currentStudyPart.setChapterId(videoNum);
                            currentStudyPart.setSectionId(videoContentNum);
                            currentStudyPart.setVideoNum(videoContentNum);
                            VideoPlayManager.getInstance().setCurrentStudyPart(subject, "", "", currentStudyPart);
                        }
                    }
                }
            }
        } else {
            // Same resolution as the next path, but without moving groupPosition or childPosition.
            if (StringUtil.isBlank(videoNum) || StringUtil.isBlank(videoContentNum))
                return;
            videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
            if (videoContent == null)
                return;
            videoUrl = "http://video.cdn.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";
            if (playVideo(true)) {
                CurrentStudyPart currentStudyPart = new CurrentStudyPart();
                currentStudyPart.setChapterId(videoNum);
                currentStudyPart.setSectionId(videoContentNum);
                currentStudyPart.setVideoNum(videoContentNum);
                VideoPlayManager.getInstance().setCurrentStudyPart(subject, "", "", currentStudyPart);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause is set so that onResume knows the manager was paused by the lifecycle.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        // A finished video is not resumed, so returning to the screen leaves the end panel showing
        // instead of restarting playback.
        if (pauseInBackground && isPause && !isCompleted) {
            VideoPlayManager.getInstance().onResume();
            isPause = false;
        }
        super.onResume();
        // One second after resuming, the hide event is posted again if MusicPlayerManager has an
        // instance and this activity is not finishing.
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
     * 设置全屏
     *
     * @param isFullScreen
     */
    private void setFullscreen(boolean isFullScreen) {
        // true hides the system bars and locks landscape; false hides the finished panel, restores
        // the layout flags and locks portrait.
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void showProgress(int progress) {
        // Values above 98 count as fully watched and are stored as 100. setBookFinishCount runs
        // only the first time this section reaches 100, so replays don't call it again.
        if (progress > 98) {// 播放完成progress > 98
            if (VideoPlayManager.getInstance().getVideoEngProgress(videoContentNum) != 100) {
                VideoPlayManager.getInstance().setBookFinishCount(subject, "", "");
            }
            VideoPlayManager.getInstance().setVideoEngProgress(videoContentNum, 100);
        } else if (progress > 1) {
            // Partial progress never overwrites a stored 100; for example, at 50 on a rewatched
            // finished section the 100 is kept.
            if (VideoPlayManager.getInstance().getVideoEngProgress(videoContentNum) != 100) {
                VideoPlayManager.getInstance().setVideoEngProgress(videoContentNum, progress);
            }
        }
    }

    @Override
    public void startPlayView(boolean showLoadingBar) {
        // Clearing isCompleted lets onResume resume playback again after a replay or a
        // next-section start.
        isCompleted = false;
        showFirstLoad(false);
    }

    @Override
    public void completePlayView() {
        // Set before anything else so that a pause and resume while the survey dialog is up does
        // not restart the video.
        isCompleted = true;
        if (VideoPlayManager.getInstance().getVideoSurvey()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            new SurveyDialog(mActivity, true).show();
        }
        // The listener is optional and only set through setVideoPlayEventListener.
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }
    }


    @Override
    public void showTip(boolean needTip) {

    }

    @Override
    public void reportErrorView(String vid, boolean isError) {

    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

    }

    /**
     * showLoading controls only the overlay; the return value, not the start call, tells callers
     * whether to record progress.
     */
    private boolean playVideo(boolean showLoading) {
        showFirstLoad(showLoading);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        // The presenter is asked to play whenever a URL exists, even offline; the network check
        // below only affects the return value and the no-network view.
        if (!StringUtil.isBlank(videoUrl)) {
            mPresenter.startPlay(videoUrl);
        }
        boolean start = false;
        if (AppUtils.isNetok(this)) {
            if (!StringUtil.isBlank(videoUrl)) {
                start = true;
            }
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
        return start;

    }

    private void showFirstLoad(boolean isShow) {
        getBinding().rlLoad.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The rotation is restarted on ivLoad even when the overlay is being hidden.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(linearInterpolator);
        if (operatingAnim != null) {
            getBinding().ivLoad.startAnimation(operatingAnim);
        }
    }


    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void isPlaying() {

    }

    @Override
    public void onPlayNext() {

    }

    @Override
    public void unVipToResult() {

    }

    @Override
    public void onClose() {
        if (!VideoPlayManager.getInstance().getVideoSurvey()) {
            new SurveyDialog(mActivity, false).show();
        } else {
            videoFinish();
        }
    }

    /**
     * Posts the current group and child positions so subscribers learn where the user stopped,
     * then leaves full-screen before finishing.
     */
    private void videoFinish() {
        EventBus.getDefault().post(new VideoPlayFinishEvent(subject, groupPosition, childPosition));
        setFullscreen(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class is torn down, while the presenter is still
        // usable.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_eng_pad;
    }


}
