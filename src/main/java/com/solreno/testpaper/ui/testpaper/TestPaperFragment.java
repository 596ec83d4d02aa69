/*
 * The fragment is lazily loaded and its pager starts with a single page. The pager is rebuilt each
 * time the presenter returns the tag list. initView looks up the search box, tab bar and pager,
 * which setPages and showHotSearchTag then use, so both depend on initView having run. initData
 * fires two independent requests. The hot-word reply lands in showHotSearchTag and the tag reply
 * in showTag, which replaces every page.
 */
package com.solreno.testpaper.ui.testpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.adapter.TabPaperUpdateAdapter;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.databinding.FragmentTestPaperBinding;
import com.solreno.testpaper.ui.folder.activity.SearchPaperActivity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperList;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetList;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;
import com.solreno.testpaper.ui.testpaper.contract.TestPaperContract;
import com.solreno.testpaper.ui.testpaper.fragment.CollectionPaperFragment;
import com.solreno.testpaper.ui.testpaper.fragment.PaperListFragment;
import com.solreno.testpaper.ui.testpaper.presenter.TestPaperPresenter;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷页：搜索框（热搜词作提示）和分页——第一页是试卷归类（CollectionPaperFragment），其后每个试卷标签一页
 * 试卷列表（PaperListFragment）。归类页的"更多"通过 toPaperList 切到第一个试卷列表。
 */
public class TestPaperFragment extends BaseFragment<FragmentTestPaperBinding, TestPaperPresenter> implements TestPaperContract.View {

    /**
     * Kept index-aligned with titles: page i shows fragments.get(i) under tab text titles.get(i),
     * and index 0 is always the collection page. setPages clears and refills both together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private TextView tvSearch;
    private TabLayout tlTestPaper;
    private ViewPager vpTestPaper;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_test_paper;
    }

    @Override
    protected TestPaperPresenter getPresenter() {
        return new TestPaperPresenter(mActivity);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
        // Hot words and the tag list are requested separately, so either reply may arrive first;
        // each touches different views.
        mPresenter.getHotTag();
        // The logged-in user's grade, else the online default (7).
        int grade = AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null
                ? AppStateManager.getInstance().getLocalUser().getGrade()
                : OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // The grade goes out as text, for example 7 becomes "7"; the resulting tag list comes back
        // through showTag.
        mPresenter.getTag(grade + "");
    }

    @Override
    protected void initView() {
        tvSearch = getBinding().getRoot().findViewById(R.id.tv_search);
        tlTestPaper = getBinding().getRoot().findViewById(R.id.tl_test_paper);
        vpTestPaper = getBinding().getRoot().findViewById(R.id.vp_test_paper);
        // An empty tag list installs only the collection page, so the tabs and pager are usable
        // before any server reply.
        setPages(new ArrayList<>());
    }

    @Override
    protected void initEvent() {
        tvSearch.setOnClickListener(v -> startActivity(new Intent(mActivity, SearchPaperActivity.class)));
    }

    /**
     * 切换到试卷列表（第一个标签页）
     */
    public void toPaperList() {
        // Index 1 is the first tag's list page and exists only when at least one tag was loaded.
        // With just the collection page this does nothing.
        if (fragments.size() > 1) {
            vpTestPaper.setCurrentItem(1);
        }
    }

    /**
     * Rebuilds all pages from scratch with fresh fragments and a new adapter. For example, tags
     * [A, B] give three pages: 试卷归类, A, B.
     */
    private void setPages(List<TagDetail> tags) {
        fragments.clear();
        titles.clear();
        fragments.add(new CollectionPaperFragment());
        titles.add("试卷归类");
        for (TagDetail tag : tags) {
            PaperListFragment fragment = new PaperListFragment();
            Bundle bundle = new Bundle();
            // Each list page gets its tag title under the key "type", and the same title labels
            // its tab.
            bundle.putString("type", tag.getTitle());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(tag.getTitle());
        }
        // With this behaviour only the visible page reaches RESUMED; the other pages stay at
        // STARTED.
        vpTestPaper.setAdapter(new TabPaperUpdateAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // The limit equals the page count, so pages already created are kept when the user swipes.
        // Three pages give a limit of 3.
        vpTestPaper.setOffscreenPageLimit(fragments.size());
        tlTestPaper.setupWithViewPager(vpTestPaper);
        // setupWithViewPager rebuilds the tabs from the adapter, so the text is set afterwards
        // from titles. The null check skips any index without a tab.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tlTestPaper.getTabAt(i);
            if (tab != null) {
                tab.setText(titles.get(i));
            }
        }
    }

    @Override
    public void showHotSearchTag(String tag) {
        // The reply is '@'-separated keywords; the first one is the hint.
        if (!TextUtils.isEmpty(tag)) {
            // For example, "math@english" gives the hint "math"; a string with no '@' is used
            // whole. Empty or null replies leave the hint unchanged.
            tvSearch.setHint(tag.split("@")[0]);
        }
    }

    @Override
    public void showTag(List<TagDetail> tagDetailList) {
        // A null reply keeps the current pages, while an empty list shrinks the pager to the
        // collection page alone.
        if (tagDetailList != null) {
            setPages(tagDetailList);
        }
    }

    @Override
    public void showPaperSets(PaperSetList paperSetList, boolean successFul) {

    }

    @Override
    public void showMorePaperSets(PaperSetList paperSetList, boolean successFul) {

    }

    @Override
    public void showBlindPaperSubject(Paper paper) {

    }

    @Override
    public void showBlindPaper(PaperList paperList) {

    }
}
