/*
 * Plays a list of lesson clips full-screen in landscape for one paper within a paper set, and
 * records the clip as studied once the reported position passes 98. The intent supplies a type
 * code (888 reads the videoList extra, 999 reads the mediaList extra), a start index and the paper
 * ids. initView checks these values, hands the video views to the presenter and starts the first
 * clip through initPlayView and playVideo. The presenter then calls back through the
 * VideoPlayContract.View methods: startPlayView resets the per-clip flags, showProgress saves
 * study state, completePlayView and unVipToResult show the finished panel, and showTip shows the
 * membership banner. The close button and onClose leave through videoFinish, which posts
 * PaperStudyToResultEvent before finishing.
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
import com.solreno.testpaper.databinding.ActivityVideoPlayEngPadBinding;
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

public class PaperVideoPlayPadActivity extends BaseActivity<ActivityVideoPlayEngPadBinding, VideoPlayPresenter> implements VideoPlayContract.View {
    private VideoPlayEventListener videoPlayEventListener;
    /**
     * Type code from the intent, defaulting to 888 when the extra is absent. 888 selects
     * videoContents and 999 selects mediaContents; any other value makes initView close the
     * screen.
     */
    private int VIDEO_TYPE;
    private List<VideoContent> videoContents;
    private List<MediaContent> mediaContents;
    /**
     * Index into whichever list VIDEO_TYPE selects. initPlayView(true) advances it and wraps it
     * back to 0 past the end.
     */
    private int currentIndex = 0;
    /**
     * Set in onPause and cleared when onResume restarts playback, so resume only happens after an
     * actual pause.
     */
    private boolean isPause;
    private boolean pauseInBackground = true;
    private  String videoUrl;
    /**
     * Set by completePlayView and cleared by startPlayView; it keeps onResume from restarting a
     * clip that already ended.
     */
    private boolean isCompleted;
    /**
     * When true, the upgrade actions post BackVipShowMessage instead of opening the VIP screen.
     */
    private boolean isToIndexVip;
    private boolean isVip;
    private int paperSetId;
    private int paperId;
    /**
     * Set once unVipToResult has stopped a non-member's playback. It blocks showTip and repeat
     * stops until startPlayView clears it for the next clip.
     */
    private boolean isResult;

    @Override
    protected VideoPlayPresenter getPresenter() {
        return new VideoPlayPresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so these calls come ahead
        // of super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field exists only from API 28. Short-edges mode lets the landscape video
        // draw into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain because the bars can return after focus is lost. Immersive
        // sticky makes bars swiped in by the user hide again on their own.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_eng_pad;
    }

    private void initData() {
        // Missing ids default to 0, which initView treats as invalid input.
        currentIndex = getIntent().getIntExtra("currentIndex",0);
        VIDEO_TYPE= getIntent().getIntExtra("VIDEO_TYPE",888);
        videoContents = (List<VideoContent>) getIntent().getSerializableExtra("videoList");
        mediaContents = (List<MediaContent>) getIntent().getSerializableExtra("mediaList");
        isToIndexVip = getIntent().getBooleanExtra("isToIndexVip",false);
        paperSetId = getIntent().getIntExtra("paperSetId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        // Membership counts any of the four VIP kinds, but it is read only for a logged-in user
        // here.
        if (AppStateManager.getInstance().isLoginStatus()){
            isVip = AppStateManager.getInstance().getLocalUser().isSuperVip()||AppStateManager.getInstance().getLocalUser().isVideoVip()
                    ||AppStateManager.getInstance().getLocalUser().isExperienceVip()||AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        getBinding().tvTipTit.setText("试听课程中，会员无限学习");
        // Each type needs its own list to be non-empty and both ids to be nonzero. Otherwise the
        // screen shows an error toast and finishes, returning before the presenter is touched.
        if (VIDEO_TYPE==888){
            if (videoContents==null||videoContents.isEmpty()||paperId==0||paperSetId==0){
                ToastUtils.show(mActivity,"数据加载异常，请检查网络链接重试");
                finish();
                return;
            }

        }else if (VIDEO_TYPE==999){
            if (mediaContents==null||mediaContents.isEmpty()||paperId==0||paperSetId==0){
                ToastUtils.show(mActivity,"数据加载异常，请检查网络链接重试");
                finish();
                return;
            }

        }else {
            ToastUtils.show(mActivity,"数据加载异常，请检查网络链接重试");
            finish();
            return;
        }
        // The presenter receives the video view and the loading views before full-screen mode and
        // playback start.
        mPresenter.initVideoInfo(getBinding().videoView,getBinding().rlLoad,getBinding().ivLoad);
        setFullscreen(true);
        mPresenter.clickFullScreen();

        initEvent();
        // Passing false plays the start index from the intent without advancing it.
        initPlayView(false);

        getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
        getBinding().tvUpVip.setText("升级会员免费学习");
        // Membership is recomputed here. The result picks the end-panel text, the replay label and
        // whether the upgrade button is shown.
        isVip  = AppStateManager.getInstance().getLocalUser().isSuperVip()||AppStateManager.getInstance().getLocalUser().isVideoVip()
                ||AppStateManager.getInstance().getLocalUser().isExperienceVip()||AppStateManager.getInstance().getLocalUser().isExperienceTestVip();
        if (isVip){
            getBinding().tvVideoResultDialog.setText("完成学习，\n去练习一下吧");
            getBinding().tvReplay.setText("重新播放");
            getBinding().tvUpVip.setVisibility(View.GONE);
        }else {
            getBinding().tvVideoResultDialog.setText("升级大会员，\n学习全部课程");
            getBinding().tvReplay.setText("重新试听");
            getBinding().tvUpVip.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        getBinding().llVideoReplay.setOnClickListener(v -> {
            // Replay hides the end panel and plays the same videoUrl again. isLoad is false, so no
            // loading overlay appears.
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            playVideo(false);
        });
        getBinding().llVideoNext.setOnClickListener(v -> {
            getBinding().csVideoFinishedView.setVisibility(View.GONE);
            initPlayView(true);
        });
        getBinding().ivVideoClose.setOnClickListener(v -> videoFinish());
        // The banner acts only for non-members; a member's tap does nothing.
        getBinding().llVideoTip.setOnClickListener(v -> {
            if (!isVip){
                EventUtils.onEvent(mActivity,"class_video_h5enter_click","播放悬浮弹窗");
                //未开通进入会员页面
                if (isToIndexVip){
                    EventBus.getDefault().post(new BackVipShowMessage());
                }else {
                    JumpActivityUtils.toVip(mActivity,"");
                }
                videoFinish();
            }
        });
        getBinding().tvUpVip.setOnClickListener(v -> {
            if (!isVip){

                EventUtils.onEvent(mActivity,"class_video_h5enter_click","播放悬浮弹窗");
                //未开通进入会员页面
                if (isToIndexVip){
                    EventBus.getDefault().post(new BackVipShowMessage());
                }else {
                    JumpActivityUtils.toVip(mActivity,"");
                }
                videoFinish();

            }else {
                // For a member the upgrade button just hides itself.
                getBinding().tvUpVip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picks the URL for currentIndex and plays it. Example with 3 items: index 2 with isNext true
     * becomes 3, fails the size check and wraps to 0, so the first clip plays. With isNext false,
     * an out-of-range start index such as 5 instead shows the error toast and finishes.
     */
    public void initPlayView(boolean isNext){
        if (VIDEO_TYPE==888){
            if (isNext){
                currentIndex = currentIndex + 1;
            }
            if (currentIndex < videoContents.size()) {
                // The URL is a fixed prefix, the item's getK() value and the suffix ".mp4".
                videoUrl = "http://video.example/Act-ss-mp4-sd/"+videoContents.get(currentIndex).getK()+".mp4";
                playVideo(true);
            } else {
                if (isNext){
                    currentIndex = 0;
                    videoUrl = "http://video.example/Act-ss-mp4-sd/"+videoContents.get(currentIndex).getK()+".mp4";
                    playVideo(true);

                }else {
                    ToastUtils.show(mActivity,"数据加载异常，请检查网络链接重试");
                    finish();
                }
            }
        }else if (VIDEO_TYPE==999){

            if (isNext){
                currentIndex = currentIndex + 1;
            }
            if (currentIndex < mediaContents.size()) {
                videoUrl = "http://video.example/Act-ss-mp4-sd/"+mediaContents.get(currentIndex).getK()+".mp4";
                playVideo(true);
            } else {
                if (isNext){
                    currentIndex = 0;
                    videoUrl = "http://video.example/Act-ss-mp4-sd/"+mediaContents.get(currentIndex).getK()+".mp4";
                    playVideo(true);

                }else {
                    ToastUtils.show(mActivity,"数据加载异常，请检查网络链接重试");
                    finish();
                }
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared VideoPlayManager instance whenever the activity leaves the foreground.
        VideoPlayManager.getInstance().onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        if (pauseInBackground) {
            // Playback resumes only after a recorded pause and only while the clip has not
            // finished, so an ended clip stays on its end panel. The flags are checked before
            // super.onResume runs.
            if (isPause && !isCompleted) {
                VideoPlayManager.getInstance().onResume();
                isPause = false;
            }
        }
        super.onResume();
    }
    /**
     * true turns on immersive flags and FLAG_FULLSCREEN and locks landscape. false hides the end
     * panel, clears FLAG_FULLSCREEN and requests portrait; videoFinish uses it just before
     * finishing.
     */
    private void setFullscreen(boolean enable){
        if(enable){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            getBinding().csVideoFinishedView.setVisibility(View.INVISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    @Override
    public void onFullScreen(boolean isFullScreen) {

    }

    @Override
    public void isPlaying() {

    }
    /**
     * Limits each clip to a single study-state write; startPlayView resets it.
     */
    boolean isSave = false;
    @Override
    public void showProgress(int position) {
        // Saving needs a position above 98, no earlier save for this clip and both ids set.
        // Example: reported positions 97, 99 and 100 write exactly once, at 99.
        if (position>98&&!isSave&&paperId!=0&&paperSetId!=0){
            if (VIDEO_TYPE==888){
                if (videoContents!=null&&!videoContents.isEmpty()){
                    // Checks that currentIndex is still inside the list before reading the item.
                    if (videoContents.size()>currentIndex){
                        // Type 888 stores the clip's getI() value under the set id, the local user
                        // id and the paper id.
                        PaperSetStudyGreenModel.setPaperVideoState(mActivity, (long) paperSetId, AppStateManager.getInstance().getLocalUser().getUserId(), paperId,videoContents.get(currentIndex).getI());
                        isSave = true;
                    }
                }
            }else if (VIDEO_TYPE==999){
                if (mediaContents!=null&&!mediaContents.isEmpty()){
                    if (mediaContents.size()>currentIndex){
                        // Type 999 stores the item's getK() value instead.
                        PaperSetStudyGreenModel.setPaperVideoState(mActivity, (long) paperSetId, AppStateManager.getInstance().getLocalUser().getUserId(), paperId,mediaContents.get(currentIndex).getK());
                        isSave = true;
                    }
                }
            }
        }
    }

    @Override
    public void onPlayNext() {

    }

    @Override
    public void startPlayView(boolean isSupportedSeek) {
        // A new clip has started, so the end state, the trial-stop flag and the save flag all
        // start over.
        isResult=false;
        isCompleted = false;
        isSave = false;
        showFirstLoad(false);

    }

    @Override
    public void completePlayView() {
        // Swaps the membership banner for the end panel. It stops the event listener only if the
        // presenter has set one.
        isCompleted = true;
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        if(null!=videoPlayEventListener){
            videoPlayEventListener.stop();
        }
    }

    @Override
    public void reportErrorView(String error, boolean isSupportedSeek) {

    }

    private  boolean playVideo(boolean isLoad){
        // Shows the loading overlay when isLoad is true, hides the banner and sets a black
        // background behind the video.
        showFirstLoad(isLoad);
        getBinding().llVideoTip.setVisibility(View.GONE);
        getBinding().frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
        // Playback is handed to the presenter whenever a URL exists, before the network check. The
        // isVip flag goes with it.
        if(!StringUtil.isBlank(videoUrl)){
            mPresenter.startPlayUnVip(videoUrl,isVip);
        }
        // The network check only toggles the offline view. Offline, it also drops the loading
        // overlay.
        boolean isNetOk = AppUtils.isNetok(this);
        boolean isInit = false;
        if (isNetOk) {
            if (!StringUtil.isBlank(videoUrl)) {
                isInit = true;

            }
            getBinding().networkNo.setVisibility(View.GONE);
        } else {
            showFirstLoad(false);
            getBinding().networkNo.setVisibility(View.VISIBLE);
        }
// Returns true only when the device is online and a URL is set.
return isInit;
    }

    private void showFirstLoad(boolean isLoad) {
        // The rotation is started on every call; the overlay's visibility decides whether it is
        // seen.
        getBinding().rlLoad.setVisibility(isLoad?View.VISIBLE:View.GONE);

        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.load_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
        if (rotateAnim != null) {
            getBinding().ivLoad.startAnimation(rotateAnim);
        }
    }


    @Override
    public void setVideoPlayEventListener(VideoPlayEventListener videoPlayEventListener) {
        // Kept so completePlayView can stop the listener when a clip ends.
        this.videoPlayEventListener = videoPlayEventListener;
    }

    @Override
    public void onClose() {
        videoFinish();
    }

    @Override
    public void showTip(boolean isShow){
        // The banner appears only for non-members who have not already been stopped by
        // unVipToResult.
        if (!isVip&&!isResult){
            getBinding().llVideoTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unVipToResult() {
        // Ends a non-member's trial: pauses the shared player and shows the end panel. The
        // isResult guard makes repeat calls no-ops until the next clip starts.
        if (!isVip&&!isResult){
            isResult=true;
            VideoPlayManager.getInstance().onPause();
            getBinding().llVideoTip.setVisibility(View.GONE);
            getBinding().csVideoFinishedView.setVisibility(View.VISIBLE);
        }

    }

    private void videoFinish() {
        // Window and orientation are restored before the result event is posted and the activity
        // finishes.
        setFullscreen(false);
        EventBus.getDefault().post(new PaperStudyToResultEvent(true,false));
        finish();
    }


    @Override
    protected void onDestroy() {
        // Playback is stopped through the presenter before the base teardown runs. Then EventBus
        // is unregistered and ReciteEnterHideEvent(false) is posted.
        mPresenter.stopPlay();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new ReciteEnterHideEvent(false));

    }

}
