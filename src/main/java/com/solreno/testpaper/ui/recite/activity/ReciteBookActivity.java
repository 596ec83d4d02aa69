/*
 * Shows a horizontally snapping carousel of books for one subject and textbook version, with an
 * expandable chapter and section catalogue below it for the selected book. initData reads the
 * intent extras and asks the presenter for the catalogue. showCatalogueBook filters the books,
 * restores the last-studied book and section from AppStateManager, and fills both adapters.
 * Picking a book by scrolling or tapping updates beforePosition, the carousel highlight and the
 * catalogue; tapping a section opens ListenActivity. EventBus events update the playing section,
 * refresh the catalogue, or reload for a new subject or version, and a load that fails with an
 * error requests a question-bank token and then retries.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.ActivityReciteBookBinding;
import com.solreno.testpaper.ui.recite.adapter.ReciteBookAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteCatalogueAdapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueChapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.contract.ReciteCatalogueContract;
import com.solreno.testpaper.ui.recite.message.ReciteChangeCurrentEvent;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.presenter.ReciteCataloguePresenter;
import com.solreno.testpaper.ui.recite.util.GetPermissionListen;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.CenterLayoutManager;
import com.solreno.testpaper.ui.recite.view.GalleryItemDecoration;
import com.solreno.testpaper.ui.recite.view.ReciteChooseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍列表
 */
public class ReciteBookActivity extends BaseActivity<ActivityReciteBookBinding, ReciteCataloguePresenter> implements ReciteCatalogueContract.View {
    /**
     * Used when scrolling stops to find the book view that snapped into place.
     */
    private PagerSnapHelper mLinearSnapHelper;
    /**
     * Index into bookTrees of the selected book, which is also its carousel position; reset to 0
     * at the start of every catalogue load.
     */
    private int beforePosition;
    private int subjectId;
    /**
     * Id of the last-studied book restored from AppStateManager; 0 when nothing was restored for
     * the current version.
     */
    private Integer bookId = 0;
    /**
     * Section id of the last-studied section; 0 means none, and the catalogue scroll to it is
     * skipped.
     */
    private int someId;
    private Integer versionId;
    private String versionName;
    /**
     * Books that still have chapters after filtering; shared by both adapters and every click
     * handler, so its indexes must stay aligned with the carousel.
     */
    private List<ReciteCatalogueBook> bookTrees;
    private ReciteCatalogueAdapter catalogueAdapter;
    private ReciteBookAdapter adapter;


    /**
     * Passes the id carried by the play-state event to the catalogue adapter; the null check
     * covers events that arrive before initView has created the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RecitePlayStateEvent event) {
        if (catalogueAdapter != null) {
            catalogueAdapter.setSomeId(event.getSomeId());
        }
    }


    /**
     * Redraws the catalogue and, when a remembered section exists and beforePosition is still
     * inside bookTrees, scrolls the list back to that section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrent(ReciteCurrentChangeEvent event) {
        catalogueAdapter.notifyDataSetChanged();
        if (bookTrees.size() > beforePosition && someId != 0) {
            getFlatListPositionBook(bookTrees.get(beforePosition), someId);
        }
    }


    /**
     * Events of type 1 are ignored; any other type switches this screen to the subject and version
     * carried by the event and reloads the catalogue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciteChoose(ReciteChangeCurrentEvent event) {
        if (event.getType() != 1) {
            // Shows the loading state until showCatalogueBook or showQuestionBankToken replaces
            // it.
            refreshView(2);
            subjectId = event.getSubjectId();
            versionId = event.getVersionId();
            versionName = event.getVersionName();
            mPresenter.getCatalogueBook(subjectId, versionId, 0);
            // The subject label shows only the last two characters of the subject's full text.
            getBinding().tvReciteBookSubject.setText(SubjectIdUtils.getAllSubjectText(subjectId).substring(SubjectIdUtils.getAllSubjectText(subjectId).length() - 2));
            getBinding().tvReciteBookVersion.setText(versionName);
        }
    }

    @Override
    protected ReciteCataloguePresenter getPresenter() {
        return new ReciteCataloguePresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData runs first, so bookTrees already exists before any later callback uses it.
        initData();
        adapter = new ReciteBookAdapter(mActivity);
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvReciteBook.setAdapter(adapter);
        getBinding().rvReciteBook.setLayoutManager(linearLayoutManager);
        GalleryItemDecoration decoration = new GalleryItemDecoration();
        getBinding().rvReciteBook.addItemDecoration(decoration);
        // PagerSnapHelper makes the horizontal carousel settle on one book at a time.
        mLinearSnapHelper = new PagerSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(getBinding().rvReciteBook);
        catalogueAdapter = new ReciteCatalogueAdapter(mActivity);
        getBinding().aelReciteBookContent.setAdapter(catalogueAdapter);
        // Keeps the loading state visible until the catalogue request answers.
        refreshView(2);
        // The version label is only overwritten when the intent carried a non-blank name.
        if (!StringUtil.isBlank(versionName)) {
            getBinding().tvReciteBookVersion.setText(versionName);
        }
        getBinding().tvReciteBookSubject.setText(SubjectIdUtils.getAllSubjectText(subjectId).substring(SubjectIdUtils.getAllSubjectText(subjectId).length() - 2));
        initEvent();
    }

    private void initData() {
        // Missing extras fall back to version 0 and subject 12.
        versionId = getIntent().getIntExtra("versionId", 0);
        versionName = getIntent().getStringExtra("versionName");
        subjectId = getIntent().getIntExtra("subject", 12);
        bookTrees = new ArrayList<>();
        mPresenter.getCatalogueBook(subjectId, versionId, 0);
    }

    private void initEvent() {
        getBinding().ivReciteBookClose.setOnClickListener(view -> finish());
        getBinding().rvReciteBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped and at least one book view is attached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0) {
                    try {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        View targetView = mLinearSnapHelper.findSnapView(layoutManager);
                        // Reads the adapter position of the snapped view, which is the index of
                        // that book in bookTrees.
                        int viewAdapterPosition = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
                        // Skips the update when the same book is still snapped or the position is
                        // outside bookTrees; for example, with three books, position 3 is ignored.
                        if (beforePosition != viewAdapterPosition && bookTrees.size() > viewAdapterPosition) {
                            beforePosition = viewAdapterPosition;
                            adapter.setCurrentSelectIndex(viewAdapterPosition);
                            catalogueAdapter.setChapterList(bookTrees.get(viewAdapterPosition), subjectId);
                            // Expands every chapter group so that all sections of the new book are
                            // visible at once.
                            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                                getBinding().aelReciteBookContent.expandGroup(i);
                            }
                        }
                        // Exceptions in this block are caught and ignored, so a failed lookup
                        // leaves the current selection as it was.
                        Log.d("11111", "onScrollStateChanged: " + viewAdapterPosition);
                    } catch (Exception e) {
                    }

                }
            }
        });
        adapter.setOnItemClickListener(new ReciteBookAdapter.OnItemClickListener() {
            @Override
            public void onButtonClicked(View view, int position, int type) {
                // Does the same as a finished scroll, and also scrolls the tapped book to the
                // centre; beforePosition already holds the new index, so the scroll listener does
                // not repeat the update when that scroll stops.
                if (beforePosition != position && bookTrees.size() > position) {
                    beforePosition = position;
                    adapter.setCurrentSelectIndex(position);
                    getBinding().rvReciteBook.smoothScrollToPosition(position);
                    catalogueAdapter.setChapterList(bookTrees.get(position), subjectId);
                    for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                        getBinding().aelReciteBookContent.expandGroup(i);
                    }
                }
            }
        });
        getBinding().llChangeChoose.setOnClickListener(view -> {
            ReciteChooseDialog chooseDialog = new ReciteChooseDialog(mActivity, false, subjectId);
            chooseDialog.show();
        });
        getBinding().aelReciteBookContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Toggles the group with an animation; returning true stops ExpandableListView
                // from also running its own toggle.
                if (getBinding().aelReciteBookContent.isGroupExpanded(groupPosition)) {
                    getBinding().aelReciteBookContent.collapseGroupWithAnimation(groupPosition);
                } else {
                    getBinding().aelReciteBookContent.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        getBinding().aelReciteBookContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to default handling; section taps reach this
                // screen through the catalogue adapter's OnItemClick.
                return false;
            }
        });
        catalogueAdapter.setOnItemClick(new ReciteCatalogueAdapter.OnItemClick() {
            @Override
            public void click(int chapterType, int position, int sectionId, String sectionTit) {
                // Proceeds only while the carousel's selected index points inside bookTrees.
                if (!bookTrees.isEmpty() && bookTrees.size() > adapter.getCurrentSelectIndex()) {
                    // The Intent is built in goListen, the callback that
                    // ReciteUtils.getFloatPermission receives together with the section id.
                    ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                        @Override
                        public void goListen() {
                            Intent intent = new Intent(mActivity, ListenActivity.class);
                            intent.putExtra("startPlay", true);
                            intent.putExtra("subjectId", subjectId);
                            intent.putExtra("sectionTit", sectionTit);
                            // The whole selected book tree is passed as a Serializable extra,
                            // together with its id, the tapped section and the current version.
                            intent.putExtra("catalogueBook", (Serializable) bookTrees.get(adapter.getCurrentSelectIndex()));
                            intent.putExtra("someId", sectionId);
                            intent.putExtra("bookId", bookTrees.get(adapter.getCurrentSelectIndex()).getId());
                            intent.putExtra("versionId", versionId);
                            intent.putExtra("versionName", versionName);
                            startActivity(intent);
                            mActivity.overridePendingTransition(R.anim.activity_slide_in, 0);
                        }
                    }, sectionId);
                }
            }
        });
    }


    @Override
    public void showChineseData(boolean isSuccess, RecitePaperSubject recitePaperSubject) {

    }

    @Override
    public void showCatalogueBook(boolean isSuccess, boolean hasError, List<ReciteCatalogueBook> catalogueBookList) {
        // Clears all selection state before every result, so a failed or empty load leaves nothing
        // from the previous subject or version.
        someId = 0;
        bookId = 0;
        bookTrees.clear();
        beforePosition = 0;
        if (isSuccess) {
            refreshView(0);
            // The saved progress is used only when it belongs to the version being shown.
            ReciteCurrentBookStudy recite = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
            if (recite != null && recite.getVersionId() == versionId) {
                bookId = recite.getBookId();
                if (recite.getBookId() == bookId) {
                    someId = recite.getSectionId();
                }
            }
            for (ReciteCatalogueBook catalogueBook : catalogueBookList) {
                // Each book goes through ReciteUtils.selectedChapter for this subject; books that
                // come back null or with no chapters are dropped.
                ReciteCatalogueBook catalogueBookTree = ReciteUtils.selectedChapter(catalogueBook, subjectId);
                if (catalogueBookTree != null && !catalogueBookTree.getChildren().isEmpty()) {
                    bookTrees.add(catalogueBookTree);
                }
            }
            // Selects the saved book if it survived filtering, otherwise the first book.
            beforePosition = getPosInCatalogue(bookTrees, bookId);
            adapter.setBookTrees(bookTrees, subjectId, beforePosition);
            // The carousel has already been given the empty list; returning here skips the
            // catalogue, because there is no book to show.
            if (bookTrees.isEmpty()) {
                return;
            }
            catalogueAdapter.setChapterList(bookTrees.get(beforePosition), subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteBookContent.expandGroup(i);
            }
            // The carousel is scrolled to the selected book after a 500 ms delay, and only if the
            // activity is still running by then.
            getBinding().rvReciteBook.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity)){
                        getBinding().rvReciteBook.smoothScrollToPosition(beforePosition);
                    }
                }
            }, 500);
            // Scrolls the catalogue to the remembered section; getFlatListPositionBook skips this
            // when someId is 0.
            getFlatListPositionBook(bookTrees.get(beforePosition), someId);
        } else {
            if (hasError) {
                // On an error the presenter fetches a token first; showQuestionBankToken then
                // reloads the catalogue or shows the network-error view.
                mPresenter.getQuestionBankToken(false);
            } else {
                // A failure without an error flag goes straight to the network-error view.
                refreshView(1);
            }
        }
    }

    @Override
    public void showQuestionBankToken(boolean isSuccess, boolean hasError) {
        // Only a success with no error restarts the catalogue load; every other outcome shows the
        // network-error view.
        if (isSuccess && !hasError) {
            refreshView(2);
            mPresenter.getCatalogueBook(subjectId, versionId, 0);
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showCatalogueThematic(boolean isSuccess, boolean hasError, List<ReciteCatalogueThematic> catalogueThematicList) {

    }

    /**
     * Linear search that returns the index of the first book whose id matches, or 0 when none
     * does; with ids [5, 8, 9], bookId 8 gives 1 and bookId 7 gives 0.
     */
    private int getPosInCatalogue(List<ReciteCatalogueBook> bookTrees, int bookId) {
        int posInCatalogue = 0;
        for (int i = 0; i < bookTrees.size(); i++) {
            if (bookTrees.get(i).getId() == bookId) {
                posInCatalogue = i;
                break;
            }
        }
        return posInCatalogue;
    }


    /**
     * 0 展示全部的view 1 展示网络加载失败的view 2 展示加载中的view
     */
    private void refreshView(int ifShow) {
        // Any value other than 0, 1 or 2 leaves every view as it is.
        if (ifShow == 0) {
            getBinding().nsReciteBook.setVisibility(View.GONE);
            getBinding().llChangeChoose.setVisibility(View.VISIBLE);
            getBinding().rvReciteBook.setVisibility(View.VISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.VISIBLE);
            getBinding().aelReciteBookContent.setVisibility(View.VISIBLE);
        } else if (ifShow == 1) {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.setNetError();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the carousel and catalogue in the layout while the
            // status view covers them.
            getBinding().rvReciteBook.setVisibility(View.INVISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteBookContent.setVisibility(View.INVISIBLE);
        } else if (ifShow == 2) {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.startLoadAnim();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            getBinding().rvReciteBook.setVisibility(View.INVISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteBookContent.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Finds the chapter (group) and section (child) indexes of the section whose id equals someId,
     * then scrolls the catalogue there.
     */
    public void getFlatListPositionBook(ReciteCatalogueBook catalogueBookBean, int someId) {
        if (catalogueBookBean != null && !catalogueBookBean.getChildren().isEmpty() && someId != 0) {
            int groupPosition = 0;
            int childPosition = 0;
            boolean ifChange = false;
            for (int i = 0; i < catalogueBookBean.getChildren().size(); i++) {
                ReciteCatalogueChapter catalogueTube = catalogueBookBean.getChildren().get(i);
                for (int j = 0; j < catalogueTube.getChildren().size(); j++) {
                    ReciteCatalogueSection freeExerciseExplainBean = catalogueTube.getChildren().get(j);
                    if (freeExerciseExplainBean.getId() == someId) {
                        groupPosition = i;
                        childPosition = j;
                        ifChange = true;
                        // The inner break ends the section loop, and ifChange then ends the
                        // chapter loop, so the first match wins.
                        break;
                    }
                }
                if (ifChange) {
                    break;
                }
            }
            // If no section matches, both indexes stay 0 and the list scrolls to the first section
            // of the first chapter.
            getBinding().aelReciteBookContent.scroll(groupPosition, childPosition);

        }
    }

    @Override
    public int getLayoutId() {
        // Layout that binds the carousel, the catalogue list, the status view and the
        // change-choice bar used above.
        return R.layout.activity_recite_book;
    }

}
