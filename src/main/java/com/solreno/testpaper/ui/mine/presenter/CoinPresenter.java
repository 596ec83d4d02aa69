/*
 * Runs the sign-in, sign-in reward, coin task list and task reward requests for the logged-in user
 * through one CoinModel. Each outcome goes to the view as a boolean plus data, and errors are
 * shown as toasts on the activity. Every method first checks AppStateManager's login status and
 * does nothing when logged out, so the view then gets no callback. Each request is signed with an
 * MD5 of the phone number, the time and a fixed key. sign chains into signReward, so a reward
 * request is sent only after a successful sign-in.
 */
package com.solreno.testpaper.ui.mine.presenter;

import android.app.Activity;

import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BasePresenter;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;
import com.solreno.testpaper.ui.mine.contract.CoinContract;
import com.solreno.testpaper.ui.mine.message.SignRewardMessage;
import com.solreno.testpaper.ui.mine.model.CoinModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CoinPresenter extends BasePresenter<CoinContract.View> implements CoinContract.Presenter {
    /**
     * Used as the context for every error toast.
     */
    Activity mActivity;
    private CoinModel model;

    public CoinPresenter(Activity activity) {
        this.mActivity = activity;
        model = new CoinModel();
    }

    @Override
    public void signReward() {
        if(AppStateManager.getInstance().isLoginStatus()){
            HashMap<String, String> map = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            map.put("phoneNumber", phoneNumber);
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
            model.signReward(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    if(mView!=null) mView.signRewardResult(true);
                }

                @Override
                public void onFail() {
                    // Both failure paths report false. A network failure shows a fixed text, while
                    // a server reply shows its code and message.
                    if(mView!=null) mView.signRewardResult(false);
                    ToastUtils.show(mActivity, "网络出错，请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    if(mView!=null) mView.signRewardResult(false);
                    ToastUtils.show(mActivity, "请求出错：" + code +",message:"+message);

                }
            }, map);
        }

    }

    @Override
    public void sign() {
        // The request is also skipped when the cached user is already marked signed, so once a
        // success has set that flag, later calls send nothing.
        if(AppStateManager.getInstance().isLoginStatus() && !AppStateManager.getInstance().getLocalUser().isSigned()){
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            HashMap<String, String> map = new HashMap<>();
            map.put("phoneNumber", phoneNumber);
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
            model.sign(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    // On success the cached user is changed first: signed is set and continueDay
                    // grows by one (3 becomes 4). updateUser then stores the change, so the check
                    // above blocks a second sign.
                    LocalUser localUser = AppStateManager.getInstance().getLocalUser();
                    localUser.setSigned(true);
                    localUser.setContinueDay(localUser.getContinueDay() + 1);
                    AppStateManager.getInstance().updateUser(localUser);
                    // Any subscriber of SignRewardMessage on the default EventBus is notified
                    // before signReward asks for the reward.
                    EventBus.getDefault().post(new SignRewardMessage());
                    signReward();
                }

                // Failures of the sign request are silent and leave the cached user unchanged, so
                // a later call sends it again.
                @Override
                public void onFail() {

                }

                @Override
                public void onMessage(int code, String message) {

                }
            }, map);
        }

    }

    @Override
    public void queryTaskList() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            HashMap<String, String> map = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            map.put("phoneNumber", phoneNumber);
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + nowTime + "YOUR_SIGN_KEY"));
            model.queryCoinTask(new ApiCallBack<BaseEntity<List<CoinTaskData>>>() {
                @Override
                public void onSucc(BaseEntity<List<CoinTaskData>> entity) {
                    // entity.getData() is passed on as received, without a null check.
                    if (mView != null) mView.queryTaskListResult(true, entity.getData());
                }

                @Override
                public void onFail() {
                    // On either failure the list argument is null, so false means the view has no
                    // data to show.
                    if (mView != null) mView.queryTaskListResult(false, null);
                    ToastUtils.show(mActivity, "网络出错，请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    if (mView != null) mView.queryTaskListResult(false, null);
                    ToastUtils.show(mActivity, "请求出错：" + code +",message:"+message);
                }
            }, map);
        }
    }

    @Override
    public void awardCoinTask(int index, int taskId, int awardCoin) {
        if(AppStateManager.getInstance().isLoginStatus()){
            HashMap<String, String> map = new HashMap<>();
            String phoneNumber = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            map.put("phoneNumber", phoneNumber);
            // taskId and awardCoin are sent as decimal strings. The signature covers phone +
            // taskId + time + key but not awardCoin, so phone "555", task 7 and time 1234 hash
            // "55571234" followed by the key.
            map.put("taskId", String.valueOf(taskId));
            map.put("awardCoin", String.valueOf(awardCoin));
            long nowTime = System.currentTimeMillis();
            map.put("timeStamp", String.valueOf(nowTime));
            map.put("signature", MD5Utils.getMd5(phoneNumber + taskId + nowTime + "YOUR_SIGN_KEY"));
            model.awardCoinTask(new ApiCallBack<BaseEntity<String>>() {
                @Override
                public void onSucc(BaseEntity<String> entity) {
                    // index, taskId and awardCoin are echoed back unchanged in every outcome, so
                    // the view can match the result to the row that asked for it.
                    if(mView!=null) mView.awardCoinTaskResult(true,index,taskId,awardCoin);
                }

                @Override
                public void onFail() {
                    if(mView!=null) mView.awardCoinTaskResult(false,index,taskId,awardCoin);
                    ToastUtils.show(mActivity, "网络出错，请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    if(mView!=null) mView.awardCoinTaskResult(false,index,taskId,awardCoin);
                    ToastUtils.show(mActivity, "请求出错：" + code +",message:"+message);
                }
            }, map);
        }

    }
}
