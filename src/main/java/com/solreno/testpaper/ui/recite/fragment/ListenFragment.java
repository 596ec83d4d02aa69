/*
 * Drives the listening page for one recitation lesson or thematic item. Launch arguments and
 * ListenPresenter results become a track list, which goes to the MusicPlayerManager singleton; its
 * callbacks then update a seek bar, a point counter, a subtitle list and a rotating CD view.
 * listenList, durationList and questionApps are rebuilt together for each lesson and share
 * indexes, and the seek bar counts seconds summed over all tracks. Past a share of the lesson,
 * onProgress pauses and offers the exchange dialog unless the user is VIP or has exchanged it.
 * getNextSomeId and getLastSomeId walk the catalogue between lessons, and the download button
 * fetches a PDF and shares it through an ACTION_SEND intent.
 */
package com.solreno.testpaper.ui.recite.fragment;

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
import com.solreno.testpaper.base.mvp.BaseFragment;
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
import com.solreno.testpaper.databinding.FragmentListenBinding;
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
import com.solreno.testpaper.ui.recite.message.CallBackChangeEvent;
import com.solreno.testpaper.ui.recite.message.ExchangeReciteEvent;
import com.solreno.testpaper.ui.recite.message.ListenCdAnimator;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.recite.message.ReciteDataErrorEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.message.ReciteListenToolEvent;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.player.Mp3Player;
import com.solreno.testpaper.ui.recite.player.PlayMp3Listener;
import com.solreno.testpaper.ui.recite.presenter.ListenPresenter;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.ExchangeDialog;
import com.solreno.testpaper.ui.recite.view.LinearLayoutManagerScrollTop;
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
 * The fragment plays two roles. It is the presenter's view, which receives the show* results, and
 * it is the player's MediaPlayCallback, attached through setCallback in initView and
 * callbackRefresh. A someId of 0 means nothing can be played, and the next/previous lookups return
 * -1 at either end of the catalogue. isFromView marks a restored session: it suppresses the unlock
 * and the study saves until playReciteListen or a lesson switch clears it. isPlayTip is true while
 * a cue sound plays through mp3Player with main playback paused; the item, seek, skip, play and
 * point controls end the cue first.
 */
public class ListenFragment extends BaseFragment<FragmentListenBinding, ListenPresenter> implements ListenContract.View, MediaPlayCallback {
    /**
     * 是否循环播放
     */
    private boolean isLoop;
    /**
     * 学科id
     */
    private int subjectId;
    /**
     * 当前课id
     */
    private int someId;
    /**
     * 课本id
     */
    private int bookId;
    /**
     * 是否是专项练习
     */
    private boolean isThematic;
    /**
     * 目录
     */
    private ReciteCatalogueBook catalogueBook;
    /**
     * 版本名称
     */
    private String versionName;
    /**
     * 版本id
     */
    private int versionId;
    /**
     * 专项练习目录
     */
    private ReciteCatalogueThematic thematic;
    /**
     * 专项练习中语文信息
     */
    private RecitePaperSubject paperSubject;
    /**
     * 标题
     */
    private String sectionTit;
    /**
     * 适配器
     */
    private ListenContentAdapter adapter;
    /**
     * 播放的进度
     */
    private int progress;
    /**
     * 试题列表
     */
    private List<QuestionApp> questionApps;
    /**
     * cd转动动画
     */
    private ObjectAnimator objectAnimator;
    /**
     * 是否开始播放
     */
    private boolean startPlay;
    /**
     * 是否带入了已有的播放进度
     */
    private boolean isFromView;
    /**
     * 听课音频列表
     */
    private List<String> listenList;
    /**
     * 时长列表
     */
    private List<Integer> durationList;
    /**
     * 当前选中的索引
     */
    private int currentIndex;
    /**
     * 总时长
     */
    private int totalTime;
    /**
     * 是否已全部播放完成
     */
    private boolean isCompletion;
    /**
     * 是否免费
     */
    private boolean isFree;
    /**
     * mp3播放器
     */
    Mp3Player mp3Player;
    /**
     * 定时类型
     */
    private int timingType;
    /**
     * 是否已经上报了
     */
    private boolean isUpload;
    /**
     * 兑换数据
     */
    private ExchangeData exchangeData;
    /**
     * 兑换弹窗
     */
    private ExchangeDialog exchangeDialog;
    /**
     * 是否正在播放提示音
     */
    private boolean isPlayTip = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_listen;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * 设置切换弹窗显示
     *
     * @param thematic    专项还是单课
     * @param subId       学科id
     * @param sSId        当前课id
     * @param sectionName 标题
     */
    private void setChangeDialogShow(boolean thematic, int subId, int sSId, String sectionName) {
        // One dialog is built lazily and reused for every access check (item clicks, the seek
        // buttons, play, download, restored progress and onProgress). If it is already showing, it
        // is dismissed first, so setData can replace its content before it is shown again instead
        // of a second window being stacked on top.
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(mActivity);
        }
        if (exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
        }
        if (exchangeDialog != null) {
            exchangeDialog.setData(thematic, subId, sSId, sectionName);
            exchangeDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSetListen(ReciteListenToolEvent event) {
        // Nothing is applied when the player singleton is missing. A non-blank speed is stored in
        // AppStateManager before setPlaybackSpeed is called; that call takes no argument, so the
        // stored value has to be in place first. The label is refreshed from the same stored
        // string.
        if (MusicPlayerManager.getInstance() != null) {
            if (!StringUtil.isBlank(event.getSpeed())) {
                String recitePlaySpeed = event.getSpeed();
                AppStateManager.getInstance().setListenSpeed(recitePlaySpeed);
                String text = ReciteUtils.getListenSpeedText(recitePlaySpeed);
                getBinding().tvPadSpeed.setText(text);
                MusicPlayerManager.getInstance().setPlaybackSpeed();
            }
            if (!StringUtil.isBlank(event.getTiming())) {
                // A non-blank timing value is passed straight to the manager's stopAfterDelay;
                // this fragment does not parse it.
                MusicPlayerManager.getInstance().stopAfterDelay(event.getTiming());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exchange(ExchangeReciteEvent event) {
        // Only an exchange for the lesson on screen matters. The record is fetched again, so
        // showReciteRecord refills exchangeData for later checks, and playback is unlocked at once
        // without waiting for that response.
        if (event.getSomeId() == someId) {
            mPresenter.getReciteRecordId(subjectId);
            isFree = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void animatorEvent(ListenCdAnimator event) {
        // Pausing and resuming an ObjectAnimator needs API 19. Below that, the rotation started in
        // initData keeps running whatever the play state is.
        if (event.isState()) {
            if (objectAnimator != null && Build.VERSION.SDK_INT >= 19) {
                objectAnimator.resume();
            }
        } else {
            if (objectAnimator != null && Build.VERSION.SDK_INT >= 19) {
                objectAnimator.pause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(CallBackChangeEvent event) {
        // Reattaches this fragment as the player callback and hides the floating window so the
        // page shows the controls itself. A VIP user is unlocked here; for anyone else isFree
        // keeps its current value.
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().hideFloatWindow();
            MusicPlayerManager.getInstance().setCallback(this);
        }
        //刷新权限
        if (AppStateManager.getInstance().getLocalUser().isVip()) {
            isFree = true;
        }
    }

    @Override
    protected ListenPresenter getPresenter() {
        return new ListenPresenter(mActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ReciteInitEvent is posted before super.onCreate and before register, so this instance is
        // not yet a subscriber when it goes out. Registration here pairs with the unregister at
        // the end of onDestroy.
        EventBus.getDefault().post(new ReciteInitEvent());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Counts each opening of the listening page for analytics.
        EventUtils.onEvent(mActivity, "listen_playpage_count");
    }

    @Override
    protected void initData() {
        // The three index-aligned lists are created before anything can return early, so the show*
        // methods, playReciteListen and onDestroy can clear or read them without null checks.
        listenList = new ArrayList<>();
        durationList = new ArrayList<>();
        questionApps = new ArrayList<>();

        mp3Player = new Mp3Player(mActivity);

        // Precondition: the fragment must be created with an arguments bundle. A null bundle would
        // throw on the first getInt.
        Bundle bundle = getArguments();
        subjectId = bundle.getInt("subjectId", 0);
        someId = bundle.getInt("someId", 0);
        isThematic = bundle.getBoolean("isThematic", false);
        catalogueBook = (ReciteCatalogueBook) bundle.getSerializable("catalogueBook");
        versionName = bundle.getString("versionName");
        versionId = bundle.getInt("versionId", 0);
        sectionTit = bundle.getString("sectionTit");
        bookId = bundle.getInt("bookId", 0);
        thematic = (ReciteCatalogueThematic) bundle.getSerializable("thematic");
        paperSubject = (RecitePaperSubject) bundle.getSerializable("paperSubject");
        startPlay = bundle.getBoolean("startPlay", false);
        isFromView = bundle.getBoolean("isFromView", false);
        progress = bundle.getInt("progress", 0);
        isLoop = bundle.getBoolean("isLoop", false);
        // isFree defaults to true when the argument is absent, so playback starts unlocked until
        // onProgress or a restored session decides otherwise.
        isFree = bundle.getBoolean("isFree", true);
        isCompletion = bundle.getBoolean("isCompletion", false);

        // The loop label is set before the someId check, so it shows the right state even when the
        // page goes straight to the error path.
        getBinding().tvPadLoop.setSelected(isLoop);
        getBinding().tvPadLoop.setText(isLoop ? "循环播放" : "关闭循环");

        // With no lesson id there is nothing to load. startPlay is cleared, an error event is
        // posted, and objectAnimator stays null, which every later use checks for.
        if (someId == 0) {
            startPlay = false;
            EventBus.getDefault().post(new ReciteDataErrorEvent());
            return;
        }

        // The CD view turns one full circle every 30 000 ms at constant speed, repeating forever.
        // It is started and then paused at once so that pause and resume can follow the play state
        // from now on.
        objectAnimator = ObjectAnimator.ofFloat(getBinding().rlAnimationPad, "rotation", 0f, 360f);
        objectAnimator.setDuration(30000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        if (Build.VERSION.SDK_INT >= 19) {
            objectAnimator.pause();
        }

        if (MusicPlayerManager.getInstance() != null) {
            // If audio from a previous page is still playing, the CD spins straight away;
            // otherwise it stays paused. When the singleton does not exist yet, ReciteInitEvent is
            // posted instead.
            boolean mediaPlay = MusicPlayerManager.getInstance().getMediaPlayerPlay();
            if (mediaPlay) {
                if (Build.VERSION.SDK_INT >= 19) {
                    objectAnimator.resume();
                }
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    objectAnimator.pause();
                }
            }
        } else {
            EventBus.getDefault().post(new ReciteInitEvent());
        }


    }

    @Override
    protected void initView() {
        // The adapter must exist before initEvent, which attaches its item click listener.
        adapter = new ListenContentAdapter(mActivity);
        LinearLayoutManagerScrollTop linearLayoutManager = new LinearLayoutManagerScrollTop(mActivity);
        getBinding().rvReciteTextPadShow.setLayoutManager(linearLayoutManager);
        getBinding().rvReciteTextPadShow.setAdapter(adapter);

        // Remembers this subject as the last one used for recitation listening.
        AppStateManager.getInstance().setReciteHistorySubject(subjectId);

        // The speed label is rebuilt from the stored speed string rather than from the arguments,
        // so it matches what the player uses.
        String text = ReciteUtils.getListenSpeedText(AppStateManager.getInstance().getListenSpeed());
        getBinding().tvPadSpeed.setText(text);

        // The page takes over the player callbacks and hides the floating window while it is
        // visible.
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().hideFloatWindow();
            MusicPlayerManager.getInstance().setCallback(this);
        }

        initEvent();
        getData();
    }

    private void getData() {
        // The page starts in the loading state; the show* callbacks or the cached catalogue path
        // replace it with content or the error view.
        refreshView(0);

        if (isThematic) {
            // Subject 10 in thematic mode uses paper data. A cached non-empty paper list lets
            // content load directly; otherwise getRecitePaper fetches the list, and
            // showChineseData later requests the content.
            if (subjectId == 10) {//语文专项
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    if (MusicPlayerManager.getInstance() != null) {
                        MusicPlayerManager.getInstance().setListenViewChinese(paperSubject);
                    }
                    getBinding().ivBookCoverPad.setImageResource(R.mipmap.book_jx_yw);
                    // The final argument 0 is playType "play directly", so no cue sound or slide
                    // animation follows when the content arrives.
                    mPresenter.getRecitePaperContent(someId, 0);
                } else {
                    mPresenter.getRecitePaper();
                }
            } else {//除语文外专项
                // Other thematic subjects need a non-empty group. When the arguments carry one,
                // the cover is loaded and content type 5 is requested; otherwise
                // getCatalogueThematic fetches the groups, and showCatalogueThematic picks the one
                // containing someId.
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    Glide.with(mActivity)
                            .load("http://assets.testpaper.example/" + thematic.getCover())
                            .placeholder(R.mipmap.book_ls_db)
                            .into(getBinding().ivBookCoverPad);
                    if (MusicPlayerManager.getInstance() != null) {
                        MusicPlayerManager.getInstance().setListenViewThematic(subjectId, thematic);
                    }
                    mPresenter.getReciteContent(subjectId, 5, someId, 0);
                } else {
                    mPresenter.getCatalogueThematic(subjectId);
                }
            }
        } else {
            // A single lesson needs the textbook catalogue. With one from the arguments, the
            // version is saved and content type 3 is requested; otherwise the point tree is
            // fetched and handled in showCatalogueBook.
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                saveVersion();
                Glide.with(mActivity)
                        .load("http://assets.testpaper.example/" + catalogueBook.getCover())
                        .placeholder(R.mipmap.book_ls_db)
                        .into(getBinding().ivBookCoverPad);
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().setListenViewCatalogueBook(subjectId, catalogueBook);
                }
                mPresenter.getReciteContent(subjectId, 3, someId, 0);
            } else {
                mPresenter.getBookPointTree(versionId, bookId, subjectId);
            }

        }

        // Loop, timing label and play button state are synced from the manager every time data is
        // loaded, including reloads from the error view.
        if (MusicPlayerManager.getInstance() != null) {
            //设置听课循环
            MusicPlayerManager.getInstance().setLoop(isLoop);
            timingType = MusicPlayerManager.getInstance().getTimingType();
            getBinding().tvPadTiming.setText(ReciteUtils.getTimingTypeText(timingType));
            boolean mediaPlay = MusicPlayerManager.getInstance().getMediaPlayerPlay();
            getBinding().ivPlayPadListen.setSelected(mediaPlay);
        }

        // Non-VIP users need the exchange record for the access checks. Until showReciteRecord
        // arrives, exchangeData stays null, which every check treats as "nothing exchanged".
        if (!AppStateManager.getInstance().getLocalUser().isVip()) {
            //判断是免费还是付费了
            mPresenter.getReciteRecordId(subjectId);
        }
    }

    @Override
    protected void initEvent() {

        adapter.setOnItemClick(new ListenContentAdapter.OnItemClick() {
            @Override
            public void click(int pos) {
                // A cue sound still playing is cut short first. tipListenComplete hands the list
                // back to the manager with autoplay on before the chosen track is selected.
                if (isPlayTip) {
                    isPlayTip = false;
                    tipListenComplete();
                }
                if (isFree) {
                    // The counter is 1-based; tapping position 2 of 5 items shows "背诵点3/5" in both
                    // counter views.
                    currentIndex = pos;
                    adapter.setClickPos(pos);
                    getBinding().rvReciteTextPadShow.smoothScrollToPosition(pos);
                    StringBuilder pointIndexText = new StringBuilder("背诵点");
                    pointIndexText.append(pos + 1).append("/").append(adapter.getItemCount());
                    getBinding().tvRecitePointPad1.setText(pointIndexText);
                    getBinding().tvRecitePointPad2.setText(pointIndexText);
                    if (MusicPlayerManager.getInstance() != null) {
                        MusicPlayerManager.getInstance().playTrack(pos);
                    }
                } else {//没权限  弹出兑换弹窗
                    setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
                }
            }
        });

        //倍速
        getBinding().tvPadSpeed.setOnClickListener(v -> {
            // The analytics event is sent before the double-click guard, so taps that the guard
            // ignores are still counted.
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "1、倍速");
            if (FastClickUtils.isFastDoubleClick(getBinding().tvPadSpeed.getId())) {
                return;
            }
            new ReciteSpeedDialog(mActivity, AppStateManager.getInstance().getListenSpeed()).show();
        });

        //循环
        getBinding().tvPadLoop.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "2、循环");
            // The new loop state goes to three places: the label, other subscribers through
            // ReciteListenToolEvent (only looping is set on it), and the manager.
            // setPlayAllCompleteData reads isLoop when the lesson ends.
            isLoop = !isLoop;
            getBinding().tvPadLoop.setSelected(isLoop);
            getBinding().tvPadLoop.setText(isLoop ? "循环播放" : "关闭循环");
            ReciteListenToolEvent event = new ReciteListenToolEvent();
            event.setLooping(isLoop);
            EventBus.getDefault().post(event);
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().setLoop(isLoop);
            }
        });

        //字幕
        getBinding().tvPadSubtitle.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "3、字幕");
            // Listen mode flips between 0 and 1. Mode 1 then shows the CD view (refreshView 3) and
            // mode 0 the subtitle list (refreshView 2). The same mapping is used in the show*
            // methods.
            if (AppStateManager.getInstance().getReciteListenMode() == 0) {
                AppStateManager.getInstance().setReciteListenMode(1);
            } else {
                AppStateManager.getInstance().setReciteListenMode(0);
            }
            refreshView(AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2);
        });

        //定时
        getBinding().tvPadTiming.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "4、定时");
            if (FastClickUtils.isFastDoubleClick(getBinding().tvPadTiming.getId())) {
                return;
            }
            // The dialog opens with the current timingType so it can mark the active choice. The
            // chosen value comes back through timing().
            new ReciteTimingDialog(mActivity, timingType).show();
        });

        //后退15s
        getBinding().ivReturn15.setOnClickListener(v -> {
            if (FastClickUtils.isFastDoubleClick(getBinding().ivReturn15.getId())) {
                return;
            }
            // Progress minus 15 is capped only at the top. For example, progress 10 gives -5, and
            // setSeekTo then lands on track 0 at offset max(-5 - 0, 0) = 0, the start of the
            // lesson.
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            if (isFree) {
                setSeekTo(Math.min(getBinding().seekbarListen.getProgress() - 15, getBinding().seekbarListen.getMax()));
            } else {
                setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
            }
        });

        //前进15s
        getBinding().ivGo15.setOnClickListener(v -> {
            if (FastClickUtils.isFastDoubleClick(getBinding().ivGo15.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            if (isFree) {
                // For example, with durations [30, 50] the maximum is 80. From progress 70,
                // min(85, 80) = 80, which setSeekTo maps to track 1 at offset 50, the end of the
                // last track.
                setSeekTo(Math.min(getBinding().seekbarListen.getProgress() + 15, getBinding().seekbarListen.getMax()));
            } else {
                setChangeDialogShow(isThematic, subjectId, someId, sectionTit);
            }
        });

        //播放or暂停
        getBinding().ivPlayPadListen.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "7、播放按钮");
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayPadListen.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }

            if (MusicPlayerManager.getInstance() != null) {
                // A playing track is paused. When stopped after the whole lesson finished,
                // setPlayAllCompleteData(false) decides between looping, the next lesson or a
                // replay. Otherwise playback resumes only if unlocked.
                boolean playStatus = MusicPlayerManager.getInstance().getMediaPlayerPlay();
                if (playStatus) {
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
                // After the first press, startPlay stays true, so playlists handed over later by
                // playReciteListen start playing on their own.
                if (!startPlay) {
                    startPlay = true;
                }
            }
        });

        //拖动进度条
        getBinding().seekbarListen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPlayTip) {
                    isPlayTip = false;
                    tipListenComplete();
                }
                // Only the final thumb position is used; onProgressChanged does nothing, so
                // dragging does not seek until the finger lifts.
                int position = seekBar.getProgress();
                setSeekTo(position);
            }
        });

        //下一个背诵点
        getBinding().ivPlayPadNext.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "6、前后知识点跳转");
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayPadNext.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            // Moves within the lesson, or to the neighbouring lesson when already on the last
            // point (see setNextPoint).
            setNextPoint(true);
        });

        //上一个背诵点
        getBinding().ivPlayPadLast.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "6、前后知识点跳转");
            if (FastClickUtils.isFastDoubleClick(getBinding().ivPlayPadLast.getId())) {
                return;
            }
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            setNextPoint(false);
        });

        //下载
        getBinding().ivDownloadPad.setOnClickListener(v -> {
            EventUtils.onEvent(mActivity, "listen_playpage_function_click", "8、下载按钮");
            // This button uses the second double-click guard, isFastDoubleClick2, not the one the
            // other buttons use.
            if (FastClickUtils.isFastDoubleClick2(getBinding().ivDownloadPad.getId())) {
                return;
            }
            // The exchange lists are copied into local lists so that the contains checks below
            // work when exchangeData is null; they simply see empty lists.
            List<Integer> section = new ArrayList<>();
            List<Integer> thematic1 = new ArrayList<>();
            List<Integer> paper = new ArrayList<>();
            if (exchangeData != null) {
                if (!exchangeData.getSection().isEmpty()) {
                    section.addAll(exchangeData.getSection());
                }
                if (!exchangeData.getThematic().isEmpty()) {
                    thematic1.addAll(exchangeData.getThematic());
                }
                if (!exchangeData.getPaper().isEmpty()) {
                    paper.addAll(exchangeData.getPaper());
                }
            }
            //VIP直接下载
            if (AppStateManager.getInstance().getLocalUser().isVip()) {
                // The VIP path always looks up a paper. downLoadPdf only uses it in the subject 10
                // thematic branch and ignores it elsewhere.
                downLoadPdf(sectionTit, getRecitePaper(paperSubject, someId));
            } else {
                if (isThematic) {//专项
                    if (subjectId == 10) {//语文
                        // A non-VIP user may download only an item whose id is in the list
                        // matching its kind: paper ids for subject 10 thematic, thematic ids for
                        // other thematic items, section ids for single lessons. Anything else
                        // opens the exchange dialog.
                        if (paper.contains(someId)) {
                            downLoadPdf(sectionTit, getRecitePaper(paperSubject, someId));
                        } else {
                            setChangeDialogShow(true, subjectId, someId, sectionTit);
                        }
                    } else {
                        if (thematic1.contains(someId)) {
                            downLoadPdf(sectionTit, null);
                        } else {
                            setChangeDialogShow(true, subjectId, someId, sectionTit);
                        }
                    }
                } else {//单课
                    if (section.contains(someId)) {
                        downLoadPdf(sectionTit, null);
                    } else {
                        setChangeDialogShow(false, subjectId, someId, sectionTit);
                    }
                }
            }


        });

        getBinding().nsReciteBookPad.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view: ReciteInitEvent is posted again in case the player
                // singleton was missing, then the whole getData flow reruns.
                if (FastClickUtils.isFastDoubleClick(getBinding().nsReciteBookPad.getId())) {
                    return;
                }
                EventBus.getDefault().post(new ReciteInitEvent());
                getData();
            }
        });

        getBinding().rlCdPad.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Holding the CD area shows the subtitle list, and releasing returns to the CD
                // view. The first-time tip is hidden on press. Returning true on ACTION_DOWN makes
                // the view receive the matching ACTION_UP; other actions return false.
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
    public void showReciteContent(boolean success, QuestionDataApp data, int sSId, int playType) {
        // Every result clears the previous lesson's lists and total first, so a failed or empty
        // response never leaves old tracks behind. someId becomes the id the response belongs to.
        totalTime = 0;
        listenList.clear();
        durationList.clear();
        questionApps.clear();
        someId = sSId;

        refreshView(success ? (AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2) : 1);

        if (success) {
            // A fresh load unlocks playback, and onProgress later applies the threshold. A
            // restored session keeps the isFree passed in the arguments.
            if (!isFromView) {
                isFree = true;
            }
            // Clearing isUpload lets onProgress report this lesson's play once after the threshold
            // is passed.
            isUpload = false;
            // Only the first listening entry of each question is used, and questions without a
            // positive duration are dropped. For example, durations 12, 0 and 20 keep two
            // questions with totalTime 32, and adapter positions stay aligned with player track
            // indexes.
            for (QuestionApp question : data.getQuestions()) {
                if (!question.getListeningList().isEmpty() && question.getListeningList().get(0).getDuration() > 0) {
                    questionApps.add(question);
                    listenList.add("http://assets.testpaper.example/" + question.getListeningList().get(0).getUrl());
                    durationList.add(question.getListeningList().get(0).getDuration());
                    totalTime += question.getListeningList().get(0).getDuration();
                }
            }

            // A response with no playable track is treated like a failure: current playback is
            // paused, the error event is posted, and the error view is shown.
            if (questionApps.isEmpty() || listenList.isEmpty() || durationList.isEmpty() || totalTime <= 0) {
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().pause();
                }
                EventBus.getDefault().post(new ReciteDataErrorEvent());
                refreshView(1);
                return;
            }

            if (MusicPlayerManager.getInstance() != null) {
                // The manager receives all aligned lists plus the total and the title. If it does
                // not exist yet, ReciteInitEvent is posted, but the page still fills its own
                // views.
                MusicPlayerManager.getInstance().setListenData(totalTime, listenList, questionApps, durationList, sSId, sectionTit);
            } else {
                EventBus.getDefault().post(new ReciteInitEvent());
            }

            adapter.setQuestions(questionApps);
            StringBuilder pointIndexText = new StringBuilder("背诵点");
            pointIndexText.append(1).append("/").append(questionApps.size());
            getBinding().tvRecitePointPad1.setText(pointIndexText);
            getBinding().tvRecitePointPad2.setText(pointIndexText);
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            // The seek bar's range is the summed duration, so its progress is a lesson-wide
            // position rather than a position within one track.
            getBinding().seekbarListen.setMax(totalTime);
            getBinding().seekbarListen.setProgress(0);
            // Saving position 0 records that a new lesson was opened; onDestroy and
            // onPlayAllCompletion save later positions.
            if (!isFromView) {
                saveStudyData(0);
            }

            // playType decides what happens next: 0 hands the list to the manager directly, 1 and
            // 2 play the next or previous cue first, and a restored session restores progress
            // instead.
            playReciteListen(playType);

            // The slide animation only runs in CD mode (mode 1) and only when the lesson changed
            // through next (1) or previous (2).
            if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                if (playType == 1) {//下一课
                    nextSectionAnimator(true);
                } else if (playType == 2) {//上一课
                    nextSectionAnimator(false);
                }
            }
        }
    }

    @Override
    public void showCatalogueBook(boolean success, List<ReciteCatalogueBook> data) {
        if (success) {
            // A successful response is assumed to hold at least one book. The catalogue is derived
            // from the first one by ReciteUtils.selectedChapter.
            catalogueBook = ReciteUtils.selectedChapter(data.get(0), subjectId);
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                Glide.with(mActivity)
                        .load("http://assets.testpaper.example/" + catalogueBook.getCover())
                        .placeholder(R.mipmap.book_ls_db)
                        .into(getBinding().ivBookCoverPad);
                // Follows the same sequence as the cached branch of getData: cover, saved version,
                // manager catalogue, then content type 3 with playType 0.
                saveVersion();
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().setListenViewCatalogueBook(subjectId, catalogueBook);
                } else {
                    EventBus.getDefault().post(new ReciteInitEvent());
                }
                mPresenter.getReciteContent(subjectId, 3, someId, 0);
            } else {
                refreshView(1);
            }
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showCatalogueThematic(boolean success, List<ReciteCatalogueThematic> data) {
        if (success) {
            // The first group with a child whose id equals someId becomes the thematic catalogue,
            // and flag breaks both loops. If nothing matches, thematic keeps its earlier value,
            // and a null or empty value leads to the error view.
            boolean flag = false;
            for (ReciteCatalogueThematic thematic1 : data) {
                for (ReciteCatalogueThematicInfo info : thematic1.getChildren()) {
                    if (info.getId() == someId) {
                        thematic = ReciteUtils.selectedThematic(thematic1);
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }
            if (thematic != null && !thematic.getChildren().isEmpty()) {
                Glide.with(mActivity)
                        .load("http://assets.testpaper.example/" + thematic.getCover())
                        .placeholder(R.mipmap.book_ls_db)
                        .into(getBinding().ivBookCoverPad);
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().setListenViewThematic(subjectId, thematic);
                } else {
                    EventBus.getDefault().post(new ReciteInitEvent());
                }
                mPresenter.getReciteContent(subjectId, 5, someId, 0);
            } else {
                refreshView(1);
            }
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showRecitePaperContent(boolean success, RecitePaperData data, int sSId, int playType) {
        totalTime = 0;
        listenList.clear();
        durationList.clear();
        questionApps.clear();
        someId = sSId;

        // The view choice is the same as in showReciteContent: error view on failure, otherwise
        // the CD or subtitle view for the stored listen mode.
        refreshView(success ? (AppStateManager.getInstance().getReciteListenMode() == 1 ? 3 : 2) : 1);
        if (success) {
            if (!isFromView) {
                isFree = true;
            }
            // Unlike showReciteContent, isUpload is set to true here, so onProgress never calls
            // uploadAudioPlay for paper content.
            isUpload = true;
            for (QuestionApp question : data.getQuestions()) {
                // The same filtering as showReciteContent applies: the first listening entry with
                // a positive duration is kept, and indexes stay aligned across the three lists.
                if (!question.getListeningList().isEmpty() && question.getListeningList().get(0).getDuration() > 0) {
                    questionApps.add(question);
                    listenList.add("http://assets.testpaper.example/" + question.getListeningList().get(0).getUrl());
                    durationList.add(question.getListeningList().get(0).getDuration());
                    totalTime += question.getListeningList().get(0).getDuration();
                }
            }

            if (questionApps.isEmpty() || listenList.isEmpty() || durationList.isEmpty() || totalTime <= 0) {
                EventBus.getDefault().post(new ReciteDataErrorEvent());
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().pause();
                }
                refreshView(1);
                return;
            }

            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().setListenData(totalTime, listenList, questionApps, durationList, someId, sectionTit);
            } else {
                EventBus.getDefault().post(new ReciteInitEvent());
            }
            adapter.setQuestions(questionApps);

            StringBuilder pointIndexText = new StringBuilder("背诵点");
            pointIndexText.append(1).append("/").append(questionApps.size());
            getBinding().tvRecitePointPad1.setText(pointIndexText);
            getBinding().tvRecitePointPad2.setText(pointIndexText);
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            getBinding().seekbarListen.setMax(totalTime);
            getBinding().seekbarListen.setProgress(0);
            if (!isFromView) {
                saveStudyData(0);
            }

            // From here on the flow matches showReciteContent: playback by playType, then the
            // slide animation in CD mode.
            playReciteListen(playType);

            if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                if (playType == 1) {//下一课
                    nextSectionAnimator(true);
                } else if (playType == 2) {//上一课
                    nextSectionAnimator(false);
                }
            }

        }
    }

    @Override
    public void showChineseData(boolean success, RecitePaperSubject data) {
        if (success) {
            // The paper list is replaced by ReciteUtils.selectedRecitePaper before it is stored,
            // so getNextSomeId, getLastSomeId and getRecitePaper all see the filtered list.
            data.setList(ReciteUtils.selectedRecitePaper(data.getList()));
            paperSubject = data;
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().setListenViewChinese(paperSubject);
            } else {
                EventBus.getDefault().post(new ReciteInitEvent());
            }
            getBinding().ivBookCoverPad.setImageResource(R.mipmap.book_jx_yw);
            // Content is requested with playType 0, so playback starts without a cue sound.
            mPresenter.getRecitePaperContent(someId, 0);
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showReciteRecord(boolean success, int someId, ExchangeData data) {
        // The old record is cleared before the result is checked. A failed request therefore
        // leaves exchangeData null, which the access checks treat as no exchanged items.
        exchangeData = null;
        if (success) {
            exchangeData = data;
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().setExchangeData(exchangeData);
            }
        }
    }

    @Override
    public void destroy() {

    }


    @Override
    public void onDestroy() {
        // A restored session that never finished setting up its progress is not saved. Otherwise
        // the current seek bar position updates the study record.
        if (!isFromView) {
            saveStudyData(getBinding().seekbarListen.getProgress());
        }
        if (MusicPlayerManager.getInstance() != null) {

            // Progress and subject are handed to the manager before the page goes, so playback
            // state outlives this fragment.
            MusicPlayerManager.getInstance().setProgress(getBinding().seekbarListen.getProgress());

            MusicPlayerManager.getInstance().setSubjectId(subjectId);

            // When ReciteUtils.floatPermissionGet returns false, the audio is paused; otherwise it
            // keeps playing after the page is destroyed.
            if (!ReciteUtils.floatPermissionGet(mActivity)) {
                MusicPlayerManager.getInstance().pause();
            }

        }
        // The cue player and its timer are stopped, and the CD animator is cancelled, so none of
        // their callbacks reach views after destruction.
        if (mp3Player != null) {
            mp3Player.stop();
            mp3Player.cancelTimer();
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        EventBus.getDefault().unregister(this);

        // super.onDestroy runs last because the steps above still read the seek bar through
        // getBinding.
        super.onDestroy();
    }

    /**
     * 播放音频
     *
     * @param playType 是哪种播放  0.直接播 1.切下一课 2.切上一课 3.循环播放
     */
    private void playReciteListen(int playType) {
        // Nothing to play when every question was filtered out.
        if (listenList.isEmpty()) {
            return;
        }
        if (!isFromView) {
            // When switching lessons, the UI resets to point currentIndex at 00:00 and a cue
            // plays. tipListenComplete then hands listenList to the manager once the cue ends or
            // the user interrupts it.
            if (playType != 0) {
                adapter.setClickPos(currentIndex);
                getBinding().rvReciteTextPadShow.smoothScrollToPosition(currentIndex);
                getBinding().seekbarListen.setProgress(0);
                getBinding().tvPlayDuration.setText("00:00");
                getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
                playTip(playType);
            } else {
                if (MusicPlayerManager.getInstance() != null) {
                    // playType 0 hands the list over at once; startPlay decides whether it begins
                    // playing or waits for the play button.
                    MusicPlayerManager.getInstance().setMusicServiceList(listenList, startPlay);
                }
            }
        } else {
            // isFromView is consumed here, so later loads behave as fresh lessons. When restoring,
            // the list is not handed to the manager in this branch, and with progress 0 the branch
            // only clears the flag.
            isFromView = false;
            if (progress != 0 && totalTime != 0) {
                getBinding().seekbarListen.setProgress(progress);
                // The percentage is rounded; for example, progress 45 of totalTime 150 gives
                // round(30.0) = 30.
                int a = (int) Math.round(progress * 1.00 / totalTime * 100);
                getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(progress));
                int pr = 0;
                int index = 0;
                // The current point is the first track whose cumulative end passes progress. With
                // durations [30, 50, 70] and progress 45, the sums are 30 (not past 45) and then
                // 80, so index 1. If progress is at or beyond the total, index stays 0.
                for (int i = 0; i < durationList.size(); i++) {
                    pr += durationList.get(i);
                    if (pr > progress) {
                        index = i;
                        break;
                    }
                }
                currentIndex = index;

                StringBuilder pointIndexText = new StringBuilder("背诵点");
                pointIndexText.append(currentIndex + 1).append("/").append(adapter.getItemCount());
                getBinding().tvRecitePointPad2.setText(pointIndexText);
                getBinding().tvRecitePointPad1.setText(pointIndexText);

                adapter.setClickPos(index);
                final int scrollPos = index;
                // The scroll is posted 500 ms later and skipped if the activity has finished by
                // then.
                getBinding().rvReciteTextPadShow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.activityUnFinish(mActivity)) {
                            getBinding().rvReciteTextPadShow.smoothScrollToPosition((scrollPos));
                        }
                    }
                }, 500);

                // A restored session past the limit (10% for thematic items, 30% for single
                // lessons) opens the exchange dialog at once, unless it is unlocked or the user is
                // VIP.
                if (isThematic) {//专项
                    if (a >= 10 && !isFree && !AppStateManager.getInstance().getLocalUser().isVip()) {
                        setChangeDialogShow(true, subjectId, someId, sectionTit);
                    }
                } else {//单课
                    if (a >= 30 && !isFree && !AppStateManager.getInstance().getLocalUser().isVip()) {
                        setChangeDialogShow(false, subjectId, someId, sectionTit);
                    }
                }
                // Clearing progress keeps it from being restored a second time.
                progress = 0;
            }
        }
    }

    private void tipListenComplete() {
        // Ends the cue sound and hands the current list to the manager with autoplay on. It runs
        // from every cue completion and whenever a control interrupts a cue.
        mp3Player.stop();
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().setMusicServiceList(listenList, true);
        }
    }

    @Override
    public void onTrackError(String info) {

    }

    @Override
    public void onPlay(int index) {
        // Callbacks come from the player manager, which can outlive the page. Views are only
        // touched while the activity is still running.
        if (ActivityUtils.activityUnFinish(mActivity)) {
            EventBus.getDefault().post(new RecitePlayStateEvent(someId));
            // A track starting means the lesson is no longer finished, so the play button no
            // longer restarts through setPlayAllCompleteData.
            isCompletion = false;
            getBinding().ivPlayPadListen.setSelected(true);
            StringBuilder pointIndexText = new StringBuilder("背诵点");
            pointIndexText.append(index + 1).append("/").append(adapter.getItemCount());
            getBinding().tvRecitePointPad1.setText(pointIndexText);
            getBinding().tvRecitePointPad2.setText(pointIndexText);
            // currentIndex follows the player, so the next/previous point buttons count from the
            // track actually playing.
            currentIndex = index;
            adapter.setClickPos(currentIndex);
            getBinding().rvReciteTextPadShow.smoothScrollToPosition((currentIndex));

        }
    }

    @Override
    public void onPlayPause() {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            getBinding().ivPlayPadListen.setSelected(false);
            EventBus.getDefault().post(new RecitePlayStateEvent(someId));
        }
    }

    @Override
    public void timing(int selected, boolean initType) {
        if (MusicPlayerManager.getInstance() != null) {
            // When initType is false, the selection is only shown and passed to the manager. When
            // initType is true, choices 1 to 4 pause playback, and afterwards timingType and its
            // label return to 0.
            timingType = selected;
            if (!initType) {
                getBinding().tvPadTiming.setText(ReciteUtils.getTimingTypeText(selected));
            }
            MusicPlayerManager.getInstance().setTiming(selected);
            if (ActivityUtils.activityUnFinish(mActivity) && initType) {
                if (selected > 0 && selected < 5) {
                    MusicPlayerManager.getInstance().pause();
                }
            }
            if (initType) {
                timingType = 0;
                getBinding().tvPadTiming.setText(ReciteUtils.getTimingTypeText(timingType));
            }
        }
    }

    @Override
    public void onProgress(int currentIndex, int totalDuration) {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            if (MusicPlayerManager.getInstance() != null) {
                int max = 0;
                //记录总进度 是前面的时长的总和+当前时长的进度
                for (int i = 0; i < currentIndex; i++) {
                    if (durationList.size() > i) {
                        max += durationList.get(i);
                    }
                }
                //当前的时长 是 当前对应的长度 和当前的进度的和
                int position = max + (MusicPlayerManager.getInstance().getCurrentPosition() / 1000);
                //设置当前的播放进度
                getBinding().seekbarListen.setProgress(position);
                getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(position));
                // Local copies of the exchange lists, as in the download handler, let the contains
                // checks run when exchangeData is null.
                List<Integer> section = new ArrayList<>();
                List<Integer> thematic1 = new ArrayList<>();
                List<Integer> paper = new ArrayList<>();
                if (exchangeData != null) {
                    if (!exchangeData.getSection().isEmpty()) {
                        section.addAll(exchangeData.getSection());
                    }
                    if (!exchangeData.getThematic().isEmpty()) {
                        thematic1.addAll(exchangeData.getThematic());
                    }
                    if (!exchangeData.getPaper().isEmpty()) {
                        paper.addAll(exchangeData.getPaper());
                    }
                }
                // A maximum of 0 means no content is set yet, and the percentage would divide by
                // zero, so nothing is checked.
                int videoMax = getBinding().seekbarListen.getMax();
                if (videoMax != 0) {
                    // For example, position 92 of max 150 gives round(61.33) = 61, which passes
                    // both the 10% and the 30% threshold.
                    int a = (int) Math.round(position * 1.00 / videoMax * 100);
                    if (isThematic) {//专项
                        if (a >= 10) {
                            // The play is reported once per loaded lesson; isUpload is reset only
                            // in showReciteContent.
                            if (!isUpload) {
                                mPresenter.uploadAudioPlay(true, subjectId, someId);
                                isUpload = true;
                            }
                            if (subjectId == 10) {
                                // Subject 10 thematic items are checked against the paper ids,
                                // other thematic items against the thematic ids. Below 10% every
                                // item stays free to try.
                                if (AppStateManager.getInstance().getLocalUser().isVip() || paper.contains(someId)) {
                                    isFree = true;
                                } else {
                                    // An unexchanged item is stopped at the threshold: playback
                                    // pauses, isFree is cleared so the controls open the dialog,
                                    // the end-of-trial cue plays, and the exchange dialog appears.
                                    MusicPlayerManager.getInstance().pause();
                                    isFree = false;
                                    playTry();
                                    setChangeDialogShow(true, subjectId, someId, sectionTit);
                                }
                            } else {
                                if (AppStateManager.getInstance().getLocalUser().isVip() || thematic1.contains(someId)) {
                                    isFree = true;
                                } else {
                                    MusicPlayerManager.getInstance().pause();
                                    isFree = false;
                                    playTry();
                                    setChangeDialogShow(true, subjectId, someId, sectionTit);
                                }
                            }
                        } else {
                            isFree = true;
                        }
                    } else {//单课
                        // Single lessons allow 30% before the check, against the exchanged section
                        // ids.
                        if (a >= 30) {
                            if (!isUpload) {
                                mPresenter.uploadAudioPlay(false, subjectId, someId);
                                isUpload = true;
                            }
                            if (AppStateManager.getInstance().getLocalUser().isVip() || section.contains(someId)) {
                                isFree = true;
                            } else {
                                MusicPlayerManager.getInstance().pause();
                                isFree = false;
                                playTry();
                                setChangeDialogShow(false, subjectId, someId, sectionTit);
                            }
                        } else {
                            isFree = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void playCompletion(int progress) {

    }

    @Override
    public void playNext() {
        // The pointer swing marks a move to a later point in CD mode; it is skipped when playback
        // is at point 0.
        if (ActivityUtils.activityUnFinish(mActivity) && currentIndex != 0) {
            if (AppStateManager.getInstance().getReciteListenMode() == 1) {
                newPointAnimator();
            }
        }
    }

    @Override
    public void onPlayAllCompletion() {
        if (ActivityUtils.activityUnFinish(mActivity)) {
            if (MusicPlayerManager.getInstance() != null) {

                // isCompletion makes the next play press go through setPlayAllCompleteData(false)
                // instead of resuming.
                isCompletion = true;
                getBinding().ivPlayPadListen.setSelected(false);
                MusicPlayerManager.getInstance().pause();
                getBinding().tvPlayDuration.setText(ReciteUtils.formatTime(totalTime));
                getBinding().seekbarListen.setProgress(totalTime);
                // Saving totalTime lets saveStudyData count one full listen for this lesson.
                saveStudyData(totalTime);
                // With timing choice 5, playback stops here and the timing resets to 0. Any other
                // choice continues by looping or moving to the next lesson.
                if (timingType != 5) {
                    setPlayAllCompleteData(true);
                } else {
                    timingType = 0;
                    getBinding().tvPadTiming.setText(ReciteUtils.getTimingTypeText(timingType));
                }
            }
        }
    }

    /**
     * 播放完成后
     *
     * @param isAuto 是否由播放完成自动触发
     */
    private void setPlayAllCompleteData(boolean isAuto) {
        //是否循环播放
        if (isLoop) {
            // In loop mode the lesson restarts from point 0 after the loop cue (playTip treats 3
            // as loop). The cue's completion restarts the list.
            isCompletion = false;
            currentIndex = 0;
            adapter.setClickPos(currentIndex);
            getBinding().rvReciteTextPadShow.smoothScrollToPosition((currentIndex));
            getBinding().seekbarListen.setProgress(0);
            getBinding().tvPlayDuration.setText("00:00");
            getBinding().tvAllDuration.setText(ReciteUtils.formatTime(totalTime));
            playTip(3);
        } else {
            // The lookup runs twice and gives the same lesson both times.
            int someId = getNextSomeId().getSomeId();
            String tit = getNextSomeId().getSomeTit();
            if (isAuto) {
                // After playback ends on its own, a missing next lesson (0), the end of the
                // catalogue (-1) or a blank title just pauses.
                if (someId == 0 || someId == -1 || StringUtil.isBlank(tit)) {
                    if (MusicPlayerManager.getInstance() != null) {
                        MusicPlayerManager.getInstance().pause();
                    }
                } else {
                    refreshView(0);
                    setPlayNextData(true);
                }
            } else {
                // When play is pressed after completion at the last lesson, getNextSomeId returns
                // (-1, ""), so the blank title enters this branch and the -1 check replays from
                // track 0. An unresolved id of 0 pauses.
                if (someId == 0 || StringUtil.isBlank(tit)) {
                    if (someId == -1) {
                        isCompletion = false;
                        if (MusicPlayerManager.getInstance() != null) {
                            MusicPlayerManager.getInstance().playTrack(0);
                        }
                    } else {
                        if (MusicPlayerManager.getInstance() != null) {
                            MusicPlayerManager.getInstance().pause();
                        }
                    }
                } else {
                    refreshView(0);
                    setPlayNextData(true);
                }
            }
        }
    }

    /**
     * 知识点跳转
     *
     * @param next 是否下一个
     */
    private void setNextPoint(boolean next) {
        if (next) {
            // Within the lesson, the point index moves and the manager switches track. For
            // example, with 4 points and currentIndex 3, next instead loads the following lesson.
            if (currentIndex < listenList.size() - 1) {
                currentIndex++;
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().playTrack(currentIndex);
                }

                newPointAnimator();
            } else {
                setPlayNextData(true);
            }
        } else {
            // Going back from point 0 loads the previous lesson rather than wrapping around.
            if (currentIndex > 0 && currentIndex < listenList.size()) {
                currentIndex--;
                if (MusicPlayerManager.getInstance() != null) {
                    MusicPlayerManager.getInstance().playTrack(currentIndex);
                }

                newPointAnimator();
            } else {
                setPlayNextData(false);
            }
        }
    }

    private void setPlayNextData(boolean next) {
        if (next) {
            int someId = getNextSomeId().getSomeId();
            String tit = getNextSomeId().getSomeTit();
            // -1 means the current lesson is last in the catalogue, and only a toast is shown. 0
            // means no next lesson could be resolved, which is reported as a data error.
            if (someId == -1) {
                ToastUtils.show(mActivity, "已经是最后一个了");
            } else if (someId == 0) {
                startPlay = false;
                EventBus.getDefault().post(new ReciteDataErrorEvent());
            } else {
                // All per-lesson state is reset before the request so that old tracks and a
                // restored-session flag cannot leak into the new lesson.
                totalTime = 0;
                listenList.clear();
                durationList.clear();
                questionApps.clear();
                isFromView = false;
                currentIndex = 0;
                this.someId = someId;
                sectionTit = tit;


                // The loading view stays until the show* callback for the new id arrives.
                refreshView(0);

                // playType 1 travels with the request and comes back in showReciteContent or
                // showRecitePaperContent, which plays the "next" cue and slides the CD forward.
                if (isThematic) {
                    if (subjectId == 10) {//语文专项
                        mPresenter.getRecitePaperContent(this.someId, 1);
                    } else {
                        mPresenter.getReciteContent(subjectId, 5, this.someId, 1);
                    }
                } else {
                    mPresenter.getReciteContent(subjectId, 3, someId, 1);
                }
            }
        } else {
            // Mirrors the next branch with the previous lesson; playType 2 selects the "previous"
            // cue and the backward slide.
            int someId = getLastSomeId().getSomeId();
            String tit = getLastSomeId().getSomeTit();
            if (someId == -1) {
                ToastUtils.show(mActivity, "已经是第一个了");
            } else if (someId == 0) {
                startPlay = false;
                EventBus.getDefault().post(new ReciteDataErrorEvent());
            } else {
                totalTime = 0;
                listenList.clear();
                durationList.clear();
                questionApps.clear();
                isFromView = false;
                currentIndex = 0;
                this.someId = someId;
                sectionTit = tit;

                refreshView(0);

                if (isThematic) {
                    if (subjectId == 10) {//语文专项
                        mPresenter.getRecitePaperContent(this.someId, 2);
                    } else {
                        mPresenter.getReciteContent(subjectId, 5, this.someId, 2);
                    }
                } else {
                    mPresenter.getReciteContent(subjectId, 3, this.someId, 2);
                }
            }
        }
    }

    /**
     * 获得下一课id，没找到当前课时取第一课
     */
    private ReciteCurrentId getNextSomeId() {
        // Returns (id, title). The id is 0 when nothing can be resolved and -1 when the current
        // lesson is last. If someId is not found, the first entry is returned.
        boolean canPlay = false;
        boolean isLast = false;
        int some = 0;
        String name = "";
        if (isThematic) {//专项
            if (subjectId == 10) {//语文
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    // The search stops at the first entry with someId. An entry at the end of the
                    // list returns -1 before any index is taken.
                    int foundIndex = 0;
                    for (int i = 0; i < paperSubject.getList().size(); i++) {
                        if (paperSubject.getList().get(i).getId() == someId) {
                            canPlay = true;
                            foundIndex = i;
                            if (i >= paperSubject.getList().size() - 1) {
                                isLast = true;
                            }
                            break;
                        }
                    }
                    if (isLast) {
                        return new ReciteCurrentId(-1, "");
                    }

                    int index = 0;
                    if (canPlay) {
                        index = foundIndex + 1;
                    }
                    if (index > paperSubject.getList().size() - 1) {
                        return new ReciteCurrentId(some, name);
                    }
                    some = paperSubject.getList().get(index).getId();
                    String fullName = paperSubject.getList().get(index).getName();
                    String tit = "";
                    String openMark = "《";
                    String closeMark = "》";
                    // The title is the text between the first 《 and the first 》, without anything
                    // up to its first space, trimmed. For example, "Unit《3 Spring Rain》" gives "3
                    // Spring Rain" and then "Spring Rain". Without both marks, the whole name is
                    // trimmed.
                    int startIndex = fullName.indexOf(openMark);
                    int endIndex = fullName.indexOf(closeMark);
                    if (startIndex != -1 && endIndex != -1) {
                        String inBrackets = fullName.substring(startIndex + 1, endIndex);
                        int firstSpaceIndex = inBrackets.indexOf(" ");
                        if (firstSpaceIndex != -1) {
                            String result = inBrackets.substring(firstSpaceIndex);
                            tit = result.trim();
                        } else {
                            tit = inBrackets.trim();
                        }
                    } else {
                        tit = fullName.trim();
                    }
                    name = tit;
                }
            } else {
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    // Other thematic subjects follow the same rule over the group's children, with
                    // the name used as it is.
                    int foundIndex = 0;
                    for (int i = 0; i < thematic.getChildren().size(); i++) {
                        if (thematic.getChildren().get(i).getId() == someId) {
                            canPlay = true;
                            foundIndex = i;
                            if (i >= thematic.getChildren().size() - 1) {
                                isLast = true;
                            }
                            break;
                        }
                    }
                    if (isLast) {
                        return new ReciteCurrentId(-1, "");
                    }
                    int index = 0;
                    if (canPlay) {
                        index = foundIndex + 1;
                    }
                    if (index > thematic.getChildren().size() - 1) {
                        return new ReciteCurrentId(some, name);
                    }
                    some = thematic.getChildren().get(index).getId();
                    name = thematic.getChildren().get(index).getName();
                }
            }
        } else {//单课
            // Single lessons use a two-level catalogue of chapters containing sections, located by
            // (i, j).
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                int indexFirst = 0;
                int indexSecond = 0;
                boolean isFound = false;
                boolean isFirstLast = false;
                boolean isSecondLast = false;

                for (int i = 0; i < catalogueBook.getChildren().size(); i++) {
                    for (int j = 0; j < catalogueBook.getChildren().get(i).getChildren().size(); j++) {
                        if (catalogueBook.getChildren().get(i).getChildren().get(j).getId() == someId) {
                            isFound = true;
                            indexFirst = i;
                            indexSecond = j;
                            if (j == catalogueBook.getChildren().get(i).getChildren().size() - 1) {
                                isSecondLast = true;
                            }
                            if (i == catalogueBook.getChildren().size() - 1) {
                                isFirstLast = true;
                            }
                            // The last section of the last chapter has no successor.
                            if (isSecondLast && isFirstLast) {
                                return new ReciteCurrentId(-1, "");
                            }
                            break;
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }

                // A last section moves to section 0 of the next chapter, and otherwise to j + 1;
                // an unknown id gives (0, 0). For example, with chapter sizes [3, 2], (0, 2)
                // becomes (1, 0). An empty target chapter fails the bounds check and leaves the id
                // at 0.
                int first = isSecondLast ? indexFirst + 1 : indexFirst;
                int second = isSecondLast || !isFound ? 0 : indexSecond + 1;
                if (catalogueBook.getChildren().size() > first &&
                        catalogueBook.getChildren().get(first).getChildren().size() > second) {
                    some = catalogueBook.getChildren().get(first).getChildren().get(second).getId();
                    name = catalogueBook.getChildren().get(first).getChildren().get(second).getName();
                }

            }
        }
        return new ReciteCurrentId(some, name);
    }

    /**
     * 获取上一节课的id，没找到当前课时取第一课
     */
    private ReciteCurrentId getLastSomeId() {
        // Returns the previous entry, with -1 when the current lesson is first. The search runs
        // from the end, so with duplicate ids the last occurrence counts.
        boolean canPlay = false;
        boolean isFirst = false;
        int some = 0;
        String name = "";
        if (isThematic) {//专项
            if (subjectId == 10) {//语文
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    int foundIndex = 0;
                    for (int i = paperSubject.getList().size() - 1; i >= 0; i--) {
                        if (paperSubject.getList().get(i).getId() == someId) {
                            canPlay = true;
                            foundIndex = i;
                            if (i == 0) {
                                isFirst = true;
                            }
                            break;
                        }
                    }
                    if (isFirst) {
                        return new ReciteCurrentId(-1, "");
                    }

                    // An unknown id falls back to index 0, the first entry.
                    int index = 0;
                    if (canPlay) {
                        index = foundIndex - 1;
                    }
                    if (index > paperSubject.getList().size() - 1) {
                        return new ReciteCurrentId(some, name);
                    }
                    some = paperSubject.getList().get(index).getId();

                    // The title is taken from the name with the same 《》 rule as getNextSomeId.
                    String fullName = paperSubject.getList().get(index).getName();
                    String tit = "";
                    String openMark = "《";
                    String closeMark = "》";
                    int startIndex = fullName.indexOf(openMark);
                    int endIndex = fullName.indexOf(closeMark);
                    if (startIndex != -1 && endIndex != -1) {
                        String inBrackets = fullName.substring(startIndex + 1, endIndex);
                        int firstSpaceIndex = inBrackets.indexOf(" ");
                        if (firstSpaceIndex != -1) {
                            String result = inBrackets.substring(firstSpaceIndex);
                            tit = result.trim();
                        } else {
                            tit = inBrackets.trim();
                        }
                    } else {
                        tit = fullName.trim();
                    }
                    name = tit;
                }
            } else {
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    int foundIndex = 0;
                    for (int i = thematic.getChildren().size() - 1; i >= 0; i--) {
                        if (thematic.getChildren().get(i).getId() == someId) {
                            canPlay = true;
                            foundIndex = i;
                            if (i == 0) {
                                isFirst = true;
                            }
                            break;
                        }
                    }
                    if (isFirst) {
                        return new ReciteCurrentId(-1, "");
                    }

                    // Other thematic subjects take the previous child's id and name directly.
                    int index = 0;
                    if (canPlay) {
                        index = foundIndex - 1;
                    }
                    if (index > thematic.getChildren().size() - 1) {
                        return new ReciteCurrentId(some, name);
                    }
                    some = thematic.getChildren().get(index).getId();
                    name = thematic.getChildren().get(index).getName();
                }
            }
        } else {//单课
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                int indexFirst = 0;
                int indexSecond = 0;
                boolean isFound = false;
                boolean isFirstLast = false;
                boolean isSecondFirst = false;

                // Searches the chapter and section catalogue backwards for someId.
                for (int i = catalogueBook.getChildren().size() - 1; i >= 0; i--) {
                    for (int j = catalogueBook.getChildren().get(i).getChildren().size() - 1; j >= 0; j--) {
                        if (catalogueBook.getChildren().get(i).getChildren().get(j).getId() == someId) {
                            isFound = true;
                            indexFirst = i;
                            indexSecond = j;
                            if (j == 0) {
                                isSecondFirst = true;
                            }
                            if (i == 0) {
                                isFirstLast = true;
                            }
                            if (isSecondFirst && isFirstLast) {
                                return new ReciteCurrentId(-1, "");
                            }
                            break;
                        }
                    }
                    if (isFound) {
                        break;
                    }
                }
                // The first section of a chapter moves to the last section of the previous
                // chapter, and otherwise to j - 1; an unknown id gives (0, 0). For example, with
                // chapter sizes [3, 2], (1, 0) becomes (0, 2).
                int first = isSecondFirst ? indexFirst - 1 : indexFirst;
                int second = !isFound ? 0 : isSecondFirst ? catalogueBook.getChildren().get(indexFirst - 1).getChildren().size() - 1 : indexSecond - 1;
                if (catalogueBook.getChildren().size() > first &&
                        catalogueBook.getChildren().get(first).getChildren().size() > second) {
                    some = catalogueBook.getChildren().get(first).getChildren().get(second).getId();
                    name = catalogueBook.getChildren().get(first).getChildren().get(second).getName();
                }
            }
        }
        return new ReciteCurrentId(some, name);
    }

    /**
     * 记录播放的版本
     */
    private void saveVersion() {
        // Only single lessons with a loaded textbook catalogue record which version and book were
        // last played.
        if (isThematic) {
            return;
        }
        if (catalogueBook == null || catalogueBook.getChildren().isEmpty()) {
            return;
        }
        PaperVersionRecite versionRecite = new PaperVersionRecite();
        // The stored subject id is converted by SubjectIdUtils.allSubjectIdToSubjectId, and the
        // cover is stored as a full URL rather than a relative path.
        versionRecite.setSubjectId((long) SubjectIdUtils.allSubjectIdToSubjectId(subjectId));
        versionRecite.setSubjectName(SubjectIdUtils.getAllSubjectText(subjectId));
        versionRecite.setVersionId(versionId);
        versionRecite.setVersionName(versionName);
        versionRecite.setBookId(catalogueBook.getId());
        versionRecite.setBookCover("http://assets.testpaper.example/" + catalogueBook.getCover());

        PaperVersionReciteModel.updatePaperVersion(mActivity, versionRecite);
    }

    private void saveStudyData(int position) {
        // Keeps one "current study" record per subject in AppStateManager and, when position is
        // non-zero, adds a history row through ReciteModel. Nothing is saved without a lesson id,
        // a total or tracks.
        if (isThematic) {//专项
            if (subjectId == 10) {//语文
                if (paperSubject == null || paperSubject.getList().isEmpty()) {
                    return;
                }
                if (someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                    return;
                }

                //保存专项的记录
                ReciteCurrentThematicStudy currentPaperStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                // For the same lesson: if the stored progress already equals the stored duration,
                // the count is incremented on every save, including a save at position 0.
                // Otherwise a larger position advances the progress. For example, stored 60 of 150
                // with position 150 stores 150 and sets the count to 1.
                if (currentPaperStudy != null && currentPaperStudy.getThematicInfoId() == someId) {//记录过了
                    if (currentPaperStudy.getStudyProgress() == currentPaperStudy.getListeningDuration()) {//播放过完整了 就要记录次数
                        currentPaperStudy.setStudyCount(currentPaperStudy.getStudyCount() + 1);
                    } else if (position > currentPaperStudy.getStudyProgress()) {  //当前的进度大于记录的进度 那就要记录
                        currentPaperStudy.setStudyProgress(position);
                        if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                            currentPaperStudy.setStudyCount(1);
                        }
                    }
                } else {//没记录过
                    // A different or missing record is replaced by a new one for this lesson, with
                    // its duration and question count taken from the current lists.
                    currentPaperStudy = new ReciteCurrentThematicStudy();
                    currentPaperStudy.setSubjectId(subjectId);
                    currentPaperStudy.setThematicInfoTitle(sectionTit);
                    currentPaperStudy.setThematicInfoId(someId);
                    currentPaperStudy.setStudyProgress(position);
                    if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                        currentPaperStudy.setStudyCount(1);
                    }
                    currentPaperStudy.setListeningDuration(totalTime);
                    currentPaperStudy.setQuestionCount(listenList.size());
                }
                AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId, currentPaperStudy);

                // Position 0 (lesson just opened) updates only the current record, not the
                // history.
                if (position != 0) {
                    //添加数据
                    ReciteModel.updateReciteHistoryStudy(mActivity, subjectId, "专题", subjectId, subjectId, "", someId, sectionTit, totalTime, position, questionApps);
                }
                // Subscribers are told which lesson is current after each save.
                EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
            } else {
                // Other thematic subjects also store the group's name, id and cover in a new
                // record and pass them to the history.
                if (thematic == null || thematic.getChildren().isEmpty() || someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                    return;
                }
                //保存专项的记录
                ReciteCurrentThematicStudy currentPaperStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                if (currentPaperStudy != null && currentPaperStudy.getThematicInfoId() == someId) {//记录过了
                    if (currentPaperStudy.getStudyProgress() == currentPaperStudy.getListeningDuration()) {//播放过完整了 就要记录次数
                        currentPaperStudy.setStudyCount(currentPaperStudy.getStudyCount() + 1);
                    } else if (position > currentPaperStudy.getStudyProgress()) {  //当前的进度大于记录的进度 那就要记录
                        currentPaperStudy.setStudyProgress(position);
                        if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                            currentPaperStudy.setStudyCount(1);
                        }
                    }
                } else {//没记录过
                    currentPaperStudy = new ReciteCurrentThematicStudy();
                    currentPaperStudy.setSubjectId(subjectId);
                    currentPaperStudy.setThematic(thematic.getName());
                    currentPaperStudy.setThematicId(thematic.getId());
                    currentPaperStudy.setThematicCover(thematic.getCover());
                    currentPaperStudy.setThematicInfoTitle(sectionTit);
                    currentPaperStudy.setThematicInfoId(someId);
                    currentPaperStudy.setStudyProgress(position);
                    if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                        currentPaperStudy.setStudyCount(1);
                    }
                    currentPaperStudy.setListeningDuration(totalTime);
                    currentPaperStudy.setQuestionCount(listenList.size());
                }

                AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId, currentPaperStudy);

                if (position != 0) {
                    //添加数据
                    ReciteModel.updateReciteHistoryStudy(mActivity, subjectId, "专题", thematic.getId(), thematic.getId(), thematic.getCover(), someId, sectionTit, totalTime, position, questionApps);
                }
                EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
            }
        } else {//单课
            // Single lessons store version, book and section data, plus the sub-ids
            // ReciteUtils.getSonIds derives for the section.
            if (catalogueBook == null || catalogueBook.getChildren().isEmpty() || someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                return;
            }

            //添加记录
            ReciteCurrentBookStudy currentBookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
            // Counting and progress rules are the same as in the thematic branches.
            if (currentBookStudy != null && currentBookStudy.getSectionId() == someId) {//听过了
                if (currentBookStudy.getStudyProgress() == currentBookStudy.getListeningDuration()) {//播放过完整了 就要记录次数
                    currentBookStudy.setStudyCount(currentBookStudy.getStudyCount() + 1);
                } else if (position > currentBookStudy.getStudyProgress()) {  //当前的进度大于记录的进度 那就要记录
                    currentBookStudy.setStudyProgress(position);
                    if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                        currentBookStudy.setStudyCount(1);
                    }
                }
            } else {//没听过
                currentBookStudy = new ReciteCurrentBookStudy();
                currentBookStudy.setSubjectId(subjectId);
                currentBookStudy.setVersionId(versionId);
                currentBookStudy.setVersionName(versionName);
                currentBookStudy.setBookId(catalogueBook.getId());
                currentBookStudy.setBookName(catalogueBook.getName());
                currentBookStudy.setBookCover(catalogueBook.getCover());
                currentBookStudy.setSectionId(someId);
                currentBookStudy.setSectionTitle(sectionTit);
                currentBookStudy.setSonIds(ReciteUtils.getSonIds(catalogueBook, someId));
                currentBookStudy.setStudyProgress(position);
                if (position == totalTime) {//当前进度与总进度相同 就代表播放了一次了
                    currentBookStudy.setStudyCount(1);
                }
                currentBookStudy.setListeningDuration(totalTime);
                currentBookStudy.setQuestionCount(listenList.size());
            }

            AppStateManager.getInstance().setReciteCurrentBookStudy(subjectId, currentBookStudy);

            if (position != 0) {
                ReciteModel.updateReciteHistoryStudy(mActivity, subjectId, versionName, versionId, catalogueBook.getId(), catalogueBook.getCover(), someId, sectionTit, totalTime, position, questionApps);
            }
            EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
        }
    }

    /**
     * 拖动进度条  设置
     *
     * @param seekTo 目标总进度（秒）
     */
    private void setSeekTo(int seekTo) {
        // Converts a lesson-wide second into a track index and an offset inside that track. A
        // target of 0 simply restarts track 0.
        if (seekTo != 0) {
            int index = 0;
            int total = 0;
            int leng = 0;
            //拿到需要的列表索引值
            for (int i = 0; i < durationList.size(); i++) {
                total += durationList.get(i);
                if (seekTo <= total) {
                    index = i;
                    break;
                }
                leng += durationList.get(i);
            }
            if (MusicPlayerManager.getInstance() != null) {
                // The offset never goes below 0, so negative targets from the back-15 button land
                // at the start.
                MusicPlayerManager.getInstance().setSeekTo(index, Math.max(seekTo - leng, 0));
            }
        } else {
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().playTrack(0);
            }
        }
    }

    /**
     * 刷新视图
     *
     * @param type 0.加载中 1.错误加载 2.字幕 3.cd
     */
    private void refreshView(int type) {
        // type 1 is the error view. It also pauses playback and removes the floating window, so no
        // audio continues behind the error view.
        if (type == 1) {//错误提示
            getBinding().nsReciteBookPad.setVisibility(View.VISIBLE);
            getBinding().nsReciteBookPad.setNetError();

            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPointPad1.setVisibility(View.GONE);
            getBinding().ivRecitePadHand.setVisibility(View.GONE);
            getBinding().ivReciteTextPadBg.setVisibility(View.GONE);
            getBinding().rvReciteTextPadShow.setVisibility(View.GONE);
            getBinding().rlCdPad.setVisibility(View.GONE);
            getBinding().ivPlayCdBg.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.GONE);
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().pause();
                MusicPlayerManager.getInstance().removeFloatWindow();
            }
        } else if (type == 2) {//字幕
            // type 2 shows the subtitle list with its cover view and hides the CD parts. The
            // subtitle button state follows the stored listen mode.
            getBinding().nsReciteBookPad.setVisibility(View.GONE);

            getBinding().ivListenMode.setVisibility(View.VISIBLE);
            getBinding().rlPointPad1.setVisibility(View.VISIBLE);
            getBinding().ivRecitePadHand.setVisibility(View.VISIBLE);
            getBinding().ivReciteTextPadBg.setVisibility(View.VISIBLE);
            getBinding().rvReciteTextPadShow.setVisibility(View.VISIBLE);

            getBinding().rlCdPad.setVisibility(View.GONE);
            getBinding().ivPlayCdBg.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.VISIBLE);
            getBinding().viewCover.setVisibility(View.VISIBLE);

            getBinding().tvPadSubtitle.setSelected(AppStateManager.getInstance().getReciteListenMode() == 1);
            getBinding().tvPadSubtitle.setText(AppStateManager.getInstance().getReciteListenMode() == 1 ? "开启字幕" : "关闭字幕");

        } else if (type == 3) {//cd
            // type 3 shows the CD, its background and the play controls, and hides the subtitle
            // list and its cover view.
            getBinding().nsReciteBookPad.setVisibility(View.GONE);

            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPointPad1.setVisibility(View.GONE);
            getBinding().ivRecitePadHand.setVisibility(View.GONE);
            getBinding().ivReciteTextPadBg.setVisibility(View.GONE);
            getBinding().rvReciteTextPadShow.setVisibility(View.GONE);
            getBinding().viewCover.setVisibility(View.GONE);

            getBinding().rlCdPad.setVisibility(View.VISIBLE);
            getBinding().ivPlayCdBg.setVisibility(View.VISIBLE);
            getBinding().csPlayButton.setVisibility(View.VISIBLE);

            getBinding().tvPadSubtitle.setSelected(AppStateManager.getInstance().getReciteListenMode() == 1);
            getBinding().tvPadSubtitle.setText(AppStateManager.getInstance().getReciteListenMode() == 1 ? "开启字幕" : "关闭字幕");

            //首次进入时显示提示
            if (!AppStateManager.getInstance().getReciteTipShow()) {
                AppStateManager.getInstance().setReciteTipShow();
                getBinding().rlTips.setVisibility(View.VISIBLE);
            } else {
                getBinding().rlTips.setVisibility(View.GONE);
            }

        } else {//开始/加载中
            // Any other type, 0 in practice, is the loading state, with only the status view and
            // its animation visible.
            getBinding().nsReciteBookPad.setVisibility(View.VISIBLE);
            getBinding().nsReciteBookPad.startLoadAnim();

            getBinding().ivListenMode.setVisibility(View.GONE);
            getBinding().rlPointPad1.setVisibility(View.GONE);
            getBinding().ivRecitePadHand.setVisibility(View.GONE);
            getBinding().ivReciteTextPadBg.setVisibility(View.GONE);
            getBinding().rvReciteTextPadShow.setVisibility(View.GONE);
            getBinding().rlCdPad.setVisibility(View.GONE);
            getBinding().ivPlayCdBg.setVisibility(View.GONE);
            getBinding().csPlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * 播放提示音
     *
     * @param type 1.切下一课 2.切上一课 其他.循环播放
     */
    private void playTip(int type) {
        // Main playback pauses and isPlayTip is set before the cue starts. Every control that
        // interrupts a cue, and the cue's own completion, clear the flag and restart the list
        // through tipListenComplete.
        if (MusicPlayerManager.getInstance() != null) {
            MusicPlayerManager.getInstance().pause();
        }
        isPlayTip = true;
        // Type 1 plays the "next" cue, type 2 the "previous" cue, and any other value the loop
        // cue.
        if (type == 1) {//下一课
            mp3Player.playNativeFile(R.raw.play_next, new PlayMp3Listener() {
                @Override
                public void start() {

                }

                @Override
                public void error(String data) {

                }

                @Override
                public void showTime(String totalShowTime, String leaveShowTime) {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void downComplete() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }
            });
        } else if (type == 2) {//上一课
            mp3Player.playNativeFile(R.raw.play_last, new PlayMp3Listener() {
                @Override
                public void start() {

                }

                @Override
                public void error(String data) {

                }

                @Override
                public void showTime(String totalShowTime, String leaveShowTime) {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void downComplete() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }
            });
        } else {//循环
            mp3Player.playNativeFile(R.raw.play_loop, new PlayMp3Listener() {
                @Override
                public void start() {

                }

                @Override
                public void error(String data) {

                }

                @Override
                public void showTime(String totalShowTime, String leaveShowTime) {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void downComplete() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void startDown() {

                }
            });
        }
    }


    /**
     * Plays the end-of-trial cue after onProgress has paused playback at the threshold. Completion
     * only stops mp3Player, so main playback stays paused.
     */
    private void playTry() {
        //女声
        if (subjectId == 12) {
            mp3Player.playNativeFile(R.raw.try_finish_woman, new PlayMp3Listener() {
                @Override
                public void start() {

                }

                @Override
                public void error(String data) {

                }

                @Override
                public void showTime(String totalShowTime, String leaveShowTime) {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void downComplete() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp3Player.stop();
                }

                @Override
                public void startDown() {

                }
            });
        } else {
            mp3Player.playNativeFile(R.raw.try_finish_man, new PlayMp3Listener() {
                @Override
                public void start() {

                }

                @Override
                public void error(String data) {

                }

                @Override
                public void showTime(String totalShowTime, String leaveShowTime) {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void downComplete() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp3Player.stop();
                }

                @Override
                public void startDown() {

                }
            });
        }

    }

    /**
     * 获得语文试卷类型数据
     *
     * @param paperSubject 语文专项数据
     * @param sSId         试卷id
     * @return 对应的试卷，没有时为null
     */
    private RecitePaper getRecitePaper(RecitePaperSubject paperSubject, int sSId) {
        // Linear search by id. It returns null when the list is missing or empty, when sSId is 0,
        // or when no paper matches.
        RecitePaper paper = null;
        if (paperSubject != null && !paperSubject.getList().isEmpty() && sSId != 0) {
            for (RecitePaper recitePaper : paperSubject.getList()) {
                if (recitePaper.getId() == sSId) {
                    paper = recitePaper;
                    break;
                }
            }
        }
        return paper;
    }

    /**
     * 获得下载类型
     */
    private PaperFileFormat getPaperFileFormat() {
        return new PaperFileFormat(true, 0, 1, 0);
    }

    /**
     * 下载函数
     *
     * @param name  名称
     * @param paper 数据
     */
    private void downLoadPdf(String name, RecitePaper paper) {
        // The display name is cleaned for use as a file name: spaces are removed and slashes
        // become hyphens, so "Unit 3/Part A" becomes "Unit3-PartA". A blank name leaves it empty.
        String paperName = "";
        if (!StringUtil.isBlank(name)) {
            paperName = name.replaceAll(" ", "").replaceAll("/", "-");
        }

        // Subject 10 thematic items share through ReciteDownloadPaperDialog, which supplies the
        // file. Without a paper or a paper id nothing happens. Share failures are only logged.
        if (isThematic && subjectId == 10) {//语文专项
            if (paper == null || paper.getId() == null) {
                return;
            }
            new ReciteDownloadPaperDialog(mActivity, paper, getPaperFileFormat())
                    .setClick(new ReciteDownloadPaperDialog.IOnClick() {
                        @Override
                        public void sureClick(boolean isQQ, RecitePaper paper, PaperFileFormat paperFileFormat, File file) {
                            if (isQQ) {//QQ
                                try {
                                    toQQ(paper, paperFileFormat, file);
                                } catch (Exception e) {
                                    Log.d("202420242024", "sureClick: " + e.getMessage());
                                }
                            } else {//微信
                                try {
                                    toWetchat(paper, paperFileFormat, file);
                                } catch (Exception e) {
                                    Log.d("202420242024", "sureClick: " + e.getMessage());
                                }
                            }
                        }
                    }).show();
        } else {//其他专项和章节
            // Other items are cached as <name>.pdf under the home /pdf/ directory; an existing
            // file skips the download and goes straight to the share choice.
            String path = FileUtils.getHomePath() + "/pdf/" + paperName + ".pdf";//本地pdf路径
            File pdf = new File(path);
            if (pdf.exists()) {//有缓存
                String finalPaperName = paperName;
                new ReciteDownLoadDialog(mActivity, paperName).setClick(new ReciteDownLoadDialog.IOnClick() {
                    @Override
                    public void sureClick(boolean isQQ) {
                        if (isQQ) {
                            toQQ(finalPaperName + ".pdf");
                        } else {
                            toWetChat(finalPaperName + ".pdf");
                        }
                    }
                }).show();
            } else {
                // The remote file name is the MD5 of a subject prefix, the lesson id and "_0_0".
                // For example, subject 14 with id 57 hashes "100207_57_0_0". Subjects not listed
                // use the last prefix.
                StringBuilder builder = new StringBuilder();
                //按学科拼接文件标识前缀
                if (subjectId == 10) {
                    builder.append("100201_");
                } else if (subjectId == 14) {
                    builder.append("100207_");
                } else if (subjectId == 8) {
                    builder.append("100206_");
                } else if (subjectId == 13) {
                    builder.append("100209_");
                } else {
                    builder.append("100208_");
                }
                builder.append(someId).append("_0_0");
                String md5 = MD5Utils.getMd5(builder.toString());
                String pdfName = md5 + ".pdf";
                String finalPaperName1 = paperName;
                // <name>.pdf is passed as the local name, the same name the cache check and the
                // share methods look for. Callbacks run on the UI thread, so dialogs and toasts
                // can be shown directly.
                DownloadUtil.getInstance().downloadRecitePdfFile(
                        new InputParameter
                                .Builder("http://files.testpaper.example/pdfApp/", pdfName, paperName + ".pdf")
                                .setCallbackOnUiThread(true).build(),
                        new DownloadListener() {
                            @Override
                            public void onFinish(File file) {

                                new ReciteDownLoadDialog(mActivity, finalPaperName1).setClick(new ReciteDownLoadDialog.IOnClick() {
                                    @Override
                                    public void sureClick(boolean isQQ) {
                                        if (isQQ) {
                                            toQQ(finalPaperName1 + ".pdf");
                                        } else {
                                            toWetChat(finalPaperName1 + ".pdf");
                                        }
                                    }
                                }).show();
                            }

                            @Override
                            public void onProgress(int progress, long total, long max) {

                            }

                            @Override
                            public void onFailed(String errorInfo) {
                                ToastUtils.show(mActivity, "下载失败，请检查网络链接");
                            }
                        });
            }
        }
    }

    /**
     * 删除分享出去的文件
     */
    private void deleteShareFile() {
        // Removes the whole share directory together with its files; used when a prepared share
        // cannot be started.
        String absolutePath = FileUtils.getHomePath() + "/share/";
        File directory = new File(absolutePath);
        FileUtils.deleteDirWithFile(directory);
    }

    /**
     * 直接分享微信
     *
     * @param fileName 名称
     */
    private void toWetChat(String fileName) {
        // Shares a cached PDF from the /pdf/ directory. A content URI from the app's FileProvider
        // is used on API 24 and up or when checkVersionValid passes; otherwise a file URI is used.
        if (AppUtils.checkAPPIsInstall(mActivity, "com.tencent.mm")) {
            String absolutePath = FileUtils.getHomePath() + "/pdf/" + fileName;
            File file = new File(absolutePath);
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            Intent intentPdf = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24 || checkVersionValid(iwxapi)) {
                uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }


            intentPdf.putExtra(Intent.EXTRA_STREAM, uri);
            intentPdf.setType(FileUtils.getMimeType(file.getAbsolutePath()));
            // The intent targets the WeChat share activity directly. The send is started only if
            // the app is installed by both checks and the package manager resolves the intent;
            // each failure shows the same toast.
            intentPdf.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intentPdf.addCategory(Intent.CATEGORY_DEFAULT);
            intentPdf.setPackage("com.tencent.mm");
            intentPdf.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            if (iwxapi.isWXAppInstalled()) {
                PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
                if (packageManager != null) {
                    if (intentPdf.resolveActivity(packageManager) != null) {
                        startActivityForResult(intentPdf, 1001);
                    } else {
                        ToastUtils.show(mActivity, "您没有安装微信应用");
                    }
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


    public boolean checkVersionValid(IWXAPI iwxapi) {
        // Compares the installed app's supported API level with a fixed minimum; the result
        // decides whether a FileProvider URI is used below API 24.
        return iwxapi.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * 直接分享到qq
     *
     * @param fileName 名称
     */
    private void toQQ(String fileName) {
        // Like toWetChat, but a FileProvider URI is used only from API 24. When the first install
        // check fails, the method returns without a toast.
        if (AppUtils.checkAPPIsInstall(mActivity, "com.tencent.mobileqq")) {
            String absolutePath = FileUtils.getHomePath() + "/pdf/" + fileName;
            File file = new File(absolutePath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intentPdf = new Intent(Intent.ACTION_SEND);
            intentPdf.putExtra(Intent.EXTRA_STREAM, uri);
            intentPdf.setType(FileUtils.getMimeType(file.getAbsolutePath()));
            intentPdf.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intentPdf.addCategory(Intent.CATEGORY_DEFAULT);

            // The intent targets the QQ JumpActivity explicitly and is started only after
            // isQQClientAvailable and resolveActivity both succeed.
            intentPdf.setPackage("com.tencent.mobileqq");
            intentPdf.setComponent(
                    new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
            if (InstallAppUtils.isQQClientAvailable(mActivity)) {
                PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
                if (packageManager != null) {
                    if (intentPdf.resolveActivity(packageManager) != null) {
                        startActivityForResult(intentPdf, 1001);
                    } else {
                        ToastUtils.show(mActivity, "您没有安装QQ");
                    }
                } else {
                    ToastUtils.show(mActivity, "您没有安装QQ");
                }
            } else {
                ToastUtils.show(mActivity, "您没有安装QQ");
            }
        }
    }

    /**
     * 分享到微信
     *
     * @param paper  对象
     * @param format 类型
     */
    private void toWetchat(RecitePaper paper, PaperFileFormat format, File file) throws Exception {
        // Copies the dialog's file into the share directory under a readable name before sending.
        // The directory is created if missing.
        byte[] error = FileUtils.file2Byte(file);
        File shareFile = new File(FileUtils.getHomePath() + "/share/");
        if (!shareFile.exists()) {
            shareFile.mkdirs();
        }
        // The name is the paper name with "/" replaced by "_", then a teacher or student suffix
        // chosen by getPaperTye() == 1, then the answers note when getOptional() == 1. The
        // extension is .pdf or .docx depending on isPDF().
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getName()).replace("/", "_"));

        if (format.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }

        if (format.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }

        File shareFileTxt;
        if (format.isPDF()) {
            shareFileTxt = new File(stringBuilder + ".pdf");
        } else {
            shareFileTxt = new File(stringBuilder + ".docx");
        }
        if (!shareFileTxt.exists()) {
            shareFileTxt.createNewFile();
        }

        // Opening a FileOutputStream truncates the share file, so a copy left from an earlier
        // share is overwritten, not appended to.
        try (FileInputStream fis = new FileInputStream(shareFileTxt);
             FileOutputStream fos = new FileOutputStream(shareFileTxt)) {
            fos.write(error, 0, error.length);
            fos.flush();
        }


        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        Intent intentPdf = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24 || checkVersionValid(iwxapi)) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFileTxt);
        } else {
            uri = Uri.fromFile(shareFileTxt);
        }


        intentPdf.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(shareFileTxt.getAbsolutePath());
        intentPdf.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intentPdf.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentPdf.addCategory(Intent.CATEGORY_DEFAULT);
        intentPdf.setPackage("com.tencent.mm");
        intentPdf.setComponent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));

        // When the send cannot start, the prepared copy is removed with deleteShareFile before the
        // toast.
        if (iwxapi.isWXAppInstalled()) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                if (intentPdf.resolveActivity(packageManager) != null) {
                    startActivityForResult(intentPdf, 1001);
                } else {
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装微信的应用");
                }
            } else {
                deleteShareFile();
                ToastUtils.show(mActivity, "您没有安装微信的应用");
            }
        } else {
            deleteShareFile();
            ToastUtils.show(mActivity, "您没有安装微信的应用");
        }
    }

    /**
     * 调用本地QQ
     *
     * @param paper  对象
     * @param format 类型
     */
    private void toQQ(RecitePaper paper, PaperFileFormat format, File file) throws Exception {
        // Builds the same share copy as toWetchat from the dialog's file, then sends it to QQ.
        byte[] temp = FileUtils.file2Byte(file);

        File shareFile = new File(FileUtils.getHomePath() + "/share/");
        if (!shareFile.exists()) {
            shareFile.mkdirs();
        }
        StringBuilder stringBuilder = new StringBuilder(FileUtils.getHomePath() + "/share/" + String.valueOf(paper.getName()).replace("/", "_"));

        if (format.getPaperTye() == 1) {
            stringBuilder.append(" _教师用卷");
        } else {
            stringBuilder.append(" _学生用卷");
        }

        if (format.getOptional() == 1) {
            stringBuilder.append("(答案含解析)");
        }

        File shareFileTxt;
        if (format.isPDF()) {
            shareFileTxt = new File(stringBuilder + ".pdf");
        } else {
            shareFileTxt = new File(stringBuilder + ".docx");
        }
        if (!shareFileTxt.exists()) {
            shareFileTxt.createNewFile();
        }

        try (FileInputStream fis = new FileInputStream(shareFileTxt);
             FileOutputStream fos = new FileOutputStream(shareFileTxt)) {
            fos.write(temp, 0, temp.length);
            fos.flush();
        }

        Uri uri;
        // Here a FileProvider URI is chosen by API level alone, without the version check used for
        // WeChat.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.solreno.testpaper.fileprovider", shareFileTxt);
        } else {
            uri = Uri.fromFile(shareFileTxt);
        }


        Intent intentPdf = new Intent(Intent.ACTION_SEND);
        intentPdf.putExtra(Intent.EXTRA_STREAM, uri);
        String mimeType = FileUtils.getMimeType(shareFileTxt.getAbsolutePath());
        intentPdf.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intentPdf.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentPdf.addCategory(Intent.CATEGORY_DEFAULT);
        intentPdf.setPackage("com.tencent.mobileqq");
        intentPdf.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));

        // As in toWetchat, every failure path deletes the share directory before showing the
        // toast.
        if (InstallAppUtils.isQQClientAvailable(mActivity)) {
            PackageManager packageManager = PackManagerUtils.getPackManager(mActivity);
            if (packageManager != null) {
                if (intentPdf.resolveActivity(packageManager) != null) {
                        startActivityForResult(intentPdf, 1001);
                } else {
                    deleteShareFile();
                    ToastUtils.show(mActivity, "您没有安装QQ");
                }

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
     * 点动画
     */
    private void newPointAnimator() {
        // The pivot is the pointer's top-right corner, so it swings to -22 degrees over 400 ms and
        // back over another 400 ms, one after the other. The width is read at call time and is 0
        // before layout.
        int width = getBinding().ivCdPointerPad.getWidth();
        getBinding().ivCdPointerPad.setPivotX(width);
        getBinding().ivCdPointerPad.setPivotY(0f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(getBinding().ivCdPointerPad, "rotation", 0f, -22f);
        animator1.setDuration(400);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(getBinding().ivCdPointerPad, "rotation", -22f, 0f);
        animator2.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2);
        animatorSet.start();

    }

    /**
     * 切换课程动画
     * 当前内容滑出渐隐，新内容滑入渐显
     *
     * @param isNext 是否是向下
     */
    private void nextSectionAnimator(boolean isNext) {
        // Next slides the CD and pointer out to the left by one own width while fading, then
        // slides them in from the right while fading in, 600 ms each. Previous mirrors the
        // directions.
        if (isNext) {
            TranslateAnimation translateOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateOut.setDuration(600);
            TranslateAnimation translateIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateIn.setDuration(600);

            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(600);
            AlphaAnimation out = new AlphaAnimation(1f, 0f);
            out.setDuration(600);
            AnimationSet animationIn = new AnimationSet(true);
            animationIn.addAnimation(translateIn);
            animationIn.addAnimation(in);
            AnimationSet animationOut = new AnimationSet(true);
            animationOut.addAnimation(translateOut);
            animationOut.addAnimation(out);

            getBinding().rlAnimationPad.startAnimation(animationOut);
            getBinding().ivCdPointerPad.startAnimation(animationOut);
            // Both views run the same AnimationSet. Its listener, attached just after start,
            // begins the incoming slide when the outgoing one ends.
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBinding().rlAnimationPad.startAnimation(animationIn);
                    getBinding().ivCdPointerPad.startAnimation(animationIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // The mirror case: out to the right, then in from the left.
            TranslateAnimation translateIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateIn.setDuration(600);
            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(600);
            AlphaAnimation out = new AlphaAnimation(1f, 0f);
            out.setDuration(600);
            TranslateAnimation translateOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateOut.setDuration(600);

            AnimationSet animationIn = new AnimationSet(true);
            animationIn.addAnimation(translateIn);
            animationIn.addAnimation(in);
            AnimationSet animationOut = new AnimationSet(true);
            animationOut.addAnimation(translateOut);
            animationOut.addAnimation(out);

            getBinding().rlAnimationPad.startAnimation(animationOut);
            getBinding().ivCdPointerPad.startAnimation(animationOut);
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBinding().rlAnimationPad.startAnimation(animationIn);
                    getBinding().ivCdPointerPad.startAnimation(animationIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


}
