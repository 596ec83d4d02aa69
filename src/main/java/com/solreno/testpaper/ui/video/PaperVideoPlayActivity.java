/*
 * Plays a list of lesson videos in a fullscreen landscape activity, taking the list from one of
 * two serialized intent extras chosen by a type value. initView reads the extras through initData,
 * rejects bad input, and gives the player views to the presenter. initPlayView then builds a URL
 * from the current item's K value, and playVideo asks the presenter to start it. The presenter
 * reports back through the View contract: startPlayView resets the per-video flags, showProgress
 * records study progress once, and completePlayView or unVipToResult shows the finished panel.
 * Leaving through videoFinish posts a PaperStudyToResultEvent before the activity finishes.
 */
package com.solreno.testpaper.ui.video;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.PaperSetStudyGreenModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityVideoPlayEngBinding;
import com.solreno.testpaper.ui.recite.message.ReciteEnterHideEvent;
import com.solreno.testpaper.ui.testpaper.message.PaperStudyToResultEvent;
import com.solreno.testpaper.ui.video.bean.MediaContent;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.contract.VideoPlayContract;
import com.solreno.testpaper.ui.video.listener.VideoPlayEventListener;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.solreno.testpaper.ui.video.presenter.VideoPlayPresenter;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View half of VideoPlayContract, so the presenter drives playback state by calling
 * the overridden contract methods below.
 */
public class PaperVideoPlayActivity extends BaseActivity<ActivityVideoPlayEngBinding, VideoPlayPresenter> implements VideoPlayContract.View {

    /**
     * Position in whichever list VIDEO_TYPE selects; initPlayView advances it and wraps it to
     * zero.
     */
    private int currentIndex = 0;
    /**
     * Never changed here, so onResume relies only on isPause and isCompleted.
     */
    private boolean pauseInBackground = true;
    private boolean isPause;
    private boolean isCompleted;
    /**
     * Set once the non-VIP trial stops in unVipToResult; it keeps the tip hidden until the next
     * startPlayView.
     */
    private boolean isResult;
    private boolean isVip;
    private String videoUrl;
    /**
     * Only 888 (videoContents) and 999 (mediaContents) are accepted; any other value makes
     * initView finish the activity.
     */
    private int VIDEO_TYPE;
    private List<VideoContent> videoContents;
    private List<MediaContent> mediaContents;
    private VideoPlayEventListener videoPlayEventListener;
    private boolean isToIndexVip;
    /**
     * Guards showProgress so progress is stored once per video; startPlayView resets it.
     */
    boolean isSave = false;
    private int paperSetId;
    private int paperId;

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_eng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate sets the content view, or the
        // framework rejects them.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Short-edges cutout mode exists only from API 28, so older devices keep the default and
        // the video stays clear of the notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(params);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sticky immersive flags are reapplied each time focus returns, because dialogs or the
        // system bars can clear them.
        if (hasFocus) {
            int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
    }

    /**
     * Reads all launch extras and defaults missing ids to 0, which initView treats as bad data.
     */
    private void initData() {
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // A missing type defaults to 888, so the videoContents branch is validated.
        VIDEO_TYPE = getIntent().getIntExtra("VIDEO_TYPE", 888);
        videoContents = (List<VideoContent>) getIntent().getSerializableExtra("videoList");
        mediaContents = (List<MediaContent>) getIntent().getSerializableExtra("mediaList");
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip", false);
        paperSetId = getIntent().getIntExtra("paperSetId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        // When logged in, VIP is true if any of four membership flags is set; initView recomputes
        // it later without the login check.
        if (AppStateManager.getInstance().isLoginStatus()) {
            isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()
                    || AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                    || AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        getBinding().tvTipTit.setText("试听课程中，会员无限学习");
        // Each accepted type needs a non-empty list and non-zero paperId and paperSetId; otherwise
        // an error toast is shown and the activity finishes before the presenter is touched.
        if (VIDEO_TYPE == 888)
        {
            if (videoContents != null && !videoContents.isEmpty()) {
                if (paperId == 0 || paperSetId == 0)//数据异常
                {
                    ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                    finish();
                    return;
                }
            } else {
                ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                finish();
                return;
            }
        } else if (VIDEO_TYPE == 999)
        {
            if (mediaContents != null && !mediaContents.isEmpty()) {
                if (paperId == 0 || paperSetId == 0)//数据异常
                {
                    ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                    finish();
                    return;
                }
            } else {
                ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                finish();
                return;
            }
        } else {
            ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
            finish();
            return;
        }
        // The presenter needs the video view and loading views before playback, so this must run
        // before initPlayView.
        mPresenter.initVideoInfo(getBinding().videoView, getBinding().rlLoad, getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();
        initEvent();
        initPlayView(false);
        getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
        getBinding().tvUpVip.setText("升级会员免费学习");
        isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()
                || AppStateManager.getInstance().getLocalUser().isVideoVip()
                || AppStateManager.getInstance().getLocalUser().isExperienceVip()
                || AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
        // VIP users get replay wording and the upgrade button is hidden; others get trial wording
        // with the upgrade button shown.
        if (isVip) {
            getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
            getBinding().tvReplay.setText("重新播放");
            getBinding().tvUpVip.setVisibility(View.GONE);
        } else {
            getBinding().tvVideoResultDialog.setText("升级大会员，\n学习全部课程");
            getBinding().tvReplay.setText("重新试听");
            getBinding().tvUpVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the finished panel and trial prompts; all close paths go through videoFinish so the
     * result event is posted.
     */
    private void initEvent() {
        getBinding().llVideoReplay.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        getBinding().llVideoNext.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            initPlayView(true);
        });
        getBinding().ivVideoClose.setOnClickListener(v -> {
            videoFinish();
        });
        // For non-VIP users, the tip either asks the previous screen to show its VIP view by event
        // or opens the VIP page, depending on isToIndexVip, then closes.
        getBinding().llVideoTip.setOnClickListener(v -> {
            if (!isVip) {
                EventUtils.onEvent(mActivity, "class_video_h5enter_click", "播放悬浮弹窗");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                videoFinish();
            }
        });
        getBinding().tvUpVip.setOnClickListener(v -> {
            if (!isVip) {
                EventUtils.onEvent(mActivity, "class_video_h5enter_click", "播放悬浮弹窗");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(mActivity, "");
                }
                videoFinish();
            } else {
                // A VIP user who sees the button only hides it.
                getBinding().tvUpVip.setVisibility(View.GONE);
            }
        });
    }


    /**
     * With isNext false, this plays the current item. With true, it moves forward, and past the
     * end it goes back to the first item. For example, with 3 items and index 2, Next makes the
     * index 3, which is out of range, so it is reset to 0.
     */
    public void initPlayView(boolean isNext) {
        if (VIDEO_TYPE == 888)
        {
            if (isNext)
                currentIndex++;
            // For example, for the first item the URL is the fixed prefix, then its K value, then
            // ".mp4".
            if (currentIndex < videoContents.size()) {
                videoUrl = "http://video.example/Act-ss-mp4-sd/" + videoContents.get(currentIndex).getK() + ".mp4";
                playVideo(true);
            } else {
                if (isNext) {
                    currentIndex = 0;
                    videoUrl = "http://video.example/Act-ss-mp4-sd/" + videoContents.get(currentIndex).getK() + ".mp4";
                    playVideo(true);
                } else {
                    ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                    finish();
                }
            }
        } else if (VIDEO_TYPE == 999)
        {
            if (isNext)
                currentIndex++;
            if (currentIndex < mediaContents.size()) {
                videoUrl = "http://video.example/Act-ss-mp4-sd/" + mediaContents.get(currentIndex).getK() + ".mp4";
                playVideo(true);
            } else {
                if (isNext) {
                    currentIndex = 0;
                    videoUrl = "http://video.example/Act-ss-mp4-sd/" + mediaContents.get(currentIndex).getK() + ".mp4";
                    playVideo(true);
                } else {
                    ToastUtils.show(mActivity, "数据加载异常，请检查网络链接重试");
                    finish();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The shared player manager is paused and the flag set so onResume knows to restart it.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        // Resumes only if playback was paused by onPause and the video had not already ended, so a
        // finished video stays on its end panel.
        if (pauseInBackground && isPause && !isCompleted) {
            VideoPlayManager.getInstance().onResume();
            isPause = false;
        }
        super.onResume();
    }

    /**
     * Switches between fullscreen landscape and normal portrait mode.
     */
    private void setFullscreen(boolean isFullScreen) {
        if (isFullScreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // Leaving fullscreen also hides the finished panel before the orientation returns to
            // portrait.
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Saves study state once per video when progress passes 98, for example 99 but not 98, and
     * only when both ids are non-zero and currentIndex is inside the active list.
     */
    @Override
    public void showProgress(int progress) {
        if (progress > 98 && !isSave && paperId != 0 && paperSetId != 0) {
            if (VIDEO_TYPE == 888) {
                if (videoContents != null && !videoContents.isEmpty() && videoContents.size() > currentIndex) {
                    PaperSetStudyGreenModel.setPaperVideoState(mActivity, (long) paperSetId, AppStateManager.getInstance().getLocalUser().getUserId(), paperId, videoContents.get(currentIndex).getI());
                    isSave = true;
                }
            } else if (VIDEO_TYPE == 999) {
                if (mediaContents != null && !mediaContents.isEmpty() && mediaContents.size() > currentIndex) {
                    // Type 999 stores the item's K value.
                    PaperSetStudyGreenModel.setPaperVideoState(mActivity, (long) paperSetId, AppStateManager.getInstance().getLocalUser().getUserId(), paperId, mediaContents.get(currentIndex).getK());
                    isSave = true;
                }
            }
        }
    }

    /**
     * Called by the presenter when a video starts; clearing these flags lets the trial tip,
     * completion panel and progress save work again for the new video.
     */
    @Override
    public void startPlayView(boolean isFirst) {
        isResult = false;
        isCompleted = false;
        isSave = false;
        showFirstLoad(false);
    }

    /**
     * Marks completion so onResume does not restart playback, then swaps the tip for the finished
     * panel and stops the listener if one was set.
     */
    @Override
    public void completePlayView() {
        isCompleted = true;
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        if (videoPlayEventListener != null) {
            videoPlayEventListener.stop();
        }
    }

    @Override
    public void onFullScreen(boolean isFullScreen) {

    }

    /**
     * Shows the loading view on first load, then starts playback through the presenter when the
     * URL is not blank. The return value is true only when the network is available and the URL is
     * set.
     */
    private boolean playVideo(boolean isFirst) {
        showFirstLoad(isFirst);
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        if (!StringUtil.isBlank(videoUrl))
            mPresenter.startPlayUnVip(videoUrl, isVip);
        boolean isCanPlay = AppUtils.isNetok(this);
        if (isCanPlay) {
            boolean videoCanPaly = !StringUtil.isBlank(videoUrl);
            getBinding().networkNo.setVisibility(View.GONE);
            return videoCanPaly;
        } else {
            // With no network, the loading view is replaced by the no-network view.
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * The rotation animation is started on each call, even when the loading layout is hidden.
     */
    private void showFirstLoad(boolean isFirst) {
        getBinding().rlLoad.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(linearInterpolator);
        if (operatingAnim != null) {
            getBinding().ivLoad.startAnimation(operatingAnim);
        }
    }

    @Override
    public void isPlaying() {

    }

    @Override
    public void reportErrorView(String errorMsg, boolean isFirst) {

    }

    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void onPlayNext() {

    }

    @Override
    public void onClose() {
        videoFinish();
    }

    /**
     * Shows the upgrade tip only for non-VIP users whose trial has not already been stopped.
     */
    @Override
    public void showTip(boolean isFirst) {
        if (!isVip) {
            if (!isResult)
                getBinding().llVideoTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a non-VIP trial once: it pauses the shared player and shows the finished panel, and
     * isResult blocks repeats and further tips.
     */
    @Override
    public void unVipToResult() {
        if (!isVip) {
            if (!isResult) {
                isResult = true;
                VideoPlayManager.getInstance().onPause();
                getBinding().llVideoTip.setVisibility(View.GONE);
                getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Portrait is restored before the event is posted and the activity finishes.
     */
    private void videoFinish() {
        setFullscreen(false);
        EventBus.getDefault().post(new PaperStudyToResultEvent(true, false));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped through the presenter before the base class tears down, and a
        // ReciteEnterHideEvent(false) is posted at the end.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));
    }
}
