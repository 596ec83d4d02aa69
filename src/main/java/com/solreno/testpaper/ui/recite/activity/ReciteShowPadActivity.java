/*
 * Shows a tablet listening page with a subject-book gallery, a current-section player card, review
 * cards, thematic cards and a popular-audio grid, all filled by asynchronous presenter callbacks.
 * Start-up reads the stored version choice for each subject in subjectList. If any choice is
 * missing it asks the presenter for choices; once every subject has one, it attaches the gallery
 * and requests thematic catalogues for each subject except 10. When those thematics are in, a
 * recite-paper request fills subject 10, and the popular list is then taken from the local cache
 * or rebuilt through popular-audio requests until it holds six entries, after which the first
 * selection's book is loaded. Loading a book sets someId and sectionTit, the section that the
 * play, previous, next and CD controls act on, and a book response for a subject that is no longer
 * current is ignored.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivityReciteShowPadBinding;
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

public class ReciteShowPadActivity extends BaseActivity<ActivityReciteShowPadBinding, ReciteShowPresenter> implements ReciteShowContract.View, GalleryLayoutManager.OnItemSelectedListener {
    /**
     * Catalogue of the book currently shown on the player card. It is set to null whenever the
     * gallery switches subject, so previous and next find nothing until the new catalogue arrives.
     */
    private ReciteCatalogueBook book;
    private ReciteShowAdapter bookShowAdapter;
    private ReciteShowThematicAdapter thematicAdapter;
    private ReciteReviewAdapter reviewAdapter;
    private PopularAudioAdapter popularAudioAdapter;
    /**
     * Stored version choices in subjectList order, one per subject; gallery positions are mapped
     * onto this list with a modulo.
     */
    private List<PaperVersionRecite> selections;
    private List<ReciteCatalogueThematicInfoData> infoList;
    private List<PopularAudioSubject> popularAudioList;
    private List<ReciteStudyHistory> historyList;
    private int currentBookId;
    private int currentVersionId;
    private String versionName;
    private int currentSubjectId;
    /**
     * Id of the section the player card shows; zero means no section is known yet, and the
     * play-related clicks do nothing while it is zero.
     */
    private int someId;
    private String sectionTit;
    private List<Integer> subjectList;
    /**
     * Guards the gallery setup so the layout manager is attached at most once, even when both
     * initView and the reload or choice callbacks reach it.
     */
    private boolean isScroll;
    /**
     * Thematic card data keyed by subject id; it is filled by showCatalogueThematic for subjects
     * other than 10 and by showReciteData for subject 10.
     */
    Map<Integer, ReciteCatalogueThematicInfoData> infoMap = new HashMap<>();
    /**
     * Stored version choice per subject; a subject is missing here when it has no stored record or
     * the record has no versionId.
     */
    Map<Integer, PaperVersionRecite> selectionMap = new HashMap<>();

    /**
     * Section picked when the current book was loaded; previous and next change someId but leave
     * this value, which the catalogue button passes to the permission check.
     */
    private int firstSomeId;
    /**
     * Set from the sign of the gallery's last vertical scroll delta and read by showCdAnimation to
     * pick the rotation direction.
     */
    boolean isUpScroll = false;

    @Override
    protected ReciteShowPresenter getPresenter() {
        return new ReciteShowPresenter(mActivity);
    }


    /**
     * Attaches the gallery layout manager with the item transformer and registers this activity as
     * its selection listener, so later gallery moves reach onItemSelected.
     */
    private void isScroll() {
        if (!isScroll) {
            isScroll = true;
            GalleryLayoutManager mLayoutManager = new GalleryLayoutManager(1);
            mLayoutManager.attach(getBinding().rvRecireShowBookPad, 1000000);
            mLayoutManager.setItemTransformer(new Transformer());
            mLayoutManager.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: subjectList, selections and the history list are read below and in the
        // listeners.
        initData();
        //教材的适配器
        bookShowAdapter = new ReciteShowAdapter(mActivity);
        getBinding().rvRecireShowBookPad.setAdapter(bookShowAdapter);
        //专题
        thematicAdapter = new ReciteShowThematicAdapter(mActivity);
        LinearLayoutManager linearLayoutManagerHorizontal = new LinearLayoutManager(mActivity);
        linearLayoutManagerHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvReciteThematicPad.setLayoutManager(linearLayoutManagerHorizontal);
        getBinding().rvReciteThematicPad.setAdapter(thematicAdapter);


        //复习有备
        reviewAdapter = new ReciteReviewAdapter(mActivity);
        LinearLayoutManager linearReview = new LinearLayoutManager(mActivity);
        linearReview.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvReciteReviewPad.setLayoutManager(linearReview);
        getBinding().rvReciteReviewPad.setAdapter(reviewAdapter);

        //热门音频
        popularAudioAdapter = new PopularAudioAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvHotPad.setLayoutManager(gridLayoutManager);
        getBinding().rvHotPad.setAdapter(popularAudioAdapter);

        // The online parameter may hold several "@"-separated values; only the first is used as
        // the header text. A blank value or "off" falls back to the built-in header.
        String subjectNames = OnlineParamUtil.getString("index_listen_text_setting_pad_v2", "off");
        if (!StringUtil.isBlank(subjectNames) && !"off".equals(subjectNames)) {
            String[] name = subjectNames.split("@");
            getBinding().tvReciteShowHeadPad.setText(name[0]);
            getBinding().tvReciteShowHeadTitlePad.setText(name[0]);
        } else {
            getBinding().tvReciteShowHeadPad.setText("重点知识磨耳朵");
            getBinding().tvReciteShowHeadTitlePad.setText("重点知识磨耳朵");
        }

        getBinding().tvReciteGradePad.setText(SubjectIdUtils.gradeNumber2TextNew(AppStateManager.getInstance().getLocalGrade()) + "·大家都在听");
        //获取复习有备的
        getReviewList(null, 0, "");


        // A subject counts as chosen only if its stored record exists and has a versionId.
        for (int subjectId : subjectList) {
            PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, subjectId);
            if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                selectionMap.put(subjectId, paperVersionRecite);
            }
        }


        // Any missing choice sends the page to the presenter for choices, and the rest of the
        // setup continues in showChoice.
        if (selectionMap.size() < subjectList.size()) {
            mPresenter.getChoice();
        } else {
            isScroll();

            for (int i : subjectList) {
                PaperVersionRecite recite = selectionMap.get(i);
                if (recite != null) {
                    selections.add(recite);
                }
                // Subject 10 gets no thematic catalogue request; its thematic card comes from the
                // recite-paper response instead.
                if (i != 10) {
                    mPresenter.getCatalogueThematic(i);
                }
            }
            bookShowAdapter.setSubjectList(selections);
        }
        // Starts with the loading state; the content state is shown once a book catalogue for the
        // current subject arrives.
        refreshView(2);
        initEvent();
    }

    private void initData() {
        infoList = new ArrayList<>();
        popularAudioList = new ArrayList<>();
        selections = new ArrayList<>();
        subjectList = AppStateManager.getInstance().getReciteHistorySubject();
        historyList = ReciteModel.getAllStudyHistory(mActivity);
    }

    /**
     * Wires every click and scroll listener. The section-opening clicks share one rule: they do
     * nothing until a version, book, section and their names are all known.
     */
    private void initEvent() {

        getBinding().ivReciteShowPadClose.setOnClickListener(v -> finish());

        getBinding().tvThematicMorePad.setOnClickListener(view -> {
            // With no subjects there is no first subject to open the thematic catalogue for.
            if (subjectList.isEmpty()) {
                return;
            }
            ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                @Override
                public void goListen() {
                    Intent intent = new Intent(mActivity, ReciteCataloguePadActivity.class);
                    intent.putExtra("isThematic", true);
                    intent.putExtra("subjectId", subjectList.get(0));
                    startActivity(intent);
                }
            }, someId);


        });
        //监听是否是上下滑动
        getBinding().rvRecireShowBookPad.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isUpScroll = true;
                } else {
                    isUpScroll = false;
                }
            }
        });

        bookShowAdapter.setmOnItemClickListener(new ReciteShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, String positionS) {
                EventUtils.onEvent(mActivity, "listen_textbook_click");
                if (selections.isEmpty()) {
                    return;
                }
                int position = Integer.parseInt(positionS);
                int pos = position % selections.size();
                getBinding().rvRecireShowBookPad.smoothScrollToPosition(position);

                // Tapping another subject's book resets the player card and loads that book with
                // autoplay requested; tapping the book already shown opens its current section for
                // playing.
                if (pos < selections.size() && currentSubjectId != SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue())) {
                    //说明上次选中的科目和当前展示的科目不一样
                    currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue());
                    currentVersionId = selections.get(pos).getVersionId();
                    currentBookId = selections.get(pos).getBookId();
                    versionName = selections.get(pos).getVersionName();
                    book = null;
                    refreshChangeBook(0);
                    mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, true);
                } else {
                    if (!(currentVersionId == 0 || currentBookId == 0 || someId == 0 || StringUtil.isBlank(versionName) || StringUtil.isBlank(sectionTit))) {
                        ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(mActivity, ReciteCataloguePadActivity.class);
                                intent.putExtra("subjectId", currentSubjectId);
                                intent.putExtra("isStartPlay", true);
                                intent.putExtra("chooseBookCurrentId", currentBookId);
                                intent.putExtra("versionId", currentVersionId);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("someId", someId);
                                intent.putExtra("sectionTit", sectionTit);
                                startActivity(intent);
                            }
                        }, someId);
                    }
                }
            }
        });


        // Opens the current book's catalogue without starting playback, using the section chosen
        // when the book loaded for the permission check.
        getBinding().ivReciteBookCatalogue.setOnClickListener(view -> {
            if (!(currentVersionId == 0 || currentBookId == 0 || someId == 0 || StringUtil.isBlank(sectionTit) || StringUtil.isBlank(versionName))) {
                ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                    @Override
                    public void goListen() {
                        Intent intent = new Intent(mActivity, ReciteCataloguePadActivity.class);
                        intent.putExtra("subjectId", currentSubjectId);
                        intent.putExtra("isStartPlay", false);
                        intent.putExtra("chooseBookCurrentId", currentBookId);
                        intent.putExtra("versionId", currentVersionId);
                        intent.putExtra("versionName", versionName);
                        intent.putExtra("chooseBookCurrentId", currentBookId);
                        startActivity(intent);
                    }
                }, firstSomeId);

            }
        });


        //播放上一曲
        getBinding().ivShowLast.setOnClickListener(view -> {

            if (FastClickUtils.isFastDoubleClick(getBinding().ivShowLast.getId())) {
                return;
            }
            // An empty title means no section is shown, which covers both the loading and the
            // error states of the player card.
            if (StringUtil.isBlank(getBinding().tvReciteShowTitPad.getText().toString())) {
                return;
            }
            setPlayNextData(false);

        });


        //播放下一曲
        getBinding().ivShowNext.setOnClickListener(view -> {

            if (FastClickUtils.isFastDoubleClick(getBinding().ivShowNext.getId())) {
                return;
            }
            if (StringUtil.isBlank(getBinding().tvReciteShowTitPad.getText().toString())) {
                return;
            }
            setPlayNextData(true);
        });


        getBinding().ivShowPlay.setOnClickListener(view -> {
            if (FastClickUtils.isFastDoubleClick(getBinding().ivShowPlay.getId())) {
                return;
            }
            if (StringUtil.isBlank(getBinding().tvReciteShowTitPad.getText().toString())) {
                return;
            }
            // Play opens the catalogue screen with autoplay for the current section, so every
            // field it passes must be set first.
            if (currentVersionId == 0 || currentBookId == 0 || someId == 0 || StringUtil.isBlank(sectionTit) || StringUtil.isBlank(versionName)) {
                return;
            }
            ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                @Override
                public void goListen() {
                    Intent intent = new Intent(mActivity, ReciteCataloguePadActivity.class);
                    intent.putExtra("subjectId", currentSubjectId);
                    intent.putExtra("isStartPlay", true);
                    intent.putExtra("chooseBookCurrentId", currentBookId);
                    intent.putExtra("versionId", currentVersionId);
                    intent.putExtra("versionName", versionName);
                    intent.putExtra("chooseBookCurrentId", currentBookId);
                    intent.putExtra("someId", someId);
                    intent.putExtra("sectionTit", sectionTit);
                    startActivity(intent);
                }
            }, someId);


        });


        getBinding().ivReciteShowCdPad.setOnClickListener(view -> {


            // Unlike the other play entries, the CD image reacts only when the user is logged in.
            if (!AppStateManager.getInstance().isLoginStatus()) {
                return;
            }

            if (currentVersionId == 0 || currentBookId == 0 || someId == 0 || StringUtil.isBlank(versionName) || StringUtil.isBlank(sectionTit)) {
                return;
            }

            ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                @Override
                public void goListen() {
                    Intent intent = new Intent(mActivity, ReciteCataloguePadActivity.class);
                    intent.putExtra("subjectId", currentSubjectId);
                    intent.putExtra("isStartPlay", true);
                    intent.putExtra("chooseBookCurrentId", currentBookId);
                    intent.putExtra("versionId", currentVersionId);
                    intent.putExtra("versionName", versionName);
                    intent.putExtra("someId", someId);
                    intent.putExtra("sectionTit", sectionTit);
                    startActivity(intent);
                }
            }, someId);

        });


        // Reload repeats the selection step of initView after clearing selections and the maps, so
        // nothing is appended twice.
        getBinding().nsReciteShowStatePad.setReLoadOnclick(view -> {

            // Fast repeated taps on the reload view are dropped so the selection setup does not
            // run twice in a row.
            if (FastClickUtils.isFastDoubleClick(getBinding().nsReciteShowStatePad.getId())) {
                return;
            }
            refreshView(2);
            selections.clear();
            selectionMap.clear();
            infoMap.clear();

            for (int i : subjectList) {
                PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, i);
                if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                    selectionMap.put(i, paperVersionRecite);
                }
            }
            if (selectionMap.size() < subjectList.size()) {
                mPresenter.getChoice();
            } else {
                isScroll();

                for (int i : subjectList) {
                    PaperVersionRecite recite = selectionMap.get(i);
                    if (recite != null) {
                        selections.add(recite);
                    }
                    if (i != 10) {
                        mPresenter.getCatalogueThematic(i);
                    }
                }
                bookShowAdapter.setSubjectList(selections);
            }
        });


    }


    @Override
    public void showCatalogueBook(boolean isSuccess, boolean isToken, int subId, int versionId, String versionName, List<ReciteCatalogueBook> bookList, boolean isPlay) {
        if (isSuccess) {
            if (subId == currentSubjectId) {
                refreshView(1);
                refreshChangeBook(1);
                // Only the first book of the response is used, after ReciteUtils marks its
                // selected chapter for this subject.
                book = ReciteUtils.selectedChapter(bookList.get(0), subId);
                //获取复习有备的数据
                getReviewList(book, versionId, versionName);
                ReciteCurrentBookStudy bookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subId);
                // Saved progress is used only if its book id matches the loaded book; progress
                // from another book of the same subject is ignored.
                if (bookStudy != null && bookStudy.getBookId() == book.getId().intValue()) {
                    someId = bookStudy.getSectionId();
                    sectionTit = bookStudy.getSectionTitle();
                    // Records the section chosen at load time; later previous and next moves leave
                    // this value unchanged.
                    firstSomeId = someId;
                    StringBuilder sectionCount = new StringBuilder();
                    sectionCount.append(bookStudy.getQuestionCount()).append("个知识点");
                    getBinding().tvReciteShowTitPad.setText(bookStudy.getSectionTitle());
                    getBinding().tvRecitePointNumPad.setText(sectionCount);
                    getBinding().tvReciteCurrentDurationPad.setText(ReciteUtils.formatTime(bookStudy.getListeningDuration()));
                } else {

                    List<PopularAudioSubject> popularAudioList = ReciteModel.getBookPopular(mActivity, subId, book.getId());
                    if (popularAudioList.isEmpty()) {
                        // Falls back to the first section of the first chapter when neither saved
                        // progress nor a cached popular entry exists for this book.
                        ReciteCatalogueSection sectionOne = book.getChildren().get(0).getChildren().get(0);
                        someId = sectionOne.getId();
                        sectionTit = sectionOne.getName();
                        firstSomeId = someId;
                        StringBuilder sectionCount = new StringBuilder();
                        sectionCount.append(sectionOne.getReciteQuestionCount()).append("个知识点");
                        getBinding().tvReciteShowTitPad.setText(sectionOne.getName());
                        getBinding().tvRecitePointNumPad.setText(sectionCount);
                        getBinding().tvReciteCurrentDurationPad.setText(ReciteUtils.formatTime(sectionOne.getReciteDuration()));
                    }else{
                        PopularAudioSubject sectionOne = popularAudioList.get(0);
                        someId = sectionOne.getId();
                        sectionTit = sectionOne.getName();
                        firstSomeId = someId;
                        StringBuilder sectionCount = new StringBuilder();
                        sectionCount.append(sectionOne.getReciteQuestionCount()).append("个知识点");
                        getBinding().tvReciteShowTitPad.setText(sectionOne.getName());
                        getBinding().tvRecitePointNumPad.setText(sectionCount);
                        getBinding().tvReciteCurrentDurationPad.setText(ReciteUtils.formatTime(sectionOne.getReciteDuration()));
                    }


                }
                Glide.with(mActivity)
                        .load("http://server.example/" + book.getCover())
                        .centerCrop()
                        .placeholder(R.mipmap.book_ls_db).into(getBinding().ivReciteCurrentCover);
                // A gallery tap asked for autoplay: the section starts as from the play button.
                if (isPlay) {
                    getBinding().ivShowPlay.callOnClick();
                }

            }
        } else {
            // A token failure fetches a new token and then reloads the current book through
            // showQuestionBankToken, keeping the autoplay request; any other failure shows the
            // error state on both the page and the review area.
            if (isToken) {
                mPresenter.getQuestionBankToken(false, 0, isPlay);
            } else {
                refreshView(0);
                refreshChangeBook(2);
            }

        }
    }

    @Override
    public void showCatalogueThematic(boolean isSuccess, boolean isToken, int subId, List<ReciteCatalogueThematic> list) {
        if (isSuccess) {
            // Responses for subjects that are no longer in subjectList are ignored.
            if (getSubjectPos(subId) != -1) {
                List<ReciteCatalogueThematic> thematicList = new ArrayList<>();
                for (ReciteCatalogueThematic thematic : list) {
                    ReciteCatalogueThematic thematics = ReciteUtils.selectedThematic(thematic);
                    thematicList.add(thematics);
                }

                ReciteCurrentBookStudy bookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subId);
                ReciteCatalogueThematicInfoData info = ReciteUtils.getThematicInfoId(bookStudy != null && !bookStudy.getSonIds().isEmpty() ? bookStudy.getSonIds() : null, thematicList);
                if (info.getInfo() != null) {
                    infoMap.put(subId, info);
                }

                if (infoMap.size() == subjectList.size() - 1) {
                    mPresenter.getRecitePaper();
                }
            }
        } else {
            if (isToken) {
                // The first argument marks the retry as thematic, so showQuestionBankToken
                // requests this subject's thematics again instead of a book.
                mPresenter.getQuestionBankToken(true, subId, false);
            } else {
                refreshView(0);
            }
        }
    }

    @Override
    public void showQuestionBankToken(boolean isSuccess, boolean isThematic, int subId, boolean isPlay) {
        if (isSuccess) {
            if (isThematic) {
                mPresenter.getCatalogueThematic(subId);
            } else {
                // A book retry needs the current subject, version and book to be known; if any is
                // zero nothing is retried.
                if (currentVersionId == 0 || currentBookId == 0 || currentSubjectId == 0) {
                    return;
                }
                mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, isPlay);
            }
        } else {
            refreshView(0);
        }
    }

    @Override
    public void showReciteData(boolean isSuccess, RecitePaperSubject paper) {
        if (isSuccess) {
            if (getSubjectPos(10) != -1) {
                List<RecitePaper> paperList = paper.getList();
                Random random = new Random();
                RecitePaper recitePaper = paperList.get(random.nextInt(paperList.size()));
                ReciteCatalogueThematicInfo thematicInfo = new ReciteCatalogueThematicInfo();
                thematicInfo.setId(recitePaper.getId());
                thematicInfo.setName(recitePaper.getName());
                ReciteCatalogueThematicInfoData info = new ReciteCatalogueThematicInfoData();
                info.setInfo(thematicInfo);
                info.setName("语文必背诗词");
                infoMap.put(10, info);
                // Looks up each subject's card in subjectList order so the thematic cards appear
                // in the same order as the subjects.
                for (Integer i : subjectList) {
                    ReciteCatalogueThematicInfoData data = infoMap.get(i);
                    if (data != null) {
                        infoList.add(data);
                    }
                }

                if (infoList.size() == subjectList.size() && selections.size() == subjectList.size()) {
                    thematicAdapter.setList(infoList, subjectList);

                    for (int i = 0; i < subjectList.size(); i++) {
                        // Reads the first cached popular entry for each subject's chosen book;
                        // subjects without a cached entry add nothing.
                        List<PopularAudioSubject> popularAudioList = ReciteModel.getBookPopular(mActivity, subjectList.get(i), selections.get(i).getBookId());
                        if (!popularAudioList.isEmpty()) {
                            this.popularAudioList.add(popularAudioList.get(0));
                        }
                    }

                    // The cache is used only when it yields exactly six entries and the
                    // popular-data flag is set; any other count discards the cache and rebuilds
                    // the list from the server.
                    if (this.popularAudioList.size() == 6 && AppStateManager.getInstance().getPopularData()) {
                        popularAudioAdapter.setSubjectList(this.popularAudioList);
                        if (!selections.isEmpty()) {
                            // Starts the player card on the first selection in the gallery,
                            // without autoplay.
                            currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(0).getSubjectId().intValue());
                            currentVersionId = selections.get(0).getVersionId();
                            currentBookId = selections.get(0).getBookId();
                            versionName = selections.get(0).getVersionName();
                            mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, false);
                        }
                    } else {
                        // The rebuild starts with one subject 10 entry taken from a second random
                        // paper, then issues one popular-audio request per selection whose raw
                        // subject id is not 1, plus one thematic request for a random subject
                        // other than 10.
                        ReciteModel.deletePopular(mActivity);
                        this.popularAudioList.clear();
                        RecitePaper recitePaperPopular = paperList.get(random.nextInt(paperList.size()));
                        PopularAudioSubject popularAudioSubject = new PopularAudioSubject();
                        popularAudioSubject.setSubjectId(10);
                        popularAudioSubject.setIsThematic(true);
                        popularAudioSubject.setId(recitePaperPopular.getId());
                        popularAudioSubject.setName(recitePaperPopular.getName());
                        popularAudioSubject.setReciteDuration(recitePaperPopular.getReciteDuration().intValue());
                        popularAudioSubject.setReciteQuestionCount(recitePaperPopular.getReciteQuestionCount());

                        this.popularAudioList.add(popularAudioSubject);
                        for (PaperVersionRecite recite : selections) {
                            if (recite.getSubjectId().longValue() == 1L) {
                                continue;
                            }
                            mPresenter.getPopularAudio(recite.getVersionName(), recite.getVersionId(), recite.getBookId(), SubjectIdUtils.subjectIdToAllId("1002", recite.getSubjectId().intValue()));
                        }
                        int subID;
                        // Draws random subjects until one is not 10.
                        while (true) {
                            subID = subjectList.get(random.nextInt(subjectList.size()));
                            if (subID != 10) {
                                break;
                            }
                        }
                        // Version id and book id of 0 mark this as a thematic request;
                        // showPopularAudio treats a bookId of 0 as thematic.
                        mPresenter.getPopularAudio("专题", 0, 0, subID);
                    }

                }
            }
        }
    }

    @Override
    public void showPopularAudio(boolean isSuccess, String versionName, int versionId, int bookId, int subId, List<PopularAudio> popularAudios) {
        if (isSuccess) {
            PopularAudioSubject popularAudioSubject = new PopularAudioSubject();
            popularAudioSubject.setSubjectId(subId);
            // A bookId of 0 comes from the thematic request, so that entry carries no book or
            // version data.
            if (bookId == 0) {
                popularAudioSubject.setIsThematic(true);
            } else {
                popularAudioSubject.setBookId(bookId);
                popularAudioSubject.setVersionId(versionId);
                popularAudioSubject.setVersionName(versionName);
            }
            Random random = new Random();
            PopularAudio popularAudio = popularAudios.get(random.nextInt(popularAudios.size()));
            popularAudioSubject.setCover(popularAudio.getCover());
            popularAudioSubject.setId(popularAudio.getId());
            popularAudioSubject.setName(popularAudio.getName());
            popularAudioSubject.setReciteDuration(popularAudio.getReciteDuration());
            popularAudioSubject.setReciteQuestionCount(popularAudio.getReciteQuestionCount());
            popularAudioList.add(popularAudioSubject);
            // Responses arrive in any order; only the response that makes the count exactly six
            // triggers the save and the first book load.
            if (popularAudioList.size() == 6) {
                ReciteModel.upDatePopular(mActivity, popularAudioList);
                AppStateManager.getInstance().setPopularData();
                popularAudioAdapter.setSubjectList(popularAudioList);
                if (!selections.isEmpty()) {
                    currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(0).getSubjectId().intValue());
                    currentVersionId = selections.get(0).getVersionId();
                    currentBookId = selections.get(0).getBookId();
                    versionName = selections.get(0).getVersionName();
                    mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, false);
                }

            }
        } else {
            refreshView(0);
        }
    }

    @Override
    public void showChoice(boolean isSuccess, List<PaperVersionRecite> reciteList) {
        // Clearing first keeps entries from an earlier pass from being added twice.
        selectionMap.clear();
        selections.clear();
        if (isSuccess) {
            for (int i : subjectList) {
                PaperVersionRecite paperVersionRecite = PaperVersionReciteModel.getPaperVersionReciteBySubjectId(mActivity, i);
                if (paperVersionRecite != null && paperVersionRecite.getVersionId() != null) {
                    selectionMap.put(i, paperVersionRecite);
                }
            }

            for (int i : subjectList) {
                PaperVersionRecite recite = selectionMap.get(i);
                if (recite != null) {
                    selections.add(recite);
                }
            }

            if (selections.size() == subjectList.size()) {
                isScroll();
                bookShowAdapter.setSubjectList(selections);
                for (int i : subjectList) {
                    if (i != 10) {
                        mPresenter.getCatalogueThematic(i);
                    }
                }
            }
        } else {
            refreshView(0);
        }
    }


    /**
     * Returns the subject's index in subjectList, or -1 when it is not listed.
     */
    private int getSubjectPos(int subjectId) {
        return subjectList.indexOf(subjectId);
    }

    /**
     * 获取复习有备
     */
    private void getReviewList(ReciteCatalogueBook book, int versionId, String versionName) {
        // Exactly four entries in the global history take priority: they fill the review cards
        // once, while the adapter is still empty, and later book changes leave those cards
        // unchanged.
        if (historyList.size() == 4) {
            if (reviewAdapter != null && reviewAdapter.getItemCount() == 0) {
                reviewAdapter.setHistoryList(historyList, 0, null);
                refreshChangeBook(1);
            }
        } else {
            // A book-based review needs a loaded book with chapters and a known version; the
            // initial call with null returns here.
            if (book == null || book.getChildren().isEmpty() || versionId == 0 || StringUtil.isBlank(versionName)) {
                return;
            }
            // Up to four history entries for this book are used as they are when all four exist.
            List<ReciteStudyHistory> studyHistoryList = ReciteModel.getFourReciteStudyHistory(mActivity, book.getId());
            if (studyHistoryList.size() == 4) {
                reviewAdapter.setHistoryList(studyHistoryList, currentSubjectId, book);
            } else {
                Random random = new Random();
                List<Long> sectionIdsLong = new ArrayList<>();
                for (ReciteStudyHistory studyHistory : studyHistoryList) {
                    sectionIdsLong.add(studyHistory.getSomeId());
                }
                // Counts every section of the book to limit how many cards can be filled without
                // repeats.
                int sectionSize = 0;
                for (ReciteCatalogueChapter chapter : book.getChildren()) {
                    for (ReciteCatalogueSection section : chapter.getChildren()) {
                        sectionSize++;
                    }
                }

                // The card count is the smaller of four and the number of sections. For example,
                // with three sections and one history entry, defSize is 3 and two random sections
                // are added.
                int defSize = 0;
                if (sectionSize > 4) {
                    defSize = 4;
                } else {
                    defSize = sectionSize;
                }
                // 随机补足不重复的小节
                for (int i = studyHistoryList.size(); i < defSize; i++) {
                    // Draws random chapter and section pairs until it finds a section id not yet
                    // used, so no section appears twice on the cards.
                    ReciteCatalogueChapter chapter = book.getChildren().get(random.nextInt(book.getChildren().size()));
                    ReciteCatalogueSection section = chapter.getChildren().get(random.nextInt(chapter.getChildren().size()));
                    while (sectionIdsLong.contains((long) section.getId())) {
                        chapter = book.getChildren().get(random.nextInt(book.getChildren().size()));
                        section = chapter.getChildren().get(random.nextInt(chapter.getChildren().size()));
                    }
                    sectionIdsLong.add(section.getId().longValue());
                    ReciteStudyHistory studyHistory = new ReciteStudyHistory();
                    studyHistory.setVersionName(versionName);
                    studyHistory.setVersionId(versionId);
                    studyHistory.setBookId(book.getId());
                    studyHistory.setSomeId(section.getId().longValue());
                    // A filled-in card is a new entry with zero progress, unlike the entries read
                    // from history.
                    studyHistory.setProgress(0);
                    studyHistory.setSectionTit(section.getName());
                    studyHistoryList.add(studyHistory);
                }
                reviewAdapter.setHistoryList(studyHistoryList, currentSubjectId, book);
            }
        }
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        // Skips work when there is nothing to map the position onto or the activity is finishing.
        if (selections.isEmpty() || !ActivityUtils.activityUnFinish(mActivity)) {
            return;
        }

        int pos = position % selections.size();
        // The index of the subject before the change is read first, so the rotation distance can
        // be computed once currentSubjectId is updated.
        int lastPos = subjectList.indexOf(currentSubjectId);

        if (pos < selections.size() && currentSubjectId != SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue())) {
            currentSubjectId = SubjectIdUtils.subjectIdToAllId("1002", selections.get(pos).getSubjectId().intValue());
            currentVersionId = selections.get(pos).getVersionId();
            currentBookId = selections.get(pos).getBookId();
            versionName = selections.get(pos).getVersionName();
            book = null;
            refreshChangeBook(0);
            mPresenter.getCatalogueBook(currentSubjectId, currentVersionId, versionName, currentBookId, false);
        }
        int currentPos = subjectList.indexOf(currentSubjectId);
        // No rotation when the subject is unchanged or either index is -1.
        if (lastPos != currentPos && lastPos != -1 && currentPos != -1) {
            int offset = Math.abs(lastPos - currentPos);
            showCdAnimation(offset);
        }
    }

    private void showCdAnimation(int offset) {


        // Each step of subject distance is 30 degrees, so moving two subjects rotates by 60
        // degrees.
        Float angle = (float) offset * 30;
        ObjectAnimator animator;
        // After a positive vertical scroll the CD rotates from the angle back to 0; otherwise it
        // rotates from 0 to the angle. The animation runs 400 ms at a constant rate.
        if (isUpScroll) {
            animator = ObjectAnimator.ofFloat(getBinding().ivReciteShowCdPad, "rotation", angle, 0f);
        } else {
            animator = ObjectAnimator.ofFloat(getBinding().ivReciteShowCdPad, "rotation", 0f, angle);
        }
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    /**
     * 刷新全局展示
     */
    private void refreshView(int type) {
        if (type == 0) {
            getBinding().nsReciteShowStatePad.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowLeft.setVisibility(View.INVISIBLE);
            getBinding().nsReciteShowRight.setVisibility(View.INVISIBLE);
            getBinding().nsReciteShowStatePad.setNetError();
        } else if (type == 1) {
            getBinding().nsReciteShowLeft.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowRight.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowStatePad.setVisibility(View.GONE);
        } else if (type == 2) {
            getBinding().nsReciteShowLeft.setVisibility(View.INVISIBLE);
            getBinding().nsReciteShowRight.setVisibility(View.INVISIBLE);
            getBinding().nsReciteShowStatePad.setVisibility(View.VISIBLE);
            getBinding().nsReciteShowStatePad.startLoadAnim();
        }
    }

    /**
     * Switches the review area and player card: 0 shows loading and clears the section labels, 1
     * hides the state view, 2 shows the error view and clears the labels.
     */
    private void refreshChangeBook(int type) {
        if (type == 0) {
            getBinding().nsReciteReviewPad.setVisibility(View.VISIBLE);
            getBinding().nsReciteReviewPad.startLoadAnim();
            getBinding().tvReciteCurrentDurationPad.setText("00:00");
            getBinding().tvRecitePointNumPad.setText("0个知识点");
            getBinding().tvReciteShowTitPad.setText("");
        } else if (type == 1) {
            getBinding().nsReciteReviewPad.setVisibility(View.GONE);
        } else if (type == 2) {
            getBinding().nsReciteReviewPad.setVisibility(View.VISIBLE);
            getBinding().nsReciteReviewPad.setNetError();
            getBinding().tvReciteCurrentDurationPad.setText("00:00");
            getBinding().tvRecitePointNumPad.setText("0个知识点");
            getBinding().tvReciteShowTitPad.setText("");
        }
    }


    /**
     * 切换到上一个或下一个小节
     */
    private void setPlayNextData(boolean isNext) {
        if (isNext) {
            ReciteCatalogueSection section = getNextSomeId();
            if (section.getId() != null && section.getId() == -1) {
                ToastUtils.show(mActivity, "已经是最后一个了");
                return;
            }
            if (section.getId() == null) {
                ToastUtils.show(mActivity, "数据异常，请重试");
                return;
            }
            someId = section.getId();
            sectionTit = section.getName();
            StringBuilder sectionCount = new StringBuilder();
            sectionCount.append(section.getReciteQuestionCount()).append("个知识点");
            getBinding().tvReciteShowTitPad.setText(sectionTit);
            getBinding().tvRecitePointNumPad.setText(sectionCount);
            getBinding().tvReciteCurrentDurationPad.setText(ReciteUtils.formatTime(section.getReciteDuration()));
        } else {
            ReciteCatalogueSection section = getLastSomeId();
            if (section.getId() != null && section.getId() == -1) {
                ToastUtils.show(mActivity, "已经是第一个了");
                return;
            }
            if (section.getId() == null) {
                ToastUtils.show(mActivity, "数据异常，请重试");
                return;
            }
            someId = section.getId();
            sectionTit = section.getName();
            StringBuilder sectionCount = new StringBuilder();
            sectionCount.append(section.getReciteQuestionCount()).append("个知识点");
            getBinding().tvReciteShowTitPad.setText(sectionTit);
            getBinding().tvRecitePointNumPad.setText(sectionCount);
            getBinding().tvReciteCurrentDurationPad.setText(ReciteUtils.formatTime(section.getReciteDuration()));
        }
    }


    /**
     * Searches the chapters in order for someId. For example, with chapters [a, b] and [c], someId
     * b gives c, someId c returns id -1, and an id that is not found gives a, the first section.
     * An empty or missing book returns a new section with no data.
     */
    private ReciteCatalogueSection getNextSomeId() {
        int chapterPos = 0;
        int sectionPos = 0;
        ReciteCatalogueSection section = new ReciteCatalogueSection();
        if (book == null || book.getChildren().isEmpty()) {
            return section;
        }
        outer:
        for (int i = 0; i < book.getChildren().size(); i++) {
            for (int j = 0; j < book.getChildren().get(i).getChildren().size(); j++) {
                if (book.getChildren().get(i).getChildren().get(j).getId() == someId) {
                    if (j == book.getChildren().get(i).getChildren().size() - 1) {
                        if (i == book.getChildren().size() - 1) {
                            section.setId(-1);
                            return section;
                        } else {
                            // Moving past the last section of a chapter takes the first section of
                            // the next chapter; sectionPos stays 0.
                            chapterPos = ++i;
                            break outer;
                        }
                    } else {
                        chapterPos = i;
                        sectionPos = ++j;
                        break outer;
                    }
                }
            }
        }
        // The bounds check covers a next chapter that has no sections, in which case the empty
        // section is returned.
        if (book.getChildren().size() > chapterPos && book.getChildren().get(chapterPos).getChildren().size() > sectionPos) {
            section = book.getChildren().get(chapterPos).getChildren().get(sectionPos);
        }
        return section;
    }

    /**
     * Searches backwards for someId. With chapters [a, b] and [c], someId c gives b, the last
     * section of the previous chapter, someId a returns id -1, and an id that is not found gives
     * a, the first section of the first chapter.
     */
    private ReciteCatalogueSection getLastSomeId() {
        int chapterPos = 0;
        int sectionPos = 0;
        ReciteCatalogueSection section = new ReciteCatalogueSection();
        if (book == null || book.getChildren().isEmpty()) {
            return section;
        }
        outer:
        for (int i = book.getChildren().size() - 1; i >= 0; i--) {
            for (int j = book.getChildren().get(i).getChildren().size() - 1; j >= 0; j--) {
                if (book.getChildren().get(i).getChildren().get(j).getId() == someId) {
                    if (j == 0) {
                        if (i == 0) {
                            section.setId(-1);
                            return section;
                        } else {
                            // The index is decremented before the size lookup, so sectionPos is
                            // the last index of the previous chapter.
                            chapterPos = --i;
                            sectionPos = book.getChildren().get(i).getChildren().size() - 1;
                            break outer;
                        }
                    } else {
                        chapterPos = i;
                        sectionPos = --j;
                        break outer;
                    }
                }
            }
        }
        // A previous chapter with no sections leaves sectionPos at -1, which this check rejects,
        // so the empty section is returned.
        if (sectionPos >= 0 && book.getChildren().size() > chapterPos && book.getChildren().get(chapterPos).getChildren().size() > sectionPos) {
            section = book.getChildren().get(chapterPos).getChildren().get(sectionPos);
        }
        return section;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recite_show_pad;
    }


}
