/*
 * Search screen for papers that runs in one of two modes, picked by the "type" extra: mode 0
 * searches papers and paper sets for a chosen study section, and mode 1 searches only the user's
 * folders. Taps on the search button, the keyboard's search key, a hot tag or a history chip go
 * through startSearchPaper to the presenter, which answers through the View callbacks that switch
 * between the tag panels, the results list and the empty-state view. searchPaperList and paperSets
 * back the two adapters and are changed in place before each notify. isToBottom, lastVisibleItem
 * and searchResultByCondition hold the paging state that the scroll listener and the "more sets"
 * button read. EventBus messages keep the added and purchased flags current, and on tablets a
 * right-hand fragment shows the tapped paper instead of opening a new screen.
 */
package com.solreno.testpaper.ui.folder.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivitySearchPaperBinding;
import com.solreno.testpaper.ui.folder.bean.SearchCondition;
import com.solreno.testpaper.ui.folder.bean.SearchResultByCondition;
import com.solreno.testpaper.ui.folder.contract.SearchPaperContract;
import com.solreno.testpaper.ui.folder.dialog.AddPaperDialog;
import com.solreno.testpaper.ui.folder.dialog.SelectSubjectDialog;
import com.solreno.testpaper.ui.folder.message.UpdateFolderListMessage;
import com.solreno.testpaper.ui.folder.presenter.SearchPaperPresenter;
import com.solreno.testpaper.ui.padUi.fragment.CustomDefaultPadFragment;
import com.solreno.testpaper.ui.padUi.fragment.PaperDetailPadFragment;
import com.solreno.testpaper.ui.padUi.message.ChangeRightPaperMessage;
import com.solreno.testpaper.ui.testpaper.activity.TestPaperShowActivity;
import com.solreno.testpaper.ui.testpaper.adapter.PaperContentAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.PapersAdapter;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.AddPaperAnimatorMessage;
import com.solreno.testpaper.ui.testpaper.message.PurchasePaperMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchPaperActivity extends BaseActivity<ActivitySearchPaperBinding, SearchPaperPresenter> implements SearchPaperContract.View, EasyPermissions.PermissionCallbacks {
    int type;// 0、 自定义搜索， 1、收藏夹搜索,
    /**
     * Kept as a field because the scroll listener reads its last visible position to decide when
     * to page.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list of the results adapter; callbacks clear or append to this same instance so the
     * adapter keeps pointing at it.
     */
    List<Paper> searchPaperList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Rows of the study-section popup; name1 always shows the current section and name2/name3 the
     * other two.
     */
    private TextView name1, name2, name3;
    /**
     * Hot tags for the current section, rebuilt from the presenter's "@"-joined string.
     */
    List<String> hotSearchList;
    /**
     * In-memory copy of the saved history for the current mode and section, shown as chips.
     */
    List<String> historySearchList;
    /**
     * Results adapter; in mode 0 it also carries the header (paper sets, filter) and the loading
     * footer.
     */
    PaperContentAdapter adapter;
    /**
     * Footer holding the "loading" and "all loaded" state; only inflated in mode 0.
     */
    private View footView;
    private View headView;
    private RecyclerView rvPapers;
    /**
     * Adapter for the paper-set list in the header; rebuilt when the set list is collapsed because
     * paperSets then refers to a new list.
     */
    PapersAdapter papersAdapter;
    /**
     * Paper sets currently shown in the header, at most 3 after a fresh search.
     */
    List<PaperSet> paperSets;
    private TextView tvPaperSet;//套卷
    private TextView tvPaper;//试卷
    private TextView llLoad;//查看更多试卷集
    private TextView tvLoad;//加载试题中.../已加载完毕
    private LinearLayout llCLoad;
    private ImageView ivLoad;
    private ImageView loading;
    private TextView tvScreenSubject;//筛选科目
    /**
     * True once every paper counted by the server is in searchPaperList; it stops the scroll
     * listener from asking for more.
     */
    private boolean isToBottom;
    /**
     * Position of the last visible row, refreshed on every scroll event.
     */
    private int lastVisibleItem;
    private String currentStudySection;//当前学习学段    1001 小学，1002 初中，1003 高中
    /**
     * Set only by a successful getSearchConditionResult; a failed call keeps the previous value.
     */
    SearchCondition searchCondition;
    /**
     * Latest search or load-more result; the sets button reads its total set count and cached set
     * list.
     */
    SearchResultByCondition searchResultByCondition;
    /**
     * Created on the first filter tap and reused afterwards.
     */
    SelectSubjectDialog subjectDialog;

    /**
     * Reset to "off" by every new search from the button, the keyboard, a tag, a history chip or a
     * section change; only the subject dialog sets another value.
     */
    String subjectIds = "off";//当前选择的科目（筛选后）
    /**
     * Marks every listed paper whose id matches the message as added, then redraws the list; MAIN
     * delivery keeps the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAddPaperAnimator(AddPaperAnimatorMessage message) {
        for (Paper paper : searchPaperList) {
            long paperId = paper.getPaperId();
            if (message.getPaper().getPaperId().longValue() == paperId) {
                paper.setAdded(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every listed paper with the purchased id as bought, so the row redraws in its
     * purchased state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePaperPurchaseStatus(PurchasePaperMessage message) {
        for (Paper paper : searchPaperList) {
            if (paper.getPaperId().longValue() == message.getPaperId()) {
                paper.setPurchased(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives the base activity its presenter, built with this activity as context.
     */
    @Override
    protected SearchPaperPresenter getPresenter() {
        return new SearchPaperPresenter(mActivity);
    }

    /**
     * Splits the "@"-separated hot words into tags; for example "a@b@c" gives three tags, and a
     * string without "@" gives one tag holding the whole string.
     */
    @Override
    public void showHotSearchTag(String hotSearch) {
        String[] split = hotSearch.split("@");
        hotSearchList.clear();
        List<String> strings = Arrays.asList(split);
        hotSearchList.addAll(strings);
        showHotTag();
    }

    /**
     * Replaces the whole list with the new results and shows only the list; nothing here deals
     * with paging or the footer.
     */
    @Override
    public void searchSuccess(List<Paper> paperList) {
        getBinding().uiView.setVisibility(View.GONE);
        getBinding().clHotSearch.setVisibility(View.GONE);
        getBinding().clSearchHistory.setVisibility(View.GONE);
        getBinding().rvSearchData.setVisibility(View.VISIBLE);
        searchPaperList.clear();
        searchPaperList.addAll(paperList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The condition is stored only on success.
     */
    @Override
    public void getSearchConditionResult(boolean isSuccess, SearchCondition searchCondition) {
        if (isSuccess) {
            this.searchCondition = searchCondition;
        }
    }

    /**
     * Handles a fresh search in mode 0: papers replace the list and paper sets replace the header,
     * each shown only when present. Example: 20 papers with a paper count of 50 leaves isToBottom
     * false and hides the footer so scrolling can page; 8 sets with a set count of 20 shows 3 and
     * the "more" label.
     */
    @Override
    public void searchResult(boolean isSuccess, SearchResultByCondition searchResultByCondition) {
        // Reset first so a new search can page again even if the previous one had reached the end.
        isToBottom = false;
        if (isSuccess) {
            this.searchResultByCondition = searchResultByCondition;
            // Both lists empty counts as no data and shows the empty-state view instead of the
            // results.
            if (searchResultByCondition.getPaperList().size() < 1 && searchResultByCondition.getSetList().size() < 1) {
                searchNoData();
            } else {
                getBinding().uiView.setVisibility(View.GONE);
                getBinding().clHotSearch.setVisibility(View.GONE);
                getBinding().clSearchHistory.setVisibility(View.GONE);
                getBinding().rvSearchData.setVisibility(View.VISIBLE);
                //处理试题
                if (searchResultByCondition.getPaperList().size() > 0) {
                    tvPaper.setVisibility(View.VISIBLE);
                    getBinding().rvSearchData.setVisibility(View.VISIBLE);
                    searchPaperList.clear();
                    searchPaperList.addAll(searchResultByCondition.getPaperList());
                    // Compares what is loaded with the server's total; equal or more means nothing
                    // is left to fetch.
                    if (searchPaperList.size() >= searchResultByCondition.getPaperCount()) {
                        isToBottom = true;//试题加载完毕
                        footView.setVisibility(View.VISIBLE);
                        tvLoad.setText("已加载完毕");
                        tvLoad.setVisibility(View.VISIBLE);
                        ivLoad.setVisibility(View.GONE);

                    } else {
                        isToBottom = false;
                        footView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // No papers: the list is emptied so rows from an earlier search don't stay
                    // visible under the set header.
                    tvPaper.setVisibility(View.GONE);
                    searchPaperList.clear();
                    adapter.notifyDataSetChanged();
                }
                //处理试卷集
                if (searchResultByCondition.getSetList().size() > 0) {
                    rvPapers.setVisibility(View.VISIBLE);
                    tvPaperSet.setVisibility(View.VISIBLE);
                    llLoad.setVisibility(View.VISIBLE);
                    paperSets.clear();
                    // Only the first 3 sets are shown at first; the rest stay cached in
                    // searchResultByCondition for the button to expand without a request.
                    if (searchResultByCondition.getSetList().size() > 3) {
                        paperSets.addAll(searchResultByCondition.getSetList().subList(0, 3));
                    } else {
                        paperSets.addAll(searchResultByCondition.getSetList());

                    }
                    // Selected state and label tell the user whether more sets exist; a set count
                    // of 2 with 2 sets returned gives the "all loaded" label at once.
                    if (paperSets.size() >= searchResultByCondition.getSetCount()) {
                        llLoad.setSelected(true);
                        llLoad.setText("全部加载完毕");
                    } else {
                        llLoad.setSelected(false);
                        llLoad.setText("查看更多合集");
                    }
                    papersAdapter.notifyDataSetChanged();
                } else {
                    rvPapers.setVisibility(View.GONE);
                    tvPaperSet.setVisibility(View.GONE);
                    llLoad.setVisibility(View.GONE);
                }
            }
        } else {
            searchFail();
        }
    }

    /**
     * Appends one page of papers (isPaper true) or paper sets (false), then updates the
     * end-of-list footer or the sets button from the new totals.
     */
    @Override
    public void searchMoreResult(boolean isSuccess, SearchResultByCondition searchResultByCondition, boolean isPaper) {
        if (isSuccess) {
            this.searchResultByCondition = searchResultByCondition;
            if (isPaper) {//加载更多试题
                // Appended, not replaced; for example 20 loaded plus 20 more with a count of 40
                // reaches the end and shows "已加载完毕".
                searchPaperList.addAll(searchResultByCondition.getPaperList());
                if (searchPaperList.size() >= searchResultByCondition.getPaperCount()) {
                    isToBottom = true;//试题加载完毕
                    footView.setVisibility(View.VISIBLE);
                    tvLoad.setText("已加载完毕");
                    tvLoad.setVisibility(View.VISIBLE);
                    ivLoad.setVisibility(View.GONE);

                } else {
                    isToBottom = false;
                    footView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } else {//加载更多试卷集
                // The set spinner was shown by the sets button; this swaps it back for the button.
                llCLoad.setVisibility(View.GONE);
                llLoad.setVisibility(View.VISIBLE);
                paperSets.addAll(searchResultByCondition.getSetList());
                // Once every set is loaded the button turns into "收起合集", which the click handler
                // treats as collapse.
                if (paperSets.size() >= searchResultByCondition.getSetCount()) {
                    llLoad.setSelected(true);
                    llLoad.setText("收起合集");
                } else {
                    llLoad.setSelected(false);
                    llLoad.setText("查看更多合集");
                }
                papersAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure only the set spinner needs undoing; a failed paper page just shows the
            // toast.
            if (!isPaper) {
                llCLoad.setVisibility(View.GONE);
                llLoad.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(mActivity, "获取更多数据失败");
        }
    }

    /**
     * Called after the presenter adds a paper to the default folder: marks the tapped icon, posts
     * UpdateFolderListMessage so folder lists refresh, and flags every matching entry as added.
     */
    @Override
    public void addFolderSuccess(ImageView imageView, String folderName, Paper paper) {
        imageView.setSelected(true);
        ToastUtils.showToastCustomize(mActivity, "已添加至" + folderName + "文件夹");
        EventBus.getDefault().post(new UpdateFolderListMessage());
        for (Paper tempPaper : searchPaperList) {
            long paperId = paper.getPaperId();
            if (tempPaper.getPaperId().longValue() == paperId) {
                tempPaper.setAdded(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty-state view for a search with no hits; hot tags stay visible in mode 0 only, since mode
     * 1 has none.
     */
    @Override
    public void searchNoData() {
        getBinding().uiView.setVisibility(View.VISIBLE);
        if (type == 1) {
            getBinding().clHotSearch.setVisibility(View.GONE);
        } else {
            getBinding().clHotSearch.setVisibility(View.VISIBLE);
        }
        getBinding().clSearchHistory.setVisibility(View.GONE);
        getBinding().rvSearchData.setVisibility(View.GONE);
        getBinding().uiView.setNoData(R.mipmap.ic_search_no_data, "在您的文件夹中搜索不到相关内容", "请重新输入关键词进行搜索");
    }

    /**
     * Same layout as searchNoData but with text suggesting the hot tags above.
     */
    @Override
    public void searchFail() {
        getBinding().uiView.setVisibility(View.VISIBLE);
        if (type == 1) {
            getBinding().clHotSearch.setVisibility(View.GONE);
        } else {
            getBinding().clHotSearch.setVisibility(View.VISIBLE);
        }
        getBinding().clSearchHistory.setVisibility(View.GONE);
        getBinding().rvSearchData.setVisibility(View.GONE);
        getBinding().uiView.setNoData(R.mipmap.ic_search_no_data, "搜索不到相关内容", "建议试试搜索上述热门内容");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_paper;
    }

    /**
     * Order matters here: initData needs type, the adapter must exist before the header and footer
     * are attached, initEvent needs the mode-0 header views, and the popup is built last, so the
     * section button does nothing until initPopup has run.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Missing extra falls back to 0, the general search mode.
        type = getIntent().getIntExtra("type", 0);
        initData();
        //初始化搜索数据列表
        adapter = new PaperContentAdapter(mActivity, searchPaperList);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvSearchData.setLayoutManager(linearLayoutManager);
        getBinding().rvSearchData.setAdapter(adapter);
        // Footer, header, paper sets and their adapter are built only in general search; folder
        // search has a plain list.
        if (type == 0) {
            footView = LayoutInflater.from(mActivity).inflate(R.layout.layout_paper_foot_view, null);
            tvLoad = footView.findViewById(R.id.tv_footLoad);
            ivLoad = footView.findViewById(R.id.iv_load);
            adapter.addFooterView(footView);
            initPaperSetView();
            paperSets = new ArrayList<>();
            papersAdapter = new PapersAdapter(mActivity, paperSets, true);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPapers.setLayoutManager(manager);
            rvPapers.setAdapter(papersAdapter);
        }
        initEvent();
        // With this flag set the window's relation to the input method is inverted; clearing it
        // lets the search box bring up the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 清除FLAG_ALT_FOCUSABLE_IM
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 设置软键盘弹出状态 默认弹出
        showSoftKeyboard(getBinding().etSearch);
        initPopup();
        // Tablets get a two-pane layout with a detail pane on the right; phones hide that pane and
        // its dividers.
        if (AppUtils.isPad(mActivity)) {
            initPadFragment();
            getBinding().line.setVisibility(View.VISIBLE);
            getBinding().dividerLine.setVisibility(View.VISIBLE);
        } else {
            getBinding().flPad.setVisibility(View.GONE);
            getBinding().line.setVisibility(View.GONE);
            getBinding().dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * 默认页面
     */
    private void initPadFragment() {
        getBinding().flPad.setVisibility(View.VISIBLE);
        CustomDefaultPadFragment customDefaultPadFragment = new CustomDefaultPadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "搜索后点击试卷查看详情");
        customDefaultPadFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_pad, customDefaultPadFragment);
        ft.commit();
    }

    /**
     * Inflates the results header, with the filter button, the set title and list, the sets button
     * and its spinner, and adds it above the papers. An online switch decides whether the subject
     * filter is offered. A "searchContent" extra fills the box and starts a search at once.
     */
    private void initPaperSetView() {
        headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_result_head, null);
        tvScreenSubject = headView.findViewById(R.id.tv_screen_subject);
        tvPaperSet = headView.findViewById(R.id.tv_paper_set);//套卷
        rvPapers = headView.findViewById(R.id.rv_papers);
        llLoad = headView.findViewById(R.id.tv_search_more_paper_set);//查看更多合集
        tvPaper = headView.findViewById(R.id.tv_paper);
        llCLoad = headView.findViewById(R.id.ll_load);
        loading = headView.findViewById(R.id.loading);
        // The set spinner stays hidden until the sets button asks for another page.
        llCLoad.setVisibility(View.GONE);
        adapter.addHeaderView(headView);
        if (OnlineParamUtil.getSwitch("search_filter_switch")) {
            tvScreenSubject.setVisibility(View.VISIBLE);
        } else {
            tvScreenSubject.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("searchContent"))) {
            getBinding().etSearch.setText(getIntent().getStringExtra("searchContent"));
            startSearchPaper();
        }
    }

    /**
     * Unregisters from EventBus, matching the register call in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Derives the study section from the user's grade: grades 1 to 6 map to 1001, 10 to 12 to
     * 1003, anything else to 1002. A guest uses an online default with a fallback of 7, which
     * lands on 1002. It then loads the hot tags and the saved history for the mode and shows the
     * history.
     */
    private void initData() {
        String grade;
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            grade = String.valueOf(AppStateManager.getInstance().getLocalUser().getGrade());
        } else {
            // Used when nobody is logged in or the logged-in user has no grade.
            grade = String.valueOf(OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7));
        }
        // Grade is compared as a string, so only the exact texts listed here match; anything else,
        // "7" to "9" included, takes the default.
        switch (grade) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                currentStudySection = "1001";
                break;
            case "10":
            case "11":
            case "12":
                currentStudySection = "1003";
                break;
            default:
                currentStudySection = "1002";
                break;
        }
        hotSearchList = new ArrayList<>();
        historySearchList = new ArrayList<>();
        // Folder search keeps its own history with no section and has neither hot tags nor a
        // section picker.
        if (type == 1) {
            getBinding().clHotSearch.setVisibility(View.GONE);
            historySearchList.addAll(AppStateManager.getInstance().getFolderSearchHistory());
            getBinding().llStudySection.setVisibility(View.GONE);
        } else {
            mPresenter.getHotTag(currentStudySection);
            historySearchList.addAll(AppStateManager.getInstance().getSearchHistory(currentStudySection));
            getBinding().llStudySection.setVisibility(View.VISIBLE);
        }
        showSearchHistory();
    }

    /**
     * Wires every listener: the section picker, the search box (focus, length cap, keyboard
     * action), paging and set expansion in mode 0, the subject filter, close and search buttons,
     * result taps and clearing history.
     */
    private void initEvent() {
        getBinding().llStudySection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before each opening the popup rows are relabelled so the current section is on
                // top. The switch picks its branch by value, not order: default runs for anything
                // other than 1001 and 1003.
                if (popupWindow != null) {//点击切换学段后，对popWindow进行设置
                    switch (currentStudySection) {
                        case "1001":
                            if (name1 != null) {
                                name1.setText("小学");
                            }
                            if (name2 != null) {
                                name2.setText("初中");
                            }
                            if (name3 != null) {
                                name3.setText("高中");
                            }
                            getBinding().tvCurrentSection.setText("小学");
                            break;
                        default:
                            if (name1 != null) {
                                name1.setText("初中");
                            }
                            if (name2 != null) {
                                name2.setText("小学");
                            }
                            if (name3 != null) {
                                name3.setText("高中");
                            }
                            getBinding().tvCurrentSection.setText("初中");
                            break;
                        case "1003":
                            if (name1 != null) {
                                name1.setText("高中");
                            }
                            if (name2 != null) {
                                name2.setText("小学");
                            }
                            if (name3 != null) {
                                name3.setText("初中");
                            }
                            getBinding().tvCurrentSection.setText("高中");
                            break;
                    }
                    // A y offset of minus the anchor's height puts the popup's top at the search
                    // bar's top, so it covers the bar instead of dropping below it.
                    popupWindow.showAsDropDown(getBinding().rlSearch, 0, -getBinding().rlSearch.getHeight());
                }
            }
        });
        // Hides the hint while the box has focus and restores the mode's hint when focus leaves,
        // for example after hideKeyboard clears it.
        getBinding().etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getBinding().etSearch.setHint("");
                } else if (type == 1) {
                    getBinding().etSearch.setHint(mActivity.getResources().getString(R.string.search_paper_folder));
                } else {
                    getBinding().etSearch.setHint(mActivity.getResources().getString(R.string.search_paper));
                }
            }
        });
        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text puts the screen back to its start state: history, plus hot
                // tags in mode 0, and no results or empty-state view.
                if (TextUtils.isEmpty(charSequence)) {
                    getBinding().uiView.setVisibility(View.GONE);
                    getBinding().rvSearchData.setVisibility(View.GONE);
                    getBinding().clSearchHistory.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        getBinding().clHotSearch.setVisibility(View.GONE);
                    } else {
                        getBinding().clHotSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Input longer than 24 characters is cut to its first 24 characters. Example:
                    // pasting 25 characters keeps 24. The setText call below re-enters this
                    // watcher, and the cut text is short enough to stop the loop.
                    if (charSequence.length() > 24) {
                        ToastUtils.show(mActivity, "搜索内容不得超过24个字");
                        charSequence = charSequence.subSequence(0, 24);
                        getBinding().etSearch.setText(charSequence);
                        //新的文本长度
                        int tempSelection = charSequence.length();
                        getBinding().etSearch.setSelection(tempSelection);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Paging and set expansion exist only in general search, since only mode 0 has the footer
        // and header views.
        if (type == 0) {
            getBinding().rvSearchData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Loads the next page when scrolling stops on the last row and more papers
                    // remain. Example: 22 items with last visible position 21 gives 21 + 1 == 22,
                    // which triggers a load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastVisibleItem + 1 == adapter
                            .getItemCount() && !isToBottom) {
                        footView.setVisibility(View.VISIBLE);
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("加载试题中...");
                        tvLoad.setTextColor(Color.parseColor("#ff191a1d"));
                        ivLoad.setVisibility(View.VISIBLE);
                        startRotation(ivLoad);
                        startSearchMorePaper(true);//加载更多试题
                    }

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Stored on every scroll step so the idle check above has a current position.
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
            });
            // Three cases: if more sets exist than are shown and the cached list has some not
            // shown, expand to the cache with no request. If more exist but all cached are shown,
            // show the spinner and fetch the next page. If all are loaded, collapse to 3.
            llLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paperSets.size() < searchResultByCondition.getSetCount()) {
                        if (paperSets.size() < searchResultByCondition.getSetList().size()) {
                            paperSets.clear();
                            paperSets.addAll(searchResultByCondition.getSetList());
                            papersAdapter.notifyDataSetChanged();
                            if (paperSets.size() >= searchResultByCondition.getSetCount()) {
                                llLoad.setSelected(true);
                                llLoad.setText("收起合集");
                            } else {
                                llLoad.setSelected(false);
                                llLoad.setText("查看更多合集");
                            }
                        } else {
                            llCLoad.setVisibility(View.VISIBLE);
                            llLoad.setVisibility(View.GONE);
                            startRotation(loading);
                            startSearchMorePaper(false);
                        }
                    } else {
                        // Collapse keeps up to 6 sets in the cache and shows 3. Example: 9 of 9
                        // loaded leaves 3 shown, and the next taps expand to 6 from the cache and
                        // then fetch again.
                        if (paperSets.size() > 3) {
                            List<PaperSet> tempSets = new ArrayList<>();//3-6
                            if (paperSets.size() <= 6) {
                                tempSets.addAll(paperSets);
                            } else {//6个
                                tempSets.addAll(paperSets.subList(0, 6));
                            }
                            searchResultByCondition.setSetList(tempSets);
                            List<PaperSet> sets = paperSets.subList(0, 3);
                            // paperSets now refers to a new list, so a new adapter is built and
                            // attached; the old one still holds the previous list.
                            paperSets = sets;
                            papersAdapter = new PapersAdapter(mActivity, paperSets, true);
                            llLoad.setSelected(false);
                            llLoad.setText("查看更多合集");
                            rvPapers.setAdapter(papersAdapter);
                            mPresenter.clearPaperSetIndex();
                        }
                    }
                }
            });
            // First tap builds the dialog with the current text and section; later taps reuse it,
            // passing the current text, section and chosen subjects, and skip it if it is already
            // showing.
            tvScreenSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subjectDialog == null) {
                        subjectDialog = new SelectSubjectDialog(mActivity, getBinding().etSearch.getText().toString(), currentStudySection);
                        subjectDialog.setClick(new SelectSubjectDialog.SureClick() {
                            @Override
                            public void sureClick(String subjectIds) {
                                // Stores the chosen subjects before searching, so this search and
                                // its later pages use the filter.
                                SearchPaperActivity.this.subjectIds = subjectIds;
                                startSearchPaper();
                            }
                        });
                        subjectDialog.show();
                    } else {
                        if (!subjectDialog.isShowing()) {
                            subjectDialog.setSearchContent(getBinding().etSearch.getText().toString(), currentStudySection, subjectIds).show();
                        }
                    }
                }
            });
        }
        // Keyboard is hidden before finishing so it doesn't stay over the screen underneath.
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finish();
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts either the keyboard's search action or a hardware Enter key; returning
                // true consumes the event so the box doesn't get a new line.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A typed search always starts without a subject filter.
                    subjectIds = "off";
                    startSearchPaper();
                    return true;
                }
                return false;
            }
        });
        getBinding().ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subjectIds = "off";
                startSearchPaper();

            }
        });
        // Result row taps: open the paper and add it to the default folder.
        adapter.setOnItemClick(new PaperContentAdapter.OnItemClick() {
            @Override
            public void click(Paper paper) {
                // On a tablet the first tap builds the detail fragment and later taps post
                // ChangeRightPaperMessage to the fragment already shown.
                if (AppUtils.isPad(mActivity)) {//如果是pad，则不跳转详情页，只更新右侧数据
                    if (isInit) {
                        EventBus.getDefault().post(new ChangeRightPaperMessage(paper, false, false));
                    } else {
                        initFragment(paper);
                    }
                } else {
                    Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
                    intent.putExtra("paper", paper);
                    startActivity(intent);
                }
            }

            // With no default folder set, a dialog lets the user pick one for this single paper;
            // otherwise the saved default is used directly.
            @Override
            public void addFolder(int[] location, int position, ImageView imageView) {
                //直接添加收藏夹
                if (TextUtils.isEmpty(AppStateManager.getInstance().getDefaultFolder())) {
                    //没有默认文件夹
                    List<Paper> list = new ArrayList<>();
                    list.add(searchPaperList.get(position));
                    new AddPaperDialog(mActivity, list, "").show();
                } else {
                    String defaultFolder = AppStateManager.getInstance().getDefaultFolder();
                    // The saved default has the form "id@name"; for example "12@Math" gives folder
                    // id "12" and name "Math".
                    String[] split = defaultFolder.split("@");
                    String folderId = split[0];
                    String folderName = split[1];
                    mPresenter.addFolder(searchPaperList.get(position), folderId, folderName, "0", imageView);
                }
            }
        });
        getBinding().tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        });
    }

    /**
     * Set by the first tablet tap once the detail fragment is in place; later taps send messages
     * instead of new fragments.
     */
    private boolean isInit = false;

    /**
     * Replaces the placeholder in the right pane with the detail fragment for the paper; a null
     * paper or an existing fragment returns early.
     */
    private void initFragment(Paper paper) {
        if (isInit || paper == null) {
            return;
        }
        isInit = true;
        PaperDetailPadFragment paperDetailPadFragment = new PaperDetailPadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paper);
        paperDetailPadFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_pad, paperDetailPadFragment);
        ft.commit();
    }

    /**
     * Spins the view through a full turn every 300 ms without end; used for the footer spinner and
     * the set spinner.
     */
    private void startRotation(View version) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(version, "rotation", 0f, 360f);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(300).start();
    }

    /**
     * 显示热搜
     */
    private void showHotTag() {
        getBinding().tlHot.removeAllViews();
        for (String hotSearchStr : hotSearchList) {
            TextView tv = new TextView(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setText(hotSearchStr);
            tv.setPadding(AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8), AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8));
            tv.setLineSpacing(AbScreenUtils.dp2px(this, 8), 1);
            tv.setTextSize(12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap logs a tag-click event with its text, then searches that text with
                    // the filter reset.
                    EventUtils.onEvent(mActivity, "general_search_hottag_clicks", tv.getText().toString());
                    getBinding().etSearch.setText(tv.getText());
                    getBinding().etSearch.requestFocus();
                    //将光标移至文字末尾
                    getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
                    subjectIds = "off";
                    startSearchPaper();
                }
            });
            tv.setBackgroundResource(R.drawable.shape_search_bg);
            getBinding().tlHot.addView(tv, layoutParams);
        }
    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        getBinding().tlHistory.removeAllViews();
        for (String hfistorySearchStr : historySearchList) {
            TextView tv = new TextView(this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setText(hfistorySearchStr);
            tv.setPadding(AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8), AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8));
            tv.setLineSpacing(AbScreenUtils.dp2px(this, 8), 1);
            tv.setTextSize(12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBinding().etSearch.setText(tv.getText());
                    getBinding().etSearch.requestFocus();
                    //将光标移至文字末尾
                    getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
                    subjectIds = "off";
                    startSearchPaper();
                }
            });
            tv.setBackgroundResource(R.drawable.shape_search_bg);
            getBinding().tlHistory.addView(tv, layoutParams);
        }
        if (historySearchList.size() > 0) {
            getBinding().tvNoHistory.setVisibility(View.GONE);
        } else {
            getBinding().tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加搜索历史
     */
    private void addSearchHistory(String hfistorySearchStr) {
        historySearchList.add(hfistorySearchStr);
        if (type == 1) {
            // Saves the box text; at its one call site that is the same text as the parameter.
            AppStateManager.getInstance().saveFolderSearchHistory(getBinding().etSearch.getText().toString());
        } else {
            AppStateManager.getInstance().saveSearchHistory(getBinding().etSearch.getText().toString(), currentStudySection);
        }

        TextView tv = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setText(hfistorySearchStr);
        tv.setPadding(AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8), AbScreenUtils.dp2px(this, 12), AbScreenUtils.dp2px(this, 8));
        tv.setLineSpacing(AbScreenUtils.dp2px(this, 8), 1);
        tv.setTextSize(12);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBinding().etSearch.setText(tv.getText());
                getBinding().etSearch.requestFocus();
                //将光标移至文字末尾
                getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
                subjectIds = "off";
                startSearchPaper();
            }
        });
        tv.setBackgroundResource(R.drawable.shape_search_bg);
        getBinding().tlHistory.addView(tv, layoutParams);
        if (historySearchList.size() > 0) {
            getBinding().tvNoHistory.setVisibility(View.GONE);
        } else {
            getBinding().tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除搜索历史
     */
    private void clearSearchHistory() {
        if (type == 1) {
            AppStateManager.getInstance().clearFolderSearchHistory();
        } else {
            AppStateManager.getInstance().clearSearchHistory(currentStudySection);
        }
        getBinding().tlHistory.removeAllViews();
        historySearchList.clear();
        getBinding().tvNoHistory.setVisibility(View.VISIBLE);
    }

    /**
     * 弹出输入法, 并且获取焦点
     */
    private void showSoftKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 开始搜索试卷
     */
    private void startSearchPaper() {
        hideKeyboard();
        if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
            if (type == 1) {
                getBinding().uiView.setVisibility(View.VISIBLE);
                getBinding().uiView.startLoadAnim();
                getBinding().clHotSearch.setVisibility(View.GONE);
                getBinding().clSearchHistory.setVisibility(View.GONE);
                getBinding().rvSearchData.setVisibility(View.GONE);
                // Folder search sends only the text; general search also logs an event and sends
                // the section and subject filter.
                mPresenter.searchFolderPaper(getBinding().etSearch.getText().toString());
            } else {
                EventUtils.onEvent(mActivity, "general_search_counts", getBinding().etSearch.getText().toString());
                getBinding().uiView.setVisibility(View.VISIBLE);
                getBinding().uiView.startLoadAnim();
                getBinding().clHotSearch.setVisibility(View.GONE);
                getBinding().clSearchHistory.setVisibility(View.GONE);
                getBinding().rvSearchData.setVisibility(View.GONE);
                mPresenter.searchPaper(getBinding().etSearch.getText().toString(), currentStudySection, subjectIds);
            }
            addSearchHistory(getBinding().etSearch.getText().toString());
        } else {
            ToastUtils.show(mActivity, "请输入搜索内容");
        }
    }

    /**
     * Asks the presenter for the next page of papers (isPaper true) or sets, with the same text,
     * section and filter as the first search.
     */
    private void startSearchMorePaper(boolean isPaper) {
        hideKeyboard();
        if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
            if (mPresenter != null) {
                mPresenter.searchMorePaper(getBinding().etSearch.getText()
                        .toString(), currentStudySection, subjectIds, isPaper);
            }
        } else {
            ToastUtils.show(mActivity, "请输入搜索内容");
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
                getBinding().etSearch.clearFocus();
            }
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_study_section, null, false);
        name1 = view.findViewById(R.id.tv_name_one);
        name2 = view.findViewById(R.id.tv_name_two);
        name3 = view.findViewById(R.id.tv_name_three);
        switch (currentStudySection) {
            case "1001":
                if (name1 != null) {
                    name1.setText("小学");
                }
                if (name2 != null) {
                    name2.setText("初中");
                }
                if (name3 != null) {
                    name3.setText("高中");
                }
                getBinding().tvCurrentSection.setText("小学");
                break;
            default:
                if (name1 != null) {
                    name1.setText("初中");
                }
                if (name2 != null) {
                    name2.setText("小学");
                }
                if (name3 != null) {
                    name3.setText("高中");
                }
                getBinding().tvCurrentSection.setText("初中");
                break;
            case "1003":
                if (name1 != null) {
                    name1.setText("高中");
                }
                if (name2 != null) {
                    name2.setText("小学");
                }
                if (name3 != null) {
                    name3.setText("初中");
                }
                getBinding().tvCurrentSection.setText("高中");
                break;
        }
        // Top row is already the current section, so a tap only closes the popup.
        name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Section comes from the row's text, so it stays correct after rows are
                // relabelled; any text other than 小学 or 高中 gives 1002.
                switch (name2.getText().toString()) {
                    case "小学":
                        currentStudySection = "1001";
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    case "高中":
                        currentStudySection = "1003";
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                    default:
                        currentStudySection = "1002";
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                }
                if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
                    // Emptying the box fires the text watcher, which brings back the history and
                    // hot tag panels.
                    getBinding().etSearch.setText("");
                }
                subjectIds = "off";
                // Hot tags and history belong to a section, so both are reloaded for the new one.
                mPresenter.getHotTag(currentStudySection);
                historySearchList.clear();
                historySearchList.addAll(AppStateManager.getInstance().getSearchHistory(currentStudySection));
                showSearchHistory();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        name3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (name3.getText().toString()) {
                    case "小学":
                        currentStudySection = "1001";
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    case "高中":
                        currentStudySection = "1003";
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                    default:
                        currentStudySection = "1002";
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                }
                if (!TextUtils.isEmpty(getBinding().etSearch.getText())) {
                    getBinding().etSearch.setText("");
                }
                subjectIds = "off";
                mPresenter.getHotTag(currentStudySection);
                historySearchList.clear();
                historySearchList.addAll(AppStateManager.getInstance().getSearchHistory(currentStudySection));
                showSearchHistory();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The last argument makes the popup focusable, so a touch outside it closes it instead of
        // reaching the screen behind.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setTouchable(true);
        // Returning false lets touches reach the popup's own views as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Rewrites the label on every close, so a close without a choice still shows the current
        // section.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (currentStudySection) {
                    case "1001":
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    default:
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                    case "1003":
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                }

            }
        });
        // A transparent background is set so the popup can close on outside touches without
        // drawing a frame.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Paper to open once permission request 2 is granted; nothing opens while it is null.
     */
    private Paper permissionPaper;

    /**
     * On request 2 with a paper waiting, opens it the same way a phone tap on a result does.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2 && permissionPaper != null) {
            Intent intent = new Intent(mActivity, TestPaperShowActivity.class);
            intent.putExtra("paper", permissionPaper);
            startActivity(intent);
        }
    }

    /**
     * Only request 2 shows a toast when denied; other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 2) {
            ToastUtils.show(mActivity, "您拒绝了该权限");
        }
    }
}
