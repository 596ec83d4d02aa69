/*
 * Shows a small player card for recite audio, tracks how far the listener has got, limits non-VIP
 * listeners to a free preview, and moves on to the next item when a track list ends. Callers first
 * pass a catalogue (textbook, thematic, or the composition paper list) through the setListenView
 * methods and the current tracks through setListenData, then call show(). show() registers this
 * view as the MusicPlayerManager callback, fills the labels and binds the click handlers. From
 * then on, playback callbacks drive the progress ring through onProgress and the end-of-list logic
 * through onPlayAllCompletion, which saves study state and then either loops with a tip sound or
 * fetches the next item from the server. Taps on the labels, or an EnterCurrentPlayEvent, open the
 * full listening screen and pass the current state as intent extras.
 */
package com.solreno.testpaper.ui.recite.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.App;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.greenModel.ReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.recite.activity.ListenActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteCataloguePadActivity;
import com.solreno.testpaper.ui.recite.bean.ExchangeData;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentId;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaperData;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.RecordAudioPlayUpload;
import com.solreno.testpaper.ui.recite.listener.MediaPlayCallback;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.EnterCurrentPlayEvent;
import com.solreno.testpaper.ui.recite.message.NoticeNextEvent;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.model.ListenModel;
import com.solreno.testpaper.ui.recite.player.Mp3Player;
import com.solreno.testpaper.ui.recite.player.PlayMp3Listener;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.testpaper.message.ClosePlayDialogMessage;
import com.solreno.testpaper.ui.video.bean.QuestionApp;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs an Activity context: the progress, completion and network callbacks cast context to
 * Activity to check that it is still open, and the phone navigation calls
 * overridePendingTransition on it, so any other context type throws ClassCastException.
 */
public class ReciteListen extends FrameLayout implements MediaPlayCallback {
    /**
     * 页面初始化
     */
    private Context context;
    /**
     * Views inflated from item_recite_home_show. The play button's selected state mirrors whether
     * MusicPlayerManager is playing. pb_listen_pro counts whole seconds, with totalTime as its
     * maximum.
     */
    ImageView iv_home_listen_cover;
    ImageView iv_home_listen_close;
    TextView tv_home_recite_book;
    TextView tv_home_recite_section;
    ImageView iv_home_listen_play;
    MyCircleProgress pb_listen_pro;
    /**
     * 数据初始化
     */
    private List<String> listenList;
    /**
     * questionApps, listenList and durationList are filled together in the show*Content methods,
     * so index i in each refers to the same track; onProgress relies on this to turn a track index
     * into elapsed seconds.
     */
    private List<QuestionApp> questionApps;
    /**
     * Duration of each track in seconds, in play order; summing the entries gives totalTime.
     */
    private List<Integer> durationList;
    /**
     * 是否免费试听
     */
    private boolean isFree = true;
    /**
     * 是否播放提示音
     */
    private boolean isPlayTip = false;
    /**
     * 总的播放时长
     */
    private int totalTime;
    /**
     * 播放结束以后的循环
     */
    private boolean isCompletion;
    /**
     * When true, finishing the list plays the loop tip and restarts the same list instead of
     * advancing; it is only set by setLoop and is passed on to the listening screens.
     */
    private boolean isLoop;
    /**
     * 定时
     */
    private int timingType;
    /**
     * 是否已上传播放记录
     */
    private boolean isUpload;
    /**
     * 保存的进度值
     */
    private int progress;
    /**
     * 数据模型
     */
    ListenModel model;
    /**
     * 播放器
     */
    Mp3Player mp3Player;

    /**
     * 已兑换的内容
     */
    private ExchangeData exchangeData;
    /**
     * 当前播放的节、专题或试卷的id
     */
    private int someId;
    /**
     * Title shown in the section label; if it is blank, initView and the go methods close the
     * player instead of showing or navigating.
     */
    private String sectionTit;
    /**
     * 科目id
     */
    private int subjectId;
    /**
     * Chooses the branch used throughout: true means thematic content, where subjectId 10 uses
     * paperSubject and any other subject uses thematic; false means the textbook branch, which
     * uses catalogueBook.
     */
    private boolean isThematic;
    //教材本
    private int bookId;
    /**
     * bookId, versionId and versionName are only filled by initView from the saved textbook study,
     * and are only read when opening the listening screens.
     */
    private int versionId;
    private String versionName;
    private ReciteCatalogueBook catalogueBook;
    //知识点专题化
    private ReciteCatalogueThematic thematic;
    /**
     * Paper list for subjectId 10; getNextSomeId walks it to find the next paper, and toRefresh
     * sets it back to null.
     */
    private RecitePaperSubject paperSubject;
    public ReciteListen(Context context) {
        this(context, null);
    }

    public ReciteListen(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the card, creates the empty track lists, the network model and a separate Mp3Player
     * for prompt sounds, and draws the ring with a 2 dp arc at zero. EventBus registration is left
     * to onAttachedToWindow.
     */
    public ReciteListen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_recite_home_show, this);
        iv_home_listen_cover = findViewById(R.id.iv_home_listen_cover);
        iv_home_listen_close = findViewById(R.id.iv_home_listen_close);
        tv_home_recite_book = findViewById(R.id.tv_home_recite_book);
        tv_home_recite_section = findViewById(R.id.tv_home_recite_section);
        iv_home_listen_play = findViewById(R.id.iv_home_listen_play);
        pb_listen_pro = findViewById(R.id.pb_listen_pro);
        //初始化数据
        listenList = new ArrayList<>();
        questionApps = new ArrayList<>();
        durationList = new ArrayList<>();
        model = new ListenModel();
        mp3Player = new Mp3Player(context);
        pb_listen_pro.setArcWidth(AbScreenUtils.dp2px(context, 2));
        pb_listen_pro.SetCurrent(0);
    }

    /**
     * Forces subjectId 10 and thematic mode even when the list is rejected; a null or empty list
     * leaves the previous paperSubject in place, and if that is null show() closes the player.
     */
    public void setListenViewChinese(RecitePaperSubject paperSubject) {
        this.subjectId = 10;
        this.isThematic = true;
        if (paperSubject != null && !paperSubject.getList().isEmpty() && iv_home_listen_cover != null) {
            this.paperSubject = paperSubject;
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Stores the timing type; timing() and onPlayAllCompletion overwrite it later, and type 5
     * stops onPlayAllCompletion from advancing to the next item.
     */
    public void setTiming(int timingType) {
        this.timingType = timingType;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Saved position in seconds; only initView reads it, to restore the ring, so it must be set
     * before show().
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSomeId() {
        return someId;
    }

    public String getSectionTit() {
        return sectionTit;
    }

    /**
     * For subject 10 in thematic mode returns the literal "chinese"; otherwise returns the stored
     * catalogue's cover, or an empty string when that catalogue is null or has no children.
     */
    public String getBookCover() {
        if (isThematic) {
            if (subjectId == 10) {
                return "chinese";
            } else {
                return thematic != null && !thematic.getChildren().isEmpty() ? thematic.getCover() : "";
            }

        } else {
            return catalogueBook != null && !catalogueBook.getChildren().isEmpty() ? catalogueBook.getCover() : "";
        }
    }

    /**
     * 知识点专题化
     */
    public void setListenViewThematic(final int subjectId, ReciteCatalogueThematic thematic) {
        this.subjectId = subjectId;
        this.isThematic = true;
        // Mode and subject change even when the catalogue is rejected, so the stored thematic may
        // still be an older one, or null, which makes show() close the player.
        if (thematic != null && !thematic.getChildren().isEmpty() && iv_home_listen_cover != null) {
            this.thematic = thematic;
        }

    }

    /**
     * Switches to textbook mode; a null or childless book leaves the previous catalogueBook in
     * place.
     */
    public void setListenViewCatalogueBook(final int subjectId, ReciteCatalogueBook catalogueBook) {
        this.subjectId = subjectId;
        this.isThematic = false;
        if (catalogueBook != null && !catalogueBook.getChildren().isEmpty() && iv_home_listen_cover != null) {
            this.catalogueBook = catalogueBook;
        }
    }

    /**
     * Ids the user has already exchanged; onProgress lets sections, thematic items or papers in
     * these lists play past the preview threshold.
     */
    public void setExchangeData(ExchangeData exchangeData) {
        this.exchangeData = exchangeData;
    }

    /**
     * Copies the lists rather than keeping the caller's references, and sets the ring maximum to
     * totalTime. The ring's current value is not touched here; show() later restores it from
     * progress.
     */
    public void setListenData(int totalTime, List<String> listenList, List<QuestionApp> questionApps, List<Integer> durationList, int someId, String sectionTit) {
        this.totalTime = totalTime;
        this.listenList.clear();
        this.questionApps.clear();
        this.durationList.clear();
        if (listenList != null && !listenList.isEmpty()) {
            this.listenList.addAll(listenList);
        }
        if (questionApps != null && !questionApps.isEmpty()) {
            this.questionApps.addAll(questionApps);
        }
        if (durationList != null && !durationList.isEmpty()) {
            this.durationList.addAll(durationList);
        }
        pb_listen_pro.SetMax(totalTime);
        this.someId = someId;
        this.sectionTit = sectionTit;
    }

    /**
     * Runs from show(). It fills the labels and closes the player when the id, title or total
     * duration is missing. A textbook also needs a saved ReciteCurrentBookStudy for this subject,
     * because the listening screen needs its book and version.
     */
    private void initView() {
        tv_home_recite_book.setText(SubjectIdUtils.getAllSubjectText(subjectId));
        if (isThematic) {
            //专题化的课程
            if (someId == 0 || StringUtil.isBlank(sectionTit) || totalTime == 0) {
                closeListen();
            } else {
                tv_home_recite_section.setText(sectionTit);
                pb_listen_pro.SetCurrent(progress);
                pb_listen_pro.SetMax(totalTime);
            }
        } else {
            if (someId == 0 || StringUtil.isBlank(sectionTit) || totalTime == 0) {
                closeListen();
            } else {
                pb_listen_pro.SetCurrent(progress);
                pb_listen_pro.SetMax(totalTime);
                tv_home_recite_section.setText(sectionTit);
                // The book, version and name come from the last saved textbook study, not from
                // catalogueBook, so they match whatever saveStudyData stored for this subject.
                ReciteCurrentBookStudy bookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
                if (bookStudy != null) {
                    bookId = bookStudy.getBookId();
                    versionId = bookStudy.getVersionId();
                    versionName = bookStudy.getVersionName();
                } else {
                    closeListen();
                }
            }
        }
    }

    /**
     * Binds the handlers each time show() runs; setOnClickListener replaces any earlier listener,
     * so repeated calls do not stack handlers.
     */
    private void initEvent() {
        // Posts ClosePlayDialogMessage before closeListen, so listeners are told about the close
        // before playback is paused and the float window is removed.
        iv_home_listen_close.setOnClickListener(v -> {
            EventUtils.onEvent(context, "listen_quickpopup_click", "3、点击关闭");
            EventBus.getDefault().post(new ClosePlayDialogMessage());
            closeListen();
        });
        // The section label and the book label below route the same way: the pad screen on
        // tablets, otherwise the textbook, paper or thematic screen depending on isThematic and
        // subjectId 10.
        tv_home_recite_section.setOnClickListener(v -> {
            EventUtils.onEvent(context, "listen_quickpopup_click", "2、点击文字");
            if (AppUtils.isPad(context)) {
                goCataloguePad();
            } else {
                if (!isThematic) {
                    goBookCatalogue();
                } else {
                    //判断是否是语文作文
                    if (subjectId == 10) {
                        goRecitePaperCatalogue();
                    } else {
                        goThematicCatalogue();
                    }
                }
            }
        });
        tv_home_recite_book.setOnClickListener(v -> {
            EventUtils.onEvent(context, "listen_quickpopup_click", "2、点击文字");
            if (AppUtils.isPad(context)) {
                goCataloguePad();
            } else {
                if (!isThematic) {
                    goBookCatalogue();
                } else {
                    if (subjectId == 10) {
                        goRecitePaperCatalogue();
                    } else {
                        goThematicCatalogue();
                    }
                }
            }

        });
        // Play button flow: ignore fast repeat taps, stop a prompt that is still playing, then
        // pause if playing. Otherwise it resumes, advances after a finished list, or sends a user
        // whose preview has ended to the catalogue screen.
        iv_home_listen_play.setOnClickListener(v -> {
            EventUtils.onEvent(context, "listen_quickpopup_click", "1、点击暂停或者播放");
            //解决快速点击问题
            if (FastClickUtils.isFastDoubleClick(iv_home_listen_play.getId())) {
                return;
            }
            // A prompt is playing on the separate Mp3Player; tipListenComplete stops it and hands
            // listenList to MusicPlayerManager, which is what the prompt's own completion would
            // have done.
            if (isPlayTip) {
                isPlayTip = false;
                tipListenComplete();
            }
            if (MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
                MusicPlayerManager.getInstance().pause();
            } else {
                // The whole list has finished, so a tap goes through the manual path of
                // setPlayAllCompleteData. That path replays track 0 when this is the last item
                // instead of only pausing.
                if (isCompletion) {
                    setPlayAllCompleteData(false);
                } else {
                    if (isFree) {
                        //1.不等于清单的时候
                        //2、会员的时候
                        //3.试听没有结束的时候
                        MusicPlayerManager.getInstance().play();
                    } else {
                        // isFree was set false by onProgress once the preview threshold was
                        // reached, so playback is not resumed; the user is taken to the full
                        // screen instead.
                        if (AppUtils.isPad(context)) {
                            goCataloguePad();
                        } else {
                            if (!isThematic) {
                                goBookCatalogue();
                            } else {
                                if (subjectId == 10) {
                                    goRecitePaperCatalogue();
                                } else {
                                    goThematicCatalogue();
                                }
                            }
                        }
                    }
                }
            }
            // Posted after every tap, whichever branch ran, so observers can refresh the play
            // state for this someId.
            EventBus.getDefault().post(new RecitePlayStateEvent(someId));
        });
    }

    /**
     * Tablet navigation. The ring's current value, the completion, loop and free flags, and the
     * ids all go as extras so the pad screen can continue from the same point. Book and version
     * extras are only added for textbooks.
     */
    private void goCataloguePad() {
        // ReciteInitEvent is also handled by toRefresh in this view while it is attached, so
        // posting it clears this view's catalogue fields before the screen opens.
        EventBus.getDefault().post(new ReciteInitEvent());
        Intent intent = new Intent(context, ReciteCataloguePadActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("isStartPlay", true);
        intent.putExtra("progress", pb_listen_pro.getCurrent());
        intent.putExtra("isCompletion", isCompletion);
        intent.putExtra("isFromView", true);
        intent.putExtra("isLoop", isLoop);
        intent.putExtra("isFree", isFree);
        if (isThematic) {
            intent.putExtra("isThematic", true);
        } else {
            intent.putExtra("chooseBookCurrentId", bookId);
            intent.putExtra("versionId", versionId);
            intent.putExtra("versionName", versionName);
        }
        intent.putExtra("someId", someId);
        intent.putExtra("sectionTit", sectionTit);
        context.startActivity(intent);
    }

    /**
     * Phone textbook navigation. With no id or title it closes the player and shows a toast
     * instead of opening ListenActivity with empty data. Otherwise it passes the same state as the
     * pad screen, plus the book and version read in initView.
     */
    private void goBookCatalogue() {
        if (someId == 0 || StringUtil.isBlank(sectionTit)) {
            closeListen();
            ToastUtils.show(context, "数据加载异常，请重试");
        } else {
            EventBus.getDefault().post(new ReciteInitEvent());
            Intent intent = new Intent(context, ListenActivity.class);
            intent.putExtra("startPlay", true);
            intent.putExtra("isFromView", true);
            intent.putExtra("isLoop", isLoop);
            intent.putExtra("isCompletion", isCompletion);
            intent.putExtra("isFree", isFree);
            intent.putExtra("progress", pb_listen_pro.getCurrent());
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("sectionTit", sectionTit);
            intent.putExtra("someId", someId);
            intent.putExtra("bookId", bookId);
            intent.putExtra("versionId", versionId);
            intent.putExtra("versionName", versionName);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
        }

    }

    /**
     * Phone thematic navigation. It uses the same ListenActivity and checks as goBookCatalogue,
     * but marks the launch thematic and sends no book or version extras.
     */
    private void goThematicCatalogue() {
        if (someId == 0 || StringUtil.isBlank(sectionTit)) {
            closeListen();
            ToastUtils.show(context, "数据加载异常，请重试");
        } else {
            EventBus.getDefault().post(new ReciteInitEvent());
            Intent intent = new Intent(context, ListenActivity.class);
            intent.putExtra("isFromView", true);
            intent.putExtra("isLoop", isLoop);
            intent.putExtra("isCompletion", isCompletion);
            intent.putExtra("progress", pb_listen_pro.getCurrent());
            intent.putExtra("isFree", isFree);
            intent.putExtra("startPlay", true);
            intent.putExtra("isThematic", true);
            intent.putExtra("sectionTit", sectionTit);
            intent.putExtra("someId", someId);
            intent.putExtra("subjectId", subjectId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
        }

    }

    /**
     * Composition paper navigation. The extras match goThematicCatalogue; ListenActivity tells the
     * two apart by subjectId 10.
     */
    private void goRecitePaperCatalogue() {
        if (someId == 0 || StringUtil.isBlank(sectionTit)) {
            closeListen();
            ToastUtils.show(context, "数据加载异常，请重试");
        } else {
            EventBus.getDefault().post(new ReciteInitEvent());
            Intent intent = new Intent(context, ListenActivity.class);
            intent.putExtra("isFromView", true);
            intent.putExtra("isFree", isFree);
            intent.putExtra("isLoop", isLoop);
            intent.putExtra("isCompletion", isCompletion);
            intent.putExtra("progress", pb_listen_pro.getCurrent());
            intent.putExtra("startPlay", true);
            intent.putExtra("isThematic", true);
            intent.putExtra("sectionTit", sectionTit);
            intent.putExtra("someId", someId);
            intent.putExtra("subjectId", subjectId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
        }
    }

    /**
     * 下一个请求数据
     */
    private void setPlayNextData() {
        // getNextSomeId returns -1 after the last item and 0 when no catalogue is loaded; only a
        // positive id goes on to load content.
        int someId = getNextSomeId().getSomeId();
        String sectionTit = getNextSomeId().getSomeTit();
        if (someId == -1) {
            ToastUtils.show(context, "已经是最后一个了");
        } else if (someId == 0) {
            ToastUtils.show(context, "数据初始化有误，请退出重进");
        } else {
            // Clears the current tracks and updates the id and title before the request returns,
            // so the label already shows the next item while its content loads.
            this.totalTime = 0;
            listenList.clear();
            durationList.clear();
            questionApps.clear();
            this.someId = someId;
            this.sectionTit = sectionTit;
            tv_home_recite_section.setText(sectionTit);
            if (isThematic) {
                //语文作文特殊处理
                if (subjectId == 10) {
                    // Composition papers are fetched as a paper by id; the 1 asks playReciteListen
                    // to play the play_next prompt before handing over the tracks.
                    getRecitePaperContent(this.someId, 1);
                } else {
                    // Type 5 sends the id as a thematic info id, while the textbook call below
                    // uses type 3 to send it as a section id.
                    getReciteContent(subjectId, 5, this.someId, 1);
                }
            } else {
                getReciteContent(subjectId, 3, someId, 1);

            }
        }
    }

    /**
     * 计算下一个的id，当前id不在列表中时取第一个
     */
    private ReciteCurrentId getNextSomeId() {
        // Finds the item after this.someId in the active catalogue. It returns -1 with an empty
        // title after the last item. If the id is not found it falls back to the first item. It
        // returns (0, "") when no catalogue is loaded. Example: thematic ids [7, 9, 11] with
        // someId 9 give 11, someId 11 gives -1, and someId 4 gives 7.
        int someId = 0;
        String sectionTit = "";
        if (isThematic) {
            if (subjectId == 10) {
                //语文作文特殊处理
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    // nextIndex stays 0 when the current id is not in the list, which makes the
                    // first paper the next one.
                    int nextIndex = 0;
                    for (int i = 0; i < paperSubject.getList().size(); i++) {
                        if (paperSubject.getList().get(i).getId().intValue() == this.someId) {
                            if (i >= paperSubject.getList().size() - 1) {
                                return new ReciteCurrentId(-1, "");
                            }
                            nextIndex = i + 1;
                            break;
                        }
                    }
                    if (nextIndex <= paperSubject.getList().size() - 1) {
                        someId = paperSubject.getList().get(nextIndex).getId();
                        String paperNameText = paperSubject.getList().get(nextIndex).getName();
                        // The title is taken from between the 《 and 》 marks, and text up to the
                        // first space inside them is dropped. Example: "Unit《Part One》" becomes
                        // "Part One", the space at index 4 leaves " One", and trimming gives
                        // "One". A name without both marks is only trimmed.
                        int bookStart = paperNameText.indexOf("《");
                        int bookEnd = paperNameText.indexOf("》");
                        String bookTit;
                        if (bookStart != -1 && bookEnd != -1) {
                            int start = bookStart + 1;
                            bookTit = paperNameText.substring(start, bookEnd);
                            int last = bookTit.indexOf(" ");
                            if (last != -1) {
                                bookTit = bookTit.substring(last);
                                bookTit = bookTit.trim();
                            } else {
                                bookTit = bookTit.trim();
                            }
                        } else {
                            bookTit = paperNameText.trim();
                        }
                        sectionTit = bookTit;
                    }
                }
            } else {
                //知识点专题化
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    int nextIndex = 0;
                    for (int i = 0; i < thematic.getChildren().size(); i++) {
                        if (thematic.getChildren().get(i).getId().intValue() == this.someId) {
                            if (i >= thematic.getChildren().size() - 1) {
                                return new ReciteCurrentId(-1, "");
                            }
                            nextIndex = i + 1;
                            break;
                        }
                    }
                    if (nextIndex <= thematic.getChildren().size() - 1) {
                        someId = thematic.getChildren().get(nextIndex).getId();
                        sectionTit = thematic.getChildren().get(nextIndex).getName();
                    }
                }
            }
        } else {
            //教材本特殊处理
            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                // Walks chapters, then sections, to find the current section. The last section of
                // a chapter moves to section 0 of the next chapter, and the last section of the
                // last chapter returns -1. Example: chapters [[a, b], [c]] with someId b give c.
                // If the id is not found, both indexes stay 0 and the first section is returned.
                int currentBookIndex = 0;
                int currentSectionIndex = 0;
                loop:
                for (int i = 0; i < catalogueBook.getChildren().size(); i++) {
                    for (int j = 0; j < catalogueBook.getChildren().get(i).getChildren().size(); j++) {
                        if (catalogueBook.getChildren().get(i).getChildren().get(j).getId() == this.someId) {
                            currentBookIndex = i;
                            currentSectionIndex = j;
                            if (currentSectionIndex == catalogueBook.getChildren().get(i).getChildren().size() - 1) {
                                //当前已经是这一章的最后一节
                                if (currentBookIndex == catalogueBook.getChildren().size() - 1) {
                                    //当前已经是最后一章了
                                    return new ReciteCurrentId(-1, "");
                                } else {
                                    currentBookIndex += 1;
                                    currentSectionIndex = 0;
                                    break loop;
                                }
                            } else {
                                //不是这一章的最后一节
                                currentBookIndex = i;
                                currentSectionIndex += 1;
                                break loop;
                            }
                        }
                    }
                }
                // Guards the final lookup, so an empty chapter at the chosen index leaves the
                // result at (0, "") instead of throwing.
                if (catalogueBook.getChildren().size() > currentBookIndex
                        && catalogueBook.getChildren().get(currentBookIndex).getChildren().size() > currentSectionIndex) {
                    someId = catalogueBook.getChildren().get(currentBookIndex).getChildren().get(currentSectionIndex).getId();
                    sectionTit = catalogueBook.getChildren().get(currentBookIndex).getChildren().get(currentSectionIndex).getName();
                }
            }
        }
        return new ReciteCurrentId(someId, sectionTit);
    }

    /**
     * 保存播放数据
     */
    private void saveStudyData(int progress) {
        // Stores the current study record for this subject in AppStateManager, writes a history
        // entry, and posts ReciteCurrentChangeEvent. It is called with 0 after content loads and
        // with totalTime when the list finishes. Nothing happens when the catalogue for the active
        // branch is missing.
        if (isThematic) {
            //语文作文特殊处理
            if (subjectId == 10) {
                if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                    // No id, no duration or no tracks means there is nothing to record, so neither
                    // the stored state nor the history is touched.
                    if (someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                        return;
                    }
                    ReciteCurrentThematicStudy allStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                    // A missing record, or one for a different item, is replaced. studyCount
                    // starts at 1 only when progress already equals totalTime, for example 100 of
                    // 100 seconds.
                    if (allStudy == null || allStudy.getThematicInfoId() != this.someId) {
                        allStudy = new ReciteCurrentThematicStudy();
                        allStudy.setSubjectId(subjectId);
                        allStudy.setThematicInfoTitle(sectionTit);
                        allStudy.setThematicInfoId(someId);
                        allStudy.setStudyProgress(progress);
                        if (allStudy.getStudyProgress() == totalTime) {
                            allStudy.setStudyCount(1);
                        }
                        allStudy.setListeningDuration(totalTime);
                        allStudy.setQuestionCount(listenList.size());
                    } else {
                        // A record that was already complete gets one more play counted, e.g.
                        // stored 100 of 100 makes studyCount 2. Otherwise progress only ever
                        // rises, and reaching totalTime sets the count to 1.
                        if (allStudy.getStudyProgress() == allStudy.getListeningDuration()) {
                            allStudy.setStudyCount(allStudy.getStudyCount() + 1);
                        } else {
                            if (progress > allStudy.getStudyProgress()) {
                                allStudy.setStudyProgress(progress);
                                if (allStudy.getStudyProgress() == totalTime) {
                                    allStudy.setStudyCount(1);
                                }
                            }
                        }
                    }
                    AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId, allStudy);
                    // The history is only written for non-zero progress, so the saveStudyData(0)
                    // call made after loading updates the current record without adding a history
                    // entry.
                    if (progress != 0) {
                        ReciteModel.updateReciteHistoryStudy((Activity) context, subjectId, "专题", subjectId, subjectId, "", someId,
                                sectionTit, totalTime, progress, questionApps);
                    }
                    // Posted even when the record did not change, so observers always learn the
                    // current item id after a save.
                    EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
                }
            } else {
                if (thematic != null && !thematic.getChildren().isEmpty()) {
                    if (someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                        return;
                    }
                    ReciteCurrentThematicStudy allStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                    // Same rules as the composition branch, but the record also keeps the
                    // thematic's name, id and cover, and the history entry uses the thematic id in
                    // place of the subject id.
                    if (allStudy == null || allStudy.getThematicInfoId() != this.someId) {
                        allStudy = new ReciteCurrentThematicStudy();
                        allStudy.setSubjectId(subjectId);
                        allStudy.setThematic(thematic.getName());
                        allStudy.setThematicId(thematic.getId());
                        allStudy.setThematicCover(thematic.getCover());
                        allStudy.setThematicInfoTitle(sectionTit);
                        allStudy.setThematicInfoId(someId);
                        allStudy.setStudyProgress(progress);
                        if (allStudy.getStudyProgress() == totalTime) {
                            allStudy.setStudyCount(1);
                        }
                        allStudy.setListeningDuration(totalTime);
                        allStudy.setQuestionCount(listenList.size());
                    } else {
                        if (allStudy.getStudyProgress() == allStudy.getListeningDuration()) {
                            allStudy.setStudyCount(allStudy.getStudyCount() + 1);
                        } else {
                            if (progress > allStudy.getStudyProgress()) {
                                allStudy.setStudyProgress(progress);
                                if (allStudy.getStudyProgress() == totalTime) {
                                    allStudy.setStudyCount(1);
                                }
                            }
                        }
                    }
                    AppStateManager.getInstance().setReciteCurrentThematicStudy(subjectId, allStudy);
                    if (progress != 0) {
                        ReciteModel.updateReciteHistoryStudy((Activity) context, subjectId, "专题", thematic.getId(), thematic.getId(),
                                thematic.getCover(), someId, sectionTit, totalTime, progress, questionApps);
                    }
                    EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));
                }
            }

        } else {

            if (catalogueBook != null && !catalogueBook.getChildren().isEmpty()) {
                if (someId == 0 || totalTime == 0 || questionApps.isEmpty()) {
                    return;
                }
                ReciteCurrentBookStudy allStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
                // Textbook records are keyed by section id and also store version, book details
                // and the sonIds that ReciteUtils computes from catalogueBook for this section.
                if (allStudy == null || allStudy.getSectionId() != this.someId) {
                    allStudy = new ReciteCurrentBookStudy();
                    allStudy.setSubjectId(subjectId);
                    allStudy.setVersionId(versionId);
                    allStudy.setVersionName(versionName);
                    allStudy.setBookId(catalogueBook.getId());
                    allStudy.setBookName(catalogueBook.getName());
                    allStudy.setBookCover(catalogueBook.getCover());
                    allStudy.setSectionId(someId);
                    allStudy.setSectionTitle(sectionTit);
                    allStudy.setSonIds(ReciteUtils.getSonIds(catalogueBook, someId));
                    allStudy.setStudyProgress(progress);
                    if (allStudy.getStudyProgress() == totalTime) {
                        allStudy.setStudyCount(1);
                    }
                    allStudy.setListeningDuration(totalTime);
                    allStudy.setQuestionCount(listenList.size());
                } else {
                    if (allStudy.getStudyProgress() == allStudy.getListeningDuration()) {
                        allStudy.setStudyCount(allStudy.getStudyCount() + 1);
                    } else {
                        if (progress > allStudy.getStudyProgress()) {
                            allStudy.setStudyProgress(progress);
                            if (allStudy.getStudyProgress() == totalTime) {
                                allStudy.setStudyCount(1);
                            }
                        }
                    }
                }
                AppStateManager.getInstance().setReciteCurrentBookStudy(subjectId, allStudy);
                if (progress != 0) {
                    ReciteModel.updateReciteHistoryStudy((Activity) context, subjectId, versionName, versionId, catalogueBook.getId(),
                            catalogueBook.getCover(), someId, sectionTit, totalTime, progress, questionApps);
                }
                EventBus.getDefault().post(new ReciteCurrentChangeEvent(someId));

            }
        }

    }

    /**
     * A playing track clears isCompletion, so a later tap on the button pauses and resumes instead
     * of taking the end-of-list path.
     */
    @Override
    public void onPlay(int position) {
        isCompletion = false;
        iv_home_listen_play.setSelected(true);
        EventBus.getDefault().post(new RecitePlayStateEvent(someId));
    }

    @Override
    public void onPlayPause() {
        iv_home_listen_play.setSelected(false);
    }

    /**
     * Runs on each progress tick. It converts the track index and position into elapsed seconds
     * for the ring, then applies the preview rule: once the percentage passes the threshold it
     * uploads a play record once, and pauses non-VIP logged-in users whose item is not in
     * exchangeData.
     */
    @Override
    public void onProgress(int currentIndex, int duration) {
        //未在播放时不处理
        if (!MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
            return;
        }
        if (!ActivityUtils.activityUnFinish((Activity) context)) {
            return;
        }
        // Adds up the durations of all earlier tracks. The size check skips indexes beyond
        // durationList, so a mismatched index cannot throw.
        int playCurrent = 0;
        for (int i = 0; i < currentIndex; i++) {
            if (durationList.size() > i) {
                playCurrent = playCurrent + durationList.get(i);
            }
        }
        // The player position is in milliseconds; integer division keeps whole seconds. Example:
        // durations [20, 30, 50], track index 2 at 4500 ms gives 20 + 30 + 4 = 54.
        playCurrent = playCurrent + MusicPlayerManager.getInstance().getCurrentPosition() / 1000;
        pb_listen_pro.SetCurrent(playCurrent);
        // Fresh copies are built on every tick; with no exchangeData all three stay empty, so no
        // item is treated as exchanged.
        List<Integer> freeSectionIds = new ArrayList<>();
        List<Integer> freeThematicIds = new ArrayList<>();
        List<Integer> freePaperIds = new ArrayList<>();
        if (exchangeData != null) {
            if (!exchangeData.getSection().isEmpty()) {
                freeSectionIds.addAll(exchangeData.getSection());
            }
            if (!exchangeData.getThematic().isEmpty()) {
                freeThematicIds.addAll(exchangeData.getThematic());
            }
            if (!exchangeData.getPaper().isEmpty()) {
                freePaperIds.addAll(exchangeData.getPaper());
            }
        }
        //计算百分比
        int maxProgress = pb_listen_pro.getMax();
        // Returns before dividing when no content has set a maximum yet, which would otherwise
        // give a percentage from dividing by zero.
        if (maxProgress == 0) {
            return;
        }
        // Percentage of the whole list, rounded. Example: 54 of 100 seconds gives 0.54, which
        // rounds to 54; 9.6 of 100 would round to 10 and already pass the thematic threshold.
        double progress = (double) playCurrent / (double) maxProgress;
        int result = (int) Math.round(progress * 100);
        //判断是专题化还是按照教材本
        if (isThematic) {
            // Thematic items and papers reach the threshold at 10 percent. Below it, isFree is set
            // back to true on every tick.
            if (result >= 10) {
                //上传数据
                if (!isUpload) {
                    uploadAudioPlay(true, subjectId, someId);
                    isUpload = true;
                }
                //语文作文特殊处理
                if (subjectId == 10) {
                    // Only a logged-in non-VIP user is limited; a user who is not logged in or is
                    // a VIP keeps isFree true. A blocked user is paused, and playTry plays the
                    // preview-finished prompt.
                    if (AppStateManager.getInstance().isLoginStatus()
                            && !AppStateManager.getInstance().getLocalUser().isVip()) {
                        if (!freePaperIds.contains(someId)) {
                            MusicPlayerManager.getInstance().pause();
                            isFree = false;
                            playTry();
                        } else {
                            isFree = true;
                        }
                    } else {
                        isFree = true;
                    }
                } else {
                    if (AppStateManager.getInstance().isLoginStatus()
                            && !AppStateManager.getInstance().getLocalUser().isVip()) {
                        if (!freeThematicIds.contains(someId)) {
                            MusicPlayerManager.getInstance().pause();
                            isFree = false;
                            playTry();
                        } else {
                            isFree = true;
                        }
                    } else {
                        isFree = true;
                    }
                }
            } else {
                isFree = true;
            }
        } else {
            //需要判断是否需要暂停
            if (result >= 30) {
                //需要上传数据
                if (!isUpload) {
                    // Textbook sections reach the threshold at 30 percent instead of 10, and the
                    // upload sends the section id instead of the thematic info id.
                    uploadAudioPlay(false, subjectId, someId);
                    isUpload = true;
                }
                if (AppStateManager.getInstance().isLoginStatus()
                        && !AppStateManager.getInstance().getLocalUser().isVip()) {
                    if (!freeSectionIds.contains(someId)) {
                        MusicPlayerManager.getInstance().pause();
                        isFree = false;
                        playTry();
                    } else {
                        isFree = true;
                    }
                } else {
                    isFree = true;
                }
            } else {
                isFree = true;
            }
        }

    }

    @Override
    public void playNext() {
    }

    @Override
    public void playCompletion(int position) {
    }

    /**
     * Pauses the main player and plays a bundled prompt on the separate Mp3Player: type 1 plays
     * play_next, type 2 play_last, and any other value play_loop. isPlayTip stays true until the
     * prompt finishes or the play button interrupts it.
     */
    private void playTip(int type) {
        MusicPlayerManager.getInstance().pause();
        isPlayTip = true;
        if (type == 1) {
            mp3Player.playNativeFile(R.raw.play_next, new PlayMp3Listener() {
                @Override
                public void start() {
                }

                @Override
                public void showTime(String max, String currentTime) {
                }


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When the prompt finishes, the track list is handed to MusicPlayerManager.
                    // The same handoff happens in all three branches, so only the sound differs.
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void progress(int result) {
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void error(String result) {
                }
            });
        } else if (type == 2) {
            mp3Player.playNativeFile(R.raw.play_last, new PlayMp3Listener() {
                @Override
                public void start() {
                }

                @Override
                public void showTime(String max, String currentTime) {
                }


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void progress(int result) {
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void error(String result) {
                }
            });
        } else {
            mp3Player.playNativeFile(R.raw.play_loop, new PlayMp3Listener() {
                @Override
                public void start() {
                }

                @Override
                public void showTime(String max, String currentTime) {
                }


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    isPlayTip = false;
                    tipListenComplete();
                }

                @Override
                public void progress(int result) {
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void error(String result) {
                }
            });
        }
    }

    /**
     * Stops the prompt player, gives the current listenList to MusicPlayerManager, and posts
     * NoticeNextEvent. It is the shared end point of every prompt and of the direct path in
     * playReciteListen.
     */
    private void tipListenComplete() {
        mp3Player.stop();
        MusicPlayerManager.getInstance().setMusicServiceList(listenList, true);
        //发送播放下一个的通知
        EventBus.getDefault().post(new NoticeNextEvent());
    }

    /**
     * Plays the preview-finished notice on the prompt player: subject 12 gets try_finish_woman,
     * any other subject try_finish_man. The main player was already paused by onProgress.
     */
    private void playTry() {
        if (subjectId == 12) {
            mp3Player.playNativeFile(R.raw.try_finish_woman, new PlayMp3Listener() {
                @Override
                public void start() {
                }

                @Override
                public void showTime(String max, String currentTime) {
                }


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Only stops the prompt; the main playback stays paused until the user acts.
                    mp3Player.stop();
                }

                @Override
                public void progress(int result) {
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void error(String result) {
                }
            });
        } else {
            mp3Player.playNativeFile(R.raw.try_finish_man, new PlayMp3Listener() {
                @Override
                public void start() {
                }

                @Override
                public void showTime(String max, String currentTime) {
                }


                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mp3Player.stop();
                }

                @Override
                public void progress(int result) {
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void error(String result) {
                }
            });
        }
    }

    /**
     * Runs when the whole list has finished. It marks completion, pauses, fills the ring and saves
     * full progress, which can raise studyCount. Then it advances or loops through
     * setPlayAllCompleteData, except when the timing type is 5.
     */
    @Override
    public void onPlayAllCompletion() {
        if (!ActivityUtils.activityUnFinish((Activity) context)) {
            return;
        }
        isCompletion = true;
        MusicPlayerManager.getInstance().pause();
        iv_home_listen_play.setSelected(false);
        // The ring is set to the full total rather than the last reported position, so the saved
        // and displayed progress both equal totalTime.
        pb_listen_pro.SetCurrent(totalTime);
        saveStudyData(totalTime);
        // Timing type 5 stops here and is reset to 0, so only this one completion skips
        // auto-advance.
        if (timingType != 5) {
            setPlayAllCompleteData(true);
        } else {
            //初始化timeType
            timingType = 0;
        }
    }

    /**
     * Records the timing type. It pauses only when the activity is alive, the type is 1 to 4 and
     * isStop is set. Any stop resets the type to 0, even when the pause condition fails.
     */
    @Override
    public void timing(int type, boolean isStop) {
        timingType = type;
        if (ActivityUtils.activityUnFinish((Activity) context) && type > 0 && type < 5) {
            if (isStop) {
                //暂停播放和关闭播放
                MusicPlayerManager.getInstance().pause();
            }
        }
        if (isStop) {
            timingType = 0;
        }
    }

    @Override
    public void onTrackError(String errorMessage) {
    }

    @Override
    public void destroy() {
    }

    /**
     * Ends the prompt player's progress timer for good, once MusicPlayerManager drops this view.
     */
    public void release() {
        mp3Player.cancelTimer();
    }

    /**
     * Must run after the setters, since it reads the catalogue, mode and track fields. It closes
     * the player when the active catalogue is missing; otherwise it runs initView and initEvent
     * and sets the cover. It then posts the play state for someId in every case.
     */
    public void show() {
        // Registers this view for MusicPlayerManager callbacks, which is what makes onProgress and
        // onPlayAllCompletion reach it.
        MusicPlayerManager.getInstance().setCallback(this);
        iv_home_listen_play.setSelected(MusicPlayerManager.getInstance().getMediaPlayerPlay());
        // Marks the section label selected 300 ms after show(), on the label's message queue
        // rather than right away.
        tv_home_recite_section.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_home_recite_book != null) {
                    tv_home_recite_section.setSelected(true);
                }
            }
        }, 300);
        if (isThematic) {
            //语文作文
            if (subjectId == 10) {
                if (paperSubject == null || paperSubject.getList().isEmpty()) {
                    closeListen();
                } else {
                    initView();
                    initEvent();
                    iv_home_listen_cover.setImageResource(R.mipmap.book_jx_yw);
                }
            } else {
                if (thematic == null || thematic.getChildren().isEmpty()) {
                    closeListen();
                } else {
                    initView();
                    initEvent();
                    // Builds the cover address by prefixing the relative cover path with the fixed
                    // server address; the placeholder is shown until Glide loads the image.
                    // Composition papers use a bundled cover instead.
                    Glide.with(App.appContext).load("http://questionbank.example/" + thematic.getCover())
                            .placeholder(R.mipmap.book_ls_db)
                            .into(iv_home_listen_cover);
                }
            }

        } else {
            if (catalogueBook == null || catalogueBook.getChildren().isEmpty()) {
                closeListen();
            } else {
                initView();
                initEvent();
                Glide.with(App.appContext).load("http://questionbank.example/" + catalogueBook.getCover())
                        .placeholder(R.mipmap.book_ls_db)
                        .into(iv_home_listen_cover);
            }
        }
        // Posted even when the player was just closed, so observers receive the state for the
        // current someId either way.
        EventBus.getDefault().post(new RecitePlayStateEvent(someId));
    }


    /**
     * Opens the full listening screen on request, using the same routing as the labels; it is
     * delivered only while the view is attached and the activity is still open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toListen(EnterCurrentPlayEvent evt) {
        if (!ActivityUtils.activityUnFinish((Activity) context)) {
            return;
        }
        if (AppUtils.isPad(context)) {
            goCataloguePad();
        } else {
            if (!isThematic) {
                goBookCatalogue();
            } else {
                if (subjectId == 10) {
                    goRecitePaperCatalogue();
                } else {
                    goThematicCatalogue();
                }
            }
        }
    }

    /**
     * Pauses playback, removes the float window and posts the play state. Stored fields and track
     * lists are left unchanged, so show() can display the same data again.
     */
    private void closeListen() {
        MusicPlayerManager.getInstance().pause();
        MusicPlayerManager.getInstance().removeFloatWindow();
        EventBus.getDefault().post(new RecitePlayStateEvent(someId));
    }

    /**
     * isOpen is true when called from completion and false from the play button. Looping restarts
     * with the play_loop prompt. Otherwise a valid next item is loaded. When none exists,
     * completion only pauses, while a tap after the last item replays track 0 of the current list.
     */
    private void setPlayAllCompleteData(boolean isOpen) {
        //如果不是循环播放默认自动播放下一个
        if (isLoop) {
            //如果是循环播放，默认次数的提示音，播放完成以后重新开始
            isCompletion = false;
            // The ring goes back to zero before the loop prompt; when the prompt ends,
            // tipListenComplete hands the same listenList back to the service.
            pb_listen_pro.SetCurrent(0);
            playTip(3);
        } else {
            //获取下一个,若果没有下一个默认暂停
            int nextSomeId = getNextSomeId().getSomeId();
            String nextSomeTit = getNextSomeId().getSomeTit();
            //播放完成后自动调用的时候
            if (isOpen) {
                // -1 means the current item is the last and 0 means no catalogue is loaded; either
                // way automatic completion just pauses.
                if (nextSomeId == 0 || nextSomeId == -1 || StringUtil.isBlank(nextSomeTit)) {
                    MusicPlayerManager.getInstance().pause();
                } else {
                    setPlayNextData();
                }
            } else {
                // getNextSomeId pairs -1 with an empty title, so the last-item case enters this
                // branch and the inner check tells it apart from 0. Example: a tap after the last
                // item finishes clears isCompletion and plays track 0.
                if (nextSomeId == 0 || StringUtil.isBlank(nextSomeTit)) {
                    if (nextSomeId == -1) {
                        isCompletion = false;
                        MusicPlayerManager.getInstance().playTrack(0);
                    } else {
                        MusicPlayerManager.getInstance().pause();
                    }

                } else {
                    setPlayNextData();
                }
            }
        }
    }

    /**
     * The view subscribes to EventBus only while attached; the isRegistered check stops a second
     * attach from registering it twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Drops every cached catalogue. Afterwards getNextSomeId returns (0, "") and saveStudyData
     * does nothing, until the setListenView methods supply new data and show() runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toRefresh(ReciteInitEvent evt) {
        catalogueBook = null;
        thematic = null;
        paperSubject = null;
    }

    /**
     * Sends a play record with the subject, the grade, and either the thematic info id or the
     * section id. The parameter isThematic shadows the field, so onProgress decides which id is
     * sent.
     */
    private void uploadAudioPlay(boolean isThematic, int currentSubject, int someId) {
        RecordAudioPlayUpload upload = new RecordAudioPlayUpload();
        upload.setSubjectID(currentSubject);
        if (isThematic) {
            upload.setThematicInfoID(someId);
        } else {
            upload.setSectionID(someId);
        }
        upload.setGradeID(AppStateManager.getInstance().getLocalGrade());
        // A user who is not logged in is sent with a fixed string literal as the user id; the
        // other two requests do the same.
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId()
                : "kbbk951STB";
        // The response is not acted on beyond the activity check, and failures are ignored, so a
        // failed upload is not retried for this item.
        model.uploadAudioPlay(new ApiCallBack<BaseEntity<String>>() {
            @Override
            public void onSucc(BaseEntity<String> data) {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                data.getCode();
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, userId, upload);
    }

    /**
     * 语文作文试卷内容
     */
    private void getRecitePaperContent(int paperId, int isPlayAuto) {
        // Requests the composition paper by id with page 1 and page size 40, category list [8],
        // subject 10 and province -1. An empty question list, a failure or a server message all
        // close the player and show the same toast.
        UploadBodyApp model = new UploadBodyApp();
        model.setExamPaperID(paperId);
        model.setSource(1);
        model.setPaperCategoryIDs(Arrays.asList(8));
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId()
                : "kbbk951STB";
        model.setSubjectId(10);
        model.setProvinceID(-1);
        model.setPage(1);
        model.setPageSize(40);
        model.setNoLimit(true);
        this.model.getPaperDetailV2(new ApiCallBack<BaseEntity<RecitePaperData>>() {
            @Override
            public void onSucc(BaseEntity<RecitePaperData> data) {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                // Only a response with a question list continues. A null data object is also
                // routed to the failure path.
                if (data.getData() != null && !data.getData().getQuestions().isEmpty()) {
                    showRecitePaperContent(data.getData(), paperId, isPlayAuto);
                } else {
                    closeListen();
                    ToastUtils.show(context, "音频加载失败，请重新打开");
                }
            }

            @Override
            public void onFail() {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                closeListen();
                ToastUtils.show(context, "音频加载失败，请重新打开");
            }

            @Override
            public void onMessage(int code, String msg) {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                closeListen();
                ToastUtils.show(context, "音频加载失败，请重新打开");

            }
        }, userId, model);
    }


    /**
     * 获取背诵内容的题目列表
     */
    private void getReciteContent(int currentSubject, int type, int id, int isPlayAuto) {
        // Requests the questions for one catalogue id. The type chooses the filter: 1 books, 2
        // chapters, 3 sections, 4 thematics and 5 thematic infos, with the last two sent as
        // strings. Page 1 with size 40, category [8] and province -1 are fixed.
        String userId = AppStateManager.getInstance().isLoginStatus() ? AppStateManager.getInstance().getLocalUser().getUserId()
                : "kbbk951STB";
        UploadBodyApp bodyModel = new UploadBodyApp();
        bodyModel.setPage(1);
        bodyModel.setPageSize(40);
        bodyModel.setSubjectId(currentSubject);
        bodyModel.setOrderBy(3);
        bodyModel.setProvinceID(-1);
        bodyModel.setOrderBy(1);
        bodyModel.setPaperCategoryIDs(Arrays.asList(8));
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        // Any type outside 1 to 5 adds no id filter, and the request is then limited only by
        // subject and category.
        if (type == 1) {
            bodyModel.setBookIds(ids);
        } else if (type == 2) {
            bodyModel.setChapterIds(ids);
        } else if (type == 3) {
            bodyModel.setSectionIds(ids);
        } else if (type == 4) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                list.add(String.valueOf(ids.get(i)));
            }
            bodyModel.setThematicIDs(list);
        } else if (type == 5) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                list.add(String.valueOf(ids.get(i)));
            }
            bodyModel.setThematicInfoIDs(list);
        }
        bodyModel.setNoLimit(true);
        // Each callback returns early once the activity is finished. Otherwise it closes the
        // player with a toast on null or empty questions or on failure, and passes the data to
        // showReciteContent on success.
        model.getQuestionListStudy(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
            @Override
            public void onSucc(BaseEntity<QuestionDataApp> data) {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                if (data.getData() == null
                        || data.getData().getQuestions() == null
                        || data.getData().getQuestions().isEmpty()) {
                    closeListen();
                    ToastUtils.show(context, "音频加载失败，请重新打开");
                } else {
                    showReciteContent(data.getData(), id, isPlayAuto);
                }
            }

            @Override
            public void onFail() {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                closeListen();
                ToastUtils.show(context, "音频加载失败，请重新打开");
            }

            @Override
            public void onMessage(int code, String msg) {
                if (!ActivityUtils.activityUnFinish((Activity) context)) {
                    return;
                }
                closeListen();
                ToastUtils.show(context, "音频加载失败，请重新打开");
            }
        }, userId, bodyModel);
    }

    /**
     * Rebuilds the track state from the response. It resets the preview flag and the upload guard,
     * keeps only questions whose first listening item has a positive duration, starts playback,
     * then sets the ring and saves a zero-progress record.
     */
    private void showReciteContent(QuestionDataApp data, int someId, int isPlayAuto) {
        this.listenList.clear();
        this.durationList.clear();
        this.questionApps.clear();
        this.someId = someId;
        this.isFree = true;
        isUpload = false;
        this.totalTime = 0;
        // Only the first listening item of each question is used. Example: durations 40, 0 and 25
        // skip the second question, which leaves two aligned entries in each list and totalTime
        // 65.
        for (QuestionApp app : data.getQuestions()) {
            if (app.getListeningList().isEmpty()
                    || app.getListeningList().get(0).getDuration() <= 0) {
                continue;
            }
            questionApps.add(app);
            listenList.add("http://questionbank.example/" + app.getListeningList().get(0).getUrl());
            durationList.add(app.getListeningList().get(0).getDuration());
            this.totalTime += app.getListeningList().get(0).getDuration();
        }
        // Playback is started before the ring maximum is updated, and saveStudyData(0) runs last,
        // once totalTime and questionApps are final.
        playReciteListen(isPlayAuto);
        questionApps.size();
        pb_listen_pro.SetMax(totalTime);
        pb_listen_pro.SetCurrent(0);
        // Saving zero progress creates or keeps the record for the new item without writing a
        // history entry.
        saveStudyData(0);
    }

    /**
     * Same steps as showReciteContent, but reads the questions from the composition paper
     * response.
     */
    private void showRecitePaperContent(RecitePaperData recitePaperData, int someId, int isPlayAuto) {
        this.listenList.clear();
        this.durationList.clear();
        this.questionApps.clear();
        this.someId = someId;
        this.isFree = true;
        isUpload = false;
        this.totalTime = 0;
        for (QuestionApp app : recitePaperData.getQuestions()) {
            if (app.getListeningList().isEmpty()
                    || app.getListeningList().get(0).getDuration() <= 0) {
                continue;
            }
            questionApps.add(app);
            listenList.add("http://questionbank.example/" + app.getListeningList().get(0).getUrl());
            durationList.add(app.getListeningList().get(0).getDuration());
            this.totalTime += app.getListeningList().get(0).getDuration();
        }
        playReciteListen(isPlayAuto);
        questionApps.size();
        pb_listen_pro.SetMax(totalTime);
        pb_listen_pro.SetCurrent(0);
        saveStudyData(0);
    }

    /**
     * Nothing happens when no track had a usable duration. A non-zero isPlayAuto plays that prompt
     * type first and hands the list over only when the prompt ends; 0 hands it over immediately.
     */
    private void playReciteListen(int isPlayAuto) {
        if (listenList.isEmpty()) {
            return;
        }
        if (isPlayAuto != 0) {
            pb_listen_pro.SetCurrent(0);
            playTip(isPlayAuto);
        } else {
            MusicPlayerManager.getInstance().setMusicServiceList(listenList, true);
            //发送播放下一个的通知
            EventBus.getDefault().post(new NoticeNextEvent());
        }
    }
}
