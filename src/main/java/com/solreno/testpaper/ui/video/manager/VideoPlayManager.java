/*
 * Wraps one SuperPlayerView in a lazily created singleton: prepare turns a url and optional tag
 * into a VideoPlayModel, play hands it to the view, and setCallback turns the player's numeric
 * events into VideoCallback calls. The view must be set with setVideoView before setCallback,
 * play, pause or seeking do anything. A resume position per tag is kept in the "video_sp"
 * preferences file: onPause writes it, prepare reads it into seekToTime, and the prepared event
 * (2013) seeks there unless autoSeekToNext judges it near the end and asks for the next video. The
 * same preferences file also holds business flags and counters, keyed by a prefix plus the
 * concatenated arguments, and many of them read or write only while the user is logged in.
 */
package com.solreno.testpaper.ui.video.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.solreno.testpaper.App;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.video.bean.CurrentStudyPart;
import com.solreno.testpaper.ui.video.bean.VideoPlayModel;
import com.solreno.testpaper.ui.video.listener.VideoCallback;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 视频播放管理类
 */
public class VideoPlayManager {
    /**
     * Name of the preferences file shared by the raw-tag resume positions and all the prefixed
     * business keys below.
     */
    public final static String spName = "video_sp";
    /**
     * Created during field initialisation from App.context, so App.context must be set before the
     * first getInstance call.
     */
    SharedPreferences sp = App.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    private static VideoPlayManager instance;
    private VideoPlayModel videoPlayModel;
    private SuperPlayerView superPlayerView;
    /**
     * Starts at 1, but reset, onDestroy and setVideoView set it to 0; after that it only changes
     * when events 2013 and 2005 read it from the event bundle.
     */
    private int duration = 1;
    /**
     * Updated only by event 2005, and only when a listener was passed to setCallback; without a
     * listener getProgress stays 0.
     */
    private int progress = 0;
    // 是否允许自动播放下一个
    private boolean canAutoSeekToNext = true;
    // 续播时需要定位到的时间
    private int seekToTime = 0;

    /**
     * Double-checked lazy creation: every caller shares one manager, and so shares one view, one
     * model and one seekToTime.
     */
    public static VideoPlayManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replacing an existing view runs onDestroy on the old one, zeroes the counters and sets
     * canAutoSeekToNext back to true; this is the only place that flag is reset. On the first call
     * none of that runs, so duration keeps its initial 1. A null view is accepted, and initSetting
     * and setTopLayoutVisible then skip it.
     */
    public void setVideoView(SuperPlayerView view) {
        if(superPlayerView != null) {
            onDestroy();
            superPlayerView = null;
            canAutoSeekToNext = true;
            progress = 0;
            duration = 0;
        }
        superPlayerView = view;
        initSetting(view);
        setTopLayoutVisible(true);
    }

    /**
     * Writes to SuperPlayerGlobalConfig, a shared singleton, so hardware acceleration and a zero
     * cache count apply to every player, not only this view. Any earlier setHW(false) is
     * overwritten here.
     */
    private void initSetting(SuperPlayerView view) {
        if(view != null) {
            // 设置是否允许点击视频预览进度
            view.setCanTouchSeekTo(false,true);
            // 开启硬件加速
            setHW(true);
            // 设置缓存个数为0
            SuperPlayerGlobalConfig.getInstance().maxCacheItem = 0;
        }
    }

    /**
     * reset stops the current player and zeroes the counters but leaves seekToTime alone; the
     * saved position for the tag (0 if none) then replaces it. With a null tag the previous
     * seekToTime survives.
     */
    public VideoPlayManager prepare(String url, String tag) {
        videoPlayModel = new VideoPlayModel.Builder().setUrl(url).setTag(tag).build();
        reset();
        if(tag!=null){
            seekToTime = sp.getInt(tag,0);
        }
        return this;
    }

    /**
     * With isResume false seekToTime is forced to 0; with true and a null tag the previous value
     * is kept.
     */
    public VideoPlayManager prepare(String url, String tag, boolean isResume) {
        videoPlayModel = new VideoPlayModel.Builder().setUrl(url).setTag(tag).build();
        reset();
        if(isResume) {
            if(tag!=null){
                seekToTime = sp.getInt(tag, 0);
            }
        } else {
            // 如果不需要续播，则将该值置0
            seekToTime = 0;
        }
        return this;
    }

    /**
     * The model has no tag, so onPause saves no position for it, and seekToTime is left as it was.
     */
    public VideoPlayManager prepare(String url) {
        videoPlayModel = new VideoPlayModel.Builder().setUrl(url).build();
        reset();
        return this;
    }

    /**
     * Unlike the other overloads, this one neither resets the player nor reads a saved position.
     */
    public VideoPlayManager prepare(VideoPlayModel videoPlayModel) {
        this.videoPlayModel = videoPlayModel;
        return this;
    }

    /**
     * Silent no-op without a view or a model; getWrapperModel passes only the title and url to the
     * player.
     */
    public void play() {
        if (superPlayerView == null) return;
        if (videoPlayModel == null) return;
        superPlayerView.playWithModel(getWrapperModel(videoPlayModel));

    }

    /**
     * Resumes only when the state is 1 (playing); a paused player (state 2) stays paused here. A
     * player in floating mode 3 is also asked for mode 2.
     */
    public void onResume() {
        if (superPlayerView == null) return;

        // 1: 播放中
        if (superPlayerView.getPlayState() == 1) {
            superPlayerView.onResume();
            // 3: 悬浮窗模式，切换到模式2（全屏）
            if(superPlayerView.getPlayMode() == 3){
                superPlayerView.requestPlayMode(2);
            }
        }
    }

    /**
     * The position is saved while playing (state 1) or paused (state 2), so a lesson left paused,
     * or moved on the progress bar while paused, resumes there; an idle or ended player saves
     * nothing.
     */
    public void onPause() {
        // 保存播放进度
        if (superPlayerView != null) {
            if(isPlaying() || isPaused()) {
                if(videoPlayModel !=null && videoPlayModel.getTag()!=null) {
                    // Saved under the raw tag with no prefix; prepare and resumePlayAndSeekTo read
                    // it back from the same key.
                    sp.edit().putInt(videoPlayModel.getTag(), superPlayerView.getCurrentPosition()).apply();
                }
            }
            // The view is paused whether or not a position was saved.
            superPlayerView.onPause();
        }
    }

    /**
     * In floating mode 3 the reset is skipped but the view is still released. seekToTime is zeroed
     * so a later prepared event does not seek. canAutoSeekToNext is left as it is.
     */
    public void onDestroy() {
        if (superPlayerView != null) {
            // 非悬浮窗模式时重置播放器
            if(superPlayerView.getPlayMode() != 3){
                superPlayerView.resetPlayer();
            }
            // 销毁时，不需要定位
            seekToTime = 0;
            // 销毁播放器
            superPlayerView.release();
        }
        duration = 0;
        progress = 0;
    }

    /***
     * 停止播放
     */
    public void stop() {
        // Unlike reset, leaves duration, progress and seekToTime unchanged.
        if (superPlayerView != null) {
            superPlayerView.resetPlayer();
        }
    }

    /**
     * 设置画面显示模式
     */
    public void setRenderMode(int renderMode) {
        // A global setting; the fullscreen callbacks in setCallback separately set the render mode
        // of this view to 1 or 0.
        SuperPlayerGlobalConfig.getInstance().renderMode = renderMode;
    }

    /***
     * 如果为续播视频 , 保存的时间大于0才进行定位操作
     */
    public boolean resumePlayAndSeekTo() {
        // Reads the saved position fresh rather than using seekToTime. For example, a saved 120
        // calls seekTo(120) and returns true, while 0 or a null tag returns false. When not
        // playing, seekTo only stores the value for event 2013 to apply.
        if(videoPlayModel !=null && videoPlayModel.getTag()!=null) {
            int sTime = sp.getInt(videoPlayModel.getTag(), 0);
            if (sTime > 0) {
                seekTo(sTime);
                return true;
            }
        }
        return false;
    }

    /**
     * seekToTime is deliberately left alone so that prepare can set it after this call.
     */
    public void reset() {
        this.progress = 0;
        this.duration = 0;
        // 重置播放器
        if (superPlayerView != null) {
            superPlayerView.resetPlayer();
        }
    }

    /**
     * Zeroes progress only; duration and seekToTime are kept.
     */
    public void release() {
        progress = 0;
        if (superPlayerView != null) {
            superPlayerView.release();
        }
    }

    // 将VideoPlayModel的标题和地址转换为SuperPlayerModel
    private SuperPlayerModel getWrapperModel(VideoPlayModel videoModel) {
        // The tag stays in the manager and is not passed to the player.
        SuperPlayerModel playerModel = new SuperPlayerModel();
        playerModel.title = videoModel.getTitle();
        playerModel.url = videoModel.getUrl();
        return playerModel;
    }

    /**
     * Registers on the current view only, so a view set later needs setCallback again; without a
     * view it does nothing. A null listener is allowed, and the fullscreen callbacks still switch
     * the render mode.
     */
    public void setCallback(final VideoCallback listener) {
        if (superPlayerView == null) return;
        superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                // 全屏播放
                superPlayerView.setVodRenderMode(1);
                if (listener != null) {
                    listener.onFullScreen(true);
                }
            }

            @Override
            public void onStopFullScreenPlay() {
                // 半屏播放
                superPlayerView.setVodRenderMode(0);
                if (listener != null) {
                    listener.onFullScreen(false);
                }
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                if (listener != null) {
                    listener.onClickSmallReturnBtn();
                }
            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onPlayBtnClick() {
                if (listener != null) {
                    listener.onPlayBtnClick();
                }
            }
        });

        superPlayerView.setPlayerEventCallback(new SuperPlayerView.OnSuperPlayerEventCallback() {
            @Override
            public void onEvent(int event, Bundle bundle) {
                switch (event) {
                    case 2013: // 视频准备完成
                        // autoSeekToNext runs before the seek, so if it calls playNext it has
                        // already zeroed seekToTime and no seek happens. Once it has run with
                        // duration > 0, canAutoSeekToNext is false, so seekToTime is zeroed after
                        // seeking; with duration 0 the flag stays true and seekToTime is kept.
                        duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        autoSeekToNext(listener);
                        if(seekToTime > 0 && seekToTime!=duration) {
                            superPlayerView.seekTo(seekToTime);
                            // 如果不是自动定位到下一个，则将seekToTime置0
                            if(!canAutoSeekToNext) {
                                seekToTime = 0;
                            }
                        }
                        if (listener != null) {
                            listener.onStartPlay();
                        }
                        break;
                    case 2006: // 播放结束
                        // Playback ended: the saved position for the tag is set to 0, so the next
                        // prepare with that tag starts from the beginning.
                        reset();
                        sp.edit().putInt(videoPlayModel.getTag(), 0).apply();
                        seekToTime = 0;
                        if (listener != null) {
                            listener.onPlayEnd();
                        }
                        break;
                    case 2014:// 视频播放loading结束事件
                        if (listener != null) {
                            listener.onLoadEnd();
                        }
                        break;
                    case 2007: //视频播放loading事件
                        if (listener != null) {
                            listener.onLoading();
                        }
                        break;
                    case 2005: // 播放进度变化
                        // The duration is refreshed on every progress event, but autoSeekToNext
                        // acts at most once while canAutoSeekToNext stays false.
                        duration = bundle.getInt("EVT_PLAY_DURATION_MS");
                        autoSeekToNext(listener);
                        if (listener != null) {
                            progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                            listener.onProgress(progress, duration);
                        }
                        break;
                    // 播放错误
                    case -2301:
                    case -2303:
                    case -2306:
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                }
            }
        });
    }

    /***
     * 在onEvent中使用，续播位置接近结尾时自动播放下一个
     */
    private void autoSeekToNext(VideoCallback listener) {
        // One-shot check: the first call with duration > 0 clears the flag whatever the result.
        // seekToTime is compared with duration divided by 1000. For example, seekToTime 580 with
        // duration 600000 gives 580/600 ≈ 0.967 > 0.95, so seekToTime becomes 0 and playNext is
        // called; seekToTime 300 gives 0.5, so nothing happens.
        if(canAutoSeekToNext && duration>0){
            canAutoSeekToNext = false;
            if((float)seekToTime/((float)duration/1000)> 0.95F){
                seekToTime = 0;
                if(listener != null) {
                    listener.playNext();
                }
            }
        }
    }

    /**
     * State 1 counts as playing; onPause, resume and seekTo rely on this.
     */
    public boolean isPlaying() {
        // 1: 播放中
        return superPlayerView != null && superPlayerView.getPlayState() == 1;
    }

    /**
     * Unlike onPause, does not save the position.
     */
    public void pause() {
        if (superPlayerView != null) {
            superPlayerView.onPause();
        }
    }

    /**
     * A paused player resumes. A player neither playing nor paused reloads the model through play,
     * and event 2013 then applies any pending seekToTime. A playing player is left alone.
     */
    public void resume() {
        if (superPlayerView == null) return;
        if (isPaused()) {
            superPlayerView.onResume();
        } else if (!isPlaying()) {
            play();
        }
    }

    /***
     * 播放过程中，定位到指定time
     */
    public void seekTo(int seekToTime) {
        this.seekToTime = seekToTime;
        // 在播放状态才能进行定位
        if (superPlayerView != null && isPlaying()) {
            superPlayerView.seekTo(seekToTime);
        }
    }

    /**
     * Only stores the value. For example, with duration 5000 a request for 5000 becomes 4990, so
     * event 2013 does not skip the seek as equal to the duration.
     */
    public void seekToPrepare(int seekToTime) {
        // 避免定位的时间和总时间一样
        if(seekToTime>0 && seekToTime == duration && duration>10) {
            seekToTime = seekToTime - 10;
        }
        this.seekToTime = seekToTime;
    }
    /**
     * 获取视频总时长。
     */
    public int getDuration() {
        // Last value read from an event bundle, or 0 after reset, onDestroy or setVideoView.
        return duration;
    }


    /**
     * 获取当前播放时间。
     */
    public int getProgress() {
        // Last progress from event 2005, or 0 after a reset, release or destroy.
        return progress;
    }

    // 这里只切换视频源，原界面其他控件保留不需要动
    public VideoPlayManager switchContentUrl(String url, String name) {
        if (superPlayerView != null) {
            prepare(url,name);
            seekToTime = 0;
        }
        return this;
    }

    /**
     * Requests mode 2 (fullscreen) from the view.
     */
    public void clickFullScreen() {
        if (superPlayerView != null) {
            // 2: 全屏模式
            superPlayerView.requestPlayMode(2);
        }
    }

    /**
     * 设置上方布局的可见性
     */
    public void setTopLayoutVisible(boolean isVisible) {
        if (superPlayerView != null) {
            superPlayerView.setTopLayoutVisible(isVisible);
        }
    }

    /**
     * 设置下方布局的可见性
     */
    public void setBottomLayoutVisible(boolean isVisible) {
        if (superPlayerView != null) {
            superPlayerView.setBottomLayoutVisible(isVisible);
        }
    }

    /**
     * State 2 counts as paused.
     */
    public boolean isPaused() {
        // 2: 暂停
        return superPlayerView != null && superPlayerView.getPlayState() == 2;
    }

    public void setDoubleTapEnable(boolean isDoubleTapEnable, boolean pauseDoubleTap) {
        if (superPlayerView != null) {
            superPlayerView.setCanDoubleTap(isDoubleTapEnable, pauseDoubleTap);
        }
    }

    /**
     * 设置是否开启硬件加速
     */
    public void setHW(boolean isHW) {
        // Global setting, overwritten to true by initSetting whenever a non-null view is set.
        SuperPlayerGlobalConfig.getInstance().enableHWAcceleration = isHW;
    }

    public SuperPlayerView getVideoView() {
        return superPlayerView;
    }

    // 以下是业务代码

    public void setHaveVideo(String id ,String value ,String question ,String section){
        // Arguments are concatenated without separators after the prefix, and commit writes
        // synchronously. Only true is ever written, and the getter defaults to false.
        sp.edit().putBoolean("have_video"+id+value+question+section,true).commit();
    }
    public boolean getHaveVideo(String id ,String value,String question,String section){
        return sp.getBoolean("have_video"+id+value+question+section,false);
    }
    public void setVideoFinishBySection(String id ,String value ,String question ,String section){
        // Shares the "video_finish" prefix with setVideoProgress and setBookFinishCount; the keys
        // differ only in what is concatenated after it.
        sp.edit().putBoolean("video_finish"+id+value+question+section,true).commit();
    }
    public boolean getVideoFinishBySection(String id ,String value,String question,String section){
        return sp.getBoolean("video_finish"+id+value+question+section,false);
    }
    /***
     * 设置关联视频总个数
     */
    public void setSectionRelationMax(String id ,String value ,String question ,String section, String count){
        // The count is stored as a String; the getter returns "" when nothing is stored.
        sp.edit().putString("relation_max"+id+value+question+section,count).commit();
    }

    /***
     * 获取关联视频个数
     */
    public String getSectionRelationMax(String id ,String value,String question,String section){
        return sp.getString("relation_max"+id+value+question+section,"");
    }

    // 缓存视频进度
    public void setVideoProgress(String id ,String value,String question,String section,String continuums,String title,int finish){
        // Writes are dropped while logged out, and the getter then returns 0.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putInt("video_finish"+id+value+question+section+continuums+title,finish).commit();
    }
    // 获取视频进度
    public int getVideoProgress(String id ,String value,String question,String section,String continuums,String title){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getInt("video_finish"+id+value+question+section+continuums+title,0);
        else
            return 0;
    }

    // 缓存英语口语视频进度
    public void setVideoEngProgress(String id ,int finish){
        // Keyed by id alone; logged-out reads return 0.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putInt("video_eng_finish"+id,finish).commit();
    }
    // 获取英语口语视频进度
    public int getVideoEngProgress(String id){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getInt("video_eng_finish"+id,0);
        else
            return 0;
    }

    // 视频调查问卷
    public void setVideoSurvey(){
        // One global flag, not tied to any id or to the login state.
        sp.edit().putBoolean("video_survey",true).commit();
    }
    public boolean getVideoSurvey(){
        return sp.getBoolean("video_survey",false);
    }

    // 视频站内作业
    public void setVideoExamHave(String id ,String value,String question,String section,String exam){
        // Stores false; the getter defaults to true, so true also means nothing was stored, and
        // logged-out reads always give true.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putBoolean("video_exam_scorehave"+id+value+question+section+exam,false).commit();
    }
    public boolean getVideoExamHave(String id ,String value,String question,String section,String exam){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getBoolean("video_exam_scorehave"+id+value+question+section+exam,true);
        else
            return true;
    }

    // 视频下载标记，获取不到默认给 true
    public void setVideoDownLoadHave(String id ,String value,String question,String section,String exam){
        // Same pattern as setVideoExamHave: false once set, true by default and while logged out.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putBoolean("video_downloadhave"+id+value+question+section+exam,false).commit();
    }
    public boolean getVideoDownLoadHave(String id ,String value,String question,String section,String exam){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getBoolean("video_downloadhave"+id+value+question+section+exam,true);
        else
            return true;
    }

    // 视频站内作业完成
    public void setVideoExamScore(String id ,String value,String question,String section,String exam,int score){
        // A score of 0 can be stored; the getter's -1 default tells "no score" apart from it.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putInt("video_exam_score"+id+value+question+section+exam,score).commit();
    }
    // 获取键值 获取不到默认给 -1
    public int getVideoExamScore(String id ,String value,String question,String section,String exam){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getInt("video_exam_score"+id+value+question+section+exam,-1);
        else
            return -1;
    }

    // 是否缓存当前上下文
    public void setVideoDownload(String id ,String value,String question,String section,String exam){
        // Only true is written; logged-out reads give false.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putBoolean("video_download"+id+value+question+section+exam,true).commit();
    }
    // 获取键值 获取不到默认给 false
    public boolean getVideoDownload(String id ,String value,String question,String section,String exam){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getBoolean("video_download"+id+value+question+section+exam,false);
        else
            return false;
    }

    // 设置离线视频缓存人数
    public void setVideoDownloadNum(String id ,String value,String question,String section,String exam,int num){
        // Logged-out writes are dropped and reads give 0.
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putInt("video_downloadperson"+id+value+question+section+exam,num).commit();
    }
    // 获取人数 获取不到默认给 0
    public int getVideoDownloadNum(String id ,String value,String question,String section,String exam){
        if (AppStateManager.getInstance().isLoginStatus())
            return sp.getInt("video_downloadperson"+id+value+question+section+exam,0);
        else
            return 0;
    }

    // 大课列表 是否显示完成 学习完成数
    public void setBookFinishCount(String id,String value,String question){
        // 读取时会自行追加年级后缀，因此在追加前读取
        int count = getBookFinishCount(id, value, question);
        // The count is read through the getter, which adds the grade suffix to its own copy of id;
        // this method then adds it to its own id, so both use the same key. For example, with
        // grade 11, id "A" and a stored 3, key "video_finish" + "A高中" + value + question becomes
        // 4. Not gated on login.
        if(AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12){
            id = id + "高中";
        }
        sp.edit().putInt("video_finish"+id+value+question,count+1).commit();
    }
    // 大课列表 是否显示完成 获取学习完成数
    public int getBookFinishCount(String id,String value,String question){
        // Grades 10 to 12 add the suffix to id, so those grades keep a separate count.
        if(AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12){
            id = id + "高中";
        }
        return sp.getInt("video_finish"+id+value+question,0);
    }

    // 视频试看是否完成
    public void setVideoTryFinish(){
        sp.edit().putBoolean("video_try_finish",true).commit();
    }
    public boolean getVideoTryFinish(){
        return sp.getBoolean("video_try_finish",false);
    }

    // 用户当前视听说的学习进度
    public void setCurrentStudyPart(String id ,String value, String question, CurrentStudyPart part){
        // The same grade suffix as the counts; the part is serialised with fastjson either way but
        // stored only while logged in.
        if(AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12){
            id = id + "高中";
        }
        String json = JSON.toJSONString(part);
        if (AppStateManager.getInstance().isLoginStatus())
            sp.edit().putString("current_study_part"+id+value+question,json).commit();
    }
    /**
     * Returns null when logged out or when nothing is stored for the key; otherwise parses the
     * stored JSON back into a CurrentStudyPart.
     */
    public CurrentStudyPart showCurrentStudyPart(String id ,String value, String question){
        if(AppStateManager.getInstance().getLocalGrade() >= 10 && AppStateManager.getInstance().getLocalGrade() <= 12){
            id = id + "高中";
        }
        String json = "";
        if (AppStateManager.getInstance().isLoginStatus())
             json= sp.getString("current_study_part"+id+value+question,"");

        if(StringUtil.isBlank(json)){
            return null;
        }else {
            return JSON.parseObject(json, CurrentStudyPart.class);
        }
    }
}
