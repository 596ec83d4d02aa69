/*
 * Drives a recitation home screen: a looping carousel of the chosen textbook for each subject, a
 * row of thematic items, a recent-study row, a grid of popular audio and a card for the current
 * section. Loading runs as a chain of presenter callbacks. initView reads the stored textbook
 * choices, or asks for them through getChoice, which is answered in showChoice, and then requests
 * thematic catalogues per subject. When all subjects but one have answered, getRecitePaper leads
 * to showReciteData, which fills the thematic row and either reuses cached popular items or
 * requests them through showPopularAudio. After that the first selection's book is loaded in
 * showCatalogueBook. The fields currentSubjectId, currentVersionId, currentBookId, versionName,
 * book, someId and sectionTit hold the selected book's state, which these callbacks and the click
 * handlers share.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.greenModel.PaperVersionReciteModel;
import com.solreno.testpaper.base.greenModel.ReciteModel;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.ActivityReciteShowBinding;
import com.solreno.testpaper.ui.recite.adapter.PopularAudioAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteReviewAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteShowAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteShowThematicAdapter;
import com.solreno.testpaper.ui.recite.bean.PaperVersionRecite;
import com.solreno.testpaper.ui.recite.bean.PopularAudio;
import com.solreno.testpaper.ui.recite.bean.PopularAudioSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueChapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.recite.contract.ReciteShowContract;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.presenter.ReciteShowPresenter;
import com.solreno.testpaper.ui.recite.util.GetPermissionListen;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.GalleryLayoutManager;
import com.solreno.testpaper.ui.recite.view.ReciteCatalogueThematicInfoData;
import com.solreno.testpaper.ui.recite.view.Transformer;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背诵主页面
 */
public class ReciteShowActivity extends BaseActivity<ActivityReciteShowBinding, ReciteShowPresenter> implements ReciteShowContract.View, GalleryLayoutManager.OnItemSelectedListener {
    //科目
    private List<Integer> subjectList;
    //教材list
    private List<PaperVersionRecite> selections;
    //专题适配器
    private ReciteShowThematicAdapter thematicAdapter;
    //教材适配器
    private ReciteShowAdapter bookShowAdapter;
    //教材选中的科目
    private int currentSubjectId;
    //教材选中的版本
    private int currentVersionId;
    //教材选中的id
    private int currentBookId;
    //教程选中的版本名称
    private String versionName;
    //当前书籍
    private ReciteCatalogueBook book;
    //当前播放记录
    private int someId;
    //标题
    private String sectionTit;
    //专题数据信息
    Map<Integer, ReciteCatalogueThematicInfoData> infoMap = new HashMap<>();
    //选中的教材
    Map<Integer, PaperVersionRecite> selectionMap = new HashMap<>();
    //专题数据
    private List<ReciteCatalogueThematicInfoData> infoList;
    //最近学习Adapter
    private ReciteReviewAdapter reviewAdapter;
    //最近学习数据
    private List<ReciteStudyHistory> historyList;
    //热门点播Adapter
    private PopularAudioAdapter popularAudioAdapter;
    //热门点播数据
    private List<PopularAudioSubject> popularAudioList;
    //避免滑动一次多次调用
    private boolean isScroll;

    /**
     * Receives play-state events on the main thread once onCreate has registered this activity;
     * the event's content is not read, it only triggers a re-check of the playing indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RecitePlayStateEvent recitePlayStateEvent) {
        refreshView();
    }

    //页面刷新
    private void refreshView() {
        // The indicator shows playing only when all five checks pass: a player instance exists,
        // the float permission is granted, a section is chosen (someId not 0), the player is
        // playing, and its playing id equals someId. Example: the player is playing id 5 while
        // someId is 7, so the idle icon is shown.
        boolean isPlaying = MusicPlayerManager.getInstance() != null && ReciteUtils.floatPermissionGet(mActivity) &&
                someId != 0 && MusicPlayerManager.getInstance().getMediaPlayerPlay() && MusicPlayerManager.getInstance().getPlaySomeId() == someId;
        if (isPlaying) {
            // Infinite repeat with RESTART keeps the loading animation looping for as long as this
            // branch leaves it running.
            getBinding().animationLoading.setRepeatCount(ValueAnimator.INFINITE);
            getBinding().animationLoading.setRepeatMode(ValueAnimator.RESTART);
            getBinding().animationLoading.playAnimation();
            getBinding().flIsPlaying.setVisibility(View.VISIBLE);
            getBinding().ivRecitePlayState.setVisibility(View.INVISIBLE);
        } else {
            getBinding().flIsPlaying.setVisibility(View.INVISIBLE);
            getBinding().ivRecitePlayState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //事件监听
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the default EventBus would keep a
        // reference to this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ReciteShowPresenter getPresenter() {
        // A new presenter bound to mActivity is built each time the base class asks for one.
        return new ReciteShowPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recite_show;
    }

    //教材列表滑动
    private void isScroll() {
        // The isScroll flag attaches the gallery manager to rvBook only once, although both
        // initView and showChoice call this method.
        if (!isScroll) {
            isScroll = true;
            // Item selections from this manager are reported to onItemSelected, which maps the
            // reported position back onto selections with a modulo.
            GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
            //绑定列表
            galleryLayoutManager.attach(getBinding().rvBook, 1000000);
            //设置条目变换
            galleryLayoutManager.setItemTransformer(new Transformer());
            //设置选中监听
            galleryLayoutManager.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the code below iterates subjectList and adds to selections, and both are
        // created in initData.
        initData();
        //教材列表
        bookShowAdapter = new ReciteShowAdapter(mActivity);
        getBinding().rvBook.setAdapter(bookShowAdapter);
        //专题列表
        thematicAdapter = new ReciteShowThematicAdapter(mActivity);
        // The thematic row scrolls horizontally and is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvReciteThematic.setLayoutManager(linearLayoutManager);
        getBinding().rvReciteThematic.setAdapter(thematicAdapter);
        //最近学习列表
        reviewAdapter = new ReciteReviewAdapter(mActivity);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvReciteReview.setLayoutManager(linearLayoutManager1);
        getBinding().rvReciteReview.setAdapter(reviewAdapter);
        //限制不能滑动多
        SnapHelper snapHelper = new PagerSnapHelper();
        // The pager snap helper settles the recent-study row on a single item after each fling.
        snapHelper.attachToRecyclerView(getBinding().rvReciteReview);
        //热门点播列表
        popularAudioAdapter = new PopularAudioAdapter(mActivity);
        // Three rows laid out horizontally; with the snap helper attached below, each fling moves
        // the hot grid by one page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvHot.setLayoutManager(gridLayoutManager);
        getBinding().rvHot.setAdapter(popularAudioAdapter);
        //限制一次滑动一页
        SnapHelper snapHelper1 = new PagerSnapHelper();
        snapHelper1.attachToRecyclerView(getBinding().rvHot);
        //学期显示
        getBinding().tvReciteGrade.setText(SubjectIdUtils.gradeNumber2TextNew(AppStateManager.getInstance().getLocalGrade()) + "·大家都在听");
        //刷新最近学习列表
        getReviewList(null, 0, "");
        //读取缓存字段
        String item = OnlineParamUtil.getString("index_listen_text_setting", "off");
        //如果读不到缓存字段,就读取默认字段
        if (StringUtil.isBlank(item) || "off".equals(item)) {
            // Reached when the online parameter "index_listen_text_setting" is blank or "off"
            // ("off" is also its fallback), so both the body title and the header title get the
            // fixed default text.
            getBinding().tvReciteShowTitle.setText("重点知识磨耳朵");
            getBinding().tvReciteShowHeadTitle.setText("重点知识磨耳朵");
        } else {
            //读取到字段
            String[] split = item.split(";");
            // Only the part before the first ";" is shown, e.g. "A;B" shows "A"; a value without
            // ";" is shown whole.
            getBinding().tvReciteShowTitle.setText(split[0]);
            getBinding().tvReciteShowHeadTitle.setText(split[0]);
        }
        //读取数据库中选中的教材
        for (Integer subject : subjectList) {
            // A subject with no stored record, or with a null version id, is left out of
            // selectionMap, so the map's size tells whether every subject already has a choice.
            PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, subject);
            if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                selectionMap.put(subject, paperVersionRecite);
            }
        }
        //获取教材
        if (selectionMap.size() < subjectList.size()) {
            // When any subject lacks a stored choice, the choices are fetched, and showChoice
            // rebuilds selections and continues the load.
            mPresenter.getChoice();
        } else {
            //教程列表滑动
            isScroll();
            // selections is built in subjectList order, which keeps selections.get(i) aligned with
            // subjectList.get(i); showReciteData relies on that alignment.
            for (Integer i : subjectList) {
                PaperVersionRecite paperVersionRecite = selectionMap.get(i);
                if (paperVersionRecite != null)
                    selections.add(paperVersionRecite);
                // Subject 10 gets no thematic request; showReciteData fills its thematic entry
                // from getRecitePaper instead.
                if (i == 10) {
                    continue;
                }
                mPresenter.getCatalogueThematic(i);
            }
            // The carousel adapter receives the finished list once, after the loop.
            bookShowAdapter.setSubjectList(selections);
        }

        //显示加载中
        refreshView(2);

        // The listeners are attached last because they use bookShowAdapter and the lists created
        // above.
        initEvent();
    }

    private void initData() {
        infoList = new ArrayList<>();
        popularAudioList = new ArrayList<>();
        selections = new ArrayList<>();
        //获取背诵历史记录
        historyList = ReciteModel.getAllStudyHistory(mActivity);
        //获取科目
        subjectList = AppStateManager.getInstance().getReciteHistorySubject();
    }


    private void initEvent() {
        getBinding().ivReciteShowClose.setOnClickListener(v -> finish());
        getBinding().ivReciteShowTopClose.setOnClickListener(v -> finish());
        //专题更多
        getBinding().tvThematicMore.setOnClickListener(v -> {
            // "More" opens the thematic screen for the first subject in subjectList; with an empty
            // list the tap does nothing.
            if (!subjectList.isEmpty()) {
                Intent intent = new Intent(mActivity, ReciteThematicActivity.class);
                intent.putExtra("subject", subjectList.get(0));
                startActivity(intent);
            }
        });
        bookShowAdapter.setmOnItemClickListener(new ReciteShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String position) {
                EventUtils.onEvent(mActivity, "listen_textbook_click");
                //选中后重新刷新
                if (!selections.isEmpty()) {
                    // The adapter reports its position as text. The carousel scrolls to the raw
                    // position, but the book is picked modulo the list size: with 3 selections,
                    // "8" scrolls to 8 and picks selections.get(2).
                    int pos = Integer.parseInt(position);
                    int pos2 = pos % selections.size();
                    getBinding().rvBook.smoothScrollToPosition(pos);
                    if (pos2 < selections.size()) {
                        // The selected book's subject id, converted through subjectIdToAllId with
                        // the fixed code "1002", is compared with the current one; a different
                        // subject switches the page to that book.
                        if (currentSubjectId != SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos2).getSubjectId().intValue())) {
                            currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos2).getSubjectId().intValue());
                            currentVersionId = selections.get(pos2).getVersionId();
                            currentBookId = selections.get(pos2).getBookId();
                            versionName = selections.get(pos2).getVersionName();
                            // book is cleared so that the current-section click handler, which
                            // requires a non-null book, does nothing until the new catalogue
                            // arrives.
                            book = null;
                            refreshChangeBook(0);
                            // Passes true as isForce, while the swipe path in onItemSelected
                            // passes false for the same request.
                            mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, true);
                        } else {
                            // Tapping the book that is already current opens its book page, but
                            // only once its version, subject and version name have been set.
                            if (currentVersionId != 0 && currentSubjectId != 0 && !StringUtil.isBlank(versionName)) {
                                Intent intent = new Intent(mActivity, ReciteBookActivity.class);
                                intent.putExtra("versionId", currentVersionId);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("subject", currentSubjectId);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        getBinding().nsReciteShowContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top bar is hidden while the content is scrolled by at most 100 and shown
                // once it is scrolled further.
                if (scrollY <= 100) {
                    getBinding().rlReciteShowTop.setVisibility(View.GONE);
                } else {
                    getBinding().rlReciteShowTop.setVisibility(View.VISIBLE);
                }
            }
        });


        //最近记录点击
        getBinding().rlCurrentRecite.setOnClickListener(view -> {
            // ListenActivity can be opened only after showCatalogueBook has filled book, someId,
            // sectionTit and the version fields; any of them missing leaves the tap without
            // effect. ReciteUtils.getFloatPermission receives the section id and a callback whose
            // goListen starts the screen.
            if (book != null && !book.getChildren().isEmpty() && someId != 0 && !StringUtil.isBlank(sectionTit) && !StringUtil.isBlank(versionName) && currentVersionId != 0) {
                ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                    @Override
                    public void goListen() {
                        // The intent carries the whole book and the chosen section with startPlay
                        // set to true, and the new screen slides in with the given enter
                        // animation.
                        Intent intent = new Intent(mActivity, ListenActivity.class);
                        intent.putExtra("startPlay", true);
                        intent.putExtra("subjectId", currentSubjectId);
                        intent.putExtra("sectionTit", sectionTit);
                        intent.putExtra("catalogueBook", book);
                        intent.putExtra("someId", someId);
                        intent.putExtra("bookId", currentBookId);
                        intent.putExtra("versionId", currentVersionId);
                        intent.putExtra("versionName", versionName);
                        startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.activity_slide_in, 0);
                    }
                }, someId);
            }
        });
        getBinding().nsReciteShowState.setReLoadOnclick(view -> {
            // Repeated taps are filtered by FastClickUtils, keyed by this view's id.
            if (FastClickUtils.isFastDoubleClick(getBinding().nsReciteShowState.getId())) {
                return;
            }
            // These are cleared before re-reading the database, so entries are not added twice.
            selections.clear();
            selectionMap.clear();
            infoMap.clear();
            //读取数据库中选中的教材
            for (Integer subject : subjectList) {
                // Re-runs the start-up path of initView without isScroll: the stored choices are
                // re-read, and choices are fetched if any subject is missing.
                PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, subject);
                if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                    selectionMap.put(subject, paperVersionRecite);
                }
            }
            //获取教材
            if (selectionMap.size() < subjectList.size()) {
                mPresenter.getChoice();
            } else {
                //发送请求
                for (Integer i : subjectList) {
                    PaperVersionRecite paperVersionRecite = selectionMap.get(i);
                    if (paperVersionRecite != null)
                        selections.add(selectionMap.get(i));
                    if (i == 10) {
                        continue;
                    }
                    mPresenter.getCatalogueThematic(i);
                }
                bookShowAdapter.setSubjectList(selections);
            }
            // The page shows its loading state until a callback switches it to content or to
            // error.
            refreshView(2);
        });
    }

    @Override
    public void showCatalogueBook(boolean success, boolean token, int subject, int versionId, String versionName, List<ReciteCatalogueBook> catalogueBookList, boolean isForce) {
        if (success) {
            // Replies for a subject other than currentSubjectId are dropped, so a late reply for a
            // book the user has already swiped away from does not overwrite the card.
            if (subject == currentSubjectId) {
                refreshView(1);
                refreshChangeBook(1);
                // Only the first book of the reply is used, passed through selectedChapter; the
                // result also fills the recent-study row.
                book = ReciteUtils.selectedChapter(catalogueBookList.get(0), subject);
                getReviewList(book, versionId, versionName);
                ReciteCurrentBookStudy reciteCurrentBookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subject);
                // The current section is chosen in this order: the stored study record for this
                // subject, if its book id matches; else the first cached popular item of this
                // book; else the first section of the first chapter. Example: a record for book 12
                // while book 15 is loaded falls through to the cache.
                if (reciteCurrentBookStudy == null || reciteCurrentBookStudy.getBookId() != book.getId().intValue()) {
                    //在播放列表中取出一个听过的听
                    List<PopularAudioSubject> popularAudioList = ReciteModel.getBookPopular(mActivity, subject, book.getId());
                    if (popularAudioList.isEmpty()) {
                        // The fallback takes the first section of the first chapter.
                        ReciteCatalogueChapter reciteCatalogueChapter = book.getChildren().get(0);
                        ReciteCatalogueSection section = reciteCatalogueChapter.getChildren().get(0);
                        someId = section.getId();
                        sectionTit = section.getName();
                        String recitePointNum = section.getReciteQuestionCount() + "个知识点";
                        getBinding().tvReciteCurrentTit.setText(section.getName());
                        getBinding().tvRecitePointNum.setText(recitePointNum);
                        getBinding().tvReciteCurrentDuration.setText(ReciteUtils.formatTime(section.getReciteDuration()));
                    } else {
                        //取第一个
                        PopularAudioSubject audioSubject = popularAudioList.get(0);
                        someId = audioSubject.getId();
                        sectionTit = audioSubject.getName();
                        String recitePointNum = audioSubject.getReciteQuestionCount() + "个知识点";
                        getBinding().tvReciteCurrentTit.setText(audioSubject.getName());
                        getBinding().tvRecitePointNum.setText(recitePointNum);
                        getBinding().tvReciteCurrentDuration.setText(ReciteUtils.formatTime(audioSubject.getReciteDuration()));
                    }
                } else {
                    someId = reciteCurrentBookStudy.getSectionId();
                    sectionTit = reciteCurrentBookStudy.getSectionTitle();
                    String recitePointNum = reciteCurrentBookStudy.getQuestionCount() + "个知识点";
                    getBinding().tvReciteCurrentTit.setText(reciteCurrentBookStudy.getSectionTitle());
                    getBinding().tvRecitePointNum.setText(recitePointNum);
                    getBinding().tvReciteCurrentDuration.setText(ReciteUtils.formatTime(reciteCurrentBookStudy.getListeningDuration()));
                }

                // The cover address is a fixed base followed by book.getCover(), and a placeholder
                // image shows while it loads.
                Glide.with(mActivity).load("http://questionbank.example/" + book.getCover()).placeholder(R.mipmap.book_ls_db).into(getBinding().ivReciteCurrentBookCover);
                // someId may have changed above, so the playing indicator is checked again against
                // the player.
                refreshView();
            }
        } else {
            if (token) {
                // On a token failure the token is refreshed with thematic false, and
                // showQuestionBankToken then re-requests the current book with the same isForce;
                // other failures show the page error and the recent-area error.
                mPresenter.getQuestionBankToken(false, 0, isForce);
            } else {
                refreshView(0);
                refreshChangeBook(2);
            }
        }
    }

    @Override
    public void showCatalogueThematic(boolean success, boolean token, int subject, List<ReciteCatalogueThematic> catalogueThematicList) {
        if (success) {
            // Replies for subjects that are not in subjectList are ignored.
            if (getSubjectPos(subject) != -1) {
                List<ReciteCatalogueThematic> catalogueThematics = new ArrayList<>();
                for (ReciteCatalogueThematic reciteCatalogueThematic : catalogueThematicList) {
                    ReciteCatalogueThematic thematic = ReciteUtils.selectedThematic(reciteCatalogueThematic);
                    catalogueThematics.add(thematic);
                }
                ReciteCurrentBookStudy reciteCurrentBookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subject);
                List<Integer> ids = null;
                // The study record's son ids are used only when the record exists and the list is
                // not empty; otherwise null goes to getThematicInfoId.
                if (reciteCurrentBookStudy != null && !reciteCurrentBookStudy.getSonIds().isEmpty()) {
                    ids = reciteCurrentBookStudy.getSonIds();
                }
                ReciteCatalogueThematicInfoData infoData = ReciteUtils.getThematicInfoId(ids, catalogueThematics);
                // A subject whose computed info is null is never put into infoMap, so it never
                // counts toward the threshold below.
                if (infoData.getInfo() != null) {
                    infoMap.put(subject, infoData);
                }

                // The threshold is one below the subject count, matching the loops that skip
                // subject 10; with 6 subjects, getRecitePaper fires once 5 entries are stored.
                // Since infoMap is keyed by subject, a repeated reply for one subject does not
                // raise the count.
                if (infoMap.size() == subjectList.size() - 1) {
                    mPresenter.getRecitePaper();
                }
            }
        } else {
            if (token) {
                // thematic true together with the subject lets showQuestionBankToken retry the
                // thematic request for exactly this subject.
                mPresenter.getQuestionBankToken(true, subject, false);
            } else {
                refreshView(0);
            }
        }
    }

    @Override
    public void showQuestionBankToken(boolean success, boolean thematic, int subject, boolean force) {
        // After a token refresh, the request that failed is retried: the thematic catalogue for
        // the given subject, or the current book, if its subject, version and book ids are all
        // set. A failed refresh shows the page error.
        if (success) {
            if (thematic) {
                //刷新专题
                mPresenter.getCatalogueThematic(subject);
            } else {
                //刷新教程
                if (currentVersionId != 0 && currentBookId != 0 && currentSubjectId != 0) {
                    mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, force);
                }
            }
        } else {
            refreshView(0);
        }
    }

    @Override
    public void showReciteData(boolean success, RecitePaperSubject recitePaperSubject) {
        // Acts only when subject 10 is in subjectList; a random paper from the reply becomes that
        // subject's thematic entry, under a fixed display name.
        if (success && getSubjectPos(10) != -1) {
            List<RecitePaper> recitePaperList = recitePaperSubject.getList();
            Random random = new Random();
            RecitePaper recitePaper = recitePaperList.get(random.nextInt(recitePaperList.size()));
            ReciteCatalogueThematicInfo info = new ReciteCatalogueThematicInfo();
            info.setId(recitePaper.getId());
            info.setName(recitePaper.getName());
            ReciteCatalogueThematicInfoData catalogueThematicInfo = new ReciteCatalogueThematicInfoData();
            catalogueThematicInfo.setInfo(info);
            catalogueThematicInfo.setName("语文必背诗词");
            infoMap.put(10, catalogueThematicInfo);
            // infoList is rebuilt from scratch in subjectList order, so repeated calls do not
            // duplicate entries.
            infoList.clear();
            for (Integer i : subjectList) {
                ReciteCatalogueThematicInfoData reciteCatalogueThematicInfoData = infoMap.get(i);
                if (reciteCatalogueThematicInfoData != null)
                    infoList.add(reciteCatalogueThematicInfoData);
            }
            // Continues only when every subject has both a thematic entry and a textbook
            // selection.
            if (infoList.size() == subjectList.size() && selections.size() == subjectList.size()) {
                thematicAdapter.setList(infoList, subjectList);
                for (int i = 0; i < subjectList.size(); i++) {
                    // The first cached popular entry of each subject's selected book is collected;
                    // the local list shadows the field, so the field is appended through this.
                    List<PopularAudioSubject> popularAudioList = ReciteModel.getBookPopular(mActivity, subjectList.get(i), selections.get(i).getBookId());
                    if (!popularAudioList.isEmpty()) {
                        this.popularAudioList.add(popularAudioList.get(0));
                    }
                }
                //没读取到数据库中的热门点播,则发送网络请求
                if (popularAudioList.size() == 6 && AppStateManager.getInstance().getPopularData()) {
                    popularAudioAdapter.setSubjectList(popularAudioList);
                    //获取上次学习
                    if (!selections.isEmpty()) {
                        // With the popular row shown, the first selection becomes the current book
                        // and is loaded with isForce false; showPopularAudio ends with the same
                        // steps.
                        currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(0).getSubjectId().intValue());
                        currentVersionId = selections.get(0).getVersionId();
                        currentBookId = selections.get(0).getBookId();
                        versionName = selections.get(0).getVersionName();
                        mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, false);
                    }
                } else {
                    // For a rebuild, the stored popular rows are deleted and the list is cleared,
                    // then a thematic item for subject 10 is made from another random paper as the
                    // first entry.
                    ReciteModel.deletePopular(mActivity);
                    popularAudioList.clear();
                    //第一条是专题
                    RecitePaper recitePaper1 = recitePaperList.get(random.nextInt(recitePaperList.size()));
                    PopularAudioSubject audioSubject = new PopularAudioSubject();
                    audioSubject.setSubjectId(10);
                    audioSubject.setIsThematic(true);
                    audioSubject.setId(recitePaper1.getId());
                    audioSubject.setName(recitePaper1.getName());
                    audioSubject.setReciteDuration(recitePaper1.getReciteDuration());
                    audioSubject.setReciteQuestionCount(recitePaper1.getReciteQuestionCount());
                    popularAudioList.add(audioSubject);
                    //获取各教材热门
                    for (PaperVersionRecite paperVersionRecite : selections) {
                        // Selections whose subject id equals 1 get no popular-audio request.
                        if (paperVersionRecite.getSubjectId() == 1) {
                            continue;
                        }
                        mPresenter.getPopularAudio(paperVersionRecite.getVersionName(), paperVersionRecite.getVersionId(), paperVersionRecite.getBookId(), SubjectIdUtils.subjectIdToAllId("1002", paperVersionRecite.getSubjectId().intValue()));
                    }
                    // Draws random subjects until one other than 10 comes up and requests a
                    // thematic popular item for it; book id 0 marks the reply as thematic in
                    // showPopularAudio.
                    int i;
                    do {
                        i = subjectList.get(random.nextInt(subjectList.size()));
                    } while (i == 10);
                    mPresenter.getPopularAudio("专题", 0, 0, i);
                }
            }
        }
    }

    @Override
    public void showPopularAudio(boolean success, String versionName, int versionId, int bookId, int subjectId, List<PopularAudio> popularAudioList) {
        if (success) {
            // Each reply adds one item; book id 0 marks a thematic item, which gets no book or
            // version fields.
            PopularAudioSubject popularAudioSubject = new PopularAudioSubject();
            popularAudioSubject.setSubjectId(subjectId);
            if (bookId == 0) {
                popularAudioSubject.setIsThematic(true);
            } else {
                popularAudioSubject.setBookId(bookId);
                popularAudioSubject.setVersionId(versionId);
                popularAudioSubject.setVersionName(versionName);
            }
            Random random = new Random();
            // One random audio from the reply becomes this item.
            PopularAudio popularAudio = popularAudioList.get(random.nextInt(popularAudioList.size()));
            popularAudioSubject.setCover(popularAudio.getCover());
            popularAudioSubject.setId(popularAudio.getId());
            popularAudioSubject.setName(popularAudio.getName());
            popularAudioSubject.setReciteDuration(popularAudio.getReciteDuration());
            popularAudioSubject.setReciteQuestionCount(popularAudio.getReciteQuestionCount());
            this.popularAudioList.add(popularAudioSubject);
            // The tail runs only when the list reaches exactly 6, e.g. one paper item, four book
            // replies and one thematic reply. The items are then stored, the flag is set so a
            // later showReciteData can reuse them, the row is filled and the first selection's
            // book is loaded.
            if (this.popularAudioList.size() == 6) {
                ReciteModel.upDatePopular(mActivity, this.popularAudioList);
                AppStateManager.getInstance().setPopularData();
                popularAudioAdapter.setSubjectList(this.popularAudioList);
                //获取上次学习
                if (!selections.isEmpty()) {
                    currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(0).getSubjectId().intValue());
                    currentVersionId = selections.get(0).getVersionId();
                    currentBookId = selections.get(0).getBookId();
                    this.versionName = selections.get(0).getVersionName();
                    mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, this.versionName, currentBookId, false);
                }
            }
        } else {
            refreshView(0);
        }
    }

    @Override
    public void showChoice(boolean success, List<PaperVersionRecite> data) {
        // Both collections are cleared first, and then rebuilt from the stored choices through
        // PaperVersionReciteModel, as in initView.
        selectionMap.clear();
        selections.clear();
        if (success) {
            //读取数据库中选中的教材
            for (Integer subject : subjectList) {
                PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, subject);
                if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                    selectionMap.put(subject, paperVersionRecite);
                }
            }
            for (Integer i : subjectList) {
                PaperVersionRecite paperVersionRecite = selectionMap.get(i);
                if (paperVersionRecite != null)
                    selections.add(selectionMap.get(i));
            }
            // Continues only when every subject now has a choice; otherwise no further request is
            // made.
            if (selections.size() == subjectList.size()) {
                //教程列表滑动
                isScroll();
                bookShowAdapter.setSubjectList(selections);
                for (Integer i : subjectList) {
                    if (i == 10) {
                        continue;
                    }
                    mPresenter.getCatalogueThematic(i);
                }
            }
        } else {
            refreshView(0);
        }
    }

    private int getSubjectPos(int subject) {
        // Returns -1 when the subject is not in subjectList; the int is boxed, so indexOf compares
        // values.
        return subjectList.indexOf(subject);
    }

    //获取最近学习书籍，不足的用其他的填充
    private void getReviewList(ReciteCatalogueBook bookInfo, int versionId, String versionName) {
        // Exactly 4 stored records are shown as they are, and only while the adapter is empty, so
        // later calls do not replace them.
        if (historyList.size() == 4) {
            if (reviewAdapter != null && reviewAdapter.getItemCount() == 0) {
                reviewAdapter.setHistoryList(historyList, 0, null);
                refreshChangeBook(1);
            }
        } else {
            // Otherwise a loaded book with chapters and a version is needed; the call from
            // initView passes a null book and does nothing here.
            if (bookInfo != null && !bookInfo.getChildren().isEmpty() && versionId != 0 && !StringUtil.isBlank(versionName)) {
                //先查询当前教材是否有四条数据
                List<ReciteStudyHistory> studyHistoryList = ReciteModel.getFourReciteStudyHistory(mActivity, bookInfo.getId());
                if (studyHistoryList.size() == 4) {
                    reviewAdapter.setHistoryList(studyHistoryList, currentSubjectId, bookInfo);
                } else {
                    //把一条数据插入 直到四条
                    Random random = new Random();
                    List<Long> someIds = new ArrayList<>();
                    for (ReciteStudyHistory reciteStudyHistory : studyHistoryList) {
                        someIds.add(reciteStudyHistory.getSomeId());
                    }
                    int count = 0;
                    // All sections across all chapters are counted, so the filling stops at the
                    // number of distinct sections when a book has fewer than 4.
                    for (ReciteCatalogueChapter reciteCatalogueChapter : bookInfo.getChildren()) {
                        for (ReciteCatalogueSection reciteCatalogueSection : reciteCatalogueChapter.getChildren()) {
                            count ++;
                        }
                    }
                    // Example: 1 stored record and a book with 10 sections give max 4, so 3
                    // sections are added; a book with 2 sections gives max 2, so 1 is added.
                    int max = Math.min(count, 4);
                    for (int i = studyHistoryList.size(); i < max; i++) {
                        ReciteCatalogueSection reciteCatalogueSection;
                        // Draws a random chapter and then a random section in it, and draws again
                        // while that section id is already taken.
                        do {
                            ReciteCatalogueChapter reciteCatalogueChapter = bookInfo.getChildren().get(random.nextInt(bookInfo.getChildren().size()));
                            reciteCatalogueSection = reciteCatalogueChapter.getChildren().get(random.nextInt(reciteCatalogueChapter.getChildren().size()));
                        } while (someIds.contains((long) reciteCatalogueSection.getId()));
                        //已选中的小节不再重复选取
                        someIds.add(reciteCatalogueSection.getId().longValue());
                        // Filler entries carry the version, book and section, with progress 0.
                        ReciteStudyHistory reciteStudyHistory = new ReciteStudyHistory();
                        reciteStudyHistory.setVersionName(versionName);
                        reciteStudyHistory.setVersionId(versionId);
                        reciteStudyHistory.setBookId(bookInfo.getId());
                        reciteStudyHistory.setSomeId(reciteCatalogueSection.getId().longValue());
                        reciteStudyHistory.setProgress(0);
                        reciteStudyHistory.setSectionTit(reciteCatalogueSection.getName());
                        studyHistoryList.add(reciteStudyHistory);
                    }
                    reviewAdapter.setHistoryList(studyHistoryList, currentSubjectId, bookInfo);
                }
            }
        }
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        if (!selections.isEmpty()) {
            // Selections are ignored once the activity is finishing.
            if (ActivityUtils.activityUnFinish(mActivity)) {
                // The gallery reports positions beyond the list size, so they are reduced modulo:
                // with 3 selections, position 7 picks selections.get(1).
                int pos = position % selections.size();
                // Only a change of subject reloads the book, with isForce false, unlike the click
                // path.
                if (pos < selections.size() && currentSubjectId != SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue())) {
                    currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue());
                    currentVersionId = selections.get(pos).getVersionId();
                    currentBookId = selections.get(pos).getBookId();
                    versionName = selections.get(pos).getVersionName();
                    book = null;
                    refreshChangeBook(0);
                    mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, false);
                }
            }
        }
    }

    //主页面刷新
    private void refreshView(int state) {
        // State 0 shows the network error, 1 shows the content, 2 shows loading; the top bar is
        // shown in states 0 and 2 and hidden in state 1.
        if (state == 0) {
            //刷新请求失败
            getBinding().nsReciteShowContent.setVisibility(View.GONE);
            getBinding().nsReciteShowState.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowState.setNetError();
            getBinding().rlReciteShowTop.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            //刷新请求成功
            getBinding().nsReciteShowContent.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowState.setVisibility(View.GONE);
            getBinding().rlReciteShowTop.setVisibility(View.GONE);
        } else if (state == 2) {
            //正在刷新
            getBinding().nsReciteShowContent.setVisibility(View.GONE);
            getBinding().nsReciteShowState.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowState.startLoadAnim();
            getBinding().rlReciteShowTop.setVisibility(View.VISIBLE);
        }
    }

    //最近学习刷新
    private void refreshChangeBook(int state) {
        // State 0 shows loading in the recent area, 1 hides that area, 2 shows its network error;
        // states 0 and 2 also reset the current card to "00:00", zero points and an empty title.
        if (state == 0) {
            //正在刷新
            getBinding().nsReciteReview.setVisibility(View.VISIBLE);
            getBinding().nsReciteReview.startLoadAnim();
            getBinding().tvReciteCurrentDuration.setText("00:00");
            getBinding().tvRecitePointNum.setText("0个知识点");
            getBinding().tvReciteCurrentTit.setText("");
        } else if (state == 1) {
            //刷新请求成功
            getBinding().nsReciteReview.setVisibility(View.GONE);
        } else if (state == 2) {
            //刷新请求失败
            getBinding().nsReciteReview.setVisibility(View.VISIBLE);
            getBinding().nsReciteReview.setNetError();
            getBinding().tvReciteCurrentDuration.setText("00:00");
            getBinding().tvRecitePointNum.setText("0个知识点");
            getBinding().tvReciteCurrentTit.setText("");
        }
    }

}
