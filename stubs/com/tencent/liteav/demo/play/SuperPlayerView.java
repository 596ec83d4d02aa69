// Stand-in for Tencent SuperPlayer's player view (com.tencent.liteav.demo.play.SuperPlayerView),
// which no registry here serves. A FrameLayout that plays the model's URL in Android's VideoView
// (MediaPlayer), with a top bar (back, title) and a bottom bar (play/pause, progress, full
// screen), and reports loading, progress, completion and errors through the callbacks set on it.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Unlike Tencent's SuperPlayer, which plays through its own LiteAV player engine, this stub hands
 * the URL to Android's VideoView. Which streams play, when buffering is reported and which errors
 * occur all follow MediaPlayer. Each MediaPlayer error is sorted into one of three event codes by
 * its extra code.
 */
public class SuperPlayerView extends FrameLayout {
    /** Play states, as getPlayState() reports them. */
    private static final int PLAY_STATE_IDLE = 0;
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_PAUSE = 2;
    private static final int PLAY_STATE_END = 3;

    /** Play modes, as getPlayMode() reports them and requestPlayMode takes them. */
    private static final int PLAY_MODE_WINDOW = 1;
    private static final int PLAY_MODE_FULLSCREEN = 2;
    private static final int PLAY_MODE_FLOAT = 3;

    /** Events passed to OnSuperPlayerEventCallback.onEvent. */
    private static final int EVENT_PLAY_PROGRESS = 2005;
    private static final int EVENT_PLAY_END = 2006;
    private static final int EVENT_PLAY_LOADING = 2007;
    private static final int EVENT_PLAY_PREPARED = 2013;
    private static final int EVENT_PLAY_LOADING_END = 2014;
    /** Errors: network (I/O, time-out), file (unsupported or malformed), anything else. */
    private static final int EVENT_PLAY_ERR_NET = -2301;
    private static final int EVENT_PLAY_ERR_FILE = -2303;
    private static final int EVENT_PLAY_ERR_OTHER = -2306;
    /** Bundle keys of the events, both in milliseconds. */
    private static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    private static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";

    private static final long PROGRESS_INTERVAL_MS = 1000;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayBtnClick();
    }

    public interface OnSuperPlayerEventCallback {
        void onEvent(int event, Bundle bundle);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private TextView tvTitle;
    private ImageView ivPlay;
    private SeekBar seekBar;
    private TextView tvFullScreen;

    private OnSuperPlayerViewCallback viewCallback;
    private OnSuperPlayerEventCallback eventCallback;
    private int playState = PLAY_STATE_IDLE;
    /** Whether the current video has been prepared once (and EVENT_PLAY_PREPARED sent). */
    private boolean prepared;
    private int playMode = PLAY_MODE_WINDOW;
    private int renderMode;
    private boolean topLayoutVisible = true;
    private boolean bottomLayoutVisible = true;
    private boolean controlsShown = true;
    private boolean canSeek = true;
    private boolean canSeekWhilePaused = true;
    private boolean doubleTapEnabled = true;
    private boolean doubleTapPauses = true;
    private int windowOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (playState == PLAY_STATE_PLAYING) {
                reportProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        renderMode = SuperPlayerGlobalConfig.getInstance().renderMode;
        float density = context.getResources().getDisplayMetrics().density;
        int barHeight = Math.round(44 * density);
        int pad = Math.round(8 * density);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setBackgroundColor(0x66000000);
        ImageView ivBack = new ImageView(context);
        ivBack.setImageResource(android.R.drawable.ic_menu_revert);
        ivBack.setPadding(pad, pad, pad, pad);
        ivBack.setOnClickListener(v -> {
            if (playMode == PLAY_MODE_FULLSCREEN) {
                requestPlayMode(PLAY_MODE_WINDOW);
            } else if (viewCallback != null) {
                viewCallback.onClickSmallReturnBtn();
            }
        });
        topLayout.addView(ivBack, new LinearLayout.LayoutParams(barHeight, barHeight));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        topLayout.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(topLayout, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.setBackgroundColor(0x66000000);
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setPadding(pad, pad, pad, pad);
        ivPlay.setOnClickListener(v -> {
            if (viewCallback != null) {
                viewCallback.onPlayBtnClick();
            }
            if (playState == PLAY_STATE_PLAYING) {
                onPause();
            } else if (playState == PLAY_STATE_PAUSE) {
                onResume();
            }
        });
        bottomLayout.addView(ivPlay, new LinearLayout.LayoutParams(barHeight, barHeight));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                videoView.seekTo(bar.getProgress());
                reportProgress();
            }
        });
        seekBar.setOnTouchListener((v, event) -> !seekAllowed());
        bottomLayout.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tvFullScreen = new TextView(context);
        tvFullScreen.setTextColor(Color.WHITE);
        tvFullScreen.setGravity(Gravity.CENTER);
        tvFullScreen.setPadding(pad, 0, pad, 0);
        tvFullScreen.setText("全屏");
        tvFullScreen.setOnClickListener(v -> requestPlayMode(playMode == PLAY_MODE_FULLSCREEN ? PLAY_MODE_WINDOW : PLAY_MODE_FULLSCREEN));
        bottomLayout.addView(tvFullScreen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, barHeight));
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        videoView.setOnPreparedListener(mp -> {
            if (prepared) {
                // VideoView prepares the video again when its surface comes back (the activity
                // returns from the background): a playing video goes on, a paused one stays paused.
                if (playState == PLAY_STATE_PLAYING) {
                    videoView.start();
                }
                return;
            }
            prepared = true;
            sendEvent(EVENT_PLAY_LOADING_END, new Bundle());
            videoView.start();
            setPlayState(PLAY_STATE_PLAYING);
            seekBar.setMax(Math.max(videoView.getDuration(), 0));
            Bundle bundle = new Bundle();
            bundle.putInt(EVT_PLAY_DURATION_MS, videoView.getDuration());
            sendEvent(EVENT_PLAY_PREPARED, bundle);
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                sendEvent(EVENT_PLAY_LOADING, new Bundle());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                sendEvent(EVENT_PLAY_LOADING_END, new Bundle());
            }
            return false;
        });
        videoView.setOnCompletionListener(mp -> {
            reportProgress();
            setPlayState(PLAY_STATE_END);
            sendEvent(EVENT_PLAY_END, new Bundle());
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            setPlayState(PLAY_STATE_IDLE);
            int event;
            if (extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                event = EVENT_PLAY_ERR_NET;
            } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                event = EVENT_PLAY_ERR_FILE;
            } else {
                event = EVENT_PLAY_ERR_OTHER;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("what", what);
            bundle.putInt("extra", extra);
            sendEvent(event, bundle);
            // Handled here, so VideoView shows no dialog of its own.
            return true;
        });

        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                controlsShown = !controlsShown;
                updateBars();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                if (playState == PLAY_STATE_PLAYING && doubleTapPauses) {
                    onPause();
                } else if (playState == PLAY_STATE_PAUSE) {
                    onResume();
                }
                return true;
            }
        });
        videoView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        updateBars();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.viewCallback = callback;
    }

    public void setPlayerEventCallback(OnSuperPlayerEventCallback callback) {
        this.eventCallback = callback;
    }

    /**
     * Starts the model's URL from the beginning. Loading is reported at once; EVENT_PLAY_PREPARED
     * (with the duration) follows when the video can play, and playback starts then.
     */
    public void playWithModel(SuperPlayerModel model) {
        resetPlayer();
        tvTitle.setText(model.title);
        if (TextUtils.isEmpty(model.url)) {
            sendEvent(EVENT_PLAY_ERR_FILE, new Bundle());
            return;
        }
        sendEvent(EVENT_PLAY_LOADING, new Bundle());
        videoView.setVideoURI(Uri.parse(model.url));
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Pauses playback; a player that is not playing is left as it is.
     */
    public void onPause() {
        if (playState == PLAY_STATE_PLAYING) {
            videoView.pause();
            setPlayState(PLAY_STATE_PAUSE);
        }
    }

    /**
     * Goes on playing a paused (or playing) video; a player that is idle or at the end is left as
     * it is.
     */
    public void onResume() {
        if (playState == PLAY_STATE_PAUSE || playState == PLAY_STATE_PLAYING) {
            videoView.start();
            setPlayState(PLAY_STATE_PLAYING);
        }
    }

    /**
     * @param seconds position from the start, in seconds
     */
    public void seekTo(int seconds) {
        videoView.seekTo(seconds * 1000);
        reportProgress();
    }

    /**
     * The position, in whole seconds.
     */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition() / 1000;
    }

    /**
     * Stops playback and forgets the video.
     */
    public void resetPlayer() {
        videoView.stopPlayback();
        prepared = false;
        seekBar.setProgress(0);
        setPlayState(PLAY_STATE_IDLE);
    }

    public void release() {
        resetPlayer();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Full screen turns the activity to landscape and hides the system bars; window mode brings
     * back the orientation it had. The float mode is not offered by this stand-in.
     */
    public void requestPlayMode(int mode) {
        if (mode == playMode || (mode != PLAY_MODE_WINDOW && mode != PLAY_MODE_FULLSCREEN)) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (mode == PLAY_MODE_FULLSCREEN) {
            if (activity != null) {
                windowOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            playMode = PLAY_MODE_FULLSCREEN;
            tvFullScreen.setText("退出");
            if (viewCallback != null) {
                viewCallback.onStartFullScreenPlay();
            }
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(windowOrientation);
            }
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            playMode = PLAY_MODE_WINDOW;
            tvFullScreen.setText("全屏");
            if (viewCallback != null) {
                viewCallback.onStopFullScreenPlay();
            }
        }
    }

    /**
     * VideoView always keeps the picture's aspect ratio inside the view, so the mode is kept but
     * draws the same.
     */
    public void setVodRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /**
     * @param canSeek            the progress bar takes touches while playing
     * @param canSeekWhilePaused the progress bar takes touches while paused
     */
    public void setCanTouchSeekTo(boolean canSeek, boolean canSeekWhilePaused) {
        this.canSeek = canSeek;
        this.canSeekWhilePaused = canSeekWhilePaused;
    }

    /**
     * @param enabled a double tap on the picture pauses or resumes
     * @param pauses  a double tap may pause (otherwise it only resumes)
     */
    public void setCanDoubleTap(boolean enabled, boolean pauses) {
        this.doubleTapEnabled = enabled;
        this.doubleTapPauses = pauses;
    }

    public void setTopLayoutVisible(boolean visible) {
        topLayoutVisible = visible;
        updateBars();
    }

    public void setBottomLayoutVisible(boolean visible) {
        bottomLayoutVisible = visible;
        updateBars();
    }

    private boolean seekAllowed() {
        return playState == PLAY_STATE_PAUSE ? canSeekWhilePaused : canSeek;
    }

    private void updateBars() {
        topLayout.setVisibility(topLayoutVisible && controlsShown ? VISIBLE : GONE);
        bottomLayout.setVisibility(bottomLayoutVisible && controlsShown ? VISIBLE : GONE);
    }

    private void setPlayState(int state) {
        playState = state;
        ivPlay.setImageResource(state == PLAY_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        handler.removeCallbacks(progressTick);
        if (state == PLAY_STATE_PLAYING) {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        }
    }

    private void reportProgress() {
        if (!prepared) {
            return;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        seekBar.setProgress(position);
        Bundle bundle = new Bundle();
        bundle.putInt(EVT_PLAY_PROGRESS_MS, position);
        bundle.putInt(EVT_PLAY_DURATION_MS, duration);
        sendEvent(EVENT_PLAY_PROGRESS, bundle);
    }

    private void sendEvent(int event, Bundle bundle) {
        if (eventCallback != null) {
            eventCallback.onEvent(event, bundle);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
