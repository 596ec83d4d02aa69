/*
 * Claims a reward for the logged-in user and refreshes the stored user record through RewardModel.
 * receiveReward reports success or failure to the view along with the same RewardBean, and shows
 * toasts on failure. updateUser writes the server's LocalUser into AppStateManager and announces
 * the change over EventBus instead of calling the view. Each request is signed with MD5 over a few
 * parameters, the timestamp and a fixed key string.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mannger.DeviceManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.bean.RewardBean;
import com.solreno.testpaper.ui.mine.contract.RewardContract;
import com.solreno.testpaper.ui.mine.model.RewardModel;
import com.solreno.testpaper.ui.vip.message.UpdateUserMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RewardPresenter extends BasePresenter<RewardContract.View> implements RewardContract.Presenter {

    RewardModel model;
    Activity mActivity;

    public RewardPresenter(Activity activity) {
        this.mActivity = activity;
        model = new RewardModel();
    }

    @Override
    public void receiveReward(RewardBean rewardBean) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> params = new HashMap<>();

            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            params.put("phoneNumber", phoneNumber);
            params.put("awardId", rewardBean.getId());
            long timestamp = System.currentTimeMillis();
            params.put("timeStamp", String.valueOf(timestamp));
            params.put("signature", MD5Utils.getMd5(phoneNumber + rewardBean.getId() + timestamp + "SIGN_KEY_PLACEHOLDER"));

            model.awardCoinTask(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if (mView != null) {
                        mView.receiveRewardResult(true, rewardBean);
                    }
                }

                @Override
                public void onFail() {
                    //失败
                    if (mView != null) {
                        // The view is told of the failure before the toast, and the toast is shown
                        // even when no view is attached.
                        mView.receiveRewardResult(false, rewardBean);
                    }
                    ToastUtils.show(mActivity, "网络出错，请稍后重试");
                }

                @Override
                public void onMessage(int code, String msg) {
                    if (mView != null) {
                        mView.receiveRewardResult(false, rewardBean);
                    }
                    // Code 60005 gets its own fixed message. Any other code shows the code and
                    // server message, so code 500 with msg "x" ends the toast with
                    // "500,message:x".
                    if (code == 60005) {
                        //失败
                        ToastUtils.show(mActivity, "能量币不足");
                    } else {
                        ToastUtils.show(mActivity, "请求出错：" + code + ",message:" + msg);
                    }

                }
            }, params);
        }
    }

    @Override
    public void updateUser() {
        HashMap<String, String> params = new HashMap<>();
        String phoneNumber = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        params.put("phoneNumber", phoneNumber);
        params.put("deviceId", DeviceManager.getInstance().getDeviceId());
        long timestamp = System.currentTimeMillis();
        params.put("timeStamp", String.valueOf(timestamp));
        params.put("signature",
                MD5Utils.getMd5(phoneNumber
                        + DeviceManager.getInstance().getDeviceId() + timestamp + "SIGN_KEY_PLACEHOLDER"));
        model.updateUser(new ApiCallBack<BaseEntity<LocalUser>>() {
            @Override
            public void onSucc(BaseEntity<LocalUser> entity) {
                //处理用户信息
                AppStateManager.getInstance().updateUser(entity.getData());
                EventBus.getDefault().post(new UpdateUserMessage());
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        }, params);
    }
}
