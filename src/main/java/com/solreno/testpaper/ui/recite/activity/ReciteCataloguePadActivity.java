/*
 * Shows a pad-layout listening catalogue: a snapping horizontal carousel of books, thematic groups
 * or a single paper subject (subject 10), an expandable section list, and a side container that
 * holds a ListenFragment for the chosen section. initData turns intent extras into state and asks
 * the presenter for one of three catalogue kinds. The presenter answers through showCatalogueBook,
 * showCatalogueThematic or showChineseData. Each of these filters the data, picks a start section,
 * fills both adapters and scrolls to that section. EventBus events from the player and the chooser
 * dialog keep the highlighted section, loop flag and subject in sync, with beforePosition and
 * someId as the shared cursor.
 */
package com.solreno.testpaper.ui.recite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.databinding.ActivityReciteCataloguePadBinding;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.recite.adapter.ReciteBookAdapter;
import com.solreno.testpaper.ui.recite.adapter.ReciteCatalogueAdapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;
import com.solreno.testpaper.ui.recite.contract.ReciteCatalogueContract;
import com.solreno.testpaper.ui.recite.fragment.ListenFragment;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.CallBackChangeEvent;
import com.solreno.testpaper.ui.recite.message.ReciteChangeCurrentEvent;
import com.solreno.testpaper.ui.recite.message.ReciteCurrentChangeEvent;
import com.solreno.testpaper.ui.recite.message.ReciteDataErrorEvent;
import com.solreno.testpaper.ui.recite.message.ReciteHomePlayShowEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.message.ReciteListenToolEvent;
import com.solreno.testpaper.ui.recite.message.RecitePlayStateEvent;
import com.solreno.testpaper.ui.recite.presenter.ReciteCataloguePresenter;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.CenterLayoutManager;
import com.solreno.testpaper.ui.recite.view.GalleryItemDecoration;
import com.solreno.testpaper.ui.recite.view.ReciteChooseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of the catalogue contract, so every presenter result reaches the screen through
 * the show* callbacks below.
 */
public class ReciteCataloguePadActivity extends BaseActivity<ActivityReciteCataloguePadBinding, ReciteCataloguePresenter> implements ReciteCatalogueContract.View {
    private ReciteBookAdapter adapter;
    private ReciteCatalogueAdapter catalogueAdapter;
    /**
     * Snaps the carousel so one item settles at a time; the scroll listener asks it for the
     * snapped view to learn which carousel index is now selected.
     */
    private PagerSnapHelper mLinearSnapHelper;//滑动到居中
    /**
     * Set to true only by a ReciteInitEvent; onDestroy forwards it in a ReciteHomePlayShowEvent
     * when the float permission is granted.
     */
    boolean listenPlay;
    private int subjectId;
    private int versionId;
    /**
     * Id of the current section, thematic entry or paper item; 0 means none, and the scroll
     * helpers skip work when it is 0.
     */
    private int someId;
    /**
     * Book id to open; getPosInCatalogue turns it into a carousel index, and it is only required
     * on the book path.
     */
    private int chooseBookCurrentId;
    /**
     * Carousel index whose contents are loaded in catalogueAdapter. Every catalogue load resets it
     * to 0, and the scroll and click handlers compare against it so re-selecting the same item
     * does not reload the list.
     */
    private int beforePosition;
    private String sectionTit;
    private String versionName;
    private boolean isFree;
    /**
     * Selects which store each handler reads: thematicList or paperSubject when true, bookTrees
     * when false.
     */
    private boolean isThematic; //是否有专题
    /**
     * isFromView, progress, isCompletion, isLoop and isFree are copied into the arguments of every
     * ListenFragment built below; isFromView is cleared after the user picks a section by hand.
     */
    private boolean isFromView;
    /**
     * True only while the first load after launch should start playback. Each show* callback
     * clears it once the start section is chosen, so later reloads do not auto-start.
     */
    private boolean isStartPlay;
    private boolean isLoop;
    private boolean isCompletion;
    private int progress;
    /**
     * Filtered book trees for the carousel; only books whose selectedChapter result has children
     * are kept.
     */
    private List<ReciteCatalogueBook> bookTrees;
    /**
     * Filtered thematic groups, built the same way as bookTrees but through selectedThematic.
     */
    private List<ReciteCatalogueThematic> thematicList;
    /**
     * Single paper subject used when subjectId is 10; null until showChineseData succeeds.
     */
    private RecitePaperSubject paperSubject;


    /**
     * Passes the playing id to the list adapter for highlighting; the null check covers events
     * that arrive before catalogueAdapter is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RecitePlayStateEvent event) {
        if (catalogueAdapter != null) {
            catalogueAdapter.setSomeId(event.getSomeId());
        }
    }

    /**
     * Any data error from elsewhere in the recite flow replaces the listen area with the default
     * placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataError(ReciteDataErrorEvent event) {
        showDefault();
    }

    /**
     * Keeps the loop flag current so the next ListenFragment built here receives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoop(ReciteListenToolEvent event) {
        isLoop = event.isLooping();
    }

    /**
     * Scrolls the section list to the newly playing item. The search covers only the carousel item
     * at beforePosition. For example, with beforePosition 1 the new id is looked up in
     * thematicList.get(1); if it is absent there, getChildPos returns 0 and the list scrolls to
     * the top of group 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrent(ReciteCurrentChangeEvent event) {
        catalogueAdapter.notifyDataSetChanged();
        // A repeated event for the same id only redraws the list; the scroll happens only on a
        // real change.
        if (someId != event.getSomeId()) {
            someId = event.getSomeId();
            if (isThematic) {
                if (subjectId == 10) {
                    if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                        if (someId != 0) {
                            getFlatListPositionPaper(paperSubject, someId);
                        }
                    }
                } else {
                    if (thematicList.size() > beforePosition) {
                        if (someId != 0) {
                            getFlatListPosition(0, getChildPos(thematicList.get(beforePosition), someId));
                        }
                    }
                }
            } else {
                if (bookTrees.size() > beforePosition) {
                    if (someId != 0) {
                        getFlatListPositionBook(bookTrees.get(beforePosition), someId);
                    }
                }
            }
        }
    }


    /**
     * Also fires for this activity's own reload button, because the activity posts ReciteInitEvent
     * while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterListen(ReciteInitEvent event) {
        listenPlay = true;
    }

    /**
     * Handles a choice from ReciteChooseDialog. Type 1 reloads a thematic catalogue (the paper for
     * subject 10); any other type reloads books for the new subject and version. isStartPlay is
     * cleared so the new load falls back to saved progress or the first section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciteChoose(ReciteChangeCurrentEvent event) {
        refreshView(2);
        isStartPlay = false;
        if (event.getType() == 1) { //专题
            subjectId = event.getSubjectId();
            if (subjectId == 10) {
                mPresenter.getRecitePaper();
            } else {
                mPresenter.getCatalogueThematic(subjectId);
            }
            getBinding().tvReciteBookVersion.setText(SubjectIdUtils.getAllSubjectText(subjectId) + "专题");
        } else {//新课
            subjectId = event.getSubjectId();
            versionId = event.getVersionId();
            versionName = event.getVersionName();
            mPresenter.getCatalogueBook(subjectId, versionId, 0);
            // Shows the last two characters of the subject text, so that text must have at least
            // two characters; the same expression appears in initView.
            getBinding().tvReciteBookSubject.setText(SubjectIdUtils.getAllSubjectText(subjectId).substring(SubjectIdUtils.getAllSubjectText(subjectId).length() - 2));
            getBinding().tvReciteBookVersion.setText(versionName);
        }
    }


    /**
     * Supplies the presenter the base class stores as mPresenter; every catalogue request below
     * goes through it.
     */
    @Override
    protected ReciteCataloguePresenter getPresenter() {
        return new ReciteCataloguePresenter(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the event subscriptions to the
        // activity's life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // With float permission, the home screen is told whether to show its player using
        // listenPlay; without it, the shared player is paused instead.
        if (ReciteUtils.floatPermissionGet(mActivity)) {
            EventBus.getDefault().post(new ReciteHomePlayShowEvent(listenPlay));
        } else {
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().pause();
            }
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recite_catalogue_pad;
    }

    /**
     * initData runs first so isThematic, subjectId and versionName are set before the header texts
     * below read them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        adapter = new ReciteBookAdapter(mActivity);
        // A horizontal CenterLayoutManager, the gallery decoration and the PagerSnapHelper
        // together make a carousel that settles one item in the centre.
        RecyclerView.LayoutManager layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getBinding().rvReciteListenBook.setAdapter(adapter);
        getBinding().rvReciteListenBook.setLayoutManager(layoutManager);
        getBinding().rvReciteListenBook.addItemDecoration(new GalleryItemDecoration());
        mLinearSnapHelper = new PagerSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(getBinding().rvReciteListenBook); // attaching to recyclerview
        catalogueAdapter = new ReciteCatalogueAdapter(mActivity);
        getBinding().aelReciteBookListenContent.setAdapter(catalogueAdapter);
        // Shows the loading state until a presenter callback switches to content or error.
        refreshView(2);
        if (isThematic) {
            getBinding().tvReciteBookSubject.setVisibility(View.GONE);
            getBinding().ivDownArrow1.setVisibility(View.GONE);
            getBinding().tvReciteBookVersion.setText(SubjectIdUtils.getAllSubjectText(subjectId) + "专题");
        } else {
            getBinding().tvReciteBookSubject.setVisibility(View.VISIBLE);
            getBinding().ivDownArrow1.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(versionName)) {
                getBinding().tvReciteBookVersion.setText(versionName);
            }
            getBinding().tvReciteBookSubject.setText(SubjectIdUtils.getAllSubjectText(subjectId).substring(SubjectIdUtils.getAllSubjectText(subjectId).length() - 2));
        }
        initEvent();
    }

    /**
     * Reads launch state from the intent: subjectId defaults to 12, ids to 0 and flags to false.
     * isFree defaults to its own field value, which is false on a new instance. It then issues the
     * first catalogue request.
     */
    private void initData() {
        isStartPlay = getIntent().getBooleanExtra("isStartPlay", false);
        subjectId = getIntent().getIntExtra("subjectId", 12);
        chooseBookCurrentId = getIntent().getIntExtra("chooseBookCurrentId", 0);
        versionId = getIntent().getIntExtra("versionId", 0);
        versionName = getIntent().getStringExtra("versionName");
        someId = getIntent().getIntExtra("someId", 0);
        sectionTit = getIntent().getStringExtra("sectionTit");
        isThematic = getIntent().getBooleanExtra("isThematic", false);
        isFromView = getIntent().getBooleanExtra("isFromView", false);
        progress = getIntent().getIntExtra("progress", 0);
        isLoop = getIntent().getBooleanExtra("isLoop", false);
        isCompletion = getIntent().getBooleanExtra("isCompletion", false);
        isFree = getIntent().getBooleanExtra("isFree", isFree);
        // Fresh lists are created here so the show* callbacks and event handlers can clear and
        // read them without null checks.
        bookTrees = new ArrayList<>();
        thematicList = new ArrayList<>();
        // Three load paths: the paper for subject 10 when thematic, the thematic catalogue for
        // other subjects, and the book catalogue with version otherwise.
        if (isThematic) {
            if (subjectId == 10) {
                mPresenter.getRecitePaper();  //语文
            } else {
                mPresenter.getCatalogueThematic(subjectId);
            }
        } else {
            mPresenter.getCatalogueBook(subjectId, versionId, 0);
        }
    }

    /**
     * Same dispatch as the end of initData, but shows the loading state first; used by the reload
     * button.
     */
    private void getData() {
        refreshView(2);
        if (isThematic) {
            if (subjectId == 10) {
                mPresenter.getRecitePaper();  //语文
            } else {
                mPresenter.getCatalogueThematic(subjectId);
            }
        } else {
            mPresenter.getCatalogueBook(subjectId, versionId, 0);
        }
    }

    /**
     * Wires all listeners; it must run after both adapters exist, since it registers callbacks on
     * them.
     */
    private void initEvent() {
        getBinding().ivReciteListenPadClose.setOnClickListener(v -> finish());
        getBinding().rvReciteListenBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops, so the selection changes once per fling rather
                // than on every frame.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {// RecyclerView滚动停止
                    if (recyclerView.getChildCount() > 0) {
                        // 找到当前显示为居中的Item
                        try {
                            View centerView = mLinearSnapHelper.findSnapView(recyclerView.getLayoutManager());
                            int position = ((RecyclerView.LayoutParams) centerView.getLayoutParams()).getViewAdapterPosition();
                            // Same index as before means nothing changed, so the section list is
                            // not rebuilt.
                            if (beforePosition != position) {
                                if (isThematic) {
                                    if (thematicList.size() > position) {
                                        adapter.setCurrentSelectIndex(position);
                                        beforePosition = position;
                                        catalogueAdapter.setThematic(thematicList.get(position), subjectId);
                                    }
                                } else {
                                    if (bookTrees.size() > position) {
                                        adapter.setCurrentSelectIndex(position);
                                        beforePosition = position;
                                        catalogueAdapter.setChapterList(bookTrees.get(position), subjectId);
                                    }
                                }
                                // Every group is expanded after the swap so all sections of the
                                // new item are visible at once.
                                for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                                    getBinding().aelReciteBookListenContent.expandGroup(i);
                                }
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }
            }
        });

        // Tapping a carousel item does what a scroll stop does, and also scrolls the carousel so
        // the tapped item snaps to the centre.
        adapter.setOnItemClickListener(new ReciteBookAdapter.OnItemClickListener() {
            @Override
            public void onButtonClicked(View view, int position, int bookId) {
                if (beforePosition != position) {
                    if (isThematic) {
                        if (thematicList.size() > position) {
                            adapter.setCurrentSelectIndex(position);
                            getBinding().rvReciteListenBook.smoothScrollToPosition(position);
                            beforePosition = position;
                            catalogueAdapter.setThematic(thematicList.get(position), subjectId);
                        }
                    } else {
                        if (bookTrees.size() > position) {
                            adapter.setCurrentSelectIndex(position);
                            getBinding().rvReciteListenBook.smoothScrollToPosition(position);
                            beforePosition = position;
                            catalogueAdapter.setChapterList(bookTrees.get(position), subjectId);
                        }
                    }
                    for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                        getBinding().aelReciteBookListenContent.expandGroup(i);
                    }
                }
            }
        });
        // The dialog's choice comes back as a ReciteChangeCurrentEvent handled by
        // changeReciteChoose.
        getBinding().llChangeChoose.setOnClickListener(v -> new ReciteChooseDialog(mActivity, isThematic, subjectId).show());
        // Toggles groups with animation itself; returning true stops the list's default toggle
        // from running as well.
        getBinding().aelReciteBookListenContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (getBinding().aelReciteBookListenContent.isGroupExpanded(groupPosition)) {
                    getBinding().aelReciteBookListenContent.collapseGroupWithAnimation(groupPosition);
                } else {
                    getBinding().aelReciteBookListenContent.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        // Returns false so default child handling continues; section taps are handled by the
        // adapter's own callback below.
        getBinding().aelReciteBookListenContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        // A section tap pauses any current playback, then opens a ListenFragment with startPlay
        // true for the tapped id. The carousel item comes from the adapter's current selection
        // index, and that index is bounds-checked first. isFromView is cleared so the new fragment
        // receives false.
        catalogueAdapter.setOnItemClick((position, index, id, title) -> {
            if (MusicPlayerManager.getInstance() != null && MusicPlayerManager.getInstance().getMediaPlayerPlay()) {
                MusicPlayerManager.getInstance().pause();
            }
            isFromView = false;
            someId = id;
            sectionTit = title;
            if (isThematic) {
                if (subjectId == 10) {
                    if (paperSubject != null && !paperSubject.getList().isEmpty()) {
                        goToListenPaper(true, paperSubject, subjectId, someId, sectionTit);
                    }
                } else {
                    if (!thematicList.isEmpty() && thematicList.size() > adapter.getCurrentSelectIndex() && thematicList.get(adapter.getCurrentSelectIndex()) != null) {
                        goToListenThematic(true, thematicList.get(adapter.getCurrentSelectIndex()), subjectId, someId, sectionTit);
                    }
                }
            } else {
                if (!bookTrees.isEmpty() && bookTrees.size() > adapter.getCurrentSelectIndex() && bookTrees.get(adapter.getCurrentSelectIndex()) != null) {
                    goToListenBook(true, bookTrees.get(adapter.getCurrentSelectIndex()), subjectId, versionName, versionId, chooseBookCurrentId, someId, sectionTit);
                }
            }
        });
        // Reload after an error: taps are debounced on the section list's view id, then the state
        // is set to loading and the catalogue is fetched again.
        getBinding().nsReciteBookCatalogue.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastDoubleClick(getBinding().aelReciteBookListenContent.getId())) {
                    return;
                }
                EventBus.getDefault().post(new ReciteInitEvent());
                refreshView(2);
                getData();
            }
        });
    }

    /**
     * One second after every resume, if the activity is still alive, posts CallBackChangeEvent and
     * hides the player's floating window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBinding().ivReciteListenPadClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MusicPlayerManager.getInstance() != null) {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        EventBus.getDefault().post(new CallBackChangeEvent());
                        MusicPlayerManager.getInstance().hideFloatWindow();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Clears the list and resets the index before checking success, so a failure leaves bookTrees
     * empty with index 0.
     */
    @Override
    public void showCatalogueBook(boolean success, boolean needRegetToken, List<ReciteCatalogueBook> catalogueBooks) {
        bookTrees.clear();
        beforePosition = 0;
        if (success) {
            refreshView(0);
            for (ReciteCatalogueBook book : catalogueBooks) {
                // Keeps only books for which selectedChapter returns a tree with children; if none
                // remain, the placeholder is shown and nothing else is filled.
                ReciteCatalogueBook dirTree = ReciteUtils.selectedChapter(book, subjectId);
                if (dirTree != null && !dirTree.getChildren().isEmpty()) {
                    bookTrees.add(dirTree);
                }
            }
            if (bookTrees.isEmpty()) {
                showDefault();
                return;
            }
            // Start section, in order of priority. First, the launch section when auto-play was
            // asked for and section title, section id and book id are all set. Second, saved
            // progress for this subject when its version matches. Third, the first section of the
            // first chapter of the first book.
            if (isStartPlay && !StringUtil.isBlank(sectionTit) && someId != 0 && chooseBookCurrentId != 0) {
                // getPosInCatalogue returns 0 for an unknown book id, so a missing book falls back
                // to the first carousel item.
                beforePosition = getPosInCatalogue(bookTrees, chooseBookCurrentId);
                goToListenBook(isStartPlay, bookTrees.get(beforePosition), subjectId, versionName, versionId, chooseBookCurrentId, someId, sectionTit);
                isStartPlay = false;
            } else {
                isStartPlay = false;
                ReciteCurrentBookStudy currentBookStudy = AppStateManager.getInstance().getReciteCurrentBookStudy(subjectId);
                if (currentBookStudy != null && currentBookStudy.getVersionId() == versionId) {
                    chooseBookCurrentId = currentBookStudy.getBookId();
                    someId = currentBookStudy.getSectionId();
                    sectionTit = currentBookStudy.getSectionTitle();
                    beforePosition = getPosInCatalogue(bookTrees, chooseBookCurrentId);
                    goToListenBook(isStartPlay, bookTrees.get(beforePosition), subjectId, versionName, versionId, chooseBookCurrentId, someId, sectionTit);
                } else {
                    beforePosition = 0;
                    chooseBookCurrentId = bookTrees.get(beforePosition).getId();
                    // Takes the first section of the first chapter; the filter above only
                    // guarantees that the book has chapters, not that this chapter has sections.
                    ReciteCatalogueSection section = bookTrees.get(beforePosition).getChildren().get(0).getChildren().get(0);
                    if (section != null) {
                        someId = section.getId();
                        sectionTit = section.getName();
                        goToListenBook(isStartPlay, bookTrees.get(beforePosition), subjectId, versionName, versionId, chooseBookCurrentId, someId, sectionTit);
                    } else {
                        showDefault();
                    }
                }
            }
            // Both adapters are filled after the fragment is chosen, using the same
            // beforePosition, so the carousel highlight and the section list match the playing
            // book.
            adapter.setBookTrees(bookTrees, subjectId, beforePosition);
            catalogueAdapter.setChapterList(bookTrees.get(beforePosition), subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteBookListenContent.expandGroup(i);
            }
            // The scroll runs 500 ms later and reads beforePosition at that moment, so a selection
            // made in between wins; the activity check prevents touching a finished activity.
            getBinding().rvReciteListenBook.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        getBinding().rvReciteListenBook.smoothScrollToPosition(beforePosition);
                    }
                }
            }, 500);
            getFlatListPositionBook(bookTrees.get(beforePosition), someId);
        } else {
            // When the token must be renewed, the token is fetched and showQuestionBankToken
            // repeats the catalogue request; otherwise the network error view is shown.
            if (needRegetToken) {
                mPresenter.getQuestionBankToken(false);
            } else {
                refreshView(1);
            }
        }
    }

    /**
     * Mirrors showCatalogueBook for thematic groups, filtered through selectedThematic.
     */
    @Override
    public void showCatalogueThematic(boolean success, boolean needRegetToken, List<ReciteCatalogueThematic> catalogueThematics) {
        thematicList.clear();
        beforePosition = 0;
        if (success) {
            refreshView(0);
            for (ReciteCatalogueThematic book : catalogueThematics) {
                ReciteCatalogueThematic dirTree = ReciteUtils.selectedThematic(book);
                if (dirTree != null && !dirTree.getChildren().isEmpty()) {
                    thematicList.add(dirTree);
                }
            }
            if (thematicList.isEmpty()) {
                showDefault();
                return;
            }
            // The thematic start path needs no book id; the carousel index is found by searching
            // every group's children for someId.
            if (isStartPlay && someId != 0 && !StringUtil.isBlank(sectionTit)) {
                beforePosition = getPosInCatalogueThematic(thematicList, someId);
                goToListenThematic(isStartPlay, thematicList.get(beforePosition), subjectId, someId, sectionTit);
                isStartPlay = false;
            } else {
                isStartPlay = false;
                ReciteCurrentThematicStudy currentThematicStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(subjectId);
                if (currentThematicStudy != null) {
                    someId = currentThematicStudy.getThematicInfoId();
                    sectionTit = currentThematicStudy.getThematicInfoTitle();
                    beforePosition = getPosInCatalogueThematic(thematicList, someId);
                    goToListenThematic(isStartPlay, thematicList.get(beforePosition), subjectId, someId, sectionTit);
                } else {
                    beforePosition = 0;
                    // Without saved progress, starts from the first entry of the first group.
                    ReciteCatalogueThematicInfo reciteCatalogueSection = thematicList.get(beforePosition).getChildren().get(0);
                    if (reciteCatalogueSection != null) {
                        someId = reciteCatalogueSection.getId();
                        sectionTit = reciteCatalogueSection.getName();
                        goToListenThematic(isStartPlay, thematicList.get(beforePosition), subjectId, someId, sectionTit);
                    } else {
                        showDefault();
                    }
                }
            }
            adapter.setThematics(thematicList, subjectId, beforePosition);
            catalogueAdapter.setThematic(thematicList.get(beforePosition), subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteBookListenContent.expandGroup(i);
            }
            getBinding().rvReciteListenBook.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.activityUnFinish(mActivity)) {
                        getBinding().rvReciteListenBook.smoothScrollToPosition(beforePosition);
                    }
                }
            }, 500);
            // Thematic sections live in group 0 of the list, so only the child index is computed.
            getFlatListPosition(0, getChildPos(thematicList.get(beforePosition), someId));
        } else {
            if (needRegetToken) {
                mPresenter.getQuestionBankToken(false);
            } else {
                refreshView(1);
            }
        }
    }

    /**
     * Uses the presenter-supplied isThematic flag rather than the field to choose which catalogue
     * to request after a fresh token.
     */
    @Override
    public void showQuestionBankToken(boolean success, boolean isThematic) {
        if (success) {
            refreshView(2);
            if (isThematic) {
                mPresenter.getCatalogueThematic(subjectId);
            } else {
                mPresenter.getCatalogueBook(subjectId, versionId, 0);
            }
        } else {
            refreshView(1);
        }
    }

    /**
     * Handles the paper load: forces subjectId to 10, resets the index and drops any earlier paper
     * before checking success.
     */
    @Override
    public void showChineseData(boolean success, RecitePaperSubject data) {
        beforePosition = 0;
        paperSubject = null;
        subjectId = 10;
        if (success) {
            refreshView(0);
            // The filtered list replaces the received one in place, and that object becomes
            // paperSubject.
            data.setList(ReciteUtils.selectedRecitePaper(data.getList()));
            paperSubject = data;
            // Wraps the single subject in a one-element list so the carousel shows exactly one
            // item.
            List<RecitePaperSubject> paperSubjects = new ArrayList<>();
            paperSubjects.add(data);
            if (isStartPlay && someId != 0 && !StringUtil.isBlank(sectionTit)) {
                goToListenPaper(isStartPlay, paperSubject, 10, someId, sectionTit);
                isStartPlay = false;
            } else {
                isStartPlay = false;
                // Saved progress is read from the thematic study stored for subject 10; without
                // it, the first paper item is used, and an empty list shows the placeholder
                // instead.
                ReciteCurrentThematicStudy currentThematicStudy = AppStateManager.getInstance().getReciteCurrentThematicStudy(10);
                if (currentThematicStudy != null) {
                    someId = currentThematicStudy.getThematicInfoId();
                    sectionTit = currentThematicStudy.getThematicInfoTitle();
                } else {
                    if (paperSubject.getList().isEmpty()) {
                        showDefault();
                        return;
                    }
                    someId = paperSubject.getList().get(0).getId();
                    sectionTit = paperSubject.getList().get(0).getName();
                }
                goToListenPaper(isStartPlay, paperSubject, 10, someId, sectionTit);
            }
            adapter.setPaperSubjects(paperSubjects);
            catalogueAdapter.setPaper(paperSubject, subjectId);
            for (int i = 0; i < catalogueAdapter.getGroupCount(); i++) {
                getBinding().aelReciteBookListenContent.expandGroup(i);
            }
            // Scrolls the section list to the start item inside group 0.
            getFlatListPositionPaper(paperSubject, someId);
        } else {
            refreshView(1);
        }
    }

    /**
     * Linear search for the first book with the given id, returning 0 when none matches. For
     * example, ids [5, 8, 9] with id 8 give 1, and id 7 gives 0.
     */
    private int getPosInCatalogue(List<ReciteCatalogueBook> bookTrees, int id) {
        int realPos = 0;
        for (int i = 0; i < bookTrees.size(); i++) {
            if (bookTrees.get(i).getId() == id) {
                realPos = i;
                break;
            }
        }
        return realPos;
    }

    /**
     * Returns the index of the first group whose children contain someId, or 0. The flag is needed
     * because the inner break leaves only the inner loop.
     */
    private int getPosInCatalogueThematic(List<ReciteCatalogueThematic> thematicList, int someId) {
        int realPos = 0;
        boolean find = false;
        for (int i = 0; i < thematicList.size(); i++) {
            for (ReciteCatalogueThematicInfo info : thematicList.get(i).getChildren()) {
                if (info.getId() == someId) {
                    realPos = i;
                    find = true;
                    break;
                }
            }
            if (find) {
                break;
            }
        }
        return realPos;
    }

    /**
     * Status 0 shows content, 1 shows the network error and also pauses and removes the floating
     * player, and 2 shows the loading animation. Any other value changes nothing.
     */
    private void refreshView(int status) {
        if (status == 0) {
            getBinding().nsReciteBookCatalogue.setVisibility(View.GONE);
            getBinding().llChangeChoose.setVisibility(View.VISIBLE);
            getBinding().rvReciteListenBook.setVisibility(View.VISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.VISIBLE);
            getBinding().aelReciteBookListenContent.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            getBinding().nsReciteBookCatalogue.setVisibility(View.VISIBLE);
            getBinding().nsReciteBookCatalogue.setNetError();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            getBinding().rvReciteListenBook.setVisibility(View.INVISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteBookListenContent.setVisibility(View.INVISIBLE);
            if (MusicPlayerManager.getInstance() != null) {
                MusicPlayerManager.getInstance().pause();
                MusicPlayerManager.getInstance().removeFloatWindow();
            }
        } else if (status == 2) {
            getBinding().nsReciteBookCatalogue.setVisibility(View.VISIBLE);
            getBinding().nsReciteBookCatalogue.startLoadAnim();
            getBinding().llChangeChoose.setVisibility(View.GONE);
            getBinding().rvReciteListenBook.setVisibility(View.INVISIBLE);
            getBinding().ivReciteBookShelf.setVisibility(View.INVISIBLE);
            getBinding().aelReciteBookListenContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds, rather than replaces, a placeholder fragment with a fixed prompt to the listen
     * container. commitAllowingStateLoss lets this run even after the state is saved, at the cost
     * of the transaction possibly being lost on restore.
     */
    public void showDefault() {
        CustomDefaultPadFragment defaultFragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "请选择章节查看磨耳朵详情");
        defaultFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_recite_listen_show, defaultFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Replaces the listen container with a new fragment for one book section. The isStartPlay
     * parameter shadows the field; the other flags are read from fields at call time.
     */
    public void goToListenBook(boolean isStartPlay, ReciteCatalogueBook book, int subjectIds, String versionName, int bookVersion, int bookId, int ids, String title) {
        ListenFragment listenFragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromView", isFromView);
        bundle.putInt("progress", progress);
        bundle.putBoolean("isCompletion", isCompletion);
        bundle.putBoolean("startPlay", isStartPlay);
        bundle.putBoolean("isLoop", isLoop);
        bundle.putBoolean("isFree", isFree);
        bundle.putInt("subjectId", subjectIds);
        bundle.putSerializable("catalogueBook", book);
        bundle.putInt("someId", ids);
        bundle.putString("sectionTit", title);
        bundle.putInt("bookId", bookId);
        bundle.putInt("versionId", bookVersion);
        bundle.putString("versionName", versionName);
        listenFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_recite_listen_show, listenFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Same as goToListenBook, but passes the thematic group under "thematic" along with the
     * current isThematic field.
     */
    public void goToListenThematic(boolean isStartPlay, ReciteCatalogueThematic book, int subjectIds, int ids, String title) {
        ListenFragment listenFragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromView", isFromView);
        bundle.putInt("progress", progress);
        bundle.putBoolean("isCompletion", isCompletion);
        bundle.putBoolean("startPlay", isStartPlay);
        bundle.putBoolean("isLoop", isLoop);
        bundle.putBoolean("isFree", isFree);
        bundle.putInt("subjectId", subjectIds);
        bundle.putBoolean("isThematic", isThematic);
        bundle.putSerializable("thematic", book);
        bundle.putInt("someId", ids);
        bundle.putString("sectionTit", title);
        listenFragment.setArguments(bundle);

        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_recite_listen_show, listenFragment);
        ft.commitAllowingStateLoss();

    }

    /**
     * Paper variant: passes the subject under "paperSubject" and always sets isThematic to true.
     */
    public void goToListenPaper(boolean isStartPlay, RecitePaperSubject book, int subjectIds, int ids, String title) {
        ListenFragment listenFragment = new ListenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromView", isFromView);
        bundle.putInt("progress", progress);
        bundle.putBoolean("isCompletion", isCompletion);
        bundle.putBoolean("isLoop", isLoop);
        bundle.putBoolean("isFree", isFree);
        bundle.putBoolean("startPlay", isStartPlay);
        bundle.putInt("subjectId", subjectIds);
        bundle.putBoolean("isThematic", true);
        bundle.putSerializable("paperSubject", book);
        bundle.putInt("someId", ids);
        bundle.putString("sectionTit", title);
        listenFragment.setArguments(bundle);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_recite_listen_show, listenFragment);
        ft.commitAllowingStateLoss();

    }

    /**
     * Returns the index of the child whose id matches, or 0 when the group is null or empty, the
     * id is 0 or there is no match.
     */
    private int getChildPos(ReciteCatalogueThematic book, int contentId) {
        if (book != null) {
            if (!book.getChildren().isEmpty()) {
                if (contentId != 0) {
                    for (int i = 0; i < book.getChildren().size(); i++) {
                        if (book.getChildren().get(i).getId() == contentId) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Forwards a group and child pair to the list's own scroll; thematic callers always pass group
     * 0.
     */
    public void getFlatListPosition(int itemPosition, int selectPos) {
        getBinding().aelReciteBookListenContent.scroll(itemPosition, selectPos);
    }


    /**
     * Finds the paper item's index and scrolls group 0 to it, using index 0 when there is no
     * match. For example, ids [3, 7, 11] with id 11 give scroll(0, 2).
     */
    public void getFlatListPositionPaper(RecitePaperSubject book, int contentId) {
        if (book != null) {
            if (!book.getList().isEmpty()) {
                int real = 0;
                //找到对应的position
                for (int i = 0; i < book.getList().size(); i++) {
                    if (book.getList().get(i).getId() == contentId) {
                        real = i;
                        break;
                    }
                }
                getBinding().aelReciteBookListenContent.scroll(0, real);
            }
        }
    }

    /**
     * Searches chapters, then their sections, for the first match and scrolls to that chapter and
     * section. For example, chapter sections [[4, 5], [6, 7]] with id 7 give scroll(1, 1). No
     * match scrolls to (0, 0), and id 0 does nothing.
     */
    public void getFlatListPositionBook(ReciteCatalogueBook book, int contentId) {
        if (book != null) {
            if (!book.getChildren().isEmpty()) {
                if (contentId != 0) {
                    int itemPosition = 0;
                    int childPosition = 0;
                    boolean find = false;
                    for (int i = 0; i < book.getChildren().size(); i++) {
                        for (int j = 0; j < book.getChildren().get(i).getChildren().size(); j++) {
                            if (book.getChildren().get(i).getChildren().get(j).getId() == contentId) {
                                find = true;
                                itemPosition = i;
                                childPosition = j;
                                break;
                            }
                        }
                        if (find) {
                            break;
                        }
                    }
                    getBinding().aelReciteBookListenContent.scroll(itemPosition, childPosition);
                }
            }
        }
    }

}
