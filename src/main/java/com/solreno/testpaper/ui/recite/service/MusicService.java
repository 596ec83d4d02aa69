/*
 * Plays a list of audio file paths in order through one MediaPlayer, controlled by bound clients
 * through LocalBinder and by start intents carrying the play or pause action. setAudioList,
 * playTrack and seekTo reset the player to a path and prepare it asynchronously; the prepared
 * listener starts playback, applies the saved speed and starts a one-second progress loop, and the
 * completion listener moves on to the next index. currentIndex, enterStartPlay and timingType are
 * shared by all these paths. Each play or pause change is reported both to the single
 * MediaPlayCallback and as a ListenCdAnimator event on the default EventBus.
 */
package com.solreno.testpaper.ui.recite.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.recite.listener.MediaPlayCallback;
import com.solreno.testpaper.ui.recite.message.ListenCdAnimator;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service {
    /**
     * Actions read in onStartCommand, so a start intent can toggle playback without binding.
     */
    public static final String ACTION_PLAY = "com.example.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.example.ACTION_PAUSE";

    /**
     * Created in onCreate and released in onDestroy; each track switch reuses it through reset().
     */
    private MediaPlayer mediaPlayer;
    private List<String> audioList;
    /**
     * Index into audioList of the track last requested; it is reported to callbacks and used by
     * resumeAudio to reload.
     */
    private int currentIndex = 0;
    private MediaPlayCallback callback;
    /**
     * When true, resumeAudio calls start() directly; when false it reloads currentIndex through
     * playTrack.
     */
    private boolean enterStartPlay;
    /**
     * Holds only the sleep-timer task, which stopAfterDelay and onDestroy clear with
     * removeCallbacksAndMessages(null).
     */
    private Handler timingHandler = new Handler();
    private Handler progressHandler = new Handler();
    private Runnable progressRunnable;
    /**
     * Sleep-timer mode set by stopAfterDelay: 0 none, 1 to 4 for the 10, 30, 60 and 90 minute
     * timers, 5 for "list", which is reset to 0 when the last track completes.
     */
    public int timingType;

    public void setCallback(MediaPlayCallback callback) {
        this.callback = callback;
    }

    public int getTimingType() {
        return timingType;
    }

    // 用于绑定的可返回Binder实例
    public class LocalBinder extends Binder {
        /**
         * Lets a client in the same process call the service's public methods directly.
         */
        public MusicService getService() {
            return MusicService.this; // 返回Service实例本身
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioList = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        // Builds progressRunnable once; it only runs after playback posts it.
        setupProgressUpdater();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no action and is ignored.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                // The isPlaying checks stop a repeated intent from re-notifying callbacks or
                // restarting the track.
                if (!getMediaPlayerPlay()) {
                    resumeAudio();
                }
            } else if (ACTION_PAUSE.equals(action)) {
                if (getMediaPlayerPlay()) {
                    pauseAudio();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 播放指定索引的音频
    public void playTrack(int index, boolean withStart) {
        // An empty list or an index past the end returns without touching the player or
        // currentIndex.
        if (audioList == null || audioList.isEmpty() || index >= audioList.size()) return;
        // Cleared until the new source is prepared, so resumeAudio reloads instead of calling start().
        enterStartPlay = false;
        this.currentIndex = index;
        String path = audioList.get(index);
        try {
            // reset() returns the player to idle so a new data source can be set from any previous
            // state; setDataSource can throw the IOException handled below.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync(); // 异步准备

            // The track is always started first; with withStart false it is paused at once, so
            // callbacks see onPlay then onPlayPause and enterStartPlay stays true for a plain
            // start() on resume.
            mediaPlayer.setOnPreparedListener(mp -> {
                // Removing before posting keeps exactly one progress chain pending; posting twice
                // would double the ticks.
                removeProgressHandler();
                enterStartPlay = true;
                mediaPlayer.start();
                postNewProgressHandler();
                // Runs after start(), so setPlaybackSpeed sees the player playing and does not
                // pause it.
                setPlaybackSpeed();
                if (callback != null) callback.onPlay(index);
                EventBus.getDefault().post(new ListenCdAnimator(true));

                if (!withStart) {
                    mediaPlayer.pause();
                    removeProgressHandler();
                    if (callback != null) callback.onPlayPause();
                    EventBus.getDefault().post(new ListenCdAnimator(false));
                }
            });
            // 播放完成时自动播放下一首（如果有）
            mediaPlayer.setOnCompletionListener(mp -> {
                // index is the value captured when this track was loaded. For a 3-track list,
                // finishing index 2 fires onPlayAllCompletion and clears mode 5, then
                // playNextTrack(2) finds 3 not below 3 and stops.
                removeProgressHandler();
                if (index == audioList.size() - 1) {
                    if (callback != null) callback.onPlayAllCompletion();
                    EventBus.getDefault().post(new ListenCdAnimator(false));
                    if (timingType == 5) {
                        timingType = 0;
                    }
                }
                playNextTrack(index);
            });
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (callback != null) callback.onTrackError("播放错误");
                removeProgressHandler();
                return true;
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) callback.onTrackError("播放出错: " + e.getMessage());
            removeProgressHandler();
        }
    }

    private void removeProgressHandler() {
        // The runnable re-posts itself, so removing it by the same instance is what stops the
        // loop.
        progressHandler.removeCallbacks(progressRunnable);
    }

    private void postNewProgressHandler() {
        progressHandler.post(progressRunnable);
    }

    public void seekTo(int index, int positionSec) {
        if (audioList == null || audioList.isEmpty() || index >= audioList.size() || mediaPlayer == null)
            return;
        // Set before preparing, so a resume arriving meanwhile calls start() instead of reloading.
        enterStartPlay = true;
        this.currentIndex = index;

        String path = audioList.get(index);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync(); // 异步准备

            mediaPlayer.setOnPreparedListener(mp -> {
                removeProgressHandler();
                mediaPlayer.seekTo(positionSec * 1000); // 定位到指定时间
                // Starting only after the seek completes makes playback begin at the new position
                // rather than at 0.
                mediaPlayer.setOnSeekCompleteListener(seekComplete -> {
                    mediaPlayer.start();
                    if (callback != null) callback.onPlay(index);
                    EventBus.getDefault().post(new ListenCdAnimator(true));
                    setPlaybackSpeed();
                    postNewProgressHandler();
                });
            });
            // 播放完成时自动播放下一首（如果有）
            mediaPlayer.setOnCompletionListener(mp -> {
                removeProgressHandler();
                if (index == audioList.size() - 1) {
                    if (callback != null) callback.onPlayAllCompletion();
                    EventBus.getDefault().post(new ListenCdAnimator(false));
                    if (timingType == 5) {
                        timingType = 0;
                    }
                }
                playNextTrack(index);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (callback != null) callback.onTrackError("播放错误");
                removeProgressHandler();
                return true;
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) callback.onTrackError("播放出错: " + e.getMessage());
            removeProgressHandler();
        }
    }

    // 播放下一首
    private void playNextTrack(int currentIndex) {
        int nextIndex = currentIndex + 1;
        // No wrap-around: after the last track nothing is loaded and currentIndex stays on it.
        if (nextIndex < audioList.size()) {
            if (callback != null) callback.playNext();
            this.currentIndex = nextIndex;
            playTrack(nextIndex, true);
        }
    }

    // 继续播放
    public void resumeAudio() {
        // Does nothing while already playing, so no duplicate onPlay is sent.
        if (!mediaPlayer.isPlaying()) {
            if (enterStartPlay) {
                removeProgressHandler();
                mediaPlayer.start();
                if (callback != null) callback.onPlay(currentIndex);
                EventBus.getDefault().post(new ListenCdAnimator(true));
                postNewProgressHandler();
            } else {
                playTrack(currentIndex, true);
            }
        }
    }

    // 暂停播放
    public void pauseAudio() {
        // Notifications fire only on a real transition, so repeated pauses stay silent.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) callback.onPlayPause();
            EventBus.getDefault().post(new ListenCdAnimator(false));
            removeProgressHandler();
        }
    }

    public void setPlaybackSpeed() {
        // The speed is stored as a string key and mapped to a float multiplier by ReciteUtils.
        String listenSpeedIndex = AppStateManager.getInstance().getListenSpeed();
        float listenSpeed = ReciteUtils.getListenSpeed(listenSpeedIndex);

        // PlaybackParams needs API 23; older devices keep the normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer != null) {
                // Setting a non-zero speed starts a paused player, so the prior state is saved and
                // restored by pausing again.
                boolean isPlaying = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(
                        mediaPlayer.getPlaybackParams().setSpeed(listenSpeed)
                );
                if (!isPlaying){
                    mediaPlayer.pause();
                }
            }
        }
    }

    // 根据参数设置延迟停止播放
    public void stopAfterDelay(String delay) {
        if (mediaPlayer != null) {
            int delayMillis = 0;
            switch (delay) {
                // Example: "30" gives timingType 2 and 1000 * 60 * 30 = 1,800,000 ms.
                case "10":
                    timingType = 1;
                    delayMillis = 1000 * 60 * 10;
                    break;
                case "30":
                    timingType = 2;
                    delayMillis = 1000 * 60 * 30;
                    break;
                case "60":
                    timingType = 3;
                    delayMillis = 1000 * 60 * 60;
                    break;
                case "90":
                    timingType = 4;
                    delayMillis = 1000 * 60 * 90;
                    break;
                case "list":
                    timingType = 5;
                    break;
                default:
                    timingType = 0;
                    break;
            }
            // Only one countdown may be pending, so choosing "list" or an unknown value also
            // cancels a running timer.
            timingHandler.removeCallbacksAndMessages(null);

            //设置的是正常的计时模式，需要启动定时停止任务
            if (timingType > 0 && timingType <= 4) {
                // When the delay passes, playback pauses, the callback gets finished = true, and
                // the mode returns to 0.
                timingHandler.postDelayed(() -> {
                    pauseAudio();
                    if (callback != null) callback.timing(timingType, true);
                    timingType = 0;
                }, delayMillis);
            }
            //通知页面，计时模式已设置
            if (callback != null) callback.timing(timingType, false);
        }
    }

    public int getCurrentPosition() {
        // Position within the current track, in milliseconds.
        return mediaPlayer.getCurrentPosition();
    }

    // 设置音频列表
    public void setAudioList(List<String> audioList, boolean playOrPause) {
        this.currentIndex = 0;
        // The caller's paths are copied into the service's own list, so later changes to the
        // caller's list do not reach it.
        this.audioList.clear();
        if (audioList != null && !audioList.isEmpty()) {
            this.audioList.addAll(audioList);
        }
        this.enterStartPlay = playOrPause;
        // Loads track 0; with playOrPause false it is prepared and left paused.
        playTrack(currentIndex, playOrPause);
    }

    // 返回Binder对象
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every one returns this same service.
        return new LocalBinder();
    }

    public boolean getMediaPlayerPlay() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public int getCurrentIndex(){
        return this.currentIndex;
    }

    @Override
    public void onDestroy() {
        // The callback is told first, then the player is released and both handler queues are
        // cleared so no queued task runs afterwards.
        if (callback != null) callback.destroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        timingHandler.removeCallbacksAndMessages(null);
        removeProgressHandler();
        super.onDestroy();
    }

    // 设置进度更新器
    private void setupProgressUpdater() {
        // The guard keeps one runnable instance, which removeProgressHandler needs in order to
        // match it.
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    updateProgress();

                    // 每1秒更新一次播放进度
                    progressHandler.postDelayed(this, 1000);
                }
            };
        }
    }

    // 更新进度条
    public void updateProgress() {
        if (mediaPlayer != null && callback != null) {
            // Ticks while not playing send nothing, so the reported position only advances during
            // playback.
            if (mediaPlayer.isPlaying()) {
                int currentTime = mediaPlayer.getCurrentPosition();
                if (callback != null) {
                    callback.onProgress(currentIndex, currentTime);
                }
            }
        }
    }

}
