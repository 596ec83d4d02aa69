/*
 * Full-screen landscape player activity that plays one lesson video and, on Next, moves through a
 * two-level list of chapters (groups) and their sections (children) read from the local content
 * model. Intent extras seed the chapter and section ids and positions; initPlayView builds the
 * stream URL from the section's content record and hands it to the presenter, which reports back
 * through the View callbacks for start, progress and completion. Progress is stored per section
 * through VideoPlayManager, and completion shows either the finished overlay or a survey dialog,
 * depending on the stored survey flag. The close button, the back key and FinishSurveyEvent all
 * end in videoFinish, which posts the current positions and finishes.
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
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.databinding.ActivityVideoPlayEngBinding;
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

/**
 * 视频播放Activity
 */
public class VideoPlayEngActivity extends BaseActivity<ActivityVideoPlayEngBinding, VideoPlayPresenter> implements VideoPlayContract.View {

    /**
     * Built from the content record's K field; playVideo only asks the presenter to play when this
     * is not blank.
     */
    private String videoUrl;
    /**
     * Ids of the current section and chapter; both must be non-blank or initPlayView returns
     * without playing.
     */
    private String videoContentNum, videoNum;
    private VideoContent videoContent;
    /**
     * Set by startPlayView and completePlayView; onResume reads it so a finished video is not
     * resumed.
     */
    private boolean isCompleted;
    private String subject;
    private List<Video> videos;
    /**
     * Index into videos and into that chapter's section list; both default to 0, Next advances
     * them, and videoFinish sends them back in VideoPlayFinishEvent.
     */
    private int groupPosition, childPosition;
    /**
     * Never changed here, so resuming depends only on isPause and isCompleted.
     */
    private boolean pauseInBackground = true;
    private boolean isPause;
    private VideoPlayEventListener videoPlayEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and the fullscreen flag are set before super.onCreate, because Android
        // requires window features to be requested before any content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode only exists from API 28; short-edges lets the video draw into a notch along
        // the short sides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Asks other subscribers to hide the recite entry while video plays; onDestroy posts the
        // matching false event.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system clears the hide flags when the user interacts, so immersive sticky mode is
        // reapplied whenever focus returns.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_eng;
    }

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        videoContentNum = getIntent().getStringExtra("videoContentNum");
        subject = getIntent().getStringExtra("subject");
        videos = (List<Video>) getIntent().getSerializableExtra("video");
        videoNum = getIntent().getStringExtra("videoNum");
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        // The presenter gets the video view and loading views here, before any playVideo call
        // reaches startPlay.
        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        // false plays the section given in the intent without moving to the next one.
        initPlayView(false);
        getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
    }

    private void initEvent() {
        // Replay hides the finished overlay and restarts the current URL without the loading
        // spinner.
        getBinding().llVideoReplay.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        getBinding().llVideoNext.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            initPlayView(true);
        });
        getBinding().ivVideoClose.setOnClickListener(view -> videoFinish());
    }

    // 播放视频
    public void initPlayView(boolean isReload) {
        // 播放
        if (isReload) {
            // 加载下一个视频
            if (StringUtil.isBlank(videoNum) || StringUtil.isBlank(videoContentNum)) {
                return;
            }
            if (videos != null && videos.size() > 0) {
                // The fields are cleared first; if the new chapter has no sections,
                // videoContentNum stays null and every later Next returns at the blank check
                // above.
                videoNum = null;
                videoContent = null;
                videoContentNum = null;
                // 再次判断需不需要切换视频小节
                List<VideoContent> videoContents = VideoContentModel.getContentEng(this, videos.get(groupPosition).getNumber());
                // Example: three chapters, groupPosition 1, a chapter of four sections and
                // childPosition 3 give groupPosition 2 and childPosition 0; at the last section of
                // the last chapter both wrap to 0. An empty section list leaves both positions
                // unchanged.
                if (groupPosition >= videos.size() - 1) {
                    if (videoContents != null && videoContents.size() > 0) {
                        if (childPosition >= videoContents.size() - 1) {
                            groupPosition = 0;
                            childPosition = 0;
                        } else {
                            childPosition ++;
                        }
                    }
                } else {
                    if (videoContents != null && videoContents.size() > 0) {
                        if (childPosition >= videoContents.size() - 1) {
                            groupPosition++;
                            childPosition = 0;
                        } else {
                            childPosition++;
                        }
                    }
                }
                // Reloaded because groupPosition may now point at a different chapter.
                videoContents = VideoContentModel.getContentEng(this, videos.get(groupPosition).getNumber());
                videoNum = videos.get(groupPosition).getNumber();
                if (videoContents != null && videoContents.size() > 0) {
                    videoContentNum = videoContents.get(childPosition).getI();
                    if (StringUtil.isBlank(videoNum) || StringUtil.isBlank(videoContentNum)) {
                        return;
                    }
                    videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
                    if (videoContent == null) {
                        return;
                    }
                    videoUrl = "http://video.host.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";
                    // The study position is only recorded when playVideo reports success; section
                    // id and video number both receive the section id.
                    if (playVideo(true)) {
                        CurrentStudyPart currentStudyPart = new CurrentStudyPart();
                        currentStudyPart.setChapterId(videoNum);
                        currentStudyPart.setSectionId(videoContentNum);
                        currentStudyPart.setVideoNum(videoContentNum);
                        VideoPlayManager.getInstance().setCurrentStudyPart(subject, "", "", currentStudyPart);
                    }
                }
            }
        } else {
            // 加载第一个视频
            if (StringUtil.isBlank(videoNum) || StringUtil.isBlank(videoContentNum)) {
                return;
            }
            // Plays the section passed in the intent, using the same lookup and URL rule as Next.
            videoContent = VideoContentModel.getContent(mActivity, videoContentNum);
            if (videoContent == null) {
                return;
            }
            videoUrl = "http://video.host.example/Act-ss-mp4-sd/" + videoContent.getK() + ".mp4";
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
        // Pausing goes through the shared manager; isPause tells onResume there is something to
        // resume.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        // Resumes only after an earlier pause and only if the video has not completed.
        if (pauseInBackground && isPause) {
            if (!isCompleted) {
                VideoPlayManager.getInstance().onResume();
                isPause = false;
            }
        }
        super.onResume();
        // After one second the hide event is posted again, but only while a MusicPlayerManager
        // instance exists and the activity is not finishing.
        getBinding().ivVideoClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null && ActivityUtils.activityUnFinish(mActivity)) {
                    EventBus.getDefault().post(new ReciteEnterHideEvent(true));
                }
            }
        }, 1000);
    }

    //点击全屏和恢复原状的时候需要调用此方法
    private void setFullscreen(final boolean fullscreen) {
        // true forces immersive flags, FLAG_FULLSCREEN and landscape; false hides the finished
        // overlay, clears the flag and returns to portrait, which videoFinish does before finish.
        if (fullscreen) {  //全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void showTip(boolean hasNext) {

    }

    @Override
    public void reportErrorView(String videoUrl, boolean isSection) {

    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

    }

    @Override
    public void onPlayNext() {

    }

    @Override
    public void isPlaying() {

    }

    @Override
    public void showProgress(int progress) {
        // Above 98 counts as watched. Example: progress 99 with 40 stored bumps the finish count
        // once and stores 100; a later 99 finds 100 stored and does not count again.
        if (progress > 98) {
            if (VideoPlayManager.getInstance().getVideoEngProgress(videoContentNum) != 100) {
                VideoPlayManager.getInstance().setBookFinishCount(subject, "", "");
            }
            VideoPlayManager.getInstance().setVideoEngProgress(videoContentNum, 100);
        } else if (progress > 1 && VideoPlayManager.getInstance().getVideoEngProgress(videoContentNum) != 100){
            VideoPlayManager.getInstance().setVideoEngProgress(videoContentNum, progress);
        }
    }

    @Override
    public void startPlayView(boolean isFullScreen) {
        isCompleted = false;
        showFirstLoad(false);
    }

    @Override
    public void completePlayView() {
        isCompleted = true;
        // With the survey flag set, the replay/next overlay appears at once; otherwise a
        // SurveyDialog opens, and its FinishSurveyEvent decides what follows in toResult.
        if (VideoPlayManager.getInstance().getVideoSurvey()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            SurveyDialog surveyDialog = new SurveyDialog(mActivity, true);
            surveyDialog.show();
        }
        // The listener is only set through setVideoPlayEventListener, so the check allows for it
        // never being set.
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }
    }

    /**
     * Returns true only when the network is available and the URL is non-blank; Next and the first
     * play use this to decide whether to record the study position.
     */
    private boolean playVideo(boolean showLoad) {
        boolean success = false;
        showFirstLoad(showLoad);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        if (!StringUtil.isBlank(videoUrl)) {
            // startPlay is called even when offline, as long as the URL is present.
            mPresenter.startPlay(videoUrl);
        }
        if (AppUtils.isNetok(this)) {
            success = !StringUtil.isBlank(videoUrl);
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            // Offline, the spinner is hidden again and the no-network view is shown in its place.
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
        return success;
    }

    private void showFirstLoad(boolean isShow) {
        getBinding().rlLoad.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The rotation is started even when the loader is being hidden.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (rotateAnimation != null) {
            getBinding().ivLoad.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void onClose() {
        // Closing before the survey is done shows the survey (false mode) instead of leaving right
        // away.
        if (!VideoPlayManager.getInstance().getVideoSurvey()) {
            SurveyDialog surveyDialog = new SurveyDialog(mActivity, false);
            surveyDialog.show();
        } else {
            videoFinish();
        }
    }

    // 视频学习结束
    private void videoFinish() {
        // The event carries the current positions, so the receiver learns which section was
        // reached, including any Next moves.
        EventBus.getDefault().post(new VideoPlayFinishEvent(subject, groupPosition, childPosition));
        setFullscreen(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base teardown; the unregister and the false hide event
        // follow.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toResult(FinishSurveyEvent message) {
        // A finish result shows the replay/next overlay; any other result leaves the player.
        if (message.isFinish()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            videoFinish();
        }
    }

    @Override
    public void unVipToResult() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and follows the same rule as onClose.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!VideoPlayManager.getInstance().getVideoSurvey()) {
                SurveyDialog surveyDialog = new SurveyDialog(mActivity, false);
                surveyDialog.show();
            } else {
                videoFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
