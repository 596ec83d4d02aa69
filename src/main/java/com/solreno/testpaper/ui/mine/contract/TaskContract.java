package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;

public interface TaskContract {

    interface Presenter {
        /**
         * Unlike in CoinContract, no list index is passed or returned.
         */
        void awardCoinTask(int taskId, int awardCoin);
    }

    interface View extends IBaseView {
        // 领取奖励结果
        void awardCoinTaskResult(boolean isSuccess, int taskId, int awardCoin);
    }
}
