/*
 * Shows the coin tasks passed in the fragment arguments under "data", split into a daily list and
 * a one-off list, each with its own adapter and vertical RecyclerView. A start button sends the
 * user to the place where that task is done, by task id. Some of these routes post EventBus
 * messages and finish the host activity, and others open a dialog. A reward button asks the
 * presenter to award the task's coins. On success awardCoinTaskResult adds the coins to the cached
 * user and posts TaskReceiveRewardMessage. This same fragment receives that message, marks the
 * task as awarded and redraws both lists. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.solreno.testpaper.ui.mine.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.databinding.FragmentTaskBinding;
import com.solreno.testpaper.ui.folder.message.JumpToMainMessage;
import com.solreno.testpaper.ui.mine.adapter.TaskAdapter;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;
import com.solreno.testpaper.ui.mine.constant.CoinTaskIdConstant;
import com.solreno.testpaper.ui.mine.contract.TaskContract;
import com.solreno.testpaper.ui.mine.dialog.RewardAppDialog;
import com.solreno.testpaper.ui.mine.dialog.ShareAppDialog;
import com.solreno.testpaper.ui.mine.message.CoinNumChangeMessage;
import com.solreno.testpaper.ui.mine.message.TaskCompleteMessage;
import com.solreno.testpaper.ui.mine.message.TaskReceiveRewardMessage;
import com.solreno.testpaper.ui.mine.presenter.TaskPresenter;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.solreno.testpaper.ui.testpaper.message.ToTeachingMaterialMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment<FragmentTaskBinding, TaskPresenter> implements TaskContract.View {
    TaskAdapter dailyTaskAdapter;
    List<CoinTaskData> dailyTaskList;
    TaskAdapter disposableTaskAdapter;
    List<CoinTaskData> disposableTaskList;
    /**
     * Raw task list as received; the two lists below are built from it.
     */
    ArrayList<CoinTaskData> data;

    @Override
    protected TaskPresenter getPresenter() {
        return new TaskPresenter(mActivity);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments; if getArguments() returned null this call
        // would throw.
        data = getArguments().getParcelableArrayList("data");
        dailyTaskList = new ArrayList<>();
        disposableTaskList = new ArrayList<>();
        // A missing or empty list leaves both lists empty, so both RecyclerViews show nothing.
        if (data != null && data.size() > 0) {
            for (CoinTaskData datum : data) {
                // type 1 is a daily task, everything else is a one-off task
                if (datum.getType() == 1) {
                    dailyTaskList.add(datum);
                } else {
                    disposableTaskList.add(datum);
                }
            }
        }

        // The adapters hold these same list objects, so changes made to the items in place appear
        // after notifyDataSetChanged.
        dailyTaskAdapter = new TaskAdapter(mActivity, dailyTaskList);
        disposableTaskAdapter = new TaskAdapter(mActivity, disposableTaskList);

        LinearLayoutManager dailyTaskLayoutManger = new LinearLayoutManager(mActivity);
        dailyTaskLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager disposableTaskLayoutManager = new LinearLayoutManager(mActivity);
        disposableTaskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        getBinding().rvDailyTask.setLayoutManager(dailyTaskLayoutManger);
        getBinding().rvDailyTask.setAdapter(dailyTaskAdapter);

        getBinding().rvDisposableTask.setLayoutManager(disposableTaskLayoutManager);
        getBinding().rvDisposableTask.setAdapter(disposableTaskAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering messages to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        dailyTaskAdapter.setiClick(new TaskAdapter.IClick() {
            @Override
            public void clickToComplete(int position) {
                EventUtils.onEvent(mActivity, "task_btn_start_click", dailyTaskList.get(position).getTaskName());
                // Only DAILY_TEST has a start action; any other daily task id is logged and
                // nothing else happens.
                if (dailyTaskList.get(position).getTaskId() == CoinTaskIdConstant.DAILY_TEST) {
                    toQuestionTab();
                }
            }

            @Override
            public void clickGetReward(int position) {
                EventUtils.onEvent(mActivity, "task_btn_finish_click", "2:" + dailyTaskList.get(position).getTaskName());
                // The task's id and coin amount are sent with the request and come back in
                // awardCoinTaskResult.
                mPresenter.awardCoinTask(dailyTaskList.get(position).getTaskId() ,dailyTaskList.get(position).getAwardCoin());
            }
        });

        disposableTaskAdapter.setiClick(new TaskAdapter.IClick() {
            @Override
            public void clickToComplete(int position) {
                EventUtils.onEvent(mActivity, "task_btn_start_click", disposableTaskList.get(position).getTaskName());
                // route each one-off task id to the screen where it can be completed
                switch (disposableTaskList.get(position).getTaskId()) {
                    case CoinTaskIdConstant.EXPORT_PAPER:
                    case CoinTaskIdConstant.COMPLETE_PAPER:
                    case CoinTaskIdConstant.SHARE_PAPER:
                        toQuestionTab();
                        break;
                    case CoinTaskIdConstant.CHECK_DATA_ANALYSE:
                        toErrorAnalyseActivity();
                        break;
                    case CoinTaskIdConstant.CREATE_FOLDER:
                        toCreateFolder();
                        break;
                    case CoinTaskIdConstant.SHARE_FRIEND:
                        shareFriend();
                        break;
                    case CoinTaskIdConstant.FIVE_STARS:
                        startFiveStar();
                        break;
                }
            }

            @Override
            public void clickGetReward(int position) {
                EventUtils.onEvent(mActivity, "task_btn_finish_click", "2:" + disposableTaskList.get(position).getTaskName());
                mPresenter.awardCoinTask(disposableTaskList.get(position).getTaskId(), disposableTaskList.get(position).getAwardCoin());
            }
        });
    }

    private void toQuestionTab() {
        // Both messages are posted before the host activity finishes.
        EventBus.getDefault().post(new JumpToMainMessage(0));
        EventBus.getDefault().post(new ToTeachingMaterialMessage());
        mActivity.finish();
    }

    private void toErrorAnalyseActivity() {
        Intent intent = new Intent(mActivity, CustomH5Activity.class);
        intent.putExtra("type", CustomH5Activity.TEST_DATA);
        startActivity(intent);
        // Because the host is finished, leaving the H5 screen does not return to this task list.
        mActivity.finish();
    }

    private void toCreateFolder() {
        EventBus.getDefault().post(new JumpToMainMessage(3));
        mActivity.finish();
    }

    private void shareFriend() {
        ShareAppDialog dialog = new ShareAppDialog(mActivity);
        dialog.show();
    }

    private void startFiveStar() {
        // Unlike the other routes, the dialogs keep the host activity open.
        RewardAppDialog dialog = new RewardAppDialog(mActivity, false);
        dialog.show();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskStatus(TaskCompleteMessage msg) {
        // Only redraws both lists; this handler changes no item itself.
        dailyTaskAdapter.notifyDataSetChanged();
        disposableTaskAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskReward(TaskReceiveRewardMessage msg) {
        // Both lists are scanned because the id may be in either one, and every item with a
        // matching id is marked.
        for (CoinTaskData taskData : dailyTaskList) {
            if (taskData.getTaskId() == msg.getTaskId()) {
                taskData.setAwarded(true);
            }
        }
        for (CoinTaskData taskData : disposableTaskList) {
            if (taskData.getTaskId() == msg.getTaskId()) {
                taskData.setAwarded(true);
            }
        }

        dailyTaskAdapter.notifyDataSetChanged();
        disposableTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void awardCoinTaskResult(boolean isSuccess, int taskId, int Coin) {
        // A failed award is ignored without a message, and the task's awarded flag stays
        // unchanged.
        if (isSuccess) {
            LocalUser user = AppStateManager.getInstance().getLocalUser();
            // For example, 120 coins plus a 30-coin award stores 150.
            user.setCoin(user.getCoin() + Coin);
            AppStateManager.getInstance().updateUser(user);
            // This fragment subscribes to this message itself, so the post also marks the task as
            // awarded through updateTaskReward.
            EventBus.getDefault().post(new TaskReceiveRewardMessage(taskId, Coin));
            EventBus.getDefault().post(new CoinNumChangeMessage());
        }
    }
}
