/*
 * Plays one recitation unit as audio: a textbook section, a thematic item, or, when subjectId is
 * 10 in thematic mode, a paper. Each unit's questions become a list of tracks with durations,
 * which goes to the shared MusicPlayerManager singleton. Its MediaPlayCallback calls map the
 * current track position onto one seek bar spanning the whole unit, stop non-VIP listening at a
 * share of the unit, and move to neighbouring units through catalogueBook, thematic or
 * paperSubject. Presenter show* callbacks answer the requests made by getData and by navigation.
 * EventBus events keep settings in step with other screens, and Mp3Player plays short bundled
 * clips around transitions.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.download.DownloadListener;
import com.solreno.testpaper.base.api.download.DownloadUtil;
import com.solreno.testpaper.base.api.download.InputParameter;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.greenModel.ReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.FileUtils;
import com.solreno.testpaper.base.utils.InstallAppUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.PackManagerUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityListenBinding;
import com.solreno.testpaper.ui.recite.adapter.ListenContentAdapter;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentId;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.contract.ListenContract;
import com.solreno.testpaper.ui.recite.listener.MediaPlayCallback;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.ExchangeReciteEvent;
import com.solreno.testpaper.ui.recite.message.ListenCdAnimator;
import com.solreno.testpaper.ui.recite.message.ReciteChangeCurrentSectionEvent;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.recite.message.ReciteHomePlayShowEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.message.ReciteListenToolEvent;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.player.Mp3Player;
import com.solreno.testpaper.ui.recite.player.PlayMp3Listener;
import com.solreno.testpaper.ui.recite.presenter.ListenPresenter;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.ExchangeDialog;
import com.solreno.testpaper.ui.recite.view.LinearLayoutManagerScrollTop;
import com.solreno.testpaper.ui.recite.view.ReciteCatalogDialog;
import com.solreno.testpaper.ui.recite.view.ReciteDownLoadDialog;
import com.solreno.testpaper.ui.recite.view.ReciteDownloadPaperDialog;
import com.solreno.testpaper.ui.recite.view.ReciteSpeedDialog;
import com.solreno.testpaper.ui.recite.view.ReciteTimingDialog;
import com.solreno.testpaper.ui.testpaper.bean.PaperFileFormat;
import com.solreno.testpaper.ui.video.bean.QuestionApp;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the player's MediaPlayCallback. It registers itself as
 * the manager's callback in initView and again one second after every onResume.
 */
public class ListenActivity extends BaseActivity<ActivityListenBinding, ListenPresenter> implements ListenContract.View, MediaPlayCallback  {

    private ReciteCatalogueBook catalogueBook;
    private ReciteCatalogueThematic thematic;
    /**
     * listenList, durationList and questionApps run in parallel: index i in each describes the
     * same track. All three are cleared and refilled together whenever a unit's content arrives or
     * the unit changes, so their sizes stay equal.
     */
    private List<String> listenList;
    private List<Integer> durationList;
    private List<QuestionApp> questionApps;
    /**
     * Sum of durationList, and also the seek bar maximum. Seek-bar progress is therefore a
     * position across the whole unit, not within one track.
     */
    private int totalTime;
    private int subjectId;
    /**
     * Id of the unit on screen. 0 is treated as invalid and closes the screen. Content callbacks
     * overwrite it with the id they were loaded for.
     */
    private int someId;
    /**
     * Chooses the catalog used for loading and navigation. False uses catalogueBook, a tree of
     * chapters holding sections. True uses thematic, or paperSubject when subjectId is 10.
     */
    private boolean isThematic;
    /**
     * Autoplay flag passed to setMusicServiceList on the first load and to ReciteHomePlayShowEvent
     * in onDestroy. It becomes true once the play button is pressed.
     */
    private boolean startPlay;
    /**
     * True when the screen opens to resume an earlier position. The first load then restores that
     * position instead of starting the list, leaves isFree as received and skips saving study
     * data. playReciteListen clears it afterwards.
     */
    private boolean isFromView;
    /**
     * Set when the whole unit has finished. The next play-button press then goes through
     * setPlayAllCompleteData instead of resuming.
     */
    private boolean isCompletion;
    private boolean isLoop;
    /**
     * Resume position from the intent, in seek-bar units. playReciteListen uses it once and then
     * sets it to zero.
     */
    private int progress;
    /**
     * Guards uploadAudioPlay so it fires at most once per loaded unit. Section and thematic loads
     * reset it to false; paper loads set it to true.
     */
    private boolean isUpload;
    private int versionId;
    private String versionName;
    /**
     * Whether the current unit may play past its trial share. When false, play, seek, item taps
     * and the 15-step jumps open the exchange dialog instead.
     */
    private boolean isFree;
    private String sectionTit;
    private int bookId;
    private RecitePaperSubject paperSubject;
    private ListenContentAdapter adapter;
    Mp3Player mp3Player;
    /**
     * True while an Mp3Player transition clip is playing. Any playback control first ends the clip
     * through tipListenComplete and then acts.
     */
    private boolean isPlayTip = false;
    /**
     * Index in listenList of the track shown and playing. onPlay, item taps, setNextPoint and the
     * resume path keep it current.
     */
    private int currentIndex;
    private ObjectAnimator objectAnimator;
    /**
     * Sleep-timer type mirrored from MusicPlayerManager. 0 means no timer, and onPlayAllCompletion
     * handles 5 differently from the other types.
     */
    private int timingType;
    private ExchangeDialog exchangeDialog;

    /**
     * Reuses one ExchangeDialog for every blocked action. A dialog already showing is dismissed
     * first, so setData applies to a fresh show with the current mode, unit and title.
     */
    private void setChangeDialogShow(boolean isThematic, int subjectId, int someId, String sectionTit) {
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        if (this.exchangeDialog.isShowing()) {
            this.exchangeDialog.dismiss();
        }
        if (exchangeDialog != null) {
            this.exchangeDialog.setData(isThematic, subjectId, someId, sectionTit);
            this.exchangeDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Membership is rechecked on every return to the screen, so a user who became VIP
        // meanwhile is unlocked. Non-VIP users keep whatever isFree already holds.
        if (AppStateManager.getInstance().getLocalUser().isVip()) {
            isFree = true;
        }
        // Waits one second, then checks that the activity is still open. Only then does it attach
        // this screen as the player callback and hide the floating player while the full screen is
        // visible.
        getBinding().viewCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null) {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        MusicPlayerManager.getInstance().setCallback(ListenActivity.this);
                        MusicPlayerManager.getInstance().hideFloatWindow();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero enter animation with the slide-out exit, the same transition the close button uses.
        overridePendingTransition(0, R.anim.activity_slide_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSetListen(ReciteListenToolEvent event) {
        // An event may carry a speed, a timing value, or both, and each is handled on its own. The
        // speed is stored in AppStateManager before setPlaybackSpeed, which takes no argument, and
        // before the label is rebuilt from it.
        if (!StringUtil.isBlank(event.getSpeed())) {
            String speed = event.getSpeed();
            AppStateManager.getInstance().setListenSpeed(speed);
            String text = ReciteUtils.getListenSpeedText(speed);
            getBinding().tvSpeed.setText(text);
            MusicPlayerManager.getInstance().setPlaybackSpeed();
        }

        if (!StringUtil.isBlank(event.getTiming())) {
            MusicPlayerManager.getInstance().stopAfterDelay(event.getTiming());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchange(ExchangeReciteEvent event) {
        // Only an exchange for the unit on screen unlocks it. The record is fetched again so that
        // exchangeData contains the new id for the threshold checks in onProgress and for the
        // download button.
        if (event.getSomeId() == someId) {
            mPresenter.getReciteRecordId(subjectId);
            isFree = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSection(ReciteChangeCurrentSectionEvent event) {
        // Ignores events with id 0, a blank title, or the id already playing, so picking the
        // current entry again does not reload it. The new id and title are stored before the
        // request so the callback and saveStudyData use them.
        if (event.getSomeId() != 0 && !StringUtil.isBlank(event.getSectionTit()) && event.getSomeId() != someId){
            someId = event.getSomeId();
            sectionTit = event.getSectionTit();
            // Paper units use their own content request. Every other unit passes type 5 for
            // thematic or 3 for book. Direction 1 makes the load announce and animate as a forward
            // step.
            if (isThematic&&subjectId == 10) {
                mPresenter.getRecitePaperContent(someId,1);
            }else {
                mPresenter.getReciteContent(subjectId, isThematic ? 5 : 3, someId, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animatorEvent(ListenCdAnimator event) {
        if (event.isState()){
            // ObjectAnimator pause and resume exist only from API 19, so on older devices the CD
            // keeps turning whatever the playback state.
            if (objectAnimator!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                objectAnimator.resume();
            }
        }else {
            if (objectAnimator!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                objectAnimator.pause();
            }
        }
    }

    @Override
    protected ListenPresenter getPresenter() {
        return new ListenPresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EventUtils.onEvent(mActivity, "listen_playpage_count");
    }

    /**
     * Must run before the adapter and the views are used. It creates the track lists and Mp3Player
     * and copies every launch parameter from the intent. isFree defaults to true when the extra is
     * absent, and loop state is shown at once on tvLoop.
     */
    private void initData() {
        listenList = new ArrayList<>();
        durationList = new ArrayList<>();
        questionApps = new ArrayList<>();
        mp3Player = new Mp3Player(mActivity);
        Intent intent = getIntent();
        subjectId = intent.getIntExtra("subjectId", 0);
        someId = intent.getIntExtra("someId", 0);
        isThematic = intent.getBooleanExtra("isThematic", false);
        catalogueBook = (ReciteCatalogueBook) intent.getSerializableExtra("catalogueBook");
        versionName = intent.getStringExtra("versionName");
        versionId = intent.getIntExtra("versionId", 0);
        sectionTit = intent.getStringExtra("sectionTit");
        bookId = getIntent().getIntExtra("bookId", 0);
        thematic = (ReciteCatalogueThematic) intent.getSerializableExtra("thematic");
        paperSubject = (RecitePaperSubject) getIntent().getSerializableExtra("paperSubject");
        startPlay = intent.getBooleanExtra("startPlay", false);
        isFromView = intent.getBooleanExtra("isFromView", false);
        progress = intent.getIntExtra("progress", 0);
        isLoop = intent.getBooleanExtra("isLoop", false);
        isFree = intent.getBooleanExtra("isFree", true);
        isCompletion = intent.getBooleanExtra("isCompletion", false);
        getBinding().tvLoop.setSelected(isLoop);
        getBinding().tvLoop.setText(isLoop ? "循环播放" : "关闭循环");
        // finish() only schedules the close, so the rest of setup below still runs with someId 0.
        if (someId==0){
            startPlay = false;
            ToastUtils.show(mActivity,"数据初始化有误，请退出重进");
            finish();
        }
        // One full turn every 30 seconds, repeated forever with a linear interpolator for an even
        // speed. It is started and then paused so that later resume calls continue from the
        // current angle.
        objectAnimator = ObjectAnimator.ofFloat(getBinding().rlAnimation, "rotation", 0f, 360.0f);
        objectAnimator.setDuration(30 * 1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        objectAnimator.setInterpolator(linearInterpolator);
        objectAnimator.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            objectAnimator.pause();
        }
        // Matches the spin to what the shared player is already doing. If no manager exists yet, a
        // ReciteInitEvent is posted instead.
        if (MusicPlayerManager.getInstance() != null) {
            if (MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    objectAnimator.resume();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    objectAnimator.pause();
                }
            }
        }else {
            EventBus.getDefault().post(new ReciteInitEvent());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData must come before the adapter setup and getData, because both read the intent
        // fields it fills.
        initData();
        adapter = new ListenContentAdapter(mActivity);
        LinearLayoutManagerScrollTop layoutManager =
                new LinearLayoutManagerScrollTop(mActivity);
        getBinding().rvReciteTextShow.setLayoutManager(layoutManager);
        getBinding().rvReciteTextShow.setAdapter(adapter);
        AppStateManager.getInstance().setReciteHistorySubject(subjectId);
        getBinding().tvSpeed.setText(ReciteUtils.getListenSpeedText(AppStateManager.getInstance().getListenSpeed()));
        // The manager may not exist yet. If it does, the floating player is hidden and this screen
        // becomes its callback before any content request.
        if (MusicPlayerManager.getInstance()!=null){
            MusicPlayerManager.getInstance().hideFloatWindow();
            MusicPlayerManager.getInstance().setCallback(this);
        }
        initEvent();
        getData();
    }

    /**
     * Switches to the loading view and then picks the catalog for the mode. If the launcher passed
     * a non-empty catalog, content is requested at once with direction 0. Otherwise the catalog is
     * fetched first, and showChineseData, showCatalogueThematic or showCatalogueBook requests the
     * content once it arrives.
     */
    private void getData() {
        refreshView(0);
        if (isThematic) {
            if (subjectId == 10) {
                // The manager gets the paper list before the content request, so its own view of
                // the catalog is in place when playback starts.
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    if (MusicPlayerManager.getInstance()!=null){
                        MusicPlayerManager.getInstance().setListenViewChinese(paperSubject);
                    }
                    getBinding().ivBookCover.setImageResource(R.mipmap.book_jx_yw);
                    mPresenter.getRecitePaperContent(someId,0);
                } else {
                    mPresenter.getRecitePaper();
                }
            } else {
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    Glide.with(mActivity).load("http://assets.example/" + thematic.getCover()).placeholder(R.mipmap.book_ls_db).into(getBinding().ivBookCover);
                    if (MusicPlayerManager.getInstance()!=null){
                        MusicPlayerManager.getInstance().setListenViewThematic(subjectId,thematic);
                    }
                    mPresenter.getReciteContent(subjectId, 5, someId,0);
                } else {
                    mPresenter.getCatalogueThematic(subjectId);
                }
            }
        } else {
            // saveVersion runs only on this path and in showCatalogueBook, in both cases once a
            // non-empty book is known.
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                saveVersion();
                Glide.with(mActivity).load("http://assets.example/" + catalogueBook.getCover()).placeholder(R.mipmap.book_ls_db).into(getBinding().ivBookCover);
                if (MusicPlayerManager.getInstance()!=null){
                    MusicPlayerManager.getInstance().setListenViewCatalogueBook(subjectId,catalogueBook);
                }
                mPresenter.getReciteContent(subjectId, 3, someId,0);
            } else {
                mPresenter.getBookPointTree(versionId, bookId, subjectId);
            }
        }
        // Copies loop, timer and playing state from the shared player to the controls, since
        // playback may already be running when the screen opens.
        if (MusicPlayerManager.getInstance()!=null){
            MusicPlayerManager.getInstance().setLoop(isLoop);
            timingType = MusicPlayerManager.getInstance().getTimingType();
            getBinding().tvTiming.setText(ReciteUtils.getTimingTypeText(timingType));
            getBinding().ivPlayListen.setSelected(MusicPlayerManager.getInstance().getMediaPlayerPlay());
        }
        // Non-VIP users need the exchange record. showReciteRecord stores it for the trial checks
        // in onProgress and for the download button.
        if (!AppStateManager.getInstance().getLocalUser().isVip()){
            mPresenter.getReciteRecordId(subjectId);
        }
    }

    /**
     * Wires every control. Most playback handlers first end a pending transition clip. Those that
     * move playback open the exchange dialog when isFree is false.
     */
    private void initEvent() {
        getBinding().ivReciteClose.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, R.anim.activity_slide_out);
        });
        // A tap on a text item jumps to its track and updates both point labels. The label is the
        // literal prefix, the one-based position, a slash and the item count, so pos 2 of 5 reads
        // 3/5.
        adapter.setOnItemClick(new ListenContentAdapter.OnItemClick() {
                                   @Override
                                   public void click(int pos) {
                                       if (isPlayTip) {
                                           isPlayTip = false;
                                           tipListenComplete();
                                       }
                                       if (isFree) {
                                           currentIndex = pos;
                                           adapter.setClickPos(pos);
                                           getBinding().rvReciteTextShow.smoothScrollToPosition(pos);
                                           StringBuilder stringBuilder = new StringBuilder();
                                           stringBuilder.append("背诵点");
                                           stringBuilder.append(pos + 1);
                                           stringBuilder.append("/");
                                           stringBuilder.append(adapter.getItemCount());
                                           getBinding().tvRecitePoint1.setText(stringBuilder);
                                           getBinding().tvRecitePoint2.setText(stringBuilder);
                                           MusicPlayerManager.getInstance().playTrack(pos);
                                       } else {
                                           setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
                                       }
                                   }
                               }
                );
        // Passes the playing state and current unit id to the catalog dialog. Nothing opens while
        // the catalog for the mode is missing or empty.
        getBinding().ivCatalogue.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "5、列表");
            boolean isPlaying = false;
            if (MusicPlayerManager.getInstance() != null) {
                isPlaying = MusicPlayerManager.getInstance().getMediaPlayerPlay();
            }
            if (isThematic) {
                if (subjectId == 10) {
                    if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                        new ReciteCatalogDialog(mActivity, subjectId, paperSubject, isPlaying, someId).show();
                    }
                } else {
                    if (thematic != null && !thematic.getChildren().isEmpty()) {
                        new ReciteCatalogDialog(mActivity, subjectId, thematic, isPlaying, someId).show();
                    }
                }
            } else {
                if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                    new ReciteCatalogDialog(mActivity, subjectId, catalogueBook, isPlaying, someId).show();
                }
            }
        });
        getBinding().tvSpeed.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "1、倍速");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().tvSpeed.getId())) {
                return;
            }
            new ReciteSpeedDialog(mActivity, AppStateManager.getInstance().getListenSpeed()).show();
        });
        // Flips loop locally, posts it for other listeners and pushes it to the player.
        // setPlayAllCompleteData reads the same field when the unit ends.
        getBinding().tvLoop.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity,"listen_playpage_function_click","2、循环");
            isLoop = !isLoop;
            getBinding().tvLoop.setSelected(isLoop);
            getBinding().tvLoop.setText(isLoop ? "循环播放" : "关闭循环");
            ReciteListenToolEvent event = new ReciteListenToolEvent();
            event.setLooping(isLoop);
            EventBus.getDefault().post(event);
            MusicPlayerManager.getInstance().setLoop(isLoop);
        });
        // The mode is stored globally so it persists. Mode 1 shows the spinning CD view
        // (refreshView 3) and mode 0 the scrolling text (refreshView 2).
        getBinding().tvSubtitle.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "3、字幕");
            if (AppStateManager.getInstance().getReciteListenMode() == 0) {
                AppStateManager.getInstance().setReciteListenMode(1);
            } else {
                AppStateManager.getInstance().setReciteListenMode(0);
            }
            refreshView(AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2);
        });
        getBinding().tvTiming.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "4、定时");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().tvTiming.getId())) {
                return;
            }
            new ReciteTimingDialog(mActivity, timingType).show();
        });
        getBinding().ivReturn15.setOnClickListener(v -> {
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().ivReturn15.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            if (isFree) {
                // Steps back 15 seek-bar units. A target below zero lands at the start of track 0,
                // because setSeekTo clamps the in-track offset to 0. For example, progress 10
                // gives -5, which becomes track 0 at offset 0.
                int progress = getBinding().seekbarListen.getProgress() - 15;
                int max = getBinding().seekbarListen.getMax();
                progress = Math.min(progress, max);
                setSeekTo(progress);
            } else {
                setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
            }

        });
        getBinding().ivGo15.setOnClickListener(v -> {
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().ivGo15.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            if (isFree) {
                // Steps forward 15 units, capped at the seek-bar max so the target never passes
                // the end of the last track. For example, progress 65 with max 70 seeks to 70.
                int progress = getBinding().seekbarListen.getProgress() + 15;
                int max = getBinding().seekbarListen.getMax();
                progress = Math.min(progress, max);
                setSeekTo(progress);
            } else {
                setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
            }
        });
        getBinding().ivPlayListen.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "7、播放按钮");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayListen.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            // Pauses while playing. Otherwise a finished unit is restarted or advanced through
            // setPlayAllCompleteData(false), a free unit resumes and posts its state, and a locked
            // unit opens the exchange dialog.
            if (MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
                MusicPlayerManager.getInstance().pause();
            } else {
                if (isCompletion) {
                    setPlayAllCompleteData(false);
                } else {
                    if (isFree) {
                        MusicPlayerManager.getInstance().play();
                        EventBus.getDefault().post(new RecitePlayStateEvent(someId));
                    } else {
                        setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
                    }
                }
            }
            // startPlay becomes true in every branch, even a pause. onDestroy passes the flag on
            // in ReciteHomePlayShowEvent.
            if (!startPlay) {
                startPlay = true;
            }
        });

        getBinding().seekbarListen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeking happens only when the drag ends. The thumb's position is treated as an
            // offset across the whole unit and resolved to a track by setSeekTo.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPlayTip) {
                    isPlayTip = false;
                    tipListenComplete();
                }
                int progress = seekBar.getProgress();
                setSeekTo(progress);
            }
        });
        getBinding().ivPlayNext.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "6、前后知识点跳转");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayNext.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            // Moves to the next point inside the unit, or to the next unit after the last point.
            setNextPoint(true);
        });
        getBinding().ivPlayLast.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "6、前后知识点跳转");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayLast.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            // Moves to the previous point, or to the previous unit from the first point.
            setNextPoint(false);
        });
        getBinding().ivDownload.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "8、下载按钮");
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick2(getBinding().ivDownload.getId())) {
                return;
            }
            // The three lists hold the ids unlocked per mode and stay empty when no exchange
            // record is known. A paper download needs its RecitePaper entry; other modes pass
            // null, and downLoadPdf ignores the paper outside paper mode.
            List<Integer> section = new ArrayList<>();
            List<Integer> thematic = new ArrayList<>();
            List<Integer> paper = new ArrayList<>();
            if (exchangeData != null) {
                if (!exchangeData.getSection().isEmpty()) {
                    section.addAll(exchangeData.getSection());
                }
                if (!exchangeData.getThematic().isEmpty()) {
                    thematic.addAll(exchangeData.getThematic());
                }
                if (!exchangeData.getPaper().isEmpty()) {
                    paper.addAll(exchangeData.getPaper());
                }
            }
            // VIP users may always download. Others may download only an id found in the list for
            // the current mode; any other id opens the exchange dialog.
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                downLoadPdf(sectionTit,getRecitePaper(paperSubject,someId));
            }else {
                if (isThematic) {
                    if (subjectId == 10) {
                        if (paper.contains(someId)) {
                            downLoadPdf(sectionTit,getRecitePaper(paperSubject,someId));
                        }else {
                            setChangeDialogShow(true,subjectId,someId,sectionTit);
                        }
                    }else {
                        if (thematic.contains(someId)) {
                            downLoadPdf(sectionTit,null);
                        }else {
                            setChangeDialogShow(true,subjectId,someId,sectionTit);
                        }
                    }
                }else {
                    if (section.contains(someId)) {
                        downLoadPdf(sectionTit,null);
                    }else {
                        setChangeDialogShow(false,subjectId,someId,sectionTit);
                    }
                }
            }
        });
        // The retry action on the error view posts ReciteInitEvent again and repeats the whole
        // getData sequence.
        getBinding().nsReciteBook.setReLoadOnclick((v) -> {
            // 防止重复点击
            if (FastClickUtils.isFastDoubleClick(getBinding().nsReciteBook.getId())) {
                return;
            }
            EventBus.getDefault().post(new ReciteInitEvent());
            getData();
        });
        // Holding a finger on the CD shows the text view for a moment and hides the first-use tip;
        // lifting it returns to the CD. Returning true on ACTION_DOWN claims the gesture, which is
        // what lets ACTION_UP arrive here.
        getBinding().rlCd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getBinding().rlTips.setVisibility(View.GONE);
                        refreshView(2);
                        return true;
                    case MotionEvent.ACTION_UP:
                        refreshView(3);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_listen;
    }

    /**
     * Rebuilds the track lists for a newly loaded unit. Only questions whose first listening entry
     * has a positive duration become tracks, and those durations add up to totalTime. Durations
     * 30, 0 and 40 give two tracks, totalTime 70, and an adapter without the zero-length question.
     */
    @Override
    public void showReciteContent(boolean isSuccess, QuestionDataApp data,int someId,int direction) {
        totalTime = 0;
        listenList.clear();
        durationList.clear();
        questionApps.clear();
        this.someId = someId;
        // Nested ternary: failure shows the error view (1); success shows the CD (3) in mode 1 and
        // the text (2) otherwise.
        refreshView(isSuccess ? AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2 : 1);
        if (isSuccess) {
            // A plain load unlocks the unit. A resume keeps the isFree received from the intent,
            // so playReciteListen can reopen the exchange dialog.
            if ((!isFromView)){
                isFree = true;
            }
            isUpload = false;
            for (QuestionApp question : data.getQuestions()) {
                if (!question.getListeningList().isEmpty() && question.getListeningList().get(0).getDuration() > 0) {
                    questionApps.add(question);
                    listenList.add("http://assets.example/" + question.getListeningList().get(0).getUrl());
                    durationList.add(question.getListeningList().get(0).getDuration());
                    totalTime += question.getListeningList().get(0).getDuration();
                }
            }
            // With no playable track the unit counts as empty. Playback pauses and the error view
            // replaces the content.
            if (questionApps.isEmpty() || listenList.isEmpty() || durationList.isEmpty() || totalTime <= 0) {
                if (MusicPlayerManager.getInstance()!=null){
                    MusicPlayerManager.getInstance().pause();
                }
                refreshView(1);
                return;
            }
            // The manager receives the whole track set before the adapter, labels and seek bar
            // reset to point 1 at position 0. The seek bar max equals totalTime from here on,
            // which setSeekTo and onProgress rely on.
            MusicPlayerManager.getInstance().setListenData(totalTime, listenList, questionApps, durationList,someId,sectionTit);
            adapter.setQuestions(questionApps);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("背诵点");
            stringBuilder.append(1);
            stringBuilder.append("/");
            stringBuilder.append(questionApps.size());
            getBinding().tvRecitePoint1.setText(stringBuilder);
            getBinding().tvRecitePoint2.setText(stringBuilder);
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            getBinding().seekbarListen.setMax(totalTime);
            getBinding().seekbarListen.setProgress(0);
            // Saving progress 0 makes this unit the current study record. This is skipped on the
            // resume path.
            if (!isFromView){
                saveStudyData(0);
            }
            // Direction 0 starts the list and 1 or 2 plays the next or previous announcement. In
            // CD mode the CD then slides in from the matching side.
            playReciteListen(direction);
            if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                if (direction==1) {
                    nextSectionAnimator(true);
                }else if (direction==2){
                    nextSectionAnimator(false);
                }
            }
        }
    }

    /**
     * Uses only the first returned book, narrowed for the subject by ReciteUtils.selectedChapter.
     * Cover, version record and the manager's catalog are all set before content is requested, so
     * navigation has the tree when the content callback runs.
     */
    @Override
    public void showCatalogueBook(boolean isSuccess, List<ReciteCatalogueBook> catalogueBooks) {
        if (isSuccess) {
            catalogueBook = ReciteUtils.selectedChapter(catalogueBooks.get(0), subjectId);
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                Glide.with(mActivity).load("http://assets.example/" + catalogueBook.getCover()).placeholder(R.mipmap.book_ls_db).into(getBinding().ivBookCover);
                saveVersion();
                MusicPlayerManager.getInstance().setListenViewCatalogueBook(subjectId,catalogueBook);
                mPresenter.getReciteContent(subjectId, 3, someId,0);
            } else {
                refreshView(1);
            }
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showCatalogueThematic(boolean isSuccess, List<ReciteCatalogueThematic> catalogueThematics) {
        if (isSuccess) {
            boolean isGetData = false;
            // Finds the thematic group whose children include someId; the second break leaves the
            // outer loop at the first match. If nothing matches, thematic keeps its earlier value,
            // which on this path is null or empty, and the error view is shown.
            for (ReciteCatalogueThematic thematicTemp : catalogueThematics) {
                for (ReciteCatalogueThematicInfo thematicInfo : thematicTemp.getChildren()) {
                    if (thematicInfo.getId() == someId) {
                        thematic = ReciteUtils.selectedThematic(thematicTemp);
                        isGetData = true;
                        break;
                    }
                }
                if (isGetData) {
                    break;
                }
            }
            if (thematic != null && !thematic.getChildren().isEmpty()) {
                Glide.with(mActivity).load("http://assets.example/" + thematic.getCover()).placeholder(R.mipmap.book_ls_db).into(getBinding().ivBookCover);
                MusicPlayerManager.getInstance().setListenViewThematic(subjectId,thematic);
                mPresenter.getReciteContent(subjectId,5, someId,0);
            }else {
                refreshView(1);
            }
        } else {
            refreshView(1);
        }
    }

    /**
     * Same pipeline as showReciteContent, for paper units. isUpload starts true here, so
     * onProgress never calls uploadAudioPlay for a paper.
     */
    @Override
    public void showRecitePaperContent(boolean isSuccess, RecitePaperData data,int someId,int direction) {
        totalTime = 0;
        listenList.clear();
        durationList.clear();
        questionApps.clear();
        this.someId = someId;
        refreshView(isSuccess ? AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2 : 1);
        if (isSuccess) {
            if (!isFromView){
                isFree = true;
            }
            isUpload =true;
            for (QuestionApp question : data.getQuestions()) {
                if (!question.getListeningList().isEmpty() && question.getListeningList().get(0).getDuration() > 0) {
                    questionApps.add(question);
                    listenList.add("http://assets.example/" + question.getListeningList().get(0).getUrl());
                    durationList.add(question.getListeningList().get(0).getDuration());
                    totalTime += question.getListeningList().get(0).getDuration();
                }
            }
            if (questionApps.isEmpty() || listenList.isEmpty() || durationList.isEmpty() || totalTime <= 0) {
                if (MusicPlayerManager.getInstance()!=null){
                    MusicPlayerManager.getInstance().pause();
                }
                refreshView(1);
                return;
            }
            MusicPlayerManager.getInstance().setListenData(totalTime, listenList, questionApps, durationList,this.someId,sectionTit);
            adapter.setQuestions(questionApps);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("背诵点");
            stringBuilder.append(1);
            stringBuilder.append("/");
            stringBuilder.append(questionApps.size());
            getBinding().tvRecitePoint1.setText(stringBuilder);
            getBinding().tvRecitePoint2.setText(stringBuilder);
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            getBinding().seekbarListen.setMax(totalTime);
            getBinding().seekbarListen.setProgress(0);
            if (!isFromView){
                saveStudyData(0);
            }
            playReciteListen(direction);
            if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                if (direction==1) {
                    nextSectionAnimator(true);
                }else if (direction==2){
                    nextSectionAnimator(false);
                }
            }
        }
    }

    @Override
    public void showChineseData(boolean isSuccess, RecitePaperSubject recitePaperSubjects) {
        if (isSuccess) {
            // The paper list is filtered through ReciteUtils.selectedRecitePaper before it is
            // stored. getNextSomeId and getLastSomeId navigate that filtered list.
            recitePaperSubjects.setList(ReciteUtils.selectedRecitePaper(recitePaperSubjects.getList()));
            this.paperSubject = recitePaperSubjects;
            MusicPlayerManager.getInstance().setListenViewChinese(paperSubject);
            getBinding().ivBookCover.setImageResource(R.mipmap.book_jx_yw);
            mPresenter.getRecitePaperContent(someId,0);
        } else {
            refreshView(1);
        }
    }

    /**
     * Unlocked ids per mode from the last exchange-record fetch. Null means none are known, which
     * locks every unit for a non-VIP user once the trial share is reached.
     */
    private ExchangeData exchangeData;
    @Override
    public void showReciteRecord(boolean b, int code, ExchangeData data) {
        // Cleared first so that a failed fetch leaves no older record in effect.
        exchangeData = null;
        if (b) {
            exchangeData = data;
            MusicPlayerManager.getInstance().setExchangeData(exchangeData);
        }
    }

    /**
     * Saves the final progress unless the resume path is still pending. Progress and subject then
     * go to the manager. With floating-window permission a ReciteHomePlayShowEvent carries
     * startPlay; without it playback pauses. The clip player and CD animator stop, and the bus is
     * unregistered before the base class runs.
     */
    @Override
    protected void onDestroy() {
        if (!isFromView){
            saveStudyData(getBinding().seekbarListen.getProgress());
        }
        MusicPlayerManager.getInstance().setProgress(getBinding().seekbarListen.getProgress());
        MusicPlayerManager.getInstance().setSubjectId(subjectId);
        if (ReciteUtils.floatPermissionGet(mActivity)) {
            EventBus.getDefault().post(new ReciteHomePlayShowEvent(startPlay));
        } else {
            MusicPlayerManager.getInstance().pause();
        }
        if (mp3Player != null) {
            mp3Player.stop();
            mp3Player.cancelTimer();
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts or positions playback after a load. On a normal load, direction 0 submits the list
     * with startPlay as autoplay. Other directions reset the view to point 1 at 00:00 and play an
     * announcement clip, which then starts the list itself.
     */
    private void playReciteListen(int direction) {
        if (listenList.isEmpty()) return;
        if (!isFromView) {
            if (direction==0) {
                MusicPlayerManager.getInstance().setMusicServiceList(listenList,startPlay);
            }else {
                adapter.setClickPos(currentIndex);
                getBinding().rvReciteTextShow.smoothScrollToPosition(currentIndex);
                getBinding().seekbarListen.setProgress(0);
                getBinding().tvPlayDuration.setText("00:00");
                getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
                if (direction==1){
                    playTip(1);
                }else if (direction==2){
                    playTip(2);
                }else {
                    playTip(3);
                }
            }
        } else {
            // Clears isFromView so later loads behave normally, then maps the saved progress to a
            // track. Running sums of durationList are compared with progress, and the first sum
            // above it gives the track. Durations 30, 40, 20 with progress 50 give sums 30 and 70,
            // so pos is 1; progress at or past the total leaves pos at 0.
            isFromView = false;
            if (progress != 0 && totalTime != 0) {
                getBinding().seekbarListen.setProgress(progress);
                double randomDouble = progress;
                double d2 = totalTime;
                randomDouble = randomDouble / d2;
                int round = (int) Math.round(randomDouble * 100);
                int m = 0;
                getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(progress));
                int pos = 0;
                for (int k = 0; k < durationList.size(); k++) {
                    m += durationList.get(k);
                    if (m > progress) {
                        pos = k;
                        break;
                    }
                }
                currentIndex = pos;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("背诵点");
                stringBuilder.append(currentIndex + 1);
                stringBuilder.append("/");
                stringBuilder.append(adapter.getItemCount());
                getBinding().tvRecitePoint1.setText(stringBuilder);
                getBinding().tvRecitePoint2.setText(stringBuilder);
                adapter.setClickPos(pos);
                int finalPos = pos;
                // The scroll is delayed 500 ms and is skipped if the screen has finished by then.
                getBinding().rvReciteTextShow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.activityUnFinish(mActivity)) {
                            getBinding().rvReciteTextShow.smoothScrollToPosition(finalPos);
                        }
                    }
                }, 500);
                // A locked unit reopened past its trial share shows the exchange dialog again. The
                // share is 10 percent for thematic units and 30 for book sections; progress 45 of
                // 400 rounds to 11, which reaches the thematic share.
                if (isThematic) {
                    if (round >= 10) {
                        if (!isFree) {
                            if (!AppStateManager.getInstance().getLocalUser().isVip()) {
                                setChangeDialogShow(true, subjectId, someId, sectionTit);
                            }
                        }
                    }
                } else {
                    if (round >= 30) {
                        if (!isFree) {
                            if (!AppStateManager.getInstance().getLocalUser().isVip()) {
                                setChangeDialogShow(false, subjectId, someId, sectionTit);
                            }
                        }
                    }
                }
                progress = 0;
                return;
            }
        }
    }

    /**
     * Stops the transition clip and submits the current list again with autoplay true. This is how
     * normal playback resumes after a clip, whether the clip ended or a control cut it short.
     */
    private void tipListenComplete(){
        mp3Player.stop();
        MusicPlayerManager.getInstance().setMusicServiceList(listenList,true);
    }

    @Override
    public void playCompletion(int pos) {

    }

    @Override
    public void onTrackError(String errorMessage) {
    }

    /**
     * The manager reports the track now playing. The play button, both point labels, currentIndex
     * and the highlighted item follow it, and isCompletion is cleared because playback has
     * resumed.
     */
    @Override
    public void onPlay(int pos) {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            EventBus.getDefault().post(new RecitePlayStateEvent(someId));
            isCompletion = false;
            getBinding().ivPlayListen.setSelected(true);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("背诵点");
            stringBuilder.append(pos + 1);
            stringBuilder.append("/");
            stringBuilder.append(adapter.getItemCount());
            getBinding().tvRecitePoint1.setText(stringBuilder);
            getBinding().tvRecitePoint2.setText(stringBuilder);
            this.currentIndex = pos;
            adapter.setClickPos(this.currentIndex);
            getBinding().rvReciteTextShow.smoothScrollToPosition(pos);
        }

    }

    @Override
    public void onPlayPause() {
        // Shows the button as paused and posts the state for other screens; the rest of the UI is
        // untouched.
        if (ActivityUtils.activityUnFinish(mActivity)) {
            getBinding().ivPlayListen.setSelected(false);
            EventBus.getDefault().post(new RecitePlayStateEvent(someId));
        }
    }

    /**
     * pos is the timer type. While the timer runs, the label shows it. On completion, types 1 to 4
     * pause playback and the label and field go back to 0. The manager is given pos in every case,
     * before the completion handling.
     */
    @Override
    public void timing(int pos, boolean isComplete) {
        this.timingType = pos;
        if (!isComplete) {
            getBinding().tvTiming.setText(ReciteUtils.getTimingTypeText(pos));
        }
        MusicPlayerManager.getInstance().setTiming(pos);
        if (ActivityUtils.activityUnFinish(mActivity)) {
            if (isComplete) {
                if (pos > 0 && pos < 5) {
                    MusicPlayerManager.getInstance().pause();
                }
            }
        }
        if (isComplete) {
            timingType = 0;
            getBinding().tvTiming.setText(ReciteUtils.getTimingTypeText(timingType));
        }
    }

    /**
     * Turns the manager's in-track position into a position across the whole unit: the durations
     * of all earlier tracks plus the current position divided by 1000. With durations 30, 40, 20,
     * track 2 and 5000 from getCurrentPosition, the seek bar shows 75.
     */
    @Override
    public void onProgress(int pos, int duration) {

        if (ActivityUtils.activityUnFinish(mActivity)) {
            int allCurrentPosition = 0;
            for (int i = 0; i < pos; i++) {
                // The size check keeps an index past the list from being read if the manager
                // reports a track this screen does not hold.
                if (durationList.size()>i) {
                    allCurrentPosition += durationList.get(i);
                }
            }
            int temp = MusicPlayerManager.getInstance().getCurrentPosition() / 1000;
            allCurrentPosition += temp;

            getBinding().seekbarListen.setProgress(allCurrentPosition);
            getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(allCurrentPosition));

            List<Integer> section = new ArrayList<>();
            List<Integer> thematic = new ArrayList<>();
            List<Integer> paper = new ArrayList<>();
            if (exchangeData != null) {
                if (!exchangeData.getSection().isEmpty()) {
                    section.addAll(exchangeData.getSection());
                }
                if (!exchangeData.getThematic().isEmpty()) {
                    thematic.addAll(exchangeData.getThematic());
                }
                if (!exchangeData.getPaper().isEmpty()) {
                    paper.addAll(exchangeData.getPaper());
                }
            }
            // The seek bar max is 0 until content loads, and the check avoids dividing by it. The
            // ratio is rounded to whole percent: 45 of 400 gives 11.25, which rounds to 11.
            int listenTotalTime = getBinding().seekbarListen.getMax();
            if (listenTotalTime != 0) {
                double randomDouble = allCurrentPosition;
                double d2 = listenTotalTime;
                randomDouble = randomDouble / d2;
                int round = (int) Math.round(randomDouble * 100);
                if (isThematic) {
                    // A thematic unit reaches its share at 10 percent. At that point the listen is
                    // uploaded once. A non-VIP user whose id is not unlocked is then paused,
                    // marked locked, played the trial-ended clip and shown the exchange dialog.
                    // The return skips the unlock below.
                    if (round >= 10) {
                        if (!isUpload) {
                            mPresenter.uploadAudioPlay(true,subjectId,someId);
                            isUpload = true;
                        }
                        if (subjectId == 10) {
                            if (!AppStateManager.getInstance().getLocalUser().isVip()) {
                                if (!paper.contains(someId)) {
                                    MusicPlayerManager.getInstance().pause();
                                    isFree = false;
                                    playTry();
                                    setChangeDialogShow(true, subjectId, someId, sectionTit);
                                    return;
                                }
                            }
                        } else {
                            if (!AppStateManager.getInstance().getLocalUser().isVip()) {
                                if (!thematic.contains(someId)) {
                                    MusicPlayerManager.getInstance().pause();
                                    isFree = false;
                                    playTry();
                                    setChangeDialogShow(true, subjectId, someId, sectionTit);
                                    return;
                                }
                            }
                        }
                    }
                    // Reaching here means the unit is below its share or is unlocked, so it counts
                    // as free again.
                    isFree = true;
                } else {
                    // Book sections use a 30 percent share and the section list, and otherwise
                    // follow the same steps as the thematic branch.
                    if (round >= 30) {
                        if (!isUpload) {
                            mPresenter.uploadAudioPlay(false,subjectId,someId);
                            isUpload = true;
                        }
                        if (!AppStateManager.getInstance().getLocalUser().isVip()) {
                            if (!section.contains(someId)) {
                                MusicPlayerManager.getInstance().pause();
                                isFree = false;
                                playTry();
                                setChangeDialogShow(false, subjectId, someId, sectionTit);
                                return;
                            }
                        }
                    }
                    isFree = true;
                }
            }
        }
    }

    /**
     * Called by the manager when it moves on to another track. The needle animation runs only in
     * CD mode and not while currentIndex is 0.
     */
    @Override
    public void playNext() {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            if (currentIndex!=0) {
                if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                    newPointAnimator();
                }
            }
        }
    }


    /**
     * Shows the seek bar full and saves totalTime as progress, which saveStudyData counts as a
     * completed listen. Timer type 5 ends here and resets the timer label; any other type goes on
     * to setPlayAllCompleteData(true).
     */
    @Override
    public void onPlayAllCompletion() {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            isCompletion = true;
            getBinding().ivPlayListen.setSelected(false);
            MusicPlayerManager.getInstance().pause();
            getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(totalTime));
            getBinding().seekbarListen.setProgress(totalTime);
            saveStudyData(totalTime);
            if (timingType != 5) {
                setPlayAllCompleteData(true);
            } else {
                timingType = 0;
                getBinding().tvTiming.setText(ReciteUtils.getTimingTypeText(timingType));
            }
        }
    }

    /**
     * With loop on, the unit restarts at track 0 after the loop clip. Otherwise the next unit
     * comes from getNextSomeId. An automatic completion pauses when there is none: id 0, -1 or a
     * blank title.
     */
    private void setPlayAllCompleteData(boolean isAutoNext) {
        if (isLoop) {
            isCompletion = false;
            currentIndex = 0;
            adapter.setClickPos(this.currentIndex);
            getBinding().rvReciteTextShow.smoothScrollToPosition(currentIndex);
            getBinding().seekbarListen.setProgress(0);
            getBinding().tvPlayDuration.setText("00:00");
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            playTip(3);
        } else {
            int pos = getNextSomeId().getSomeId();
            String sectionTitTemp =  getNextSomeId().getSomeTit();
            if (isAutoNext) {
                if (pos == 0||pos==-1||StringUtil.isBlank(sectionTitTemp)) {
                    MusicPlayerManager.getInstance().pause();
                }else {
                    refreshView(0);
                    setPlayNextData(true);
                }
            }else {
                // A play press after completion at the end of the catalog (-1, which has an empty
                // title) restarts track 0 of this unit. An unresolved catalog (0) or a blank title
                // pauses instead.
                if (pos == 0||StringUtil.isBlank(sectionTitTemp)) {
                    if (pos==-1) {
                        isCompletion = false;
                        MusicPlayerManager.getInstance().playTrack(0);
                    }else {
                        MusicPlayerManager.getInstance().pause();
                    }
                }else {
                    refreshView(0);
                    setPlayNextData(true);
                }
            }
        }
    }

    /**
     * Moves within the unit while a neighbouring track exists, otherwise crosses to the
     * neighbouring unit. With 3 tracks, index 1 forward plays track 2, index 2 forward calls
     * setPlayNextData(true), and index 0 backward calls setPlayNextData(false).
     */
    private void setNextPoint(boolean isNext) {
        if (isNext) {
            if (currentIndex < (listenList.size() - 1)) {
                currentIndex += 1;
                MusicPlayerManager.getInstance().playTrack(currentIndex);
                newPointAnimator();
            } else {
                setPlayNextData(true);
            }
        } else {
            if (currentIndex <= (listenList.size() - 1) && currentIndex > 0) {
                currentIndex -= 1;
                MusicPlayerManager.getInstance().playTrack(currentIndex);
                newPointAnimator();
            } else {
                setPlayNextData(false);
            }
        }
    }

    /**
     * An id of -1 means there is no neighbour and only shows a toast; 0 means the catalog could
     * not resolve it, and the screen closes. Any other id resets all per-unit state and requests
     * content with direction 1 for next or 2 for previous, which picks the announcement clip and
     * slide direction.
     */
    private void setPlayNextData(boolean isNext) {
        if (isNext) {
            int pos = getNextSomeId().getSomeId();
            String sectionTitTemp = getNextSomeId().getSomeTit();
            if (pos == -1) {
                ToastUtils.show(mActivity,"已经是最后一个了");
            }else {
                if (pos == 0) {
                    startPlay = false;
                    ToastUtils.show(mActivity,"数据初始化有误，请退出重进");
                    finish();
                }else {
                    totalTime = 0;
                    listenList.clear();
                    durationList.clear();
                    questionApps.clear();
                    isFromView = false;
                    currentIndex = 0;
                    someId = pos;
                    sectionTit = sectionTitTemp;
                    refreshView(0);
                    if (isThematic) {
                        if (subjectId == 10) {
                            mPresenter.getRecitePaperContent(someId,1);
                        }else {
                            mPresenter.getReciteContent(subjectId, 5, pos,1);
                        }
                    }else {
                        mPresenter.getReciteContent(subjectId, 3, pos,1);
                    }
                }
            }
        } else {
            int pos = getLastSomeId().getSomeId();
            String sectionTitTemp = getLastSomeId().getSomeTit();
            if (pos==-1){
                ToastUtils.show(mActivity,"已经是第一个了");
            }else {
                if (pos==0){
                    startPlay = false;
                    ToastUtils.show(mActivity,"数据初始化有误，请退出重进");
                    finish();
                }else {
                    totalTime = 0;
                    listenList.clear();
                    durationList.clear();
                    questionApps.clear();
                    isFromView = false;
                    currentIndex = 0;
                    someId = pos;
                    sectionTit = sectionTitTemp;
                    refreshView(0);
                    if (isThematic) {
                        if (subjectId == 10) {
                            mPresenter.getRecitePaperContent(someId,2);
                        }else {
                            mPresenter.getReciteContent(subjectId, 5, someId,2);
                        }
                    }else {
                        mPresenter.getReciteContent(subjectId, 3, someId,2);
                    }
                }
            }
        }
    }


    /**
     * Returns the id and title of the unit after someId in the mode's catalog. Last entry gives -1
     * with an empty title; a null or empty catalog gives 0 with an empty title. An id missing from
     * the catalog leaves index 0, so the first entry is returned.
     */
    private ReciteCurrentId getNextSomeId(){
        int pos = 0;
        String sectionTemp = "";
        if (isThematic) {
            if (subjectId == 10) {
                if (paperSubject!=null&&!paperSubject.getList().isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < paperSubject.getList().size(); i++) {
                        if (paperSubject.getList().get(i).getId()==someId) {
                            if (i >= (paperSubject.getList().size()-1)) {
                                return new ReciteCurrentId(-1,"");
                            }
                            index = i + 1;
                            break;
                        }
                    }
                    if (index<=paperSubject.getList().size()-1) {
                        pos = paperSubject.getList().get(index).getId();
                        String tit = paperSubject.getList().get(index).getName();
                        // A paper title is cut to the text inside the first 《 and 》. If that text
                        // has a space, everything from the first space is kept, trimmed. For
                        // example, X《A B》Y becomes B, and X《AB》Y becomes AB; titles without both
                        // brackets are only trimmed.
                        int indexStart = tit.indexOf("《");
                        int indexEnd = tit.indexOf("》");
                        if (indexStart != -1 && indexEnd != -1) {
                            String temp = tit.substring(indexStart + 1, indexEnd);
                            int indexEmpty = temp.indexOf(" ");
                            if (indexEmpty != -1) {
                                sectionTemp = temp.substring(indexEmpty).trim();
                            } else {
                                sectionTemp = temp.trim();
                            }
                        } else {
                            sectionTemp = tit.trim();
                        }
                    }
                }
            }else {
                if (thematic!=null&&!thematic.getChildren().isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < thematic.getChildren().size(); i++) {
                        if (thematic.getChildren().get(i).getId() == someId) {
                            if (i >= (thematic.getChildren().size()-1)) {
                                return new ReciteCurrentId(-1,"");
                            }
                            index = i + 1;
                            break;
                        }
                    }
                    if (index<=thematic.getChildren().size()-1) {
                        pos = thematic.getChildren().get(index).getId();
                        sectionTemp = thematic.getChildren().get(index).getName();
                    }
                }
            }
        }else {
            if (catalogueBook!=null&&!catalogueBook.getChildren().isEmpty()) {
                int aPos = 0;
                int sPos = 0;
                // Walks the two-level tree of chapters and sections. After the last section of
                // chapter i, the next is section 0 of chapter i+1; otherwise it is section j+1 of
                // the same chapter. The labelled break stops both loops at the first match, and
                // the bounds check guards an empty chapter.
                outer:
                for (int i = 0; i < catalogueBook.getChildren().size(); i++) {
                    for (int j = 0; j < catalogueBook.getChildren().get(i).getChildren().size(); j++) {
                        if (catalogueBook.getChildren().get(i).getChildren().get(j).getId() == someId) {
                            if (j==(catalogueBook.getChildren().get(i).getChildren().size()-1)) {
                                if (i==(catalogueBook.getChildren().size()-1)) {
                                    return new ReciteCurrentId(-1,"");
                                }else {
                                    aPos = i +1;
                                }
                            }else {
                                aPos = i;
                                sPos = j + 1;
                            }
                            break outer;
                        }
                    }
                }
                if (catalogueBook.getChildren().size()>aPos&&catalogueBook.getChildren().get(aPos).getChildren().size()>sPos){
                    pos = catalogueBook.getChildren().get(aPos).getChildren().get(sPos).getId();
                    sectionTemp = catalogueBook.getChildren().get(aPos).getChildren().get(sPos).getName();
                }
            }
        }
        return new ReciteCurrentId(pos, sectionTemp);
    }
    /**
     * Mirror of getNextSomeId that searches from the end. The first entry gives -1, and an id
     * missing from the catalog leaves index 0, so the first entry is returned.
     */
    private ReciteCurrentId getLastSomeId(){
        int pos = 0;
        String sectionTemp = "";
        if (isThematic) {
            if (subjectId == 10) {
                if (paperSubject!=null&&!paperSubject.getList().isEmpty()) {
                    int index = 0;
                    for (int i = paperSubject.getList().size()-1; i >=0 ; i--) {
                        if (paperSubject.getList().get(i).getId()==someId) {
                            if (i==0){
                                return new ReciteCurrentId(-1,"");
                            }
                            index = i - 1;
                            break;
                        }
                    }
                    if (index<=paperSubject.getList().size()-1) {
                        pos = paperSubject.getList().get(index).getId();
                        String tit = paperSubject.getList().get(index).getName();
                        int indexStart = tit.indexOf("《");
                        int indexEnd = tit.indexOf("》");
                        if (indexStart != -1 && indexEnd != -1) {
                            String temp = tit.substring(indexStart + 1, indexEnd);
                            int indexEmpty = temp.indexOf(" ");
                            if (indexEmpty != -1) {
                                sectionTemp = temp.substring(indexEmpty).trim();
                            } else {
                                sectionTemp = temp.trim();
                            }
                        } else {
                            sectionTemp = tit.trim();
                        }
                    }
                }
            }else {
                if (thematic!=null&&!thematic.getChildren().isEmpty()) {
                    int index = 0;
                    for (int i = thematic.getChildren().size()-1; i >=0 ; i--) {
                        if (thematic.getChildren().get(i).getId()==someId) {
                            if (i==0){
                                return new ReciteCurrentId(-1,"");
                            }
                            index = i - 1;
                            break;
                        }
                    }
                    if (index<=thematic.getChildren().size()-1) {
                        pos = thematic.getChildren().get(index).getId();
                        sectionTemp = thematic.getChildren().get(index).getName();
                    }
                }
            }
        }else {
            if (catalogueBook!=null&&!catalogueBook.getChildren().isEmpty()) {
                int aPos = 0;
                int sPos = 0;
                // From section 0 of chapter i the previous unit is the last section of chapter
                // i-1; otherwise it is section j-1. An empty previous chapter makes sPos -1, which
                // fails the bounds check and returns 0.
                outer:
                for (int i = catalogueBook.getChildren().size()-1; i >=0 ; i--) {
                    for (int j = catalogueBook.getChildren().get(i).getChildren().size()-1; j >=0 ; j--) {
                        if (catalogueBook.getChildren().get(i).getChildren().get(j).getId()==someId) {
                            if (j==0){
                                if (i==0){
                                    return new ReciteCurrentId(-1,"");
                                }else {
                                    aPos = i - 1;
                                    sPos = catalogueBook.getChildren().get(aPos).getChildren().size()-1;
                                }
                            }else {
                                aPos = i;
                                sPos = j - 1;
                            }
                            break outer;
                        }
                    }
                }
                if (catalogueBook.getChildren().size()>aPos&&catalogueBook.getChildren().get(aPos).getChildren().size()>sPos){
                    pos = catalogueBook.getChildren().get(aPos).getChildren().get(sPos).getId();
                    sectionTemp = catalogueBook.getChildren().get(aPos).getChildren().get(sPos).getName();
                }
            }
        }
        return new ReciteCurrentId(pos, sectionTemp);
    }

    /**
     * Stores the textbook version and book through PaperVersionReciteModel, with the subject
     * mapped by SubjectIdUtils. It does nothing in thematic mode or without a loaded book.
     */
    private void saveVersion() {
        if (!isThematic&&catalogueBook!=null&&!catalogueBook.getChildren().isEmpty()) {
            PaperVersionRecite version = new PaperVersionRecite();
            version.setSubjectId((long) SubjectIdUtils.allSubjectIdToSubjectId(subjectId));
            version.setSubjectName(SubjectIdUtils.getAllSubjectText(subjectId));
            version.setVersionId(versionId);
            version.setVersionName(versionName);
            version.setBookId(catalogueBook.getId());
            version.setBookCover("http://assets.example/"+catalogueBook.getCover());
            PaperVersionReciteModel.updatePaperVersion(mActivity, version);
        }
    }

    /**
     * Keeps one current-study record per subject for the unit on screen and also writes history.
     * Nothing is saved until a non-empty catalog, a non-zero id, a positive totalTime and at least
     * one track are all present.
     */
    private void saveStudyData(int studyProgress) {
        ReciteCurrentThematicStudy thematicStudy;
        ReciteCurrentBookStudy bookStudy;
        if (isThematic) {
            if (subjectId == 10) {
                if (paperSubject != null && !paperSubject.getList().isEmpty()&&someId!=0&&totalTime!=0&&!questionApps.isEmpty()) {
                    int id = someId;
                    ReciteCurrentThematicStudy studyTemp = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                    if (studyTemp!=null&& studyTemp.getThematicInfoId() == id) {
                        thematicStudy = studyTemp;
                        // For an existing record of the same unit whose progress equals its
                        // duration, any save adds one listen. Otherwise progress only increases,
                        // and reaching totalTime sets the count to 1. Stored 80 of 100 then a save
                        // of 100 gives progress 100 and count 1; any later save, even 0, makes it
                        // 2.
                        if (thematicStudy.getStudyProgress() == thematicStudy.getListeningDuration()) {
                            thematicStudy.setStudyCount(thematicStudy.getStudyCount() + 1);
                        }else {
                            if (studyProgress>thematicStudy.getStudyProgress()) {
                                thematicStudy.setStudyProgress(studyProgress);
                                if (studyProgress==totalTime){
                                    thematicStudy.setStudyCount(1);
                                }
                            }
                        }
                    }else {
                        // A different unit replaces the record. The new record takes its duration
                        // and track count from the lists loaded now.
                        thematicStudy = new ReciteCurrentThematicStudy();
                        thematicStudy.setSubjectId(subjectId);
                        thematicStudy.setThematicInfoTitle(sectionTit);
                        thematicStudy.setThematicInfoId(id);
                        thematicStudy.setStudyProgress(studyProgress);
                        if (studyProgress==totalTime){
                            thematicStudy.setStudyCount(1);
                        }
                        thematicStudy.setListeningDuration(totalTime);
                        thematicStudy.setQuestionCount(listenList.size());
                    }
                    AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId,thematicStudy);
                    // History is written only for non-zero progress. The current record and
                    // ReciteCurrentChangeEvent are updated on every call.
                    if (studyProgress!=0) {
                        ReciteModel.updateReciteHistoryStudy(mActivity, subjectId, "专题", subjectId, subjectId, "", someId, sectionTit, totalTime, studyProgress, questionApps);
                    }
                    EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
                }
            } else {
                if (thematic != null && !thematic.getChildren().isEmpty()&&someId!=0&&totalTime!=0&&!questionApps.isEmpty()) {
                    int id = someId;
                    ReciteCurrentThematicStudy studyTemp = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                    if (studyTemp!=null&&studyTemp.getThematicInfoId() == id) {
                        thematicStudy = studyTemp;
                        if (thematicStudy.getStudyProgress() == thematicStudy.getListeningDuration()) {
                            thematicStudy.setStudyCount(thematicStudy.getStudyCount() + 1);
                        }else {
                            if (studyProgress>thematicStudy.getStudyProgress()) {
                                thematicStudy.setStudyProgress(studyProgress);
                                if (studyProgress==totalTime){
                                    thematicStudy.setStudyCount(1);
                                }
                            }
                        }
                    }else {
                        thematicStudy = new ReciteCurrentThematicStudy();
                        thematicStudy.setSubjectId(subjectId);
                        thematicStudy.setThematic(thematic.getName());
                        thematicStudy.setThematicId(thematic.getId());
                        thematicStudy.setThematicCover(thematic.getCover());
                        thematicStudy.setThematicInfoTitle(sectionTit);
                        thematicStudy.setThematicInfoId(id);
                        thematicStudy.setStudyProgress(studyProgress);
                        if (studyProgress==totalTime){
                            thematicStudy.setStudyCount(1);
                        }
                        thematicStudy.setListeningDuration(totalTime);
                        thematicStudy.setQuestionCount(listenList.size());
                    }
                    AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId,thematicStudy);
                    if (studyProgress!=0) {
                        ReciteModel.updateReciteHistoryStudy(this, subjectId, "专题", thematic.getId(), thematic.getId(), thematic.getCover(), someId, sectionTit, totalTime, studyProgress, questionApps);
                    }
                    EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
                }
            }
        }else {
            // Book records also keep version, book and the child ids from ReciteUtils.getSonIds.
            // The count rules are the same as in the thematic branches.
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()&&someId!=0&&totalTime!=0&&!questionApps.isEmpty()) {
                int id = someId;
                ReciteCurrentBookStudy studyTemp = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
                if (studyTemp!=null&& studyTemp.getSectionId() == id) {
                    bookStudy = studyTemp;
                    if (bookStudy.getStudyProgress() == bookStudy.getListeningDuration()) {
                        bookStudy.setStudyCount(bookStudy.getStudyCount() + 1);
                    }else {
                        if (studyProgress>bookStudy.getStudyProgress()) {
                            bookStudy.setStudyProgress(studyProgress);
                            if (studyProgress==totalTime){
                                bookStudy.setStudyCount(1);
                            }
                        }
                    }
                }else {
                    bookStudy = new ReciteCurrentBookStudy();
                    bookStudy.setSubjectId(subjectId);
                    bookStudy.setVersionId(versionId);
                    bookStudy.setVersionName(versionName);
                    bookStudy.setBookId(catalogueBook.getId());
                    bookStudy.setBookName(catalogueBook.getName());
                    bookStudy.setBookCover(catalogueBook.getCover());
                    bookStudy.setSectionId(id);
                    bookStudy.setSectionTitle(sectionTit);
                    bookStudy.setSonIds(ReciteUtils.getSonIds(catalogueBook,id));
                    bookStudy.setStudyProgress(studyProgress);
                    if (studyProgress==totalTime){
                        bookStudy.setStudyCount(1);
                    }
                    bookStudy.setListeningDuration(totalTime);
                    bookStudy.setQuestionCount(listenList.size());
                }
                AppStateManager.getInstance().setReciteCurrentBookStudy(subjectId,bookStudy);
                if (studyProgress!=0) {
                    ReciteModel.updateReciteHistoryStudy(this, subjectId, versionName, versionId, catalogueBook.getId(), catalogueBook.getCover(), someId, sectionTit, totalTime, studyProgress, questionApps);
                }
                EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
            }
        }
    }

    /**
     * Resolves a whole-unit position to a track and an offset inside it. With durations 30, 40, 20
     * and target 50, the running sum first reaches 50 at track 1 after skipping 30, so the seek is
     * track 1 at 20. A target of 90 gives track 2 at 20.
     */
    private void setSeekTo(int max) {
        if (max!=0) {
            int index = 0;
            int currentIndex = 0;
            int seekPosition = 0;
            for (int i = 0; i < durationList.size(); i++) {
                index += durationList.get(i);
                if (max <= index) {
                    currentIndex = i;
                    break;
                } else {
                    seekPosition += durationList.get(i);
                }
            }
            int seekTo = max - seekPosition;
            MusicPlayerManager.getInstance().setSeekTo(currentIndex, Math.max(seekTo, 0));
        }else {
            MusicPlayerManager.getInstance().playTrack(0);
        }
    }

    /**
     * View states: 1 shows the error view and also pauses the player and removes its floating
     * window; 2 shows the scrolling text; 3 shows the CD; any other value, in practice 0, shows
     * the loading view. States 2 and 3 also refresh the subtitle toggle from the stored mode.
     */
    private void refreshView(int type) {
        if (type == 1) {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.setNetError();
            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPoint1.setVisibility(View.GONE);
            getBinding().ivReciteHand.setVisibility(View.GONE);
            getBinding().ivReciteTextBg.setVisibility(View.GONE);
            getBinding().rvReciteTextShow.setVisibility(View.GONE);
            getBinding().rlCd.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.GONE);
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().pause();
                MusicPlayerManager.getInstance().removeFloatWindow();
            }
        } else if (type == 2) {
            getBinding().nsReciteBook.setVisibility(View.GONE);
            getBinding().ivListenMode.setVisibility(View.VISIBLE);
            getBinding().rlPoint1.setVisibility(View.VISIBLE);
            getBinding().ivReciteHand.setVisibility(View.VISIBLE);
            getBinding().ivReciteTextBg.setVisibility(View.VISIBLE);
            getBinding().rvReciteTextShow.setVisibility(View.VISIBLE);
            getBinding().rlCd.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.VISIBLE);
            getBinding().viewCover.setVisibility(View.VISIBLE);
            getBinding().tvSubtitle.setSelected(AppStateManager.getInstance().getReciteListenMode() == 1 ? true : false);
            getBinding().tvSubtitle.setText(AppStateManager.getInstance().getReciteListenMode() != 1 ? "关闭字幕" : "开启字幕");
        } else if (type == 3) {
            getBinding().nsReciteBook.setVisibility(View.GONE);
            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPoint1.setVisibility(View.GONE);
            getBinding().ivReciteHand.setVisibility(View.GONE);
            getBinding().ivReciteTextBg.setVisibility(View.GONE);
            getBinding().rvReciteTextShow.setVisibility(View.GONE);
            getBinding().viewCover.setVisibility(View.GONE);
            getBinding().rlCd.setVisibility(View.VISIBLE);
            getBinding().csPlayButton.setVisibility(View.VISIBLE);
            getBinding().tvSubtitle.setSelected(AppStateManager.getInstance().getReciteListenMode() == 1 ? true : false);
            getBinding().tvSubtitle.setText(AppStateManager.getInstance().getReciteListenMode() != 1 ? "关闭字幕" : "开启字幕");
            // The first-use tip appears only once: the flag is saved in the same step that shows
            // it.
            if (!AppStateManager.getInstance().getReciteTipShow()) {
                AppStateManager.getInstance().setReciteTipShow();
                getBinding().rlTips.setVisibility(View.VISIBLE);
            }else {
                getBinding().rlTips.setVisibility(View.GONE);
            }
        } else {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.startLoadAnim();
            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPoint1.setVisibility(View.GONE);
            getBinding().ivReciteHand.setVisibility(View.GONE);
            getBinding().ivReciteTextBg.setVisibility(View.GONE);
            getBinding().rvReciteTextShow.setVisibility(View.GONE);
            getBinding().rlCd.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses the main player and plays a bundled clip: 1 before a next unit, 2 before a previous
     * one, anything else before a loop restart. isPlayTip stays true until the clip ends or a
     * control cuts it short, and both paths resume through tipListenComplete.
     */
    private void playTip(int type) {
        MusicPlayerManager.getInstance().pause();
        isPlayTip = true;
        if (type==1) {
            mp3Player.playNativeFile(R.raw.play_next, new PlayMp3Listener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }

                @Override
                public void progress(int rate) {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void error(String error) {

                }

                @Override
                public void start() {

                }

                @Override
                public void showTime(String totalTime, String currentTime) {

                }
            });
        }else if (type==2){
            mp3Player.playNativeFile(R.raw.play_last, new PlayMp3Listener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }

                @Override
                public void progress(int rate) {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void error(String error) {

                }

                @Override
                public void start() {

                }

                @Override
                public void showTime(String totalTime, String currentTime) {

                }
            });
        }else {
            mp3Player.playNativeFile(R.raw.play_loop, new PlayMp3Listener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }

                @Override
                public void progress(int rate) {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void error(String error) {

                }

                @Override
                public void start() {

                }

                @Override
                public void showTime(String totalTime, String currentTime) {

                }
            });
        }
    }


    /**
     * Plays the trial-ended clip after onProgress has paused a locked unit; subjectId 12 picks one
     * of the two bundled recordings. The clip stops itself when done and, unlike playTip, does not
     * restart the list.
     */
    private void playTry() {
        if (subjectId == 12) {
            mp3Player.playNativeFile(R.raw.try_finish_woman, new PlayMp3Listener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp3Player.stop();
                }

                @Override
                public void startDown() {

                }

                @Override
                public void progress(int rate) {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void error(String error) {

                }

                @Override
                public void start() {

                }

                @Override
                public void showTime(String totalTime, String currentTime) {

                }
            });
        } else {
            mp3Player.playNativeFile(R.raw.try_finish_man, new PlayMp3Listener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp3Player.stop();
                }

                @Override
                public void startDown() {

                }

                @Override
                public void progress(int rate) {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void error(String error) {

                }

                @Override
                public void start() {

                }

                @Override
                public void showTime(String totalTime, String currentTime) {

                }
            });
        }
    }

    /**
     * Linear search of the paper list by id. It returns null for a missing list, id 0 or no match,
     * and downLoadPdf then does nothing in paper mode.
     */
    private RecitePaper getRecitePaper(RecitePaperSubject paperSubject, int someId) {
        RecitePaper paper = null;
        if (paperSubject!=null&&!paperSubject.getList().isEmpty()&&someId!=0){
            for (RecitePaper paperTemp : paperSubject.getList()) {
                if (paperTemp.getId()==someId){
                    paper = paperTemp;
                    break;
                }
            }
        }
        return paper;
    }

    private PaperFileFormat getPaperFileFormat() {
        return new PaperFileFormat(true, 0, 1, 0);
    }

    /**
     * Offers the PDF for the unit, to share once it is present. The file name drops spaces from
     * the title and turns '/' into '-', so Unit 1/2 becomes Unit1-2. A blank title gives an empty
     * name.
     */
    private void downLoadPdf(String name, RecitePaper paper) {
        String pdfName = "";
        if (!StringUtil.isBlank(name)) {
            pdfName = name.replaceAll(" ", "").replaceAll("/", "-");
        }
        // Paper mode skips the PDF cache and opens the paper download dialog, which returns the
        // chosen format and file. Share errors are caught and only logged.
        if (isThematic&&subjectId==10){
            if (paper == null) return;
            if (paper.getId()!=null) {
                new ReciteDownloadPaperDialog(mActivity, paper, getPaperFileFormat()).setClick(new ReciteDownloadPaperDialog.IOnClick() {
                    @Override
                    public void sureClick(boolean isQQ, RecitePaper recitePaper, PaperFileFormat paperFileFormat, File file) {
                        if (isQQ) {
                            try {
                                toQQ(recitePaper,paperFileFormat,file);
                            } catch (Exception e) {
                                Log.d("202420242024", "sureClick: "+e.getMessage());
                            }
                        } else {
                            try {
                                toWetchat(recitePaper,paperFileFormat,file);
                            } catch (Exception e) {
                                Log.d("202420242024", "sureClick: "+e.getMessage());
                            }
                        }
                    }
                }).show();
            }
        }else {
            // A PDF already cached under the home pdf folder is offered for sharing without
            // another download.
            File targetFile = new File(FileUtils.getHomePath() + "/pdf/" + pdfName + ".pdf");
            if (targetFile.exists()) {
                String finalPdfName = pdfName;
                new ReciteDownLoadDialog(mActivity, finalPdfName).setClick(new ReciteDownLoadDialog.IOnClick() {
                    @Override
                    public void sureClick(boolean isQQ) {
                        if (isQQ) {
                            toQQ(finalPdfName + ".pdf");
                        } else {
                            toWetChat(finalPdfName + ".pdf");
                        }
                    }
                }).show();
            }  else {
                // The remote file name is a prefix chosen by subjectId, then someId and _0_0,
                // hashed by MD5Utils and given .pdf. For someId 57 in subject 14 the hashed text
                // is 100207_57_0_0. Callbacks run on the UI thread, so onFinish can show the
                // dialog directly.
                StringBuilder builder = new StringBuilder();
                if (subjectId == 10) {
                    builder.append("100201_");
                }else if (subjectId == 14) {
                    builder.append("100207_");
                }else if (subjectId == 8) {
                    builder.append("100206_");
                }else if (subjectId == 13) {
                    builder.append("100209_");
                }else  {
                    builder.append("100208_");
                }
                builder.append(someId).append("_0_0");
                String fileName = MD5Utils.getMd5(builder.toString());
                fileName += ".pdf";
                String finalPdfName = pdfName;
                DownloadUtil.getInstance().downloadRecitePdfFile(new InputParameter.Builder("http://downloads.example/pdfApp/", fileName, pdfName + ".pdf")
                        .setCallbackOnUiThread(true)
                        .build(), new DownloadListener() {
                    @Override
                    public void onProgress(int progress, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    public void onFinish(File file) {
                        new ReciteDownLoadDialog(mActivity, finalPdfName).setClick(new ReciteDownLoadDialog.IOnClick() {
                            @Override
                            public void sureClick(boolean isQQ) {
                                if (isQQ) {
                                    toQQ(finalPdfName + ".pdf");
                                } else {
                                    toWetChat(finalPdfName + ".pdf");
                                }
                            }
                        }).show();
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.show(mActivity, "下载失败，请检查网络链接");
                    }
                });
            }
        }
    }

    /**
     * 删除分享文件夹里的文件
     */
    private void deleteShareFile() {
        File wxSharefFile = new File(FileUtils.getHomePath() + "/share/");
        FileUtils.deleteDirWithFile(wxSharefFile);
    }

    /**
     * Shares a cached PDF from the pdf folder through an ACTION_SEND intent aimed at a fixed
     * package and component. The app must be installed and the intent must resolve; each failure
     * shows the same toast.
     */
    private void toWetChat(String pdfName) {
        if (AppUtils.checkAPPIsInstall(mActivity, "com.tencent.mm")) {
            //创建文件
            File file = new File(FileUtils.getHomePath() + "/pdf/" + pdfName);
            //生成Uri
            Uri uri;
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            // A plain file Uri is used only below API 24 and when checkVersionValid fails.
            // Otherwise the app's FileProvider authority supplies a content Uri, which Android
            // requires from API 24 for files handed to other apps.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !checkVersionValid(api)) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
            }

            //实例化intent并且指定path
            Intent wxIntent = new Intent(Intent.ACTION_SEND);
            //intent添加uri
            wxIntent.putExtra(Intent.EXTRA_STREAM, uri);
            //intent添加type
            wxIntent.setType(FileUtils.getMimeType(file.getAbsolutePath()));
            wxIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            wxIntent.addCategory("android.intent.category.DEFAULT");
            wxIntent.setPackage("com.tencent.mm");
            wxIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));

            if (api.isWXAppInstalled()) {
                PackageManager pm = PackManagerUtils.getPackManager(mActivity);
                if (pm != null && wxIntent.resolveActivity(pm) != null) {
                    startActivityForResult(wxIntent, 1001);
                } else {
                    ToastUtils.show(mActivity, "您没有安装微信应用");
                }
            } else {
                ToastUtils.show(mActivity, "您没有安装微信应用");
            }
        } else {
            ToastUtils.show(mActivity, "您没有安装微信应用");
        }
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     */
    public boolean checkVersionValid(IWXAPI api) {
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= 0x27000D00) {
            return true;
        }
        return false;
    }

    /**
     * Same sharing steps as toWetChat for the other target, but the Uri choice depends on the API
     * level alone. It does nothing at all when the package check fails.
     */
    private void toQQ(String pdfName) {
        if (AppUtils.checkAPPIsInstall(mActivity, "com.tencent.mobileqq")) {
            //创建文件
            File file = new File(FileUtils.getHomePath() + "/pdf/" + pdfName);
            //生成Uri
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
            }
            //实例化intent并且指定path
            Intent qqIntent = new Intent(Intent.ACTION_SEND);
            //intent添加uri
            qqIntent.putExtra(Intent.EXTRA_STREAM, uri);
            //intent添加type
            qqIntent.setType(FileUtils.getMimeType(file.getAbsolutePath()));
            qqIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            qqIntent.addCategory("android.intent.category.DEFAULT");
            qqIntent.setPackage("com.tencent.mobileqq");
            qqIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            if (InstallAppUtils.isQQClientAvailable(mActivity)) {
                PackageManager pm = PackManagerUtils.getPackManager(mActivity);
                if (pm != null && qqIntent.resolveActivity(pm) != null) {
                    startActivityForResult(qqIntent, 1001);
                } else {
                    ToastUtils.show(mActivity, "您没有安装QQ");
                }
            } else {
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        }
    }

    /**
     * Copies the downloaded file into the share folder under a readable name, then shares that
     * copy. The name is the paper name with '/' as '_', a teacher or student suffix from
     * getPaperTye (1 is teacher), an answers note when getOptional is 1, and .pdf or .docx by
     * isPDF. Name A/B, type 1, pdf gives A_B _教师用卷.pdf.
     */
    private void toWetchat(RecitePaper paper, PaperFileFormat paperFileFormat, File file) throws Exception {
        byte[] data = FileUtils.file2Byte(file);

        File wechatSharefFile = new File(FileUtils.getHomePath() + "/share/");
        if (!wechatSharefFile.exists()) {
            wechatSharefFile.mkdirs();
        }
        // String.valueOf turns a null paper name into the text null rather than throwing.
        StringBuilder pathStr = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getName()).replace("/", "_"));
        if (paperFileFormat.getPaperTye() == 1) {
            pathStr.append(" _教师用卷");
        } else {
            pathStr.append(" _学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            pathStr.append("(答案含解析)");
        }
        File desFile;
        if (paperFileFormat.isPDF()) {
            desFile = new File(pathStr + ".pdf");
        } else {
            desFile = new File(pathStr + ".docx");
        }
        if (!desFile.exists()) {
            desFile.createNewFile();
        }

        // Opening the FileOutputStream truncates desFile, so an older copy with the same name is
        // replaced, not appended to.
        try (FileInputStream inputStream = new FileInputStream(desFile);
             FileOutputStream fileOutputStream = new FileOutputStream(desFile)) {
            fileOutputStream.write(data, 0, data.length);
            fileOutputStream.flush();
        }

        //生成Uri
        Uri uri;
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !checkVersionValid(api)) {
            uri = Uri.fromFile(desFile);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider", desFile);
        }

        Intent wxIntent = new Intent(Intent.ACTION_SEND);
        wxIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(desFile.getAbsolutePath());
        wxIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        wxIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        wxIntent.addCategory("android.intent.category.DEFAULT");
        wxIntent.setPackage("com.tencent.mm");
        wxIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        if (api.isWXAppInstalled()) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && wxIntent.resolveActivity(pm) != null) {
                startActivityForResult(wxIntent, 1001);
            } else {
                // A failed share deletes the whole share folder, including the copy just written.
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * Same copy-then-share steps as toWetchat for the other target. The Uri here depends on the
     * API level alone, with a content Uri from API 24.
     */
    private void toQQ(RecitePaper paper, PaperFileFormat paperFileFormat, File file) throws Exception{
        byte[] data = FileUtils.file2Byte(file);
        File qqShareFile = new File(FileUtils.getHomePath() + "/share/");
        if (!qqShareFile.exists()) {
            qqShareFile.mkdirs();
        }

        StringBuilder pathStr = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getName()).replace("/", "_"));

        if (paperFileFormat.getPaperTye() == 1) {
            pathStr.append(" _"+"教师用卷");
        } else {
            pathStr.append(" _"+"学生用卷");
        }
        if (paperFileFormat.getOptional() == 1) {
            pathStr.append("(答案含解析)");
        }
        File desFile;
        if (paperFileFormat.isPDF()) {
            desFile = new File(pathStr + ".pdf");
        } else {
            desFile = new File(pathStr + ".docx");
        }
        if (!desFile.exists()) {
            desFile.createNewFile();
        }

        try (FileInputStream inputStream = new FileInputStream(desFile);
             FileOutputStream fileOutputStream = new FileOutputStream(desFile)) {
            fileOutputStream.write(data, 0, data.length);
            fileOutputStream.flush();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solreno.testpaper.fileprovider",desFile);
        } else {
            uri = Uri.fromFile(desFile);
        }

        Intent qqIntent = new Intent(Intent.ACTION_SEND);
        qqIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(desFile.getAbsolutePath());
        qqIntent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        qqIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        qqIntent.addCategory("android.intent.category.DEFAULT");
        qqIntent.setPackage("com.tencent.mobileqq");
        qqIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager pm = PackManagerUtils.getPackManager(mActivity);
            if (pm != null && qqIntent.resolveActivity(pm) != null) {
                startActivityForResult(qqIntent, 1001);
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装QQ");
        }
    }

    /**
     * Swings the CD needle about its top-right corner: 22 degrees counterclockwise and back, 400
     * ms each, 800 ms in all. The pivot is set from the current width each time, so it follows
     * layout changes.
     */
    private void newPointAnimator() {
        int width = getBinding().ivCdPointer.getWidth();
        getBinding().ivCdPointer.setPivotX(width);
        getBinding().ivCdPointer.setPivotY(0);

        ObjectAnimator anim = ObjectAnimator.ofFloat(getBinding().ivCdPointer, "rotation", 0f, -22f);
        anim.setDuration(400);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(getBinding().ivCdPointer, "rotation", -22f, 0f);
        anim2.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playSequentially(anim, anim2); //设置动画
        animatorSet.start();
    }

    /**
     * Slides the CD and needle out by one width while fading them out. When that set ends, they
     * slide in from the opposite side while fading in, each phase taking 600 ms. Forward leaves to
     * the left and enters from the right; backward is the mirror image.
     */
    private void nextSectionAnimator(boolean isNext) {
        if (isNext) {
            TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            out.setDuration(600);

            TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(600);

            AlphaAnimation fadeIn = new AlphaAnimation(0f ,1.0f);
            fadeIn.setDuration(600);

            AlphaAnimation fadeOut = new AlphaAnimation(1.0f ,0f);
            fadeOut.setDuration(600);

            AnimationSet ins = new AnimationSet(true);
            ins.addAnimation(in);
            ins.addAnimation(fadeIn);

            AnimationSet outs = new AnimationSet(true);
            outs.addAnimation(out);
            outs.addAnimation(fadeOut);

            // The same AnimationSet is started on both views so they move together. The listener
            // on it starts the entry set on both when the exit ends.
            getBinding().rlAnimation.startAnimation(outs);
            getBinding().ivCdPointer.startAnimation(outs);
            outs.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    getBinding().rlAnimation.startAnimation(ins);
                    getBinding().ivCdPointer.startAnimation(ins);
                }
            });
        } else {
            TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(600);

            AlphaAnimation fadeIn = new AlphaAnimation(0f ,1.0f);
            fadeIn.setDuration(600);

            AlphaAnimation fadeOut = new AlphaAnimation(1.0f ,0f);
            fadeOut.setDuration(600);

            TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            out.setDuration(600);

            AnimationSet ins = new AnimationSet(true);
            ins.addAnimation(in);
            ins.addAnimation(fadeIn);

            AnimationSet outs = new AnimationSet(true);
            outs.addAnimation(out);
            outs.addAnimation(fadeOut);

            getBinding().rlAnimation.startAnimation(outs);
            getBinding().ivCdPointer.startAnimation(outs);
            outs.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    getBinding().rlAnimation.startAnimation(ins);
                    getBinding().ivCdPointer.startAnimation(ins);
                }
            });
        }
    }
}
