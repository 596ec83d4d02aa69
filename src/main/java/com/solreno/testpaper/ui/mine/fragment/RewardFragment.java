/*
 * Shows two fixed rewards in a two-column grid and lets the user redeem one with coins. A tap
 * compares the cached user's coin balance with the reward's cost. If there are enough coins, a
 * confirmation dialog opens, and confirming it asks the presenter to redeem the reward. On a
 * successful result the cost is taken from the cached user, the user is stored, and EventBus
 * messages tell other screens that coins were spent. initEvent uses the adapter that initData
 * creates, so initData has to run first.
 */
package com.solreno.testpaper.ui.mine.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentRewardBinding;
import com.solreno.testpaper.ui.mine.adapter.RewardAdapter;
import com.solreno.testpaper.ui.mine.bean.RewardBean;
import com.solreno.testpaper.ui.mine.contract.RewardContract;
import com.solreno.testpaper.ui.mine.dialog.ReceiveRewardDialog;
import com.solreno.testpaper.ui.mine.message.CoinNumChangeMessage;
import com.solreno.testpaper.ui.mine.message.TaskCostCoinMessage;
import com.solreno.testpaper.ui.mine.presenter.RewardPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RewardFragment extends BaseFragment<FragmentRewardBinding, RewardPresenter> implements RewardContract.View {
    RewardAdapter rewardAdapter;
    List<RewardBean> rewardBeanList;

    @Override
    protected RewardPresenter getPresenter() {
        return new RewardPresenter(mActivity);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        rewardBeanList = new ArrayList<>();
        // The third argument is the coin cost checked on tap. With 100 coins the first reward (30)
        // can be redeemed, but the second (400) only shows the shortage toast.
        rewardBeanList.add(new RewardBean("kb.export.d1", "刷题宝兑换券1张", 30, "task_popup_prize_duihuanjuan"));
        rewardBeanList.add(new RewardBean("kb.member.d1", "刷题会员1天", 400, "task_popup_prize_1dayexammember"));
        rewardAdapter = new RewardAdapter(mActivity, rewardBeanList);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        getBinding().rvReward.setLayoutManager(layoutManager);
        getBinding().rvReward.setAdapter(rewardAdapter);
    }

    @Override
    protected void initEvent() {
        rewardAdapter.setOnClick(new RewardAdapter.OnClick() {
            @Override
            public void onClick(int pos) {
                EventUtils.onEvent(mActivity, "task_prize_click", rewardBeanList.get(pos).getTitle());
                // The test is strictly less-than, so a balance equal to the cost passes: 30 coins
                // can redeem the 30-coin reward.
                if (AppStateManager.getInstance().getLocalUser().getCoin() < rewardBeanList.get(pos).getCost()) {
                    ToastUtils.show(mActivity, "您的能量币不足，再努努力");
                } else {
                    // Nothing is spent until the dialog's callback runs; closing the dialog any
                    // other way sends no request.
                    ReceiveRewardDialog dialog = new ReceiveRewardDialog(mActivity, rewardBeanList.get(pos));
                    dialog.setClick(new ReceiveRewardDialog.IRewardClick() {
                        @Override
                        public void receiveReward(RewardBean rewardBean) {
                            EventUtils.onEvent(mActivity, "task_prize_recive_click", rewardBeanList.get(pos).getTitle());
                            // The result comes back asynchronously through receiveRewardResult.
                            mPresenter.receiveReward(rewardBean);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_reward;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void receiveRewardResult(boolean isSuccess, RewardBean rewardBean) {
        // A failed redemption changes nothing and shows no message.
        if (isSuccess) {
            ToastUtils.show(mActivity, "兑换成功");
            LocalUser localUser = AppStateManager.getInstance().getLocalUser();
            // The balance was checked before the dialog opened, so for example 450 becomes 50
            // after the 400-coin reward.
            localUser.setCoin(localUser.getCoin() - rewardBean.getCost());
            AppStateManager.getInstance().updateUser(localUser);
            // The cached user is updated before these posts, so any subscriber that reads it sees
            // the reduced balance.
            EventBus.getDefault().post(new TaskCostCoinMessage(rewardBean.getCost()));
            EventBus.getDefault().post(new CoinNumChangeMessage());
            mPresenter.updateUser();
        }
    }
}
