/*
 * Shows a catalogue of recitation topics for one subject: a horizontal, snapping carousel of topic
 * cards sits above an expandable list of the selected topic's sections. The subject id comes from
 * the intent. Subject 10 loads one paper set through the presenter's getRecitePaper; any other id
 * loads thematic catalogues, and the presenter answers through showChineseData or
 * showCatalogueThematic. The fields someId (the stored current study item) and beforePosition (the
 * selected card) are shared by the scroll listener, the card clicks and the EventBus handlers,
 * which keep the carousel and the list in step. Tapping a list item goes through
 * ReciteUtils.getFloatPermission and then opens ListenActivity with the chosen data.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.ActivityReciteThematicBinding;
import com.solreno.testpaper.ui.recite.adapter.ReciteBookAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteCatalogueAdapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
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
 * 背诵专题目录
 */
public class ReciteThematicActivity extends BaseActivity<ActivityReciteThematicBinding, ReciteCataloguePresenter>
        implements ReciteCatalogueContract.View {
    /**
     * Card adapter for the carousel; for subjects other than 10, its current select index decides
     * which topic is sent to ListenActivity.
     */
    private ReciteBookAdapter adapter;
    private ReciteCatalogueAdapter catalogueAdapter;
    /**
     * 10 switches the screen to paper mode; set from the intent and later replaced by
     * ReciteChangeCurrentEvent.
     */
    private int subjectId;
    /**
     * Holds only topics that ReciteUtils.selectedThematic returned non-null with at least one
     * child; cleared on every thematic response.
     */
    private List<ReciteCatalogueThematic> thematicList;
    /**
     * someId is the id of the stored current study item, 0 when there is none; beforePosition is
     * the index into thematicList of the selected card, used both to skip re-selecting the same
     * card and as the carousel scroll target.
     */
    private int someId, beforePosition; //当前位置
    /**
     * Set only in paper mode, and null until showChineseData succeeds.
     */
    private RecitePaperSubject paperSubject;
    /**
     * Finds the card left centred after a fling so that card can be selected.
     */
    private PagerSnapHelper mLinearSnapHelper;  //图片切换

    /**
     * Pushes the event's id into the list adapter and redraws the whole list; does nothing if the
     * event arrives before initView creates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RecitePlayStateEvent event) {
        if (catalogueAdapter != null) {
            catalogueAdapter.setSomeId(event.getSomeId());
            catalogueAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrent(ReciteCurrentChangeEvent event) {
        //刷新当前播放的ui
        catalogueAdapter.notifyDataSetChanged();

        // Scrolls the list back to the item for someId, which here is the value stored at the last
        // load, not an id taken from the event.
        if (subjectId == 10) {
            if (paperSubject != null && !paperSubject.getList().isEmpty() && someId != 0)
                getFlatListPositionPaper(paperSubject, someId);
        } else {
            if (thematicList.size() > beforePosition) {
                // Scrolls group 0 to the child index of someId inside the currently selected
                // topic.
                if (someId != 0) getFlatListPosition(0, getChildPos(thematicList.get(beforePosition), someId));
            }
        }
    }

    //切换科目的时候使用，刷新当前切换的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciteChoose(ReciteChangeCurrentEvent event) {
        // Only type 1 reloads; the loading state hides stale content until the presenter answers
        // for the new subject.
        if (event.getType() == 1) {
            refreshView(2);
            subjectId = event.getSubjectId();
            if (subjectId == 10) {
                mPresenter.getRecitePaper();
            } else {
                mPresenter.getCatalogueThematic(subjectId);
            }
            getBinding().llChangeChoose.setText(SubjectIdUtils.getAllSubjectText(subjectId) + "专题");
        }
    }

    @Override
    protected ReciteCataloguePresenter getPresenter() {
        return new ReciteCataloguePresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recite_thematic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the default bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the subject and starts the first catalogue request.
        initData();

        adapter = new ReciteBookAdapter(mActivity);
        // Horizontal layout for the cards; PagerSnapHelper below settles the carousel on one card
        // per fling, and GalleryItemDecoration decorates the items.
        CenterLayoutManager centerManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvReciteThematic.setAdapter(adapter);
        getBinding().rvReciteThematic.setLayoutManager(centerManager);
        getBinding().rvReciteThematic.addItemDecoration(new GalleryItemDecoration());
        mLinearSnapHelper = new PagerSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(getBinding().rvReciteThematic);

        catalogueAdapter = new ReciteCatalogueAdapter(mActivity);
        getBinding().aelReciteThematicContent.setAdapter(catalogueAdapter);

        // Starts in the loading state until the first response arrives.
        refreshView(2);
        getBinding().llChangeChoose.setText(SubjectIdUtils.getAllSubjectText(subjectId) + "专题");

        initEvent();
    }

    private void initData() {
        // Falls back to subject 12 when the intent has no "subject" extra.
        subjectId = getIntent().getIntExtra("subject", 12);
        thematicList = new ArrayList<>();

        if (subjectId == 10) {
            mPresenter.getRecitePaper();
        } else {
            mPresenter.getCatalogueThematic(subjectId);
        }
    }

    private void initEvent() {
        getBinding().ivReciteThematicClose.setOnClickListener(v -> finish());

        //图片滑动
        getBinding().rvReciteThematic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped and at least one card is attached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getChildCount() > 0) {
                    try {
                        // findSnapView can return null when no card is centred; the resulting
                        // exception on the next line is absorbed by the catch below.
                        View snapView = mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                        int position = ((RecyclerView.LayoutParams) snapView.getLayoutParams()).getViewAdapterPosition();
                        //模拟点击事件
                        if (beforePosition != position && thematicList.size() > position) {
                            beforePosition = position;
                            adapter.setCurrentSelectIndex(position);
                            catalogueAdapter.setThematic(thematicList.get(position), subjectId);
                            // Expands every group after the data is replaced, so all sections of
                            // the new topic are open.
                            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                                getBinding().aelReciteThematicContent.expandGroup(i);
                            }
                        }
                    } catch (Exception e) {
                        //找不到居中的item时忽略
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new ReciteBookAdapter.OnItemClickListener() {
            @Override
            public void onButtonClicked(View view, int position, int thematicId) {
                // Same guard as the scroll listener; because beforePosition is updated first, the
                // scroll that follows finds the card already selected and the listener's guard
                // skips it.
                if (beforePosition != position && thematicList.size() > position) {
                    beforePosition = position;
                    adapter.setCurrentSelectIndex(position);
                    getBinding().rvReciteThematic.smoothScrollToPosition(position);
                    catalogueAdapter.setThematic(thematicList.get(position), subjectId);
                    for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                        getBinding().aelReciteThematicContent.expandGroup(i);
                    }
                }
            }
        });

        // Opens the subject chooser with the current subject id.
        getBinding().llChangeChoose.setOnClickListener(v ->
                new ReciteChooseDialog(mActivity, true, subjectId).show());

        // Returning true consumes the click, so the default toggle is skipped and the animated
        // expand or collapse is used instead.
        getBinding().aelReciteThematicContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (getBinding().aelReciteThematicContent.isGroupExpanded(groupPosition)) {
                    getBinding().aelReciteThematicContent.collapseGroupWithAnimation(groupPosition);
                } else {
                    getBinding().aelReciteThematicContent.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        getBinding().aelReciteThematicContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves the default handling in place; item taps arrive through
                // catalogueAdapter's OnItemClick below.
                return false;
            }
        });

        catalogueAdapter.setOnItemClick(new ReciteCatalogueAdapter.OnItemClick() {
            @Override
            public void click(int level, int secondLevelId, int thirdLevelId, String name) {
                // Paper mode sends the whole paperSubject; thematic mode sends the topic at the
                // card adapter's current index.
                if (subjectId == 10) {
                    // With no paper data there is nothing to play, so the screen closes.
                    if (paperSubject == null || paperSubject.getList().isEmpty()) {
                        finish();
                    } else {
                        // goListen is the callback handed to ReciteUtils.getFloatPermission
                        // together with thirdLevelId; ListenActivity starts from inside it.
                        ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(mActivity, ListenActivity.class);
                                intent.putExtra("startPlay", true);
                                intent.putExtra("isThematic", true);
                                intent.putExtra("sectionTit", name);
                                intent.putExtra("paperSubject", paperSubject);
                                intent.putExtra("someId", thirdLevelId);
                                intent.putExtra("subjectId", subjectId);
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.activity_slide_in, 0);
                            }
                        }, thirdLevelId);
                    }
                } else {
                    // Checks the card adapter's index is inside thematicList before the callback
                    // reads that element.
                    if (thematicList.isEmpty() || thematicList.size() <= adapter.getCurrentSelectIndex()) {
                        finish();
                    } else {
                        ReciteUtils.getFloatPermission(mActivity, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(mActivity, ListenActivity.class);
                                intent.putExtra("startPlay", true);
                                intent.putExtra("isThematic", true);
                                intent.putExtra("sectionTit", name);
                                // Cast to Serializable so the topic can travel as an intent extra.
                                intent.putExtra("thematic", (Serializable) thematicList.get(adapter.getCurrentSelectIndex()));
                                intent.putExtra("someId", thirdLevelId);
                                intent.putExtra("subjectId", subjectId);
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.activity_slide_in, 0);
                                // This branch closes the catalogue after launching playback; the
                                // paper branch leaves it open.
                                finish();
                            }
                        }, thirdLevelId);
                    }
                }
            }
        });
    }

    /**
     * No book list is shown on this screen, so the callback ignores its data.
     */
    @Override
    public void showCatalogueBook(boolean success, boolean needToken, List<ReciteCatalogueBook> list) {

    }

    @Override
    public void showCatalogueThematic(boolean success, boolean needToken, List<ReciteCatalogueThematic> list) {
        // Reset before checking success, so a failed load leaves no stale selection or list.
        someId = 0;
        thematicList.clear();
        beforePosition = 0;

        if (success) {
            refreshView(0);

            // Restores the last studied item for this subject so the screen can open on it.
            ReciteCurrentThematicStudy study = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
            if (study != null) someId = study.getThematicInfoId();

            for (ReciteCatalogueThematic thematic : list) {
                // Topics that come back null or with no children are dropped.
                ReciteCatalogueThematic thematic1 = ReciteUtils.selectedThematic(thematic);
                if (thematic1 != null && !thematic1.getChildren().isEmpty()) thematicList.add(thematic1);
            }

            //置中
            int centerPos = getPosInCatalogueThematic(thematicList, someId);
            beforePosition = centerPos;
            // The card adapter receives the list even when it is empty, so the carousel is
            // cleared.
            adapter.setThematics(thematicList, subjectId, centerPos);
            // With no topics, the method returns before touching the list adapter or scrolling.
            if (thematicList.isEmpty()) return;
            catalogueAdapter.setThematic(thematicList.get(centerPos), subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteThematicContent.expandGroup(i);
            }
            //延迟滚动到当前专题
            getBinding().rvReciteThematic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity))
                        getBinding().rvReciteThematic.smoothScrollToPosition(beforePosition);
                }
            }, 500);
            // Continuing the example: in topic B, someId 8 is child 1, so the list scrolls to
            // group 0, child 1.
            getFlatListPosition(0, getChildPos(thematicList.get(beforePosition), someId));
        } else {
            // A missing token triggers a token request; showQuestionBankToken then retries the
            // thematic load.
            if (needToken) {
                mPresenter.getQuestionBankToken(false);
            } else {
                refreshView(1);
            }
        }
    }

    @Override
    public void showQuestionBankToken(boolean success, boolean hasToken) {
        // When a token is obtained, the thematic request for the current subject is repeated
        // behind the loading state.
        if (success && hasToken) {
            refreshView(2);
            mPresenter.getCatalogueThematic(subjectId);
        } else {
            refreshView(1);
        }
    }

    @Override
    public void showChineseData(boolean success, RecitePaperSubject paper) {
        someId = 0;
        beforePosition = 0;
        // Cleared first so a failed load leaves paper mode without data, which makes item clicks
        // close the screen.
        paperSubject = null;

        if (success) {
            refreshView(0);

            RecitePaperSubject tmp = paper;
            // tmp refers to the same object as paper, so the filtered list replaces paper's own
            // list and paperSubject below sees the filtered papers.
            tmp.setList(ReciteUtils.selectedRecitePaper(tmp.getList()));

            ReciteCurrentThematicStudy study = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
            if (study != null) someId = study.getThematicInfoId();

            paperSubject = paper;
            // The carousel gets a one-element list, so a single card is shown for the paper set.
            List<RecitePaperSubject> paperSubjects = new ArrayList<>();
            paperSubjects.add(paperSubject);
            adapter.setPaperSubjects(paperSubjects);
            catalogueAdapter.setPaper(paperSubject, subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteThematicContent.expandGroup(i);
            }

            // Scrolls the list to the paper whose id equals the stored someId.
            getFlatListPositionPaper(paperSubject, someId);
        } else {
            refreshView(1);
        }
    }

    private int getPosInCatalogue(List<ReciteCatalogueThematic> list, int someId) {
        int centerPos = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == someId) {
                centerPos = i;
                break;
            }
        }
        return centerPos;
    }

    /**
     * 0 shows content, 1 shows the network error, 2 shows the loading animation; in states 1 and 2
     * the cards, shelf and list become INVISIBLE and keep their space, while the subject label
     * becomes GONE.
     */
    private void refreshView(int type) {
        if (type == 0) {
            getBinding().nsReciteBook.setVisibility(View.GONE);
            getBinding().llChangeChoose.setVisibility(View.VISIBLE);
            getBinding().rvReciteThematic.setVisibility(View.VISIBLE);
            getBinding().ivReciteThematicShelf.setVisibility(View.VISIBLE);
            getBinding().aelReciteThematicContent.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.setNetError();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            getBinding().rvReciteThematic.setVisibility(View.INVISIBLE);
            getBinding().ivReciteThematicShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteThematicContent.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            getBinding().nsReciteBook.setVisibility(View.VISIBLE);
            getBinding().nsReciteBook.startLoadAnim();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            getBinding().rvReciteThematic.setVisibility(View.INVISIBLE);
            getBinding().ivReciteThematicShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteThematicContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the index of the first topic that has a child whose id equals someId, or 0 when none
     * matches.
     */
    private int getPosInCatalogueThematic(List<ReciteCatalogueThematic> list, int someId) {
        int centerPos = 0;
        boolean center = false;
        for (int i = 0; i < list.size(); i++) {
            for (ReciteCatalogueThematicInfo children : list.get(i).getChildren()) {
                if (children.getId() == someId) {
                    centerPos = i;
                    center = true;
                    break;
                }
            }
            if (center) break;
        }
        return centerPos;
    }

    /**
     * Returns the child index of someId; null, no children, someId 0 or no match all give 0, which
     * scrolls to the top.
     */
    private int getChildPos(ReciteCatalogueThematic thematic, int someId) {
        if (thematic == null || thematic.getChildren().isEmpty() || someId == 0) return 0;

        for (int i = 0; i < thematic.getChildren().size(); i++) {
            if (thematic.getChildren().get(i).getId() == someId) return i;
        }
        return 0;
    }

    /**
     * 设置ExpandableListView的自动滚动
     *
     * @param group       第几组
     * @param childPosion 第几项
     */
    public void getFlatListPosition(int group, int childPosion) {
        // Hands both indices to the list view's own scroll method.
        getBinding().aelReciteThematicContent.scroll(group, childPosion);
    }

    /**
     * 设置ExpandableListView的自动滚动
     *
     * @param data    试卷数据
     * @param paperId 试卷id
     */
    public void getFlatListPositionPaper(RecitePaperSubject data, int paperId) {
        if (data == null || data.getList().isEmpty()) {
            return;
        }
        // Linear search: with paper ids [3, 9, 4], paperId 9 stops at i = 1; paperId 5 runs i up
        // to 3, which the next line resets to 0.
        int i = 0;
        for (; i < data.getList().size(); i++) {
            if (data.getList().get(i).getId() == paperId) break;
        }
        if (i >= data.getList().size()) i = 0;

        // Scrolls within group 0, with each paper's list index used as the child index.
        getBinding().aelReciteThematicContent.scroll(0, i);
    }
}
