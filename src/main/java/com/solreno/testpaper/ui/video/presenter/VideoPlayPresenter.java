/*
 * Connects a SuperPlayerView and the shared VideoPlayManager singleton to the MVP view.
 * initVideoInfo must run first: it stores the player view and registers a callback that turns
 * player events into view calls. Until then startPlay and startPlayUnVip do nothing. The callback
 * and the play methods share mp4Url and isCompleted. Every call into mView is guarded by a null
 * check.
 */
package com.solreno.testpaper.ui.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.video.contract.VideoPlayContract;
import com.solreno.testpaper.ui.video.listener.VideoCallback;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayPresenter extends BasePresenter<VideoPlayContract.View> implements VideoPlayContract.Presenter {

    /**
     * This is used only by the error handler to test network availability.
     */
    private Context context;
    private Activity activity;
    private String mp4Url;
    String tag;

    private SuperPlayerView mVideoView;
    private boolean isFirstPlay = true;
    /**
     * This is set when playback ends and cleared by starting a new URL or by the play button, so
     * only a finished video is replayed on a play click.
     */
    private boolean isCompleted = false;

    public VideoPlayPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initVideoInfo(SuperPlayerView videoView, LinearLayout loadLl, ImageView errorImg) {
        mVideoView = videoView;
        // Both the player view and the callback are registered on the process-wide manager
        // instance rather than held by this presenter.
        VideoPlayManager.getInstance().setVideoView(mVideoView);
        VideoPlayManager.getInstance().setCallback(new VideoCallback() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onError() {
                // This checks the videoView argument captured when initVideoInfo ran, not the
                // mVideoView field.
                if (videoView == null) {
                    return;
                }
                // With no network the view gets "net_failed" and true; with a network but a
                // playback failure it gets "time_failed" and false.
                if (!AppUtils.isNetok(context)) {
                    if (mView != null) {
                        mView.reportErrorView("net_failed", true);
                    }
                } else {
                    if (mView != null) {
                        mView.reportErrorView("time_failed", false);
                    }

                }
            }

            @Override
            public void onLoadEnd() {

            }

            @Override
            public void onStartPlay() {
                // Only URLs containing ".mp4" trigger startPlayView; for example, a URL ending in
                // ".m3u8" starts playing without notifying the view.
                if (!StringUtil.isBlank(mp4Url)) {
                    if (mp4Url.contains(".mp4")) {
                        if (isFirstPlay) {
                            isFirstPlay = false;
                        }
                        if (mView != null) {
                            mView.startPlayView(true);
                        }
                    }
                }
            }

            @Override
            public void onPlayEnd() {
                isCompleted = true;
                // isCompleted is set before the manager is reset, so a later play click replays
                // the video.
                VideoPlayManager.getInstance().reset();
                if (mView != null) {
                    mView.completePlayView();
                }
            }

            @Override
            public void onFullScreen(boolean isFull) {
                if (mView != null) {
                    mView.onFullScreen(isFull);
                }
            }

            @Override
            public void onClickSmallReturnBtn() {
                if (mView != null) {
                    mView.onClose();
                }
            }

            @Override
            public void playNext() {
                if (mView != null) {
                    mView.onPlayNext();
                }
            }

            @Override
            public void onPlayBtnClick() {
                if (isCompleted) {
                    isCompleted = false;
                    VideoPlayManager.getInstance().play();
                }
            }

            @Override
            public void onProgress(int duration, int total) {
                // For example, position 30000 of total 120000 gives 30000 / 120000f * 100 = 25.
                // With total 0 the float division gives Infinity, or NaN if the position is also
                // 0, which the cast turns into Integer.MAX_VALUE or 0.
                int progress = (int) (duration / (float) total * 100);
                if (mView != null) {
                    mView.showProgress(progress);
                }

                // No flag guards this, so unVipToResult fires on every progress tick from the
                // 60000 ms mark onward.
                if (duration >= 60 * 1000) {
                    //超过1分钟时候，停止播放，未加入付费课程
                    if (mView != null) {
                        mView.unVipToResult();
                    }
                }
                // For example, total 300000 and position 250000 leave 50000 ms, which is within a
                // minute, so the tip is shown.
                if (total - duration <= 60 * 1000) {
                    if (mView != null) {
                        mView.showTip(true);
                    }
                } else {
                    if (mView != null) {
                        mView.showTip(false);
                    }
                }
            }
        });
    }

    @Override
    public void startPlay(String url) {
        tag = url;
        mp4Url = url;
        // This is reset so a completion left over from the previous video does not make the play
        // button restart the new one.
        isCompleted = false;
        if (mVideoView != null) {
            mVideoView.requestFocus();
            VideoPlayManager.getInstance().prepare(url, tag).play();
        }
    }

    @Override
    public void reGetTime() {

    }

    @Override
    public void showMediaController() {

    }

    @Override
    public void hideMediaController() {

    }

    @Override
    public void clickFullScreen() {
        VideoPlayManager.getInstance().clickFullScreen();
    }

    @Override
    public void stopPlay() {
        isFirstPlay = false;
        // This releases the shared manager, so any other presenter using it loses playback too.
        VideoPlayManager.getInstance().onDestroy();
    }

    @Override
    public String getCheckUrl(String url) {
        return url;
    }

    @Override
    public void startPlayUnVip(String url, boolean isUnVip) {
        tag = url;
        mp4Url = url;
        isCompleted = false;
        if (mVideoView != null) {
            mVideoView.requestFocus();
            // This is the same sequence as startPlay, except that the isUnVip flag is passed to
            // prepare.
            VideoPlayManager.getInstance().prepare(url, tag, isUnVip).play();
        }
    }
}
