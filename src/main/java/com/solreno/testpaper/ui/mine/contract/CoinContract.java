/*
 * Connects a coin screen with its presenter. signReward, queryTaskList and awardCoinTask each have
 * a matching result callback on the view carrying a success flag; sign has no matching callback.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;

import java.util.List;

public interface CoinContract {

    interface Presenter {
        void signReward();

        void queryTaskList();

        /**
         * awardCoinTaskResult passes these three arguments back in the same order.
         */
        void awardCoinTask(int index, int taskId, int awardCoin);

        void sign();
    }

    interface View extends IBaseView {
        void signRewardResult(boolean isSuccess);

        // 查询任务
        void queryTaskListResult(boolean isSuccess, List<CoinTaskData> list);

        // 领取奖励结果
        void awardCoinTaskResult(boolean isSuccess, int index, int taskId, int awardCoin);
    }
}
