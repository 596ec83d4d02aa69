/*
 * Plays lesson videos one after another in full-screen landscape, working through
 * VideoPlayPresenter and VideoPlayManager. initView reads the chapter list and start position from
 * the intent, decides membership and calls play. play builds the stream address from the content
 * key, starts playback and records the study part. Presenter callbacks report progress, completion
 * and the trial cut-off. The finished view, the survey dialog and FinishSurveyEvent then lead to a
 * replay, the next video, the VIP page, or videoFinish, which posts the final positions and
 * closes. isVip, set only in initView, decides which path each button takes.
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
import com.solreno.testpaper.base.greenModel.MediaContentModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityVideoPlayEngBinding;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.MediaOther;
import com.solreno.testpaper.ui.video.contract.VideoPlayContract;
import com.solreno.testpaper.ui.video.dialog.SurveyDialog;
import com.solreno.testpaper.ui.video.listener.VideoPlayEventListener;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.message.FinishSurveyEvent;
import com.solreno.testpaper.ui.video.message.VideoPlayFinishEvent;
import com.solreno.testpaper.ui.video.presenter.VideoPlayPresenter;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高中微课（media）播放：mediaOthers 是章节目录，每章的视频由 MediaContentModel 按章编号读出。从
 * groupPosition/childPosition（内容 mediaContentK）开始播放，"下一个"依次播放本章、下一章，最后回到第一个。
 * 学习进度按视频 K 记录（VideoPlayManager），与 MediaAdapter 的显示一致。非会员只能试听：一分钟后出结束页并引导开通会员。
 */
public class MediaPlayActivity extends BaseActivity<ActivityVideoPlayEngBinding, VideoPlayPresenter> implements VideoPlayContract.View {

    /**
     * Rebuilt by play from mediaContentK; playVideo treats a blank value as nothing to play.
     */
    private String videoUrl;
    private String subject;
    private String mediaNumber;
    /**
     * Key of the current video. It names the stream file and is also the key under which progress
     * is stored.
     */
    private String mediaContentK;
    private List<MediaOther> mediaOthers;
    /**
     * Current chapter index into mediaOthers and video index into that chapter's content list.
     * toNext advances them, and videoFinish reports them.
     */
    private int groupPosition, childPosition;
    private boolean isToIndexVip;
    /**
     * Stays false unless the user is logged in and holds one of the four VIP kinds checked in
     * initView.
     */
    private boolean isVip;
    /**
     * Set when a video completes and cleared when playback starts, so onResume does not restart a
     * finished video.
     */
    private boolean isCompleted;
    /**
     * Set when the trial cut-off shows the finished view, so the cut-off runs once per playback
     * and the tip stays hidden.
     */
    private boolean isResult;
    private boolean pauseInBackground = true;
    /**
     * Set in onPause, so that onResume resumes the player only after a real pause.
     */
    private boolean isPause;
    private VideoPlayEventListener videoPlayEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lets the video draw into the display cutout area on Android 9 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Paired with the false event posted in onDestroy.
        EventBus.getDefault().post(new ReciteEnterHideEvent(true));
        super.onCreate(savedInstanceState);
        // Registered here for FinishSurveyEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are re-applied on every focus gain, since the system can drop them while
        // another window has focus.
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
        mediaContentK = getIntent().getStringExtra("mediaContentK");
        mediaNumber = getIntent().getStringExtra("mediaNumber");
        // This may be null; toNext then does nothing.
        mediaOthers = (List<MediaOther>) getIntent().getSerializableExtra("mediaOthers");
        // Both indexes default to 0, the first video of the first chapter.
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        childPosition = getIntent().getIntExtra("childPosition", 0);
        subject = getIntent().getStringExtra("subject");
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        // Logged-out users stay non-VIP and get the trial.
        if (AppStateManager.getInstance().isLoginStatus()) {
            isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
        }
        // Checked before the presenter is used, so an incomplete intent never starts playback.
        if (StringUtil.isBlank(mediaContentK) || StringUtil.isBlank(mediaNumber)) {
            ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
            finish();
            return;
        }
        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        if (isVip) {
            getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
            getBinding().tvReplay.setText("重新播放");
            getBinding().tvUpVip.setVisibility(View.GONE);
        } else {
            getBinding().tvTipTit.setText("试听课程中，会员无限学习");
            getBinding().tvVideoResultDialog.setText("升级大会员，\n学习全部课程");
            getBinding().tvReplay.setText("重新试听");
            getBinding().tvUpVip.setText("升级会员免费学习");
            getBinding().tvUpVip.setVisibility(View.VISIBLE);
        }
        play();
    }

    private void initEvent() {
        getBinding().llVideoReplay.setOnClickListener(v -> {
            // Hides the finished view and replays the same URL without the loading spinner.
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        // Next moves to the following video only for VIP users; everyone else is sent to the VIP
        // page.
        getBinding().llVideoNext.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            if (isVip) {
                toNext();
            } else {
                toVip();
            }
        });
        getBinding().ivVideoClose.setOnClickListener(v -> onClose());
        getBinding().llVideoTip.setOnClickListener(v -> {
            if (!isVip) {
                toVip();
            }
        });
        getBinding().tvUpVip.setOnClickListener(v -> {
            if (!isVip) {
                toVip();
            }
        });
    }

    /**
     * Posts BackVipShowMessage when isToIndexVip is set, or else opens the VIP page directly. In
     * both cases it then closes the player through videoFinish.
     */
    private void toVip() {
        EventUtils.onEvent(mActivity, "class_video_h5enter_click", "播放悬浮弹窗");
        if (isToIndexVip) {
            EventBus.getDefault().post(new BackVipShowMessage());
        } else {
            JumpActivityUtils.toVip(mActivity, "");
        }
        videoFinish();
    }

    /**
     * Moves to the next video: the next one of this chapter, else the first of the next chapter
     * that has videos, else back to the first video of the first chapter.
     */
    private void toNext() {
        // There is nothing to move through without a chapter list.
        if (mediaOthers == null || mediaOthers.isEmpty()) {
            return;
        }
        // contents may be null, which counts as already being at the end of the chapter.
        List<MediaContent> contents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(groupPosition).getNumber());
        if (contents != null && childPosition < contents.size() - 1) {
            childPosition++;
        } else {
            int group = groupPosition;
            // Walks the chapters in a ring and skips empty ones. With 3 chapters, starting at 2,
            // it tries 0, then 1, and stops back at 2 if both are empty, so the loop always ends.
            do {
                group = (group + 1) % mediaOthers.size();
                contents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(group).getNumber());
            } while ((contents == null || contents.isEmpty()) && group != groupPosition);
            groupPosition = group;
            childPosition = 0;
        }
        // Reloaded for the chosen chapter. If the ring came back to an empty chapter, the size
        // check returns without playing, though the indexes have already moved.
        contents = MediaContentModel.getMediaContent(mActivity, mediaOthers.get(groupPosition).getNumber());
        if (contents == null || contents.size() <= childPosition) {
            return;
        }
        mediaNumber = mediaOthers.get(groupPosition).getNumber();
        mediaContentK = contents.get(childPosition).getK();
        play();
    }

    private void play() {
        // The address is a fixed prefix plus the content key and ".mp4".
        videoUrl = "http://video.example/Act-ss-mp4-sd/" + mediaContentK + ".mp4";
        // The study part is saved only when playVideo reports success, so an offline start leaves
        // the recorded position unchanged.
        if (playVideo(true)) {
            CurrentStudyPart currentStudyPart = new CurrentStudyPart();
            currentStudyPart.setChapterId(mediaNumber);
            currentStudyPart.setSectionId(mediaContentK);
            currentStudyPart.setVideoNum(mediaContentK);
            VideoPlayManager.getInstance().setCurrentStudyPart(subject, "", "", currentStudyPart);
        }
    }

    /**
     * True only when the URL is not blank and the network is up; otherwise the no-network view is
     * shown.
     */
    private boolean playVideo(boolean showLoad) {
        boolean success = false;
        showFirstLoad(showLoad);
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        if (!StringUtil.isBlank(videoUrl)) {
            // Playback is handed to the presenter before the network check, so the presenter gets
            // the URL even when offline.
            mPresenter.startPlayUnVip(videoUrl, isVip);
        }
        if (AppUtils.isNetok(this)) {
            success = !StringUtil.isBlank(videoUrl);
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            // When offline, the spinner is hidden again and the no-network view is shown instead.
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
        return success;
    }

    private void showFirstLoad(boolean isShow) {
        getBinding().rlLoad.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        getBinding().ivLoad.startAnimation(rotateAnimation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so that a video in the background stops.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        // A finished video stays on its end view.
        if (pauseInBackground && isPause && !isCompleted) {
            VideoPlayManager.getInstance().onResume();
            isPause = false;
        }
        super.onResume();
    }

    private void setFullscreen(boolean fullscreen) {
        // true locks landscape and hides the bars. false restores the bars, hides the finished
        // view and returns to portrait, except on pads, where the orientation request is left as
        // it was.
        if (fullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            if (!AppUtils.isPad(mActivity)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void showProgress(int progress) {
        // Above 98 counts as watched and is stored as 100; the finish count goes up on the first
        // move to 100 only.
        if (progress > 98) {
            if (VideoPlayManager.getInstance().getVideoEngProgress(mediaContentK) != 100) {
                VideoPlayManager.getInstance().setBookFinishCount(subject, "", "");
            }
            VideoPlayManager.getInstance().setVideoEngProgress(mediaContentK, 100);
        } else if (progress > 1 && VideoPlayManager.getInstance().getVideoEngProgress(mediaContentK) != 100) {
            VideoPlayManager.getInstance().setVideoEngProgress(mediaContentK, progress);
        }
    }

    @Override
    public void startPlayView(boolean isFullScreen) {
        // A new start clears both end flags, so onResume and the trial cut-off work again for the
        // new video.
        isCompleted = false;
        isResult = false;
        showFirstLoad(false);
    }

    @Override
    public void completePlayView() {
        isCompleted = true;
        getBinding().llVideoTip.setVisibility(View.GONE);
        // Until the survey is answered, it comes before the finished view (see toResult).
        if (VideoPlayManager.getInstance().getVideoSurvey()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            new SurveyDialog(mActivity, true).show();
        }
        // The listener may not have been set, hence the null check.
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toResult(FinishSurveyEvent message) {
        // true shows the finished view. false leaves the player.
        if (message.isFinish()) {
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        } else {
            videoFinish();
        }
    }

    @Override
    public void showTip(boolean isFirst) {
        // The upgrade tip is only for the trial, and not once the trial result is shown.
        if (!isVip && !isResult) {
            getBinding().llVideoTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The trial ends after one minute for users without VIP: playback pauses and the finished view
     * offers the upgrade.
     */
    @Override
    public void unVipToResult() {
        if (!isVip && !isResult) {
            // Set first, so that later calls and showTip do nothing until the next start clears
            // the flag.
            isResult = true;
            VideoPlayManager.getInstance().onPause();
            getBinding().llVideoTip.setVisibility(View.GONE);
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reportErrorView(String errorMsg, boolean isFirst) {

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
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        this.videoPlayEventListener = videoPlayEventListener;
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
     * Reports the last positions so the list can mark them, then leaves.
     */
    private void videoFinish() {
        EventBus.getDefault().post(new VideoPlayFinishEvent(subject, groupPosition, childPosition));
        // Restores portrait and the system bars before the activity finishes.
        setFullscreen(false);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the survey check in onClose runs instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }
}
