/*
 * The presenter claims a reward described by a RewardBean and can refresh the user; the view gets
 * a success flag plus a RewardBean.
 */
package com.solreno.testpaper.ui.mine.contract;

import com.solreno.testpaper.base.mvp.IBaseView;
import com.solreno.testpaper.ui.mine.bean.RewardBean;

public interface RewardContract {
    interface View extends IBaseView {
        void receiveRewardResult(boolean isSuccess, RewardBean rewardBean);
    }

    interface Presenter {
        void receiveReward(RewardBean rewardBean);

        void updateUser();
    }
}
