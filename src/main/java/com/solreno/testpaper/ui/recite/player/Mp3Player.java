/*
 * Plays short audio clips from app resources, whole or as a segment between two positions, and
 * reports playback progress to listeners. One Timer thread ticks from construction onward, and
 * while a clip is neither paused nor stopped each tick sends a message to a Handler that reads
 * position and duration on the constructing thread. Playback starts through playNativeFile, and
 * setSeekAndStop then plays ranges of that clip, with a posted runnable pausing at the end. stop()
 * releases the player and clears mediaPlayer, so a new playNativeFile is needed before play() or
 * seeking has any effect.
 */
package com.solreno.testpaper.ui.recite.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds at most one MediaPlayer at a time. The progress timer runs until cancelTimer, which the
 * owner calls once it is destroyed, and posts to a Handler on the constructing thread.
 */
public class Mp3Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    /**
     * Null until playNativeFile runs and again after stop(); every method here checks it before
     * use.
     */
    public MediaPlayer mediaPlayer = null;

    /**
     * Starts true, so timer ticks do nothing until a clip is played; together with isPause it
     * gates the progress messages.
     */
    private boolean isStopped = true;
    private boolean isPause = false;
    private boolean isDownloading;
    private Context context;
    private Timer mTimer = new Timer();
    private Handler handler;
    /**
     * Applied only when playback starts, in onPrepared or play(), and only on API 23 and later;
     * setSpeed alone leaves a playing clip unchanged.
     */
    private float speed = 1;
    private PlayMp3Listener playMp3Listener;
    private PlaySingleWordListener playSingleWordListener;
    private TestListener testListener;
    /**
     * Ends a single-word segment: it pauses the player and then calls complete(). isStopped stays
     * false, but progress ticks stop because isPlaying() is then false.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (playSingleWordListener != null) {
                playSingleWordListener.complete();
            }
        }
    };

    public void setSeek(int time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    /**
     * Removing the pending runnable first means only the latest segment's end fires. Example:
     * start 1200, stop 2000 plays from 1200 ms and pauses after 800 ms.
     */
    public void setSeekAndStop(int start, int stop, PlaySingleWordListener playSingleWordListener) {
        this.playSingleWordListener = playSingleWordListener;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(start);
            mediaPlayer.start();
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, stop - start);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be built on a thread that
     * has one, normally the main thread.
     */
    public Mp3Player(Context context) {
        this.context = context;
        mTimer.schedule(timerTask, 0, 1000);
        handler = new Handler();
    }

    // The second argument only selects the faster 300 ms progress interval
    public Mp3Player(Context context, int timer) {
        this.context = context;
        mTimer.schedule(timerTask, 0, 300);
        handler = new Handler();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int pos) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts playback before the speed is set, then tells the listener; this is also called
        // directly by playNativeFile.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (playMp3Listener != null) {
                playMp3Listener.start();
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
        }
    }

    /**
     * Runs on the Timer's own thread, so it only sends an empty message and leaves every
     * MediaPlayer call to progressChangeHandler.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            if (mediaPlayer == null)
                return;
            if (!isPause && !isStopped) {
                if (progressChangeHandler != null)
                    progressChangeHandler.sendEmptyMessage(0);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler progressChangeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Example: at position 45000 ms of 180000 ms, progress is 4500000 / 180000 = 25
                // and the times shown are "00:45" and "03:00"; the duration check avoids dividing
                // by zero.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    if (playMp3Listener != null && duration > 0) {
                        playMp3Listener.progress((currentPosition * 100) / duration);
                        playMp3Listener.showTime(getTimeByMinutes(currentPosition / 1000), getTimeByMinutes(duration / 1000));
                    }
                    if(testListener!=null&&duration>0){
                        testListener.position(currentPosition);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 文件是否已经下载
     */
    public boolean isDownFile(String url) {
        return new File(url).exists();
    }

    /**
     * 播放本地mp3文件
     */
    public void playNativeFile(int res, final PlayMp3Listener playMp3Listener) {
        // MediaPlayer.create returns a player that is already prepared, or null on failure; the
        // prepared listener does not fire for it, so onPrepared is called by hand. If create
        // returns null, the next line throws and the catch reports through error().
        this.playMp3Listener = playMp3Listener;
        try {
            if (mediaPlayer != null) {
                // Releasing the old player first keeps at most one player alive.
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(context, res);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(playMp3Listener);
            if (mediaPlayer != null)
                onPrepared(mediaPlayer);
            isStopped = false;
            isPause = false;
        } catch (Exception e) {
            this.playMp3Listener.error(e.getMessage());
        }
    }

    public void pause() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
        isPause = true;
    }

    /**
     * Calls complete() whenever a single-word listener has been set, even if no segment was
     * pending, so that listener always hears that playback ended.
     */
    public void stop() {
        isStopped = true;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            if (playSingleWordListener != null) {
                playSingleWordListener.complete();
            }

        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Ends the progress timer and its thread for good. stop() leaves it running, since the owner
     * plays more clips after a stop; this is for when the owner is destroyed.
     */
    public void cancelTimer() {
        mTimer.cancel();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Resumes the current player; with no player only the two flags change.
     */
    public void play() {
        isStopped = false;
        isPause = false;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
        }
    }

    public boolean isStopped() {
        return isStopped;
    }

    public void setStopped(boolean isStopped) {
        this.isStopped = isStopped;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();

        }
        return false;
    }

    /**
     * Turns seconds into "mm:ss"; minutes below 10 get a leading zero and larger values print as
     * they are, e.g. 75 gives "01:15" and 3725 gives "62:05".
     */
    public static String getTimeByMinutes(int time) {//秒转分:秒
        int minutes = 0;
        int seconds = 0;
        String minutesString = "";
        minutes = time / 60;
        if (minutes >= 0 && minutes < 10) {
            minutesString = "0" + minutes;
        } else if (minutes >= 10 && minutes < 24) {
            minutesString = "" + minutes;
        } else if (minutes >= 24) {
            minutesString = "" + minutes;
        }
        String secondsString = "";
        seconds = time % 60;
        if (seconds >= 0 && seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        return minutesString + ":" + secondsString;
    }

}
