/*
 * Shows practice analysis for one subject in one of two modes chosen by the type argument: a
 * grouped list of knowledge points the user got wrong, which can be selected for practice, or a
 * ranked list of points. initData reads the arguments, and initView builds both adapters and calls
 * refreshView, which picks the mode and asks the presenter for data. The presenter answers through
 * showErrorQuestion, showPointRank or showThematicPointTree, which swap the status view `us` for
 * the lists. Login and logout events rerun refreshView, and taps open ErrorExerciseActivity with
 * the chosen point ids as JSON.
 */
package com.solreno.testpaper.ui.padUi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.FastClickUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentFolderAddAnalysisBinding;
import com.solreno.testpaper.ui.error.activity.ErrorExerciseActivity;
import com.solreno.testpaper.ui.padUi.adapter.AnalysisPointAdapter;
import com.solreno.testpaper.ui.padUi.contract.FolderAddAnalysisContract;
import com.solreno.testpaper.ui.padUi.presenter.FolderAddAnalysisPresenter;
import com.solreno.testpaper.ui.video.adapter.PointRankAdapter;
import com.solreno.testpaper.ui.video.bean.CatalogueThematic;
import com.solreno.testpaper.ui.video.bean.DataBean;
import com.solreno.testpaper.ui.video.bean.PointRank;
import com.solreno.testpaper.ui.video.dialog.ExciseSettingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：刷题分析
 */
public class FolderAddAnalysisFragment extends BaseFragment<FragmentFolderAddAnalysisBinding, FolderAddAnalysisPresenter> implements FolderAddAnalysisContract.View {
    /**
     * Expandable adapter for the wrong-point groups; its selected ids feed the "wrong to study"
     * button.
     */
    private AnalysisPointAdapter analysisPointAdapter;
    private PointRankAdapter adapter;
    /**
     * 0 selects the wrong-point mode in refreshView; any other value selects the point-rank mode.
     * Defaults to 1 when the argument is absent.
     */
    private int type;
    private String subject;
    /**
     * Holds the last successful point-rank result, sorted in place by getPointRankSort, so adapter
     * positions index into it directly.
     */
    private List<PointRank> pointRanks;
    /**
     * When equal to "initView", refreshView only starts the loading animation and sends no
     * request.
     */
    private String source;
    /**
     * In point-rank mode, true makes refreshView and the reload button show the network error
     * instead of requesting data.
     */
    private boolean networkError;
    private boolean isFormActivity;

    /**
     * Runs on the main thread; the isAdded check keeps refreshView from touching the binding when
     * the fragment is not attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginInMessage message) {
        if (isAdded()) {
            refreshView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginOutMessage message) {
        if (isAdded()) {
            refreshView();
        }
    }

    @Override
    protected FolderAddAnalysisPresenter getPresenter() {
        return new FolderAddAnalysisPresenter(mActivity);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        pointRanks = new ArrayList<>();
        analysisPointAdapter = new AnalysisPointAdapter(mActivity);
        getBinding().rvWongPoint.setAdapter(analysisPointAdapter);
        // The rank adapter receives the subject once, so a later change to subject does not reach
        // it.
        adapter = new PointRankAdapter(mActivity, subject);
        getBinding().rvPointRank.setLayoutManager(new LinearLayoutManager(mActivity));
        getBinding().rvPointRank.setAdapter(adapter);
        // The overlay view is hidden only when the fragment is hosted with isFormActivity set.
        if (isFormActivity) {
            getBinding().viewActivityHide.setVisibility(View.GONE);
        } else {
            getBinding().viewActivityHide.setVisibility(View.VISIBLE);
        }
        refreshView();
    }

    /**
     * Every branch first hides the result lists and buttons, so stale data from the other login
     * state is never left visible; the show methods reveal them again.
     */
    private void refreshView() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            getBinding().llUnLogin.setVisibility(View.GONE);
            getBinding().rvPointRank.setVisibility(View.GONE);
            getBinding().rvWongPoint.setVisibility(View.GONE);
            getBinding().tvExciseSetting.setVisibility(View.GONE);
            getBinding().tvWrongToStudy.setVisibility(View.GONE);
            getBinding().us.setVisibility(View.VISIBLE);
            if ("initView".equals(source)) {
                getBinding().us.startLoadAnim();
            } else if (type == 0) {
                getBinding().ivWrongPoint.setVisibility(View.VISIBLE);
                getBinding().ivPointRank.setVisibility(View.GONE);
                getBinding().us.startLoadAnim();
                mPresenter.getErrorQuestion(subject);
            } else {
                getBinding().ivPointRank.setVisibility(View.VISIBLE);
                getBinding().ivWrongPoint.setVisibility(View.GONE);
                if (networkError) {
                    getBinding().us.setNetError();
                } else {
                    getBinding().us.startLoadAnim();
                    mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(subject));
                }
            }
        } else {
            getBinding().tvExciseSetting.setVisibility(View.GONE);
            getBinding().tvWrongToStudy.setVisibility(View.GONE);
            getBinding().rvPointRank.setVisibility(View.GONE);
            getBinding().ivPointRank.setVisibility(View.VISIBLE);
            getBinding().rvWongPoint.setVisibility(View.GONE);
            getBinding().ivWrongPoint.setVisibility(View.GONE);
            getBinding().us.setVisibility(View.GONE);
            getBinding().llUnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        type = arguments.getInt("type", 1);
        subject = arguments.getString("subject", "初中数学");
        source = arguments.getString("source", "");
        networkError = arguments.getBoolean("networkError", false);
        isFormActivity = arguments.getBoolean("isFormActivity", false);
    }

    @Override
    protected void initEvent() {
        getBinding().us.setReLoadOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps on the status view within the fast-click window.
                if (FastClickUtils.isFastDoubleClick(getBinding().us.getId())) {
                    return;
                }
                if (AppStateManager.getInstance().isLoginStatus()) {
                    // Reloads only while logged in; a logged-out tap does nothing here, because
                    // the login prompt handles that case.
                    if (type == 1) {
                        if (!networkError) {
                            mPresenter.getPointRank(SubjectIdUtils.getAllSubjectId(subject));
                        }
                    } else {
                        mPresenter.getErrorQuestion(subject);
                    }
                }
            }
        });
        getBinding().llUnLogin.setOnClickListener(v -> {
            if (!AppStateManager.getInstance().isLoginStatus()) {
                JumpActivityUtils.login(mActivity, "");
            }
        });
        getBinding().tvExciseSetting.setOnClickListener(v -> {
            ExciseSettingDialog settingDialog = new ExciseSettingDialog(mActivity);
            settingDialog.show();
        });
        getBinding().tvWrongToStudy.setOnClickListener(v -> {
            // At least one knowledge point must be selected before practice starts.
            if (analysisPointAdapter.getSelectId().size() == 0) {
                ToastUtils.showToastCustomize(mActivity, "请至少选择一个知识点");
            } else {
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 6);
                intent.putExtra("subject", subject);
                List<Integer> selectId = analysisPointAdapter.getSelectId();
                // The selected ids travel as a JSON array string, for example [12,15].
                String s = new Gson().toJson(selectId);
                intent.putExtra("pointId", s);
                // A saved setting is expected as three "@"-separated parts,
                // difficulty@page@source; the first two are parsed as integers. Without one, the
                // defaults difficulty 2, page 10 and source "001" are used.
                if (!StringUtil.isBlank(AppStateManager.getInstance().getExciseSetting())) {
                    String[] split = AppStateManager.getInstance().getExciseSetting().split("@");
                    intent.putExtra("difficulty", Integer.valueOf(split[0]));
                    intent.putExtra("page", Integer.valueOf(split[1]));
                    intent.putExtra("source", split[2]);
                } else {
                    intent.putExtra("difficulty", 2);
                    intent.putExtra("page", 10);
                    intent.putExtra("source", "001");
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemClick(new PointRankAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                List<Object> list = new ArrayList<>();
                list.add(pointRanks.get(position).getPointId());
                String s = new Gson().toJson(list);
                Intent intent = new Intent(mActivity, ErrorExerciseActivity.class);
                intent.putExtra("doQuestion", 1);
                intent.putExtra("source", "003");
                intent.putExtra("pointId", s);
                intent.putExtra("subject", subject);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorQuestion(DataBean dataBean, boolean isSuccess) {
        if (isSuccess) {
            if (dataBean != null) {
                getBinding().us.setVisibility(View.GONE);
                analysisPointAdapter.setDataBeans(dataBean);
                getBinding().rvWongPoint.setVisibility(View.VISIBLE);
                getBinding().tvWrongToStudy.setVisibility(View.VISIBLE);
                getBinding().tvExciseSetting.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataBean.getThematics().size(); i++) {
                    getBinding().rvWongPoint.expandGroup(i);
                }
            } else {
                getBinding().rvWongPoint.setVisibility(View.GONE);
                getBinding().tvWrongToStudy.setVisibility(View.GONE);
                getBinding().tvExciseSetting.setVisibility(View.GONE);
                mPresenter.getThematicPointTree(subject);
            }
        } else {
            getBinding().us.setNetError();
            getBinding().rvWongPoint.setVisibility(View.GONE);
            getBinding().tvExciseSetting.setVisibility(View.GONE);
            getBinding().tvWrongToStudy.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPointRank(List<PointRank> pointRanks, boolean isSuccess) {
        if (isSuccess) {
            if (pointRanks != null) {
                this.pointRanks = pointRanks;
                getBinding().us.setVisibility(View.GONE);
                getBinding().rvPointRank.setVisibility(View.VISIBLE);
                adapter.setPointRanks(getPointRankSort(this.pointRanks));
            } else {
                getBinding().rvPointRank.setVisibility(View.GONE);
                getBinding().us.setVisibility(View.VISIBLE);
                getBinding().us.setNoData(R.mipmap.no_data_index, "暂无刷题数据，无法统计分析", "");
            }
        } else {
            getBinding().rvPointRank.setVisibility(View.GONE);
            getBinding().us.setVisibility(View.VISIBLE);
            getBinding().us.setNetError();
        }
    }

    /**
     * 排序
     * 升序，最多取前10个
     */
    private List<PointRank> getPointRankSort(List<PointRank> pointRank1) {
        List<PointRank> pointRankList = new ArrayList<>();
        Collections.sort(pointRank1, new Comparator<PointRank>() {
            @Override
            public int compare(PointRank o1, PointRank o2) {
                // Primary key: the value from getErrorPercent, ascending, so entries with smaller
                // values come first.
                if (getErrorPercent(o1.getDistinctWrongCount(), o1.getDistinctQuestionCount()) > getErrorPercent(o2.getDistinctWrongCount(),
                        o2.getDistinctQuestionCount())) {
                    return 1;
                }
                if (getErrorPercent(o1.getDistinctWrongCount(), o1.getDistinctQuestionCount()) < getErrorPercent(o2.getDistinctWrongCount(),
                        o2.getDistinctQuestionCount())) {
                    return -1;
                }
                // On equal primary values, a larger distinct wrong count comes first, then a
                // larger distinct question count. Entries equal on all three keys keep their
                // relative order, since Collections.sort is stable.
                if (o1.getDistinctWrongCount() > o2.getDistinctWrongCount()) {
                    return -1;
                }
                if (o1.getDistinctWrongCount() < o2.getDistinctWrongCount()) {
                    return 1;
                }
                if (o1.getDistinctQuestionCount() > o2.getDistinctQuestionCount()) {
                    return -1;
                }
                if (o1.getDistinctQuestionCount() < o2.getDistinctQuestionCount()) {
                    return 1;
                }
                return 0;
            }
        });
        if (pointRank1.size() > 10) {
            pointRankList = pointRank1.subList(0, 10);
        } else {
            pointRankList = pointRank1;
        }
        return pointRankList;
    }

    //取百分比
    private int getErrorPercent(int wrongCount, int questionCount) {
        if (wrongCount != 0) {
            return (int) (Math.round(questionCount / (double) wrongCount * 100));
        } else {
            return 0;
        }
    }

    @Override
    public void showThematicPointTree(List<CatalogueThematic> thematics, boolean isSuccess) {
        if (isSuccess) {
            // In this path the practice buttons stay hidden, because showErrorQuestion hid them
            // before requesting the tree.
            if (thematics != null && thematics.size() > 0) {
                getBinding().us.setVisibility(View.GONE);
                getBinding().rvWongPoint.setVisibility(View.VISIBLE);
                analysisPointAdapter.setThematics(thematics);
            }
        } else {
            getBinding().us.setNetError();
            getBinding().rvWongPoint.setVisibility(View.GONE);
            getBinding().tvExciseSetting.setVisibility(View.GONE);
            getBinding().tvWrongToStudy.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_folder_add_analysis;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
