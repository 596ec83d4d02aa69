/*
 * Splits video playback between a presenter that drives a SuperPlayerView and a view that receives
 * playback state: start, progress, completion, errors, fullscreen changes and the non-member
 * cut-off. initVideoInfo is the only presenter method handed the player view, its network-error
 * layout and the back image. Every other presenter call takes at most a URL and a flag.
 */
package com.solreno.testpaper.ui.video.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.video.listener.VideoPlayEventListener;
import com.tencent.liteav.demo.play.SuperPlayerView;

public interface VideoPlayContract {
    interface Presenter {

        void initVideoInfo(SuperPlayerView playView, LinearLayout llNetWorkError, ImageView mIvPlayBack);

        /**
         * The only presenter method with a return value; it returns a String computed from the
         * given URL.
         */
        String getCheckUrl(String url);

        /**
         * 播放视频
         *
         * @param url 播放视频的URL地址
         */
        void startPlay(String url);

        /**
         * 点击全屏
         */
        void clickFullScreen();


        /**
         * 隐藏控制条
         */
        void hideMediaController();

        /**
         * 显示控制条
         */
        void showMediaController();

        /**
         * 停止播放
         */
        void stopPlay();

        /**
         * 非会员播放
         */
        void startPlayUnVip(String url, boolean isFull);

        /**
         * 重新获取倒计时时间
         */
        void reGetTime();
    }

    /**
     * View callbacks receive state only through their arguments: a fullscreen flag, a progress
     * int, and an error text with a player flag.
     */
    interface View extends IBaseView {
        /**
         * 切换全屏
         *
         * @param isFullScreen 是否全屏
         */
        void onFullScreen(boolean isFullScreen);

        /**
         * 关闭
         */
        void onClose();

        /**
         * 播放下一个视频
         */
        void onPlayNext();
        /**
         * 非会员仅看倒计时视频
         */
        void unVipToResult();
        /**
         * 开始播放
         */
        void startPlayView(boolean isNetPlaying);
        /**
         * 完成播放
         */
        void completePlayView();
        /**
         * 正在播放
         */
        void isPlaying();
        /**
         * 错误信息
         * @param errorInfo
         * @param isUseInternalPlayer
         */
        void reportErrorView(String errorInfo,boolean isUseInternalPlayer);
        /**
         * 展示常规播放控件
         */
        void showTip(boolean isFullScreen);
        /**
         * 进度
         */
        void showProgress(int currentProgress);

        /**
         * Lets outside code receive playback events through a VideoPlayEventListener set on the
         * view.
         */
        void setVideoPlayEventListener(VideoPlayEventListener listener);
    }

}
